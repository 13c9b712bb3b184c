// Stand-in for the payment SDK's client (obfuscated build name): inert, nothing is ever paid.
package com.braintreepayments.api;

import android.app.Activity;

import com.braintreepayments.api.a.o;

public class b_2 {

    private b_2() {
    }

    /** A client for the activity; refuses a missing activity or authorization. */
    public static b_2 a(Activity activity, String authorization) throws o {
        if (activity == null) {
            throw new o("Activity is null");
        }
        if (authorization == null || authorization.isEmpty()) {
            throw new o("Authorization is empty");
        }
        return new b_2();
    }
}
