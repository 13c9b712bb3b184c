// Stand-in for the support library's LinearLayoutManager, driving the ListView-based RecyclerView stand-in.
package android.support.v7.widget;

import android.content.Context;

/** A vertical list, never reversed: the only layout the app asks for. */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context) {
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }

    /** The first visible position, or -1 while not attached to a list. */
    public int findFirstVisibleItemPosition() {
        return recyclerView == null ? -1 : recyclerView.getFirstVisiblePosition();
    }

    public void scrollToPosition(int position) {
        if (recyclerView != null) {
            recyclerView.scrollToRow(position, false, false);
        }
    }

    public void startSmoothScroll(RecyclerView.SmoothScroller smoothScroller) {
        if (recyclerView != null) {
            // The scroller is only read for its target and snap, never started as RecyclerView
            // does.
            recyclerView.scrollToRow(smoothScroller.targetPosition(), true, smoothScroller.snapPreference() < 0);
        }
    }
}
