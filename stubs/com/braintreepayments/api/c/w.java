// Stand-in for the payment SDK's card nonce (obfuscated build name); the stand-in never makes one.
package com.braintreepayments.api.c;

public abstract class w extends ad {

    protected w(String nonce) {
        super(nonce);
    }

    public abstract String c();

    public abstract String d();

    public abstract String e();

    public abstract String f();

    public abstract String g();

    public abstract String h();
}
