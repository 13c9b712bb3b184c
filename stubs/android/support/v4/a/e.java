// Stand-in for the support library's broadcast receiver base (obfuscated build name), a framework BroadcastReceiver.
package android.support.v4.a;

import android.content.BroadcastReceiver;

public abstract class e extends BroadcastReceiver {
}
