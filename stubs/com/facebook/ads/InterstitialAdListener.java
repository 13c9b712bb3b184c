// Stand-in for the Facebook audience SDK's InterstitialAdListener (obfuscated build names); the stand-in never calls it.
package com.facebook.ads;

public interface InterstitialAdListener {

    void a(Ad ad);

    void b(Ad ad);

    void c(Ad ad);

    void d(Ad ad);

    void e(Ad ad);

    void onError(Ad ad, AdError error);
}
