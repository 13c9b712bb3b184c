// Stand-in for the Braintree Drop-in's DropInActivity, built on the framework Activity: answers RESULT_CANCELED (nothing is paid) and finishes.
package com.braintreepayments.api.dropin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.braintreepayments.api.models.PaymentMethodNonce;

public class DropInActivity extends Activity {
    static final String EXTRA_AMOUNT = "com.braintreepayments.api.dropin.EXTRA_AMOUNT";
    static final String EXTRA_AUTHORIZATION = "com.braintreepayments.api.dropin.EXTRA_AUTHORIZATION";
    private static final String EXTRA_DROP_IN_RESULT = "com.braintreepayments.api.dropin.EXTRA_DROP_IN_RESULT";

    private static String testNonce;

    /**
     * For tests only (the app never calls it): while set, the screen answers RESULT_OK with a
     * result holding this nonce. Set null to go back to RESULT_CANCELED.
     */
    public static void setTestNonce(String nonce) {
        testNonce = nonce;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String nonce = testNonce;
        if (nonce != null) {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_DROP_IN_RESULT, new DropInResult(new PaymentMethodNonce(nonce), null)));
        } else {
            setResult(RESULT_CANCELED);
        }
        // The amount and authorization extras are never read here.
        finish();
    }
}
