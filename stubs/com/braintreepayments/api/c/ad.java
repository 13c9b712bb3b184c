// Stand-in for the payment SDK's payment method nonce (obfuscated build name).
package com.braintreepayments.api.c;

import android.os.Parcel;
import android.os.Parcelable;

public class ad implements Parcelable {
    public static final Creator<ad> CREATOR = new Creator<ad>() {
        @Override
        public ad createFromParcel(Parcel in) {
            return new ad(in.readString());
        }

        @Override
        public ad[] newArray(int size) {
            return new ad[size];
        }
    };

    private final String nonce;

    public ad(String nonce) {
        this.nonce = nonce;
    }

    /** The nonce string. */
    public String j() {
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
