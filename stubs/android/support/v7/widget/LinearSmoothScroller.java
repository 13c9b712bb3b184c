// Stand-in for the support library's LinearSmoothScroller.
package android.support.v7.widget;

import android.content.Context;

public class LinearSmoothScroller extends RecyclerView.SmoothScroller {

    public static final int SNAP_TO_START = -1;

    public LinearSmoothScroller(Context context) {
    }

    /** Where the target row ends up: SNAP_TO_START at the top, 1 at the bottom, 0 wherever it comes into view. */
    protected int getVerticalSnapPreference() {
        // Always 0 here; the library picks by scroll direction.
        return 0;
    }

    @Override
    int snapPreference() {
        return getVerticalSnapPreference();
    }
}
