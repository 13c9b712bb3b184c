// Stand-in for the Facebook audience SDK's InterstitialAd (obfuscated build names): never loads, never calls back.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    /** Loads an ad: none ever comes. */
    public void a() {
    }

    /** Whether an ad is loaded: never. */
    public boolean b() {
        return false;
    }

    /** The same as b(). */
    public boolean isAdLoaded() {
        return false;
    }

    /** Shows the ad: there is none. */
    public void c() {
    }
}
