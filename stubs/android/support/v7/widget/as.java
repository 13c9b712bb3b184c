// Stand-in for the support library's LinearSmoothScroller (obfuscated build name).
package android.support.v7.widget;

import android.content.Context;

public class as extends RecyclerView.t {

    public as(Context context) {
    }

    /** Where the target row ends up: -1 at the top, 1 at the bottom, 0 wherever it comes into view. */
    protected int d() {
        return 0;
    }

    @Override
    int snapPreference() {
        return d();
    }
}
