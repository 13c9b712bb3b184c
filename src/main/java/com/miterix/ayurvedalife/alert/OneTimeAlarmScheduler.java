/*
 * Arms an alarm that broadcasts to AlarmRec after a given delay from now, with the intent marked
 * by a true onetime extra.
 */
package com.miterix.ayurvedalife.alert;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.miterix.ayurvedalife.util.DebugLog;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class OneTimeAlarmScheduler {
   private boolean scheduled = false;

   /**
    * Schedules a one time alarm using the AlarmManager.
    */
   public void scheduleOneTimeAlarm(final Context context, final long miliseconds) {
      DebugLog.log("---->>", "--ontime" + System.currentTimeMillis());
      DebugLog.log("-->>", "ontime Time= >" + new SimpleDateFormat("yyyy MM dd HH:mm:ss", Locale.ENGLISH).format(System.currentTimeMillis()));
      final AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
      final Intent i = new Intent(context, AlarmRec.class);
      scheduled = true;
      i.putExtra("onetime", Boolean.TRUE);
      final PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, 0);
      // The delay is added to the wall clock, and SendAlertBroadcast passes 0, so the broadcast is
      // due immediately. A second call before delivery uses a matching PendingIntent and replaces
      // the earlier alarm.
      am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + miliseconds, pi);
   }

}
