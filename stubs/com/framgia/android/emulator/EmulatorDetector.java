// Stand-in for the emulator detector library's EmulatorDetector, built on framework classes.
package com.framgia.android.emulator;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Tells from the build fields, the telephony network and known installed packages whether this runs on an emulator. */
public class EmulatorDetector {

    private static final String TAG = "EmulatorDetector";

    private final Context context;
    private boolean checkTelephony;
    private boolean debug;
    private final List<String> packages = new ArrayList<>();

    /** Answer of the check. */
    public interface OnEmulatorDetectorListener {
        void onResult(boolean isEmulator);
    }

    private EmulatorDetector(Context context) {
        this.context = context;
    }

    public static EmulatorDetector with(Context context) {
        return new EmulatorDetector(context);
    }

    /** Also look at the telephony network. */
    public EmulatorDetector setCheckTelephony(boolean checkTelephony) {
        this.checkTelephony = checkTelephony;
        return this;
    }

    /** A package whose presence means an emulator. */
    public EmulatorDetector addPackageName(String packageName) {
        packages.add(packageName);
        return this;
    }

    /** Logs what the check finds. */
    public EmulatorDetector setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    /** Runs the check on a worker thread and answers there. */
    public void detect(OnEmulatorDetectorListener listener) {
        new Thread(() -> {
            boolean emulator = isEmulator();
            if (debug) {
                Log.d(TAG, "emulator: " + emulator);
            }
            if (listener != null) {
                listener.onResult(emulator);
            }
        }).start();
    }

    /**
     * Only build fields, the names given to addPackageName and, with telephony on, the operator
     * name are checked; the library also probes emulator files and system properties.
     */
    private boolean isEmulator() {
        boolean build = Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || Build.PRODUCT.equals("google_sdk")
                || Build.PRODUCT.startsWith("sdk")
                || Build.HARDWARE.equals("goldfish")
                || Build.HARDWARE.equals("ranchu");
        if (debug) {
            Log.d(TAG, "build fields: " + Build.FINGERPRINT + " / " + Build.MODEL + " / " + Build.HARDWARE);
        }
        return build || hasKnownPackage() || (checkTelephony && hasEmulatorNetwork());
    }

    private boolean hasKnownPackage() {
        PackageManager pm = context.getPackageManager();
        for (String name : packages) {
            try {
                pm.getPackageInfo(name, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // Not installed.
            }
        }
        return false;
    }

    private boolean hasEmulatorNetwork() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && "Android".equals(tm.getNetworkOperatorName());
    }
}
