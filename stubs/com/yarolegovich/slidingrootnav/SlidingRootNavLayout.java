// Stand-in for the sliding root menu library's SlidingRootNavLayout, built on framework classes.
package com.yarolegovich.slidingrootnav;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.yarolegovich.slidingrootnav.callback.DragListener;
import com.yarolegovich.slidingrootnav.callback.DragStateListener;

import java.util.List;

/** Holds the menu view behind the activity's content; opening shows it and moves the content aside. */
public class SlidingRootNavLayout extends FrameLayout implements SlidingRootNav {

    private static final int HOLDER_ID = 0x0f0e0a01;

    private final View root;
    private final List<DragListener> slideListeners;
    private final List<DragStateListener> stateListeners;
    private final boolean contentClickable;
    private final float rootScale;
    private final float dragDistance;
    private final float elevation;
    private final float yTranslation;
    private View menuView;
    private boolean open;

    SlidingRootNavLayout(Context context, View root, List<DragListener> slideListeners, List<DragStateListener> stateListeners,
        boolean contentClickable, float rootScale, float dragDistance, float elevation, float yTranslation) {
        super(context);
        setId(HOLDER_ID);
        this.root = root;
        this.slideListeners = slideListeners;
        this.stateListeners = stateListeners;
        this.contentClickable = contentClickable;
        this.rootScale = rootScale;
        this.dragDistance = dragDistance;
        this.elevation = elevation;
        this.yTranslation = yTranslation;
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    void setMenuView(View menuView) {
        this.menuView = menuView;
        menuView.setVisibility(View.GONE);
        addView(menuView, 0);
    }

    @Override
    public boolean isMenuOpened() {
        return open;
    }

    @Override
    public void closeMenu() {
        setOpen(false);
    }

    void open() {
        setOpen(true);
    }

    void toggle() {
        setOpen(!open);
    }

    private void setOpen(boolean show) {
        if (show == open) {
            return;
        }
        for (DragStateListener listener : stateListeners) {
            listener.onDragStart();
        }
        open = show;
        // Jumps straight to 0 or 1, so each DragListener hears a single onDrag per change; in the
        // library the menu animates, and onDrag reports every step in between.
        float fraction = show ? 1f : 0f;
        menuView.setVisibility(show ? View.VISIBLE : View.GONE);
        float scale = 1f - (1f - rootScale) * fraction;
        root.setScaleX(scale);
        root.setScaleY(scale);
        root.setTranslationX(dragDistance * fraction);
        root.setTranslationY(yTranslation * fraction);
        root.setElevation(elevation * fraction);
        for (DragListener listener : slideListeners) {
            listener.onDrag(fraction);
        }
        for (DragStateListener listener : stateListeners) {
            listener.onDragEnd(show);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Content that takes no clicks while the menu is open: a touch on it closes the menu.
        return open && !contentClickable && ev.getX() >= root.getX();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only a tap on the content closes the menu here; the library also lets the open content
        // be dragged back shut.
        if (open && !contentClickable && ev.getX() >= root.getX()) {
            if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                closeMenu();
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("super", super.onSaveInstanceState());
        state.putBoolean("open", open);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("super"));
        setOpen(bundle.getBoolean("open"));
    }

    /** The toolbar's menu button: three bars. */
    static class MenuIcon extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;

        MenuIcon(float density) {
            size = Math.round(24 * density);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(2 * density);
        }

        @Override
        public void draw(Canvas canvas) {
            float w = getBounds().width();
            float h = getBounds().height();
            float left = getBounds().left + w * 0.15f;
            float right = getBounds().left + w * 0.85f;
            for (int i = 0; i < 3; i++) {
                float y = getBounds().top + h * (0.3f + 0.2f * i);
                canvas.drawLine(left, y, right, y, paint);
            }
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter filter) {
            paint.setColorFilter(filter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
