// Stand-in for the payment SDK's error listener (obfuscated build name).
package com.braintreepayments.api.b;

public interface c_2 {

    void a(Exception error);
}
