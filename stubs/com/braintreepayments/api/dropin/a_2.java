// Stand-in for the payment SDK's drop-in request (obfuscated build name): builds the intent for DropInActivity.
package com.braintreepayments.api.dropin;

import android.content.Context;
import android.content.Intent;

public class a_2 {
    private String amount;
    private String authorization;

    /** The amount to charge. */
    public a_2 b(String amount) {
        this.amount = amount;
        return this;
    }

    /** The client authorization. */
    public a_2 a(String authorization) {
        this.authorization = authorization;
        return this;
    }

    /** The intent that starts the drop-in screen. */
    public Intent a(Context context) {
        return new Intent(context, DropInActivity.class)
                .putExtra(DropInActivity.EXTRA_AMOUNT, amount)
                .putExtra(DropInActivity.EXTRA_AUTHORIZATION, authorization);
    }
}
