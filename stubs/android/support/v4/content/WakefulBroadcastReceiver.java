// Stand-in for the support library's WakefulBroadcastReceiver, a framework BroadcastReceiver.
package android.support.v4.content;

import android.content.BroadcastReceiver;

/**
 * Has no startWakefulService or completeWakefulIntent, unlike the support class.
 */
public abstract class WakefulBroadcastReceiver extends BroadcastReceiver {
}
