// Stand-in for the Alerter library's Alerter, built on framework classes.
package com.tapadoo.alerter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A banner at the top of the activity's window that hides itself after a few seconds or on a tap. */
public class Alerter {

    private static final long DURATION_MS = 3000;

    private final Activity activity;
    private String title;
    private String text;
    private Typeface titleTypeface;
    private Typeface textTypeface;
    private int icon;
    private int backgroundColorRes;

    private Alerter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Alerts already showing stay up, so two shows in a row overlap at the top; the library's
     * create() clears any current alert first.
     */
    public static Alerter create(Activity activity) {
        return new Alerter(activity);
    }

    public Alerter setTitle(String title) {
        this.title = title;
        return this;
    }

    public Alerter setText(String text) {
        this.text = text;
        return this;
    }

    public Alerter setTitleTypeface(Typeface typeface) {
        titleTypeface = typeface;
        return this;
    }

    public Alerter setTextTypeface(Typeface typeface) {
        textTypeface = typeface;
        return this;
    }

    /** Icon drawable resource. */
    public Alerter setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    /** Background colour resource. */
    public Alerter setBackgroundColorRes(int colorRes) {
        this.backgroundColorRes = colorRes;
        return this;
    }

    /** Shows the alert. */
    public void show() {
        float density = activity.getResources().getDisplayMetrics().density;
        int pad = Math.round(16 * density);
        int statusBarId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBar = statusBarId != 0 ? activity.getResources().getDimensionPixelSize(statusBarId) : 0;

        LinearLayout alert = new LinearLayout(activity);
        alert.setOrientation(LinearLayout.HORIZONTAL);
        alert.setGravity(Gravity.CENTER_VERTICAL);
        alert.setPadding(pad, pad + statusBar, pad, pad);
        alert.setBackgroundColor(backgroundColorRes != 0 ? activity.getColor(backgroundColorRes) : Color.DKGRAY);
        alert.setElevation(8 * density);
        if (icon != 0) {
            ImageView iconView = new ImageView(activity);
            iconView.setImageResource(icon);
            int size = Math.round(40 * density);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = pad;
            alert.addView(iconView, params);
        }
        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.addView(label(title, titleTypeface, 16));
        texts.addView(label(text, textTypeface, 14));
        alert.addView(texts);

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(alert, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        alert.setAlpha(0f);
        // Fades in over 300 ms and is later removed with no exit animation; the library's alert
        // slides in from the top and slides out again.
        alert.animate().alpha(1f).setDuration(300);
        Runnable hide = () -> {
            if (alert.getParent() != null) {
                decor.removeView(alert);
            }
        };
        alert.setOnClickListener(v -> hide.run());
        alert.postDelayed(hide, DURATION_MS);
    }

    private TextView label(String value, Typeface typeface, int sizeSp) {
        TextView view = new TextView(activity);
        view.setText(value);
        view.setTextColor(Color.WHITE);
        view.setTextSize(sizeSp);
        if (typeface != null) {
            view.setTypeface(typeface);
        }
        if (value == null) {
            view.setVisibility(View.GONE);
        }
        return view;
    }
}
