// Stand-in for the Braintree SDK's BraintreeCancelListener, a plain interface.
package com.braintreepayments.api.interfaces;

public interface BraintreeCancelListener {

    void onCancel(int requestCode);
}
