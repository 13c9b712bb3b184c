// Stand-in for the payment SDK's drop-in result (obfuscated build name).
package com.braintreepayments.api.dropin;

import android.os.Parcel;
import android.os.Parcelable;

import com.braintreepayments.api.c.ad;

public class b_2 implements Parcelable {
    public static final Creator<b_2> CREATOR = new Creator<b_2>() {
        @Override
        public b_2 createFromParcel(Parcel in) {
            return new b_2(in.readTypedObject(ad.CREATOR), in.readString());
        }

        @Override
        public b_2[] newArray(int size) {
            return new b_2[size];
        }
    };

    private final ad nonce;
    private final String deviceData;

    b_2(ad nonce, String deviceData) {
        this.nonce = nonce;
        this.deviceData = deviceData;
    }

    /** The payment method nonce. */
    public ad a() {
        return nonce;
    }

    /** The device data, if any. */
    public String b() {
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
