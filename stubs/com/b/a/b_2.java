// Stand-in for the rate-this-app dialog library (obfuscated build name), built on framework classes.
package com.b.a;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class b_2 {

    private static b_3 config = new b_3();
    private static a_2 callback;

    /** Answers of the rate dialog. */
    public interface a_2 {
        /** "Rate now" pressed. */
        void a();

        /** "No, thanks" pressed. */
        void b();

        /** "Later" pressed or the dialog cancelled. */
        void c();
    }

    /** Settings of the rate dialog. */
    public static class b_3 {
        private String url;

        public b_3() {
        }

        /** The store page that "Rate now" opens. */
        public void a(String url) {
            this.url = url;
        }
    }

    public static void a(b_3 newConfig) {
        config = newConfig;
    }

    public static void a(a_2 newCallback) {
        callback = newCallback;
    }

    /** Shows the rate dialog in the given theme. */
    public static void a(Context context, int themeResId) {
        new AlertDialog.Builder(context, themeResId)
                .setTitle("Rate this app")
                .setMessage("Enjoying the app? Please take a moment to rate it. Thank you for your support!")
                .setPositiveButton("Rate now", (dialog, which) -> {
                    openStore(context);
                    if (callback != null) {
                        callback.a();
                    }
                })
                .setNegativeButton("No, thanks", (dialog, which) -> {
                    if (callback != null) {
                        callback.b();
                    }
                })
                .setNeutralButton("Later", (dialog, which) -> {
                    if (callback != null) {
                        callback.c();
                    }
                })
                .setOnCancelListener(dialog -> {
                    if (callback != null) {
                        callback.c();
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
