/*
 * Shared launch helpers: each one builds MainActivity fully and drains the main looper, so posted
 * work is done before the test looks.
 */
package com.miterix.ayurvedalife;

import android.app.Application;
import android.widget.ImageButton;
import android.widget.Toolbar;

import com.miterix.ayurvedalife.prefs.UserPrefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * Starts the app the way the launcher does, as a fresh install or with the profile already done.
 */
public class AppTestSupport {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * A fresh install whose profile was completed: the second launch opens Home.
     */
    public static MainActivity launchHome() {
        launch();
        // The first launch created the app's stored state; the flag set between the two launches
        // is what the second launch reads.
        new UserPrefs(app()).setUserEnterData(true);
        return launch();
    }

    /**
     * Runs the main looper until the condition holds: for answers that the stand-ins' worker
     * threads (HTTP, emulator check) post to it. Fails after 10 s.
     */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Idles once before the first check, so answers already posted are seen without sleeping.
        ShadowLooper.idleMainLooper();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Polls every 20 ms, because the answer arrives from another thread and idling alone
            // cannot wait for it.
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Opens the sliding menu with the toolbar's navigation button, as the user does.
     */
    public static void openMenu(MainActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Clicks every ImageButton child, which includes the navigation button; any other
        // ImageButton in the toolbar would be clicked too.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        ShadowLooper.idleMainLooper();
    }
}
