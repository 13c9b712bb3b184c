// Stand-in for the Braintree SDK's PaymentMethodNonceCreatedListener, a plain interface.
package com.braintreepayments.api.interfaces;

import com.braintreepayments.api.models.PaymentMethodNonce;

public interface PaymentMethodNonceCreatedListener {

    void onPaymentMethodNonceCreated(PaymentMethodNonce nonce);
}
