/*
 * Shows a small popup with kilogram and pound buttons. A tap stores that unit's string in
 * UserPrefs and copies the stored value onto the button passed in, unless the stored unit already
 * matches, ignoring case. The popup keeps its parent's anchored placement. On API 21 and later the
 * overridden showRelativeTo follows each show with a circular reveal growing from the anchor's
 * centre, and the constructor turns off the window's own animation.
 */
package com.miterix.ayurvedalife.popup;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.Button;

import com.miterix.ayurvedalife.R;
import com.miterix.ayurvedalife.prefs.UserPrefs;

public class WeightUnitPopupWindow extends AnchoredPopupWindow {
  public WeightUnitPopupWindow(final Context context, final UserPrefs userPrefs, final Button weightButton) {
    View contentView = LayoutInflater.from(context).
        inflate(R.layout.small_dialog, null);
    setContentView(contentView);

    // WRAP_CONTENT in both directions makes the parent measure the content UNSPECIFIED before
    // placing it.
    setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    setFocusable(true);
    // Focusable and outside-touchable, together with a background drawable, let a touch outside
    // the popup dismiss it; the drawable is fully transparent, so only the inflated layout shows.
    setOutsideTouchable(true);
    setBackgroundDrawable(new ColorDrawable(0x00000000));


    Button kgs = (Button) contentView.findViewById(R.id.btn_weight_kgs);
    Button lbs = (Button) contentView.findViewById(R.id.btn_weight_lbs);
    kgs.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Nothing is written when kg is already stored; in either case the listener leaves the
        // popup open.
        if (!userPrefs.getBtnWeight().equalsIgnoreCase(context.getResources().getString(R.string.kg))) {

          Log.e("--cilick in---kg","---string data--" + context.getResources().getString(R.string.kg) + "---------appPrefr-----" + userPrefs.getBtnWeight());
          userPrefs.setBtnWeight(context.getResources().getString(R.string.kg));
          // The button shows the value read back from UserPrefs, not the resource string directly.
          weightButton.setText(userPrefs.getBtnWeight());
        }
      }
    });

    lbs.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!userPrefs.getBtnWeight().equalsIgnoreCase(context.getResources().getString(R.string.lbs))) {
          Log.e("--cilick in---lbs","---string data--" + context.getResources().getString(R.string.lbs) + "---------appPrefr-----" + userPrefs.getBtnWeight());
          userPrefs.setBtnWeight(context.getResources().getString(R.string.lbs));
          weightButton.setText(userPrefs.getBtnWeight());
        }
      }
    });

    if(Build.VERSION.SDK_INT >= 21) {
      // The circular reveal replaces the default window animation.
      setAnimationStyle(0);
    }
  }

  @TargetApi(21)
  private void animateReveal(final View above) {
    final View contentView = getContentView();
    // Posted so it runs after the window is attached and laid out, when the on-screen positions of
    // popup and anchor can be read.
    contentView.post(new Runnable() {
      @Override
      public void run() {
        final int[] popupLoc = new int[2];
        final int[] anchorLoc = new int[2];
        contentView.getLocationOnScreen(popupLoc);
        above.getLocationOnScreen(anchorLoc);
        // cx and cy are the anchor's centre in the popup's own coordinates, found by subtracting
        // the two screen positions; they go negative when the anchor lies above or left of the
        // popup.
        int cx = anchorLoc[0] - popupLoc[0] + above.getWidth() / 2;
        int cy = anchorLoc[1] - popupLoc[1] + above.getHeight() / 2;
        // A spec of 0 is size 0 in UNSPECIFIED mode, so the content reports its natural size.
        contentView.measure(0, 0);
        // The radius reaches the farthest corner: for a 200x100 popup with the centre at (50, 30)
        // it is hypot(150, 70), about 165.5.
        float finalRadius = (float) Math.hypot(
            Math.max(cx, contentView.getMeasuredWidth() - cx),
            Math.max(cy, contentView.getMeasuredHeight() - cy));
        final Animator reveal = ViewAnimationUtils.
            createCircularReveal(contentView, cx, cy, 0.0f, finalRadius);
        reveal.setDuration(500L);
        reveal.start();
      }
    });
  }

  @Override
  public void showRelativeTo(View anchor, int vertPos, int horizPos,
                             int xOffset, int yOffset, boolean clip) {
    super.showRelativeTo(anchor, vertPos, horizPos,
        xOffset, yOffset, clip);
    // Runs only after the window is shown, since the reveal needs the content on screen.
    if (Build.VERSION.SDK_INT >= 21) {
      animateReveal(anchor);
    }
  }
}
