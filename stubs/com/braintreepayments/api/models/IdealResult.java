// Stand-in for the Braintree SDK's IdealResult (one kind of payment result), built on BraintreePaymentResult; never made.
package com.braintreepayments.api.models;

public abstract class IdealResult extends BraintreePaymentResult {
}
