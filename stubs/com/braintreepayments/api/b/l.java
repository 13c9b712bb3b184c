// Stand-in for the payment SDK's nonce-created listener (obfuscated build name).
package com.braintreepayments.api.b;

import com.braintreepayments.api.c.ad;

public interface l {

    void a(ad nonce);
}
