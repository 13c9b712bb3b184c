// Stand-in for the sliding root menu library's SlidingRootNavBuilder, built on framework classes.
package com.yarolegovich.slidingrootnav;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toolbar;

import com.yarolegovich.slidingrootnav.callback.DragListener;
import com.yarolegovich.slidingrootnav.callback.DragStateListener;

import java.util.ArrayList;
import java.util.List;

public class SlidingRootNavBuilder {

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
    private final List<DragListener> slideListeners = new ArrayList<>();
    private final List<DragStateListener> stateListeners = new ArrayList<>();

    public SlidingRootNavBuilder(Activity activity) {
        this.activity = activity;
    }

    /** Whether the menu starts open. */
    public SlidingRootNavBuilder withMenuOpened(boolean opened) {
        this.opened = opened;
        return this;
    }

    /** Toolbar whose navigation button toggles the menu. */
    public SlidingRootNavBuilder withToolbarMenuToggle(Toolbar toolbar) {
        this.toolbar = toolbar;
        return this;
    }

    /** Whether the content still takes clicks while the menu is open. */
    public SlidingRootNavBuilder withContentClickableWhenMenuOpened(boolean clickable) {
        this.contentClickable = clickable;
        return this;
    }

    /** The activity's saved state; when present, the open state comes back from the view hierarchy. */
    public SlidingRootNavBuilder withSavedState(Bundle savedState) {
        this.savedState = savedState;
        return this;
    }

    /** Scale of the content when the menu is fully open. */
    public SlidingRootNavBuilder withRootViewScale(float scale) {
        this.rootScale = scale;
        return this;
    }

    /** How far (dp) the content moves aside when the menu opens. */
    public SlidingRootNavBuilder withDragDistance(int dp) {
        this.dragDistanceDp = dp;
        return this;
    }

    /** Elevation (dp) of the content while the menu is open. */
    public SlidingRootNavBuilder withRootViewElevation(int dp) {
        this.elevationDp = dp;
        return this;
    }

    /** Vertical shift (dp) of the content when the menu is fully open. */
    public SlidingRootNavBuilder withRootViewYTranslation(int dp) {
        this.yTranslationDp = dp;
        return this;
    }

    public SlidingRootNavBuilder addDragStateListener(DragStateListener listener) {
        stateListeners.add(listener);
        return this;
    }

    public SlidingRootNavBuilder addDragListener(DragListener listener) {
        slideListeners.add(listener);
        return this;
    }

    public SlidingRootNavBuilder withMenuLayout(int menuLayout) {
        this.menuLayout = menuLayout;
        return this;
    }

    /** Puts the menu into the activity's window, behind its content, and returns the menu. */
    public SlidingRootNav inject() {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        View root = content.getChildAt(0);
        content.removeView(root);
        float density = activity.getResources().getDisplayMetrics().density;
        SlidingRootNavLayout menu = new SlidingRootNavLayout(activity, root, slideListeners, stateListeners, contentClickable,
                rootScale, dragDistanceDp * density, elevationDp * density, yTranslationDp * density);
        View menuView = activity.getLayoutInflater().inflate(menuLayout, menu, false);
        menu.setMenuView(menuView);
        content.addView(menu, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (toolbar != null) {
            // A fixed three-bar icon that never changes; the library uses a drawer toggle whose
            // icon turns as the menu slides.
            toolbar.setNavigationIcon(new SlidingRootNavLayout.MenuIcon(density));
            toolbar.setNavigationOnClickListener(v -> menu.toggle());
        }
        if (savedState == null && opened) {
            // Opens at once, with no animation and no edge drag; the library's menu slides open
            // and can be dragged.
            menu.open();
        }
        return menu;
    }
}
