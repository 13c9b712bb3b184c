// Stand-in for the Google ads SDK's VideoController (obfuscated build names): there is never a video.
package com.google.android.gms.ads;

public class VideoController {

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    /** Whether the ad has video content: never. */
    public boolean b() {
        return false;
    }

    public abstract static class VideoLifecycleCallbacks {

        public void d() {
        }
    }
}
