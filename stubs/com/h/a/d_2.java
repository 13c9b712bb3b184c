// Stand-in for the sliding root menu library's builder (obfuscated build name), built on framework classes.
package com.h.a;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

public class d_2 {

    private final Activity activity;
    private Toolbar toolbar;
    private Bundle savedState;
    private boolean opened;
    private boolean contentClickable = true;
    private float rootScale = 1f;
    private int dragDistanceDp = 180;
    private int elevationDp;
    private int yTranslationDp;
    private int menuLayout;
    private final List<com.h.a.a.a_2> slideListeners = new ArrayList<>();
    private final List<com.h.a.a.b_2> stateListeners = new ArrayList<>();

    public d_2(Activity activity) {
        this.activity = activity;
    }

    /** Whether the menu starts open. */
    public d_2 a(boolean opened) {
        this.opened = opened;
        return this;
    }

    /** Toolbar whose navigation button toggles the menu. */
    public d_2 a(Toolbar toolbar) {
        this.toolbar = toolbar;
        return this;
    }

    /** Whether the content still takes clicks while the menu is open. */
    public d_2 b(boolean clickable) {
        this.contentClickable = clickable;
        return this;
    }

    /** The activity's saved state; when present, the open state comes back from the view hierarchy. */
    public d_2 a(Bundle savedState) {
        this.savedState = savedState;
        return this;
    }

    /** Scale of the content when the menu is fully open. */
    public d_2 a(float scale) {
        this.rootScale = scale;
        return this;
    }

    /** How far (dp) the content moves aside when the menu opens. */
    public d_2 b(int dp) {
        this.dragDistanceDp = dp;
        return this;
    }

    /** Elevation (dp) of the content while the menu is open. */
    public d_2 d(int dp) {
        this.elevationDp = dp;
        return this;
    }

    /** Vertical shift (dp) of the content when the menu is fully open. */
    public d_2 f(int dp) {
        this.yTranslationDp = dp;
        return this;
    }

    public d_2 a(com.h.a.a.b_2 listener) {
        stateListeners.add(listener);
        return this;
    }

    public d_2 a(com.h.a.a.a_2 listener) {
        slideListeners.add(listener);
        return this;
    }

    public d_2 a(int menuLayout) {
        this.menuLayout = menuLayout;
        return this;
    }

    /** Puts the menu into the activity's window, behind its content, and returns the menu. */
    public c_2 a() {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        View root = content.getChildAt(0);
        content.removeView(root);
        float density = activity.getResources().getDisplayMetrics().density;
        c_2 menu = new c_2(activity, root, slideListeners, stateListeners, contentClickable,
                rootScale, dragDistanceDp * density, elevationDp * density, yTranslationDp * density);
        View menuView = activity.getLayoutInflater().inflate(menuLayout, menu, false);
        menu.setMenuView(menuView);
        content.addView(menu, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (toolbar != null) {
            toolbar.setNavigationIcon(new c_2.MenuIcon(density));
            toolbar.setNavigationOnClickListener(v -> menu.toggle());
        }
        if (savedState == null && opened) {
            menu.open();
        }
        return menu;
    }
}
