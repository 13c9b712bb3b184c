/*
 * Forwards messages to Log.e only while the static flag, initially false, is true.
 */
package com.miterix.ayurvedalife.util;

import android.util.Log;

public class DebugLog {
  private static boolean enabled = false;

  public static void log(String tag, String msg) {
    if (enabled) {
      Log.e(tag, msg);
    }
  }
}
