// Stand-in for the Braintree SDK's BraintreeFragment, a plain class (no Fragment here): inert, nothing is ever paid.
package com.braintreepayments.api;

import android.app.Activity;

import com.braintreepayments.api.exceptions.InvalidArgumentException;

public class BraintreeFragment {

    private BraintreeFragment() {
    }

    /** A client for the activity; refuses a missing activity or authorization. */
    public static BraintreeFragment newInstance(Activity activity, String authorization) throws InvalidArgumentException {
        if (activity == null) {
            throw new InvalidArgumentException("Activity is null");
        }
        if (authorization == null || authorization.isEmpty()) {
            throw new InvalidArgumentException("Authorization is empty");
        }
        // Any non-empty text passes; Braintree also rejects authorization it cannot parse.
        return new BraintreeFragment();
    }
}
