// Stand-in for the Facebook audience SDK's InterstitialAdListener; the stand-in never calls it.
package com.facebook.ads;

/**
 * a, c and d are onAdLoaded, onLoggingImpression and onInterstitialDisplayed in some order, still
 * under their build letters: the app leaves all three empty, so its use does not tell which is which.
 */
public interface InterstitialAdListener {

    void a(Ad ad);

    void onAdClicked(Ad ad);

    void c(Ad ad);

    void d(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError error);
}
