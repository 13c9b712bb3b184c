// Stand-in for the Google ads SDK's AdRequest (obfuscated build names).
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        /** Adds a test device id (kept nowhere: no ad is ever requested). */
        public Builder b(String testDeviceId) {
            return this;
        }

        /** Builds the request. */
        public AdRequest a() {
            return new AdRequest();
        }
    }
}
