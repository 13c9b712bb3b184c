/*
 * Forwards any broadcast it receives to AlertService as queued work, which re-arms the alarm chain
 * from the start of the current minute.
 */
package com.miterix.ayurvedalife.alert;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.miterix.ayurvedalife.util.DebugLog;

public class TimeChangeReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLog.log("TimeChangeReceiver", " on receive calledd...");

        // Enqueues the intent as work for AlertService
        AlertService.enqueue(context, intent.setComponent(new ComponentName(context.getPackageName(), AlertService.class.getName())));

    }
}
