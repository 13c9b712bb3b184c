// Stand-in for the Google ads SDK's NativeAdOptions (obfuscated build names).
package com.google.android.gms.ads.formats;

public class NativeAdOptions {

    private NativeAdOptions() {
    }

    public static class Builder {

        /** Sets the AdChoices placement (unused: no ad is ever shown). */
        public Builder b(int placement) {
            return this;
        }

        /** Builds the options. */
        public NativeAdOptions a() {
            return new NativeAdOptions();
        }
    }
}
