/*
 * Runs as a self-renewing alarm that wakes once a minute and decides whether a meal or water alert
 * should fire. Each onReceive first re-arms itself one minute ahead, then formats the current time
 * and passes it to DbHelper.checkAlarmSnooze. A true result counts as a due alarm. The receiver
 * then records history, picks the tone and message for the alarm code stored in UserPrefs, and for
 * some codes writes a statistic or checks an earlier alarm. If that passes, OneTimeAlarmScheduler
 * fires with no delay. The last alarm time saved in UserPrefs keeps any single minute from
 * alerting twice.
 */
package com.miterix.ayurvedalife.alert;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.miterix.ayurvedalife.R;
import com.miterix.ayurvedalife.database.DbHelper;
import com.miterix.ayurvedalife.model.GraphModel;
import com.miterix.ayurvedalife.model.HistoryDetails;
import com.miterix.ayurvedalife.prefs.UserPrefs;
import com.miterix.ayurvedalife.util.MealAlarmTimes;
import com.miterix.ayurvedalife.util.AppUtils;
import com.miterix.ayurvedalife.util.DebugLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class SendAlertBroadcast extends BroadcastReceiver {

    UserPrefs settings;
    Context context;
    DbHelper database;
    OneTimeAlarmScheduler alarmRecorder;
    private AlarmManager alarmManager;
    /**
     * These fields hold per-delivery state; onReceive overwrites them on every broadcast.
     */
    boolean matched = false;
    String d = "";
    String t = "";
    String dateTimeText = "";
    private GraphModel graphModel;

    /**
     * Arms the next check one minute ahead using the most exact call each API level offers:
     * setExactAndAllowWhileIdle from M so it still fires in Doze, plain set below KitKat where set
     * is still exact, and setExact in between.
     */
    public void scheduleNextCheck() {
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent nextCheck = new Intent(context, SendAlertBroadcast.class);
        // Request code 0 with flags 0 matches the PendingIntent that AlertService builds, so this
        // alarm replaces that one instead of stacking beside it.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, nextCheck, 0);


        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, 1);
        Log.e("current--time", calendar.getTime().toString());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pi);
        else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pi);
        else
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pi);

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        DebugLog.log("SendAlertBroadcast", "nmvbcvxcvxcvxcvx");


        settings = new UserPrefs(context);
        // Re-armed before any other work, so the minute chain continues even when this delivery
        // returns early or finds nothing due.
        scheduleNextCheck();
        database = new DbHelper(context);
        alarmRecorder = new OneTimeAlarmScheduler();


        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat(context.getResources().getString(R.string.currentDateFormat), Locale.ENGLISH);
        String strDate = format.format(calendar.getTime());
        DebugLog.log("SendAlertBroadcast", "----->" + strDate);

        // The same timestamp is produced in three shapes: d for dates in the database, t as
        // 12-hour time with AM or PM, and dateTimeText as a key to the minute used to block
        // duplicates.
        d = AppUtils.convertDateFormat(strDate, context.getResources().getString(R.string.currentDateFormat), "yyyy-MM-dd");

        t = AppUtils.convertDateFormat(strDate, context.getResources().getString(R.string.currentDateFormat), "hh:mm aa");


        dateTimeText = AppUtils.convertDateFormat(strDate, context.getResources().getString(R.string.currentDateFormat), "dd-MM-yyyy HH:mm");


        matched = database.checkAlarmSnooze(strDate, d, t);


        DebugLog.log("SendAlertBroadcast--mmmmmmm--->", "--digit" + AppUtils.getPeriodTime(t));
        DebugLog.log("SendAlertBroadcast----->" + matched, "----" + dateTimeText);

        DebugLog.log("hiohhoo", "-------" + settings.getLastAlarmTime());

        if (matched) {
            boolean result = false;
            // A second delivery within the same minute produces the same dateTimeText and stops
            // here, so each minute alerts at most once.
            if (!(settings.getLastAlarmTime().equalsIgnoreCase("")) && settings.getLastAlarmTime().equalsIgnoreCase(dateTimeText)) {

                DebugLog.log("hiohhoo", "---return");
                return;
            }


            settings.setLastAlarmTime(dateTimeText);
            DebugLog.log("SendAlertBroadcast----->", "--digit" + AppUtils.getPeriodTime(t));
            // The alarm is logged as snoozed before any alert decision; if this save fails, result
            // stays false and no alert fires.
            boolean result_history = database.saveHistory(new HistoryDetails(settings.getAlarmCode(), MealAlarmTimes.ACTION_SNOOZED, d, t, ""));
            DebugLog.log("SendAlertBroadcast----->", "--result_history" + result_history);
            if (result_history) {
                // Codes 2, 5 and 8 use the meal tone and message and add a statistics row; the
                // message is in Hindi when the language preference is "hi".
                if (settings.getAlarmCode() == 2 || settings.getAlarmCode() == 5 || settings.getAlarmCode() == 8) {
                    settings.setToneAlert(settings.getToneMeal());
                    settings.setMessageAlert(settings.getLanguage().equalsIgnoreCase("hi") ? settings.getMessageMealHindi() : settings.getMessageMeal());
                    graphModel = new GraphModel();
                    graphModel.setDay(calendar.get(Calendar.DAY_OF_MONTH));
                    // Calendar months start at 0, so adding 1 stores January as 1.
                    graphModel.setMonth(calendar.get(Calendar.MONTH) + 1);
                    graphModel.setYear(calendar.get(Calendar.YEAR));
                    graphModel.setDate(d);
                    graphModel.setPeriod_time(AppUtils.getPeriodTime(t));
                    graphModel.setAlarm_action(MealAlarmTimes.ACTION_SNOOZED);
                    graphModel.setTaken_time("");
                    result = database.saveStatistic(graphModel);

                    DebugLog.log("SendAlertBroadcast---fdgdf-->", "--result" + result);
                } else {

                    settings.setToneAlert(settings.getToneWater());
                    settings.setMessageAlert(settings.getLanguage().equalsIgnoreCase("hi") ? settings.getMessageWaterHindi() : settings.getMessageWater());
                    // Codes 3, 6 and 9 alert only when hasTakenAlarm(d, code - 1) returns true, so
                    // code 6 checks code 5; all other codes always alert.
                    if (settings.getAlarmCode() == 3 || settings.getAlarmCode() == 6 || settings.getAlarmCode() == 9) {

                        result = database.hasTakenAlarm(d, settings.getAlarmCode() - 1);

                        DebugLog.log("SendAlertBroadcast--dghf--->", "--send" + result);

                    } else
                        result = true;

                }


            }
            DebugLog.log("SendAlertBroadcast--------->", "--finalllll" + result);

            if (result) {
                // A delay of 0 makes AlarmRec receive the one-time broadcast at once, using the
                // tone and message just stored in UserPrefs.
                alarmRecorder.scheduleOneTimeAlarm(context, 0);

            }

        }


    }


}
