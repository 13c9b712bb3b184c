// Stand-in for the support library's PopupWindowCompat, over the framework PopupWindow.
package android.support.v4.widget;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupWindowCompat {

    private PopupWindowCompat() {
    }

    public static void showAsDropDown(PopupWindow popup, View anchor, int xoff, int yoff, int gravity) {
        // No pre-KitKat fallback, unlike PopupWindowCompat.
        popup.showAsDropDown(anchor, xoff, yoff, gravity);
    }
}
