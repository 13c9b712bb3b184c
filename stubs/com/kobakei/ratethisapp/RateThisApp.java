// Stand-in for the rate-this-app dialog library's RateThisApp, built on framework classes.
package com.kobakei.ratethisapp;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class RateThisApp {

    private static Config config = new Config();
    private static Callback callback;

    /** Answers of the rate dialog. */
    public interface Callback {
        /** "Rate now" pressed. */
        void onYesClicked();

        /** "No, thanks" pressed. */
        void onNoClicked();

        /** "Later" pressed or the dialog cancelled. */
        void onCancelClicked();
    }

    /** Settings of the rate dialog. */
    public static class Config {
        private String url;

        /**
         * Takes no install-day or launch-count criteria, which the library's Config constructor
         * accepts.
         */
        public Config() {
        }

        /** The store page that "Rate now" opens. */
        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static void init(Config newConfig) {
        config = newConfig;
    }

    public static void setCallback(Callback newCallback) {
        callback = newCallback;
    }

    /** Shows the rate dialog in the given theme. */
    public static void showRateDialog(Context context, int themeResId) {
        new AlertDialog.Builder(context, themeResId)
                .setTitle("Rate this app")
                .setMessage("Enjoying the app? Please take a moment to rate it. Thank you for your support!")
                .setPositiveButton("Rate now", (dialog, which) -> {
                    // Nothing is stored; the library also records an opt-out here and on "No,
                    // thanks".
                    openStore(context);
                    if (callback != null) {
                        callback.onYesClicked();
                    }
                })
                .setNegativeButton("No, thanks", (dialog, which) -> {
                    if (callback != null) {
                        callback.onNoClicked();
                    }
                })
                .setNeutralButton("Later", (dialog, which) -> {
                    if (callback != null) {
                        callback.onCancelClicked();
                    }
                })
                .setOnCancelListener(dialog -> {
                    if (callback != null) {
                        callback.onCancelClicked();
                    }
                })
                .show();
    }

    private static void openStore(Context context) {
        String url = config.url != null ? config.url : "market://details?id=" + context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // No app can open the store page.
        }
    }
}
