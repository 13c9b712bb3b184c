// Stand-in for the Braintree SDK's BraintreePaymentResultListener, a plain interface.
package com.braintreepayments.api.interfaces;

import com.braintreepayments.api.models.BraintreePaymentResult;

public interface BraintreePaymentResultListener {

    void onBraintreePaymentResult(BraintreePaymentResult result);
}
