// Stand-in for the Braintree Drop-in's DropInRequest, built on Intent: builds the intent for DropInActivity.
package com.braintreepayments.api.dropin;

import android.content.Context;
import android.content.Intent;

public class DropInRequest {
    private String amount;
    private String authorization;

    /** The amount to charge. */
    public DropInRequest amount(String amount) {
        this.amount = amount;
        return this;
    }

    /** The client authorization. */
    public DropInRequest clientToken(String authorization) {
        this.authorization = authorization;
        return this;
    }

    /** The intent that starts the drop-in screen. */
    public Intent getIntent(Context context) {
        return new Intent(context, DropInActivity.class)
                .putExtra(DropInActivity.EXTRA_AMOUNT, amount)
                .putExtra(DropInActivity.EXTRA_AUTHORIZATION, authorization);
    }
}
