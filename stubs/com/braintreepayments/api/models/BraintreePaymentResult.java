// Stand-in for the Braintree SDK's BraintreePaymentResult, built on Parcelable; the stand-in never makes one.
package com.braintreepayments.api.models;

import android.os.Parcelable;

public abstract class BraintreePaymentResult implements Parcelable {
}
