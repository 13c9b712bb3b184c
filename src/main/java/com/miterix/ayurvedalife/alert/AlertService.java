/*
 * Runs as queued background work that arms a single wake-up alarm for SendAlertBroadcast. enqueue
 * places an intent on the JobIntentService queue, and onHandleWork then calls scheduleAlarm. That
 * method cuts the current time back to the start of its minute and sets an RTC_WAKEUP alarm there.
 * The contents of the incoming intent are not read.
 */
package com.miterix.ayurvedalife.alert;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;

import com.miterix.ayurvedalife.util.DebugLog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AlertService extends JobIntentService {

    /**
     * Falls back to the current time when the text does not match the pattern, so callers always
     * get a non-null Date.
     */
    private Date parseTime(String lastTime) {
        Date reference = new Date();
        DateFormat df = new SimpleDateFormat("yyyy MM dd HH:mm:ss", Locale.ENGLISH);

        try {
            reference = df.parse(lastTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return reference;
    }


    public static void enqueue(Context context, Intent intent) {
        DebugLog.log("AlertService", " enqueueWork calleddd.....");
        // JobIntentService needs one fixed job id per service class; 50 is the id used for every
        // enqueue here.
        enqueueWork(context, AlertService.class, 50, intent);
    }


    private AlarmManager alarmManager;
    private PendingIntent alarmIntent;


    private void scheduleAlarm(Intent intent) {

        DebugLog.log("AlertService", "onStart remaining services");
        Calendar calendar = Calendar.getInstance();

        DateFormat df;
        df = new SimpleDateFormat("yyyy MM dd HH:mm:ss", Locale.ENGLISH);
        String nowString = df.format(calendar.getTime());
        String current = "";
        DebugLog.log("AlertService", "Before Time= >" + nowString);

        current = nowString.toString();
        DebugLog.log("AlertService", "Before string Time= >" + current);

        // Drop the seconds so the alarm fires at the start of the current minute
        String intentTimeBefore = current.substring(0, 17);

        // Example: a time ending 14:27:45 is cut to its first 17 characters, ending 14:27:, and
        // padded back to end 14:27:00.
        intentTimeBefore = intentTimeBefore + "00";
        DebugLog.log("AlertService", "Before string Time before= >" + intentTimeBefore);


        Date date = parseTime(intentTimeBefore);

        DebugLog.log("AlertService", "Final Time= >" + date.getTime());
        alarmManager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        Intent intent_ = new Intent(getApplicationContext(), SendAlertBroadcast.class);
        // Request code 0 and an intent for SendAlertBroadcast match the PendingIntent built in
        // SendAlertBroadcast.scheduleNextCheck, so AlarmManager replaces whichever of those alarms
        // is pending instead of adding another.
        alarmIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, intent_, 0);
        // The trigger time is at or before now, so the alarm is already due as soon as it is set.
        alarmManager.set(AlarmManager.RTC_WAKEUP, date.getTime(), alarmIntent);

    }

    @Override
    protected void onHandleWork(Intent intent) {
        DebugLog.log("AlertService", " onHandleWork calleddd.....");
        scheduleAlarm(intent);


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog.log("gsjdkgsjk", "klhdkfh-----");
    }

}
