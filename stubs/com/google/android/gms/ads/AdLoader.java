// Stand-in for the Google ads SDK's AdLoader: never loads an ad, never calls back.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {

    private AdLoader() {
    }

    /** Whether a load is still running: never. */
    public boolean isLoading() {
        return false;
    }

    /**
     * Drops the request; the SDK calls the builder's listeners on load or failure.
     */
    public void loadAd(AdRequest request) {
    }

    public void loadAds(AdRequest request, int count) {
    }

    public static class Builder {

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader();
        }
    }
}
