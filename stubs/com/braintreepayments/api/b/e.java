// Stand-in for the payment SDK's payment-result listener (obfuscated build name).
package com.braintreepayments.api.b;

import com.braintreepayments.api.c.h;

public interface e {

    void a(h result);
}
