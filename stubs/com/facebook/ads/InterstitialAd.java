// Stand-in for the Facebook audience SDK's InterstitialAd: never loads, never calls back.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {

    /**
     * Drops the context and placement id, which the SDK keeps for loading.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    /** Loads an ad: none ever comes. */
    public void loadAd() {
    }

    /** Whether an ad is loaded: never. */
    public boolean isAdLoaded() {
        return false;
    }

    /** Shows the ad: there is none. */
    public void show() {
    }
}
