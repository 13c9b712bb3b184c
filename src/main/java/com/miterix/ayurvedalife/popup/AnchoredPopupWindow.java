/*
 * Places a popup next to an anchor view by measuring its content first and turning vertical and
 * horizontal placement codes into x and y offsets. show and showWithOffset both end in
 * showRelativeTo with clipping on, show with zero offsets. With clipping, the offsets go to a
 * drop-down show measured from the anchor's bottom-left corner. Without it, the same origin is
 * rebuilt from the anchor's window location and the popup is shown at that absolute spot.
 */
package com.miterix.ayurvedalife.popup;

import android.support.v4.widget.PopupWindowCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class AnchoredPopupWindow extends PopupWindow {
  public AnchoredPopupWindow() {
    super();
  }
  public void show(View anchor, int vertPos, int horizPos) {
    showWithOffset(anchor, vertPos, horizPos, 0, 0);
  }

  public void showWithOffset(View anchor, int vertPos, int horizPos,
                             int xOffset, int yOffset) {
    showRelativeTo(anchor, vertPos, horizPos, xOffset, yOffset, true);
  }

  public void showRelativeTo(View anchor, int vertPos, int horizPos,
                             int xOffset, int yOffset, boolean clip) {
    // The same flag also picks which of the two show calls is used at the end.
    setClippingEnabled(clip);

    final View contentView = getContentView();
    final int contentWidth = getWidth();
    final int contentHeight = getHeight();
    // The popup isn't laid out yet, so its content is measured here from the window's width and
    // height: a WRAP_CONTENT dimension is measured UNSPECIFIED, any other value EXACTLY.
    contentView.measure(measureSpecFor(contentWidth),
        measureSpecFor(contentHeight));
    int measuredWidth = contentView.getMeasuredWidth();
    int measuredHeight = contentView.getMeasuredHeight();

    // showAtLocation takes window coordinates, so the anchor's window position plus its height is
    // added to start from the same bottom-left origin the drop-down path uses.
    if (!clip) {
      int[] loc = new int[2];
      anchor.getLocationInWindow(loc);
      xOffset += loc[0];
      yOffset += loc[1] + anchor.getHeight();
    }

    // The offsets start from the anchor's bottom-left corner.
    switch (vertPos) {
      case 0:
        // centred on the anchor
        yOffset -= anchor.getHeight() / 2 + measuredHeight / 2;
        break;
      case 1:
        // above the anchor; falls through
        measuredHeight += anchor.getHeight();
      case 4:
        // bottom edges aligned
        yOffset -= measuredHeight;
        break;
      case 3:
        // top edges aligned
        yOffset -= anchor.getHeight();
        break;
      default:
        break;
    }

    switch (horizPos) {
      case 0:
        // centred on the anchor
        xOffset += anchor.getWidth() / 2 - measuredWidth / 2;
        break;
      case 4:
        // right edges aligned; falls through
        measuredWidth -= anchor.getWidth();
      case 1:
        // left of the anchor
        xOffset -= measuredWidth;
        break;
      case 2:
        // right of the anchor
        xOffset += anchor.getWidth();
        break;
      default:
        break;
    }

    if (clip) {
      PopupWindowCompat.showAsDropDown(this, anchor, xOffset, yOffset, 0);
    } else {
      // Gravity 0 leaves the offsets as plain window coordinates.
      showAtLocation(anchor, 0, xOffset, yOffset);
    }
  }

  /**
   * Pairs the size bits of the window dimension with the mode chosen by measureModeFor.
   */
  private static int measureSpecFor(int rawSize) {
    int rawMode = View.MeasureSpec.getSize(rawSize);
    int mode = measureModeFor(rawSize);
    return View.MeasureSpec.makeMeasureSpec(rawMode, mode);
  }

  private static int measureModeFor(int rawMode) {
    return rawMode == ViewGroup.LayoutParams.WRAP_CONTENT ?
        View.MeasureSpec.UNSPECIFIED :
        View.MeasureSpec.EXACTLY;
  }
}
