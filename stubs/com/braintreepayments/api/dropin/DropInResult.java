// Stand-in for the Braintree Drop-in's DropInResult, built on Parcelable.
package com.braintreepayments.api.dropin;

import android.os.Parcel;
import android.os.Parcelable;

import com.braintreepayments.api.models.PaymentMethodNonce;

public class DropInResult implements Parcelable {
    public static final Creator<DropInResult> CREATOR = new Creator<DropInResult>() {
        @Override
        public DropInResult createFromParcel(Parcel in) {
            return new DropInResult(in.readTypedObject(PaymentMethodNonce.CREATOR), in.readString());
        }

        @Override
        public DropInResult[] newArray(int size) {
            return new DropInResult[size];
        }
    };

    private final PaymentMethodNonce nonce;
    private final String deviceData;

    DropInResult(PaymentMethodNonce nonce, String deviceData) {
        this.nonce = nonce;
        this.deviceData = deviceData;
    }

    /** The payment method nonce. */
    public PaymentMethodNonce getPaymentMethodNonce() {
        return nonce;
    }

    /** The device data, if any. */
    public String getDeviceData() {
        // Always null from this stub's DropInActivity; Drop-in sets it when device data collection
        // is requested.
        return deviceData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeTypedObject(nonce, flags);
        out.writeString(deviceData);
    }
}
