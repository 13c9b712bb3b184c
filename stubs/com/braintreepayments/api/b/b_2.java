// Stand-in for the payment SDK's cancel listener (obfuscated build name).
package com.braintreepayments.api.b;

public interface b_2 {

    void c(int requestCode);
}
