/*
 * Drives the reminder chain under Robolectric. The started AlertService arms a check alarm aimed
 * at SendAlertBroadcast. Firing that check compares the alarm table rows with the current "hh:mm
 * aa" minute, records history and statistics, and schedules an AlarmRec alarm. Firing AlarmRec
 * opens ReminderActivity. Helpers fire shadow alarms and drain loopers so each step's effects
 * exist before the asserts run. setRow leaves only the chosen row at the test's minute, and the
 * last tests call DbHelper's history, snooze and action methods directly with fixed times.
 */
package com.miterix.ayurvedalife;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.miterix.ayurvedalife.alert.AlarmRec;
import com.miterix.ayurvedalife.alert.AlertService;
import com.miterix.ayurvedalife.alert.SendAlertBroadcast;
import com.miterix.ayurvedalife.database.DbHelper;
import com.miterix.ayurvedalife.model.GraphModel;
import com.miterix.ayurvedalife.model.HistoryDetails;
import com.miterix.ayurvedalife.prefs.UserPrefs;
import com.miterix.ayurvedalife.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    /**
     * One application context for the class; alarms, started services, the database and the
     * preferences are all read through it.
     */
    private final Application app = AppTestSupport.app();

    /**
     * The shadow lists scheduled alarms and can fire one without waiting for its trigger time.
     */
    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /** The pending alarm whose broadcast goes to the given receiver, or null. */
    private ScheduledAlarm alarmFor(Class<?> receiver) {
        // Alarms are told apart by the class name in the component of the intent saved in each
        // PendingIntent; the first match in the shadow's list wins.
        for (ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName())) {
                return alarm;
            }
        }
        return null;
    }

    private void fire(ScheduledAlarm alarm) {
        alarms().fireAlarm(alarm);
        // Firing only delivers the broadcast; idling the main looper runs the receiver and what it
        // posts, so an alarm it re-arms or an activity it starts is visible to the next line.
        ShadowLooper.idleMainLooper();
    }

    /** Runs the AlertService that the app asked the system to start, with its worker thread. */
    private void runStartedAlertService() {
        // Each call takes the next entry from the shadow's queue of started services, so repeated
        // calls see successive starts.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(AlertService.class.getName(), intent.getComponent().getClassName());
        // The service is built with the captured intent and its start command is run with start id
        // 1 in the test thread.
        Robolectric.buildService(AlertService.class, intent).create().startCommand(0, 1);
        // Work the service hands to its own thread runs only when that looper is idled; the main
        // looper is left for last so results posted back to it are handled after the worker is
        // done.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper()) {
                shadowOf(looper).idle();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Now as "hh:mm aa", taken early enough in its minute for the steps that must share it. */
    private static String now() throws InterruptedException {
        int second = Calendar.getInstance().get(Calendar.SECOND);
        // Past second 40 it sleeps into the next minute: at second 50 it waits (61 - 50) * 1000 =
        // 11000 ms and lands near second 1. That leaves at least about 19 seconds before the
        // formatted minute changes.
        if (second > 40) {
            Thread.sleep((61 - second) * 1000L);
        }
        // English 12-hour format with AM/PM, the same shape as stored times such as "12:15 PM", so
        // a string compare with a row's time works.
        return new SimpleDateFormat("hh:mm aa", Locale.ENGLISH).format(new Date());
    }

    /** Puts alarm row id at the time given, and every other row two hours later. */
    private void setRow(int id, String time, boolean active) {
        // 7200000 ms is two hours; moving every row there keeps all rows but the chosen one away
        // from the test's minute.
        String later = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH).format(new Date(System.currentTimeMillis() + 7200000L));
        try (SQLiteDatabase db = new DbHelper(app).getWritableDatabase()) {
            // This statement touches every row, so it must run before the chosen row is set; the
            // other order would overwrite that row.
            db.execSQL("UPDATE tbl_alarm_handel SET alarm_times = ?", new Object[]{later});
            // The active flag is stored as the text "true" or "false" from String.valueOf.
            db.execSQL("UPDATE tbl_alarm_handel SET alarm_times = ?, alarm_active = ? WHERE alarm_handel_id = ?",
                    new Object[]{time, String.valueOf(active), id});
        }
    }

    /** Runs the started check at this minute, then the reminder that it scheduled; returns the opened screen. */
    private ActivityController<ReminderActivity> runReminder() {
        // The order is required: the service arms the check, the check schedules AlarmRec only
        // when a row matches this minute, and AlarmRec starts the screen. setRow with now() must
        // come first.
        runStartedAlertService();
        fire(alarmFor(SendAlertBroadcast.class));
        fire(alarmFor(AlarmRec.class));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ReminderActivity.class.getName(), opened.getComponent().getClassName());
        // setup() drives the screen through create, start and resume, so the tone and message are
        // in place on return.
        return Robolectric.buildActivity(ReminderActivity.class, opened).setup();
    }

    /** Lets the tone play; the holder gets the player that the app creates next. */
    private MediaPlayer[] playerFor(Uri tone) {
        // A one-element array, because the lambda can only capture an effectively final local.
        // player[0] stays null until the app constructs its player.
        MediaPlayer[] player = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = created);
        // The source is registered with a 3000 ms duration and no preparation delay, so the shadow
        // player knows this tone when the app sets it as data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, tone), new ShadowMediaPlayer.MediaInfo(3000, 0));
        return player;
    }

    /** Home's row at the position given, as the list shows it. */
    private View homeRow(MainActivity activity, int position) {
        // Asks the adapter for the row rather than the list's laid-out children, so any position
        // can be read; a null convertView makes it build a fresh view.
        ListView list = activity.findViewById(R.id.recycler_todays_activity);
        return list.getAdapter().getView(position, null, list);
    }

    private static int tipPopups() {
        int count = 0;
        // Counts every com.e.a.a.MessageDialog shown so far in the test, so comparing counts
        // before and after a step tells whether a new one appeared.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            count += dialog instanceof com.e.a.a.MessageDialog ? 1 : 0;
        }
        return count;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void startingTheAppArmsTheMinuteCheckAndTimeChangesRestartIt() {
        AppTestSupport.launch();
        runStartedAlertService();
        ScheduledAlarm check = alarmFor(SendAlertBroadcast.class);
        assertNotNull(check);
        // The trigger is not in the future, so firing it right away matches what the system would
        // do.
        assertTrue(check.triggerAtTime <= System.currentTimeMillis());
        fire(check);
        ScheduledAlarm next = alarmFor(SendAlertBroadcast.class);
        assertNotNull(next);
        assertTrue(next.triggerAtTime > System.currentTimeMillis() + 50000);

        // Each pass takes one started-service entry, so every broadcast must start the service
        // again on its own.
        for (String action : new String[]{Intent.ACTION_TIME_CHANGED, Intent.ACTION_TIMEZONE_CHANGED, Intent.ACTION_BOOT_COMPLETED}) {
            app.sendBroadcast(new Intent(action));
            ShadowLooper.idleMainLooper();
            assertEquals(AlertService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        }
    }

    @Test
    public void atAMealRowsMinuteTheCheckRecordsItAndSchedulesTheReminder() throws Exception {
        AppTestSupport.launch();
        UserPrefs prefs = new UserPrefs(app);
        DbHelper db = new DbHelper(app);
        prefs.setToneMeal("android.resource://com.miterix.ayurvedalife/raw/alert_tone2");
        prefs.setLanguage("hi");
        prefs.setMessageMealHindi("भोजन का समय");
        // now is taken before the service starts, so the check fired below falls in the same
        // minute that row 2 is given.
        String now = now();
        runStartedAlertService();

        // No alarm at this minute: nothing is recorded or scheduled.
        setRow(2, "", true);
        // An empty time matches no minute, so this firing must record nothing and leave no
        // AlarmRec alarm.
        fire(alarmFor(SendAlertBroadcast.class));
        assertNull(alarmFor(AlarmRec.class));
        assertEquals(0, db.getTodayHistory().size());

        setRow(2, now, true);
        fire(alarmFor(SendAlertBroadcast.class));
        // Code 2 is stored with a history row whose action is 2, the value a fresh record holds;
        // Taken later writes 1.
        assertEquals(2, prefs.getAlarmCode());
        assertEquals(1, db.getTodayHistory().size());
        assertEquals(2, db.getTodayHistory().get(0).getAlarmCode());
        assertEquals(2, db.getTodayHistory().get(0).getAction());
        assertEquals(now, db.getTodayHistory().get(0).getTime());
        try (SQLiteDatabase read = db.getReadableDatabase();
             Cursor statistics = read.rawQuery("SELECT statistics_alarm_action, statistics_date FROM tbl_statistics", null)) {
            assertEquals(1, statistics.getCount());
            assertTrue(statistics.moveToFirst());
            assertEquals(2, statistics.getInt(0));
            assertEquals(AppUtils.getTodayDate(app), statistics.getString(1));
        }
        // With language "hi", the Hindi meal message and the meal tone are copied into the alert
        // message and alert tone that the reminder screen reads.
        assertEquals("भोजन का समय", prefs.getMessageAlert());
        assertEquals("android.resource://com.miterix.ayurvedalife/raw/alert_tone2", prefs.getToneAlert());
        ScheduledAlarm reminder = alarmFor(AlarmRec.class);
        assertNotNull(reminder);
        assertTrue(reminder.triggerAtTime <= System.currentTimeMillis());
    }

    @Test
    public void anAfterMealRowWhoseMealWasNotTakenIsRecordedButNotScheduled() throws Exception {
        AppTestSupport.launch();
        String now = now();
        setRow(3, now, true);
        runStartedAlertService();
        fire(alarmFor(SendAlertBroadcast.class));

        assertEquals(3, new DbHelper(app).getTodayHistory().get(0).getAlarmCode());
        assertNull(alarmFor(AlarmRec.class));
    }

    @Test
    public void takenAtTheBreakfastReminderIsRecordedAndHomeShowsIt() throws Exception {
        AppTestSupport.launchHome();
        UserPrefs prefs = new UserPrefs(app);
        // 40 minutes after the taken meal becomes the after-breakfast time checked below.
        prefs.setUserDrinkWaterTimeAfterMeal(40);
        Uri tone = Uri.parse(prefs.getToneMeal());
        MediaPlayer[] player = playerFor(tone);
        // The popup count before the reminder, so Home can be checked for adding none.
        int tips = tipPopups();
        String now = now();
        setRow(2, now, true);

        ReminderActivity reminder = runReminder().get();
        assertEquals(prefs.getMessageMeal(), text(reminder.getWindow().getDecorView(), R.id.reminder_message));
        ShadowMediaPlayer sound = shadowOf(player[0]);
        assertEquals(tone, sound.getSourceUri());
        assertEquals(AudioManager.STREAM_ALARM, sound.getTheAudioStreamType());
        assertTrue(sound.isReallyPlaying());

        reminder.findViewById(R.id.reminder_taken).performClick();
        ShadowLooper.idleMainLooper();
        // Taken stops the tone, closes the screen, sets the history action to 1 and moves the
        // alarm code from 2 to 3.
        assertFalse(sound.isReallyPlaying());
        assertTrue(reminder.isFinishing());
        DbHelper db = new DbHelper(app);
        String taken = db.getTodayHistory().get(0).getTakenTime();
        assertEquals(1, db.getTodayHistory().get(0).getAction());
        assertEquals(3, prefs.getAlarmCode());
        // addMinutes gives the date, a space and the time, e.g. taken "08:10 AM" plus 40 gives the
        // date and " 08:50 AM".
        String afterMeal = AppUtils.addMinutes(AppUtils.getTodayDate(app), taken, 40);
        assertEquals(afterMeal, prefs.getAlarmTimeAfterBreakfast());

        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(ReminderActivity.ACTION_REMINDER, home.getAction());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(tips, tipPopups());
        View breakfast = homeRow(main, 1);
        assertTrue(breakfast.findViewById(R.id.raw_checkbox_taken).isSelected());
        assertEquals(taken, text(breakfast, R.id.row_time_set));
        // substring(11) relies on the date part being ten characters and drops it with its space,
        // leaving the time that Home shows on the after-breakfast row.
        assertEquals(afterMeal.substring(11), text(homeRow(main, 2), R.id.row_time_set));
    }

    @Test
    public void snoozeAtAWaterReminderBringsItBackAfterTheSnoozeMinutes() throws Exception {
        AppTestSupport.launchHome();
        UserPrefs prefs = new UserPrefs(app);
        prefs.setSnoozeTime(5);
        prefs.setLanguage("hi");
        prefs.setMessageWaterHindi("पानी पीने का समय");
        String now = now();
        setRow(1, now, true);

        ReminderActivity reminder = runReminder().get();
        assertEquals("पानी पीने का समय", text(reminder.getWindow().getDecorView(), R.id.reminder_message));
        long before = System.currentTimeMillis();
        reminder.findViewById(R.id.reminder_snooze).performClick();
        ShadowLooper.idleMainLooper();
        long snoozed = alarmFor(AlarmRec.class).triggerAtTime;
        // Snooze of 5 minutes is 5 * 60000 = 300000 ms, counted from an instant between before and
        // now, so the trigger must fall inside that window.
        assertTrue(snoozed >= before + 300000 && snoozed <= System.currentTimeMillis() + 300000);
        // Snooze leaves the history action at 2, unlike Taken.
        assertEquals(2, new DbHelper(app).getTodayHistory().get(0).getAction());

        // Home opens and restarts the check; within the same minute it leaves the snooze in place.
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(ReminderActivity.ACTION_REMINDER, home.getAction());
        // An interstitial shown instead closes into Home the same way.
        reminder.refresh();
        // filterEquals compares action, data, type, component and categories, not extras, so
        // refresh must start the same Home intent.
        assertTrue(home.filterEquals(shadowOf(app).getNextStartedActivity()));
        Robolectric.buildActivity(MainActivity.class, home).setup();
        runStartedAlertService();
        fire(alarmFor(SendAlertBroadcast.class));
        // A check in the same minute must not move the pending snooze alarm.
        assertEquals(snoozed, alarmFor(AlarmRec.class).triggerAtTime);
    }

    @Test
    public void backStopsTheToneAndReleasesThePlayer() throws Exception {
        AppTestSupport.launchHome();
        MediaPlayer[] player = playerFor(Uri.parse(new UserPrefs(app).getToneWater()));
        setRow(1, now(), true);

        ActivityController<ReminderActivity> screen = runReminder();
        assertTrue(shadowOf(player[0]).isReallyPlaying());
        screen.get().onBackPressed();
        screen.pause().stop().destroy();
        // END is the shadow player's state after release(), so leaving the screen frees the player
        // as well as stopping it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player[0]).getState());
    }

    @Test
    public void checkAlarmSnoozePairsTheAfterMealRowWithItsStoredTime() throws Exception {
        AppTestSupport.launch();
        UserPrefs prefs = new UserPrefs(app);
        DbHelper db = new DbHelper(app);
        String now = now();
        // Each case below sets the after-breakfast time at now plus 30, 0 or -30 minutes and calls
        // checkAlarmSnooze with an empty first argument.
        String today = AppUtils.getTodayDate(app);

        // After-meal time still to come: the fixed after-breakfast row waits for it.
        setRow(3, now, true);
        prefs.setAlarmTimeAfterBreakfast(AppUtils.addMinutes(today, now, 30));
        assertFalse(db.checkAlarmSnooze("", today, now));
        // After-meal time at this minute, while code 3 waits: it fires on its own.
        setRow(3, now, false);
        // Code 3 marks the after-breakfast reminder as the one waiting.
        prefs.setAlarmCode(3);
        prefs.setAlarmTimeAfterBreakfast(AppUtils.addMinutes(today, now, 0));
        assertTrue(db.checkAlarmSnooze("", today, now));
        // After-meal time passed: the fixed row fires again, but not while it is disabled.
        prefs.setAlarmTimeAfterBreakfast(AppUtils.addMinutes(today, now, -30));
        assertFalse(db.checkAlarmSnooze("", today, now));
        setRow(3, now, true);
        // With code 1 and row 3 active, the passed after-meal time makes the call return true and
        // set the code to 3.
        prefs.setAlarmCode(1);
        assertTrue(db.checkAlarmSnooze("", today, now));
        assertEquals(3, prefs.getAlarmCode());
    }

    @Test
    public void saveHistoryRefusesAReminderAlreadyTakenToday() {
        AppTestSupport.launch();
        UserPrefs prefs = new UserPrefs(app);
        DbHelper db = new DbHelper(app);
        String today = AppUtils.getTodayDate(app);
        // saveHistory records under this code, 4, as seen from the stored alarm history id.
        prefs.setAlarmCode(4);

        assertTrue(db.saveHistory(new HistoryDetails(4, 2, today, "12:15 PM", "")));
        int id = prefs.getAlarmHistoryId();
        // A second save for the same untaken reminder returns true but keeps the same history id,
        // so no new row is added.
        assertTrue(db.saveHistory(new HistoryDetails(4, 2, today, "12:15 PM", "")));
        assertEquals(id, prefs.getAlarmHistoryId());
        db.updateActionAlarm(1, "12:20 PM");
        // Once updateActionAlarm has marked it taken (action 1 at 12:20 PM), a further save for
        // the same code returns false and leaves the single row unchanged.
        assertFalse(db.saveHistory(new HistoryDetails(4, 2, today, "12:15 PM", "")));
        assertEquals(1, db.getTodayHistory().size());
        assertEquals("12:20 PM", db.getTodayHistory().get(0).getTakenTime());
    }

    @Test
    public void updateActionAlarmMovesAMealCodeOnOnlyWhenTaken() {
        AppTestSupport.launch();
        UserPrefs prefs = new UserPrefs(app);
        DbHelper db = new DbHelper(app);
        String today = AppUtils.getTodayDate(app);
        // 45 minutes is added to the taken time to get the after-lunch time.
        prefs.setUserDrinkWaterTimeAfterMeal(45);
        prefs.setAlarmCode(5);
        db.saveHistory(new HistoryDetails(5, 2, today, "01:00 PM", ""));
        GraphModel statistic = new GraphModel();
        statistic.setDate(today);
        // A statistics row for today is saved with period 1 and action 2 before the updates run.
        statistic.setPeriod_time(1);
        statistic.setAlarm_action(2);
        statistic.setTaken_time("");
        db.saveStatistic(statistic);

        // Action 2 (not taken) returns true but leaves code 5 in place.
        assertTrue(db.updateActionAlarm(2, ""));
        assertEquals(5, prefs.getAlarmCode());
        // Taken at 01:10 PM moves code 5 to 6 and stores 01:10 PM + 45 min = 01:55 PM after
        // today's date as the after-lunch time.
        assertTrue(db.updateActionAlarm(1, "01:10 PM"));
        assertEquals(6, prefs.getAlarmCode());
        assertEquals(today + " 01:55 PM", prefs.getAlarmTimeAfterLunch());

        prefs.setAlarmCode(4);
        db.saveHistory(new HistoryDetails(4, 2, today, "12:15 PM", ""));
        // For code 4, taken still returns true but the code stays 4.
        assertTrue(db.updateActionAlarm(1, "12:20 PM"));
        assertEquals(4, prefs.getAlarmCode());
    }
}
