// Stand-in for the Braintree SDK's PaymentMethodNonce, built on Parcelable.
package com.braintreepayments.api.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentMethodNonce implements Parcelable {
    public static final Creator<PaymentMethodNonce> CREATOR = new Creator<PaymentMethodNonce>() {
        @Override
        public PaymentMethodNonce createFromParcel(Parcel in) {
            return new PaymentMethodNonce(in.readString());
        }

        @Override
        public PaymentMethodNonce[] newArray(int size) {
            return new PaymentMethodNonce[size];
        }
    };

    private final String nonce;

    /**
     * Constructible directly here; in the Braintree SDK PaymentMethodNonce is abstract and made by
     * its subclasses.
     */
    public PaymentMethodNonce(String nonce) {
        this.nonce = nonce;
    }

    /** The nonce string. */
    public String getNonce() {
        return nonce;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(nonce);
    }
}
