// Stand-in for the Braintree SDK's CardNonce, built on PaymentMethodNonce; the stand-in never makes one.
package com.braintreepayments.api.models;

public abstract class CardNonce extends PaymentMethodNonce {

    protected CardNonce(String nonce) {
        super(nonce);
    }

    public abstract String c();

    public abstract String d();

    public abstract String e();

    public abstract String f();

    public abstract String g();

    public abstract String h();
}
