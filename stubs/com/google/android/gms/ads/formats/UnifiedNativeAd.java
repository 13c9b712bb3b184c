// Stand-in for the Google ads SDK's UnifiedNativeAd (obfuscated build names); the stand-in SDK never makes one.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.VideoController;

import java.util.List;

public abstract class UnifiedNativeAd {

    /** Headline. */
    public abstract String a();

    /** Images. */
    public abstract List<Image> b();

    /** Body. */
    public abstract String c();

    /** Icon. */
    public abstract Image d();

    /** Call to action. */
    public abstract String e();

    /** Advertiser. */
    public abstract String f();

    /** Star rating. */
    public abstract Double g();

    /** Store. */
    public abstract String h();

    /** Price. */
    public abstract String i();

    public abstract VideoController j();

    public abstract static class Image {

        public abstract Drawable a();
    }

    public interface OnUnifiedNativeAdLoadedListener {

        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
