/*
 * Callback for native ad loads: one ad or a list, each tagged with an ad type, or a failure
 * message.
 */
package com.miterix.ayurvedalife.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.List;

public interface NativeAdListener {

    public void onNativeAdLoaded(UnifiedNativeAd nativeAd, String adType);

    public void onNativeAdsLoaded(List<UnifiedNativeAd> nativeAds,String adType);

    public void onAdFailed(String errorMessage);
}
