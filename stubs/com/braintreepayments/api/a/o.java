// Stand-in for the payment SDK's invalid-argument exception (obfuscated build name).
package com.braintreepayments.api.a;

public class o extends Exception {

    public o(String message) {
        super(message);
    }
}
