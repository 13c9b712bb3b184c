// Stand-in for the payment SDK's payment result (obfuscated build name); the stand-in never makes one.
package com.braintreepayments.api.c;

import android.os.Parcelable;

public abstract class h implements Parcelable {
}
