// Stand-in for the Braintree SDK's BraintreeErrorListener, a plain interface.
package com.braintreepayments.api.interfaces;

public interface BraintreeErrorListener {

    void onError(Exception error);
}
