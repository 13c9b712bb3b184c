/*
 * A receiver that only launches ReminderActivity; the broadcast's extras are not passed on.
 */
package com.miterix.ayurvedalife.alert;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.miterix.ayurvedalife.ReminderActivity;

/**
 * Fired by OneTimeAlarmScheduler: opens the reminder screen.
 */
public class AlarmRec extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent reminder = new Intent(context, ReminderActivity.class);
        // A receiver's context is not an activity, so Android requires a new task to start one
        // from it.
        reminder.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(reminder);
    }
}
