/*
 * Robolectric tests that drive MainActivity through its menu and check the alarm screens against
 * DbHelper and UserPrefs. Helpers open a menu row by clicking its laid-out ListView child and read
 * TextViews. They also list the stored alarm times and switches in database order, which the tests
 * compare with what the lists show. The tests cover saving meal and water times, the row switches
 * and the global switch, and leaving a screen while its save runs. They also cover restoring after
 * the process is killed, the order of the form checks, and recomputing rows while keeping their
 * switches.
 */
package com.miterix.ayurvedalife;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.miterix.ayurvedalife.database.DbHelper;
import com.miterix.ayurvedalife.fragment.AlarmModifyFragment;
import com.miterix.ayurvedalife.model.AlarmHandlerDetail;
import com.miterix.ayurvedalife.model.UserInfo;
import com.miterix.ayurvedalife.prefs.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Set alarm and the alarm list, opened from the menu as the user does.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

    /**
     * Only laid-out rows exist as children, so the row must be visible once the menu opens. Row 2
     * is Set alarm, row 3 the alarm list and row 1 the tips screen, as the tests' title and tag
     * checks show.
     */
    private static void openMenuRow(MainActivity activity, int row) {
        AppTestSupport.openMenu(activity);
        ((ListView) activity.findViewById(R.id.list)).getChildAt(row).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads rows in the order DbHelper returns them, the same order the alarm list and the
     * expected lists use.
     */
    private static List<String> times(DbHelper db) {
        List<String> times = new ArrayList<>();
        for (AlarmHandlerDetail alarm : db.getAlarmHandlers()) {
            times.add(alarm.getAlaramTimes());
        }
        return times;
    }

    private static List<Boolean> switches(DbHelper db) {
        List<Boolean> switches = new ArrayList<>();
        for (AlarmHandlerDetail alarm : db.getAlarmHandlers()) {
            switches.add(alarm.getSwitchActive());
        }
        return switches;
    }

    @Test
    public void setAlarmShowsPicksAndSavesTheTimesThenGoesHome() {
        // The save task runs its background part at once, on this thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity activity = AppTestSupport.launchHome();
        DbHelper db = new DbHelper(activity);
        // Wake-up is 06:15 AM, the meals are 07:45 AM, 12:30 PM and 08:00 PM, and water is 40
        // minutes before and 50 after, as the form checks below show.
        db.insertUserInfo(new UserInfo("User", "06:15 AM", "30", "60", "Male", "Cool",
                "07:45 AM", "12:30 PM", "08:00 PM", "40", "50"));
        openMenuRow(activity, 2);

        assertEquals("Set alarm", MainActivity.titleText.getText().toString());
        assertEquals("07:45 AM", text(activity, R.id.edittext_profile_timeBreakfast_set));
        assertEquals("12:30 PM", text(activity, R.id.edittext_profile_lunchTime_set));
        assertEquals("08:00 PM", text(activity, R.id.edittext_profile_DinnerTime_set));
        assertEquals("40", text(activity, R.id.edittext_profile_WaterBeforeTime_set));
        assertEquals("50", text(activity, R.id.edittext_profile_WaterAfterTime_set));

        activity.findViewById(R.id.linear_profile_breakfastTime_set).performClick();
        ShadowLooper.idleMainLooper();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(8, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("08:15 AM", text(activity, R.id.edittext_profile_timeBreakfast_set));

        ((EditText) activity.findViewById(R.id.edittext_profile_WaterBeforeTime_set)).setText("30");
        ((EditText) activity.findViewById(R.id.edittext_profile_WaterAfterTime_set)).setText("90");
        activity.findViewById(R.id.btnProfileSubmit).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("Submit successfully..!", ShadowToast.getTextOfLatestToast());
        UserInfo user = db.getUserInfo();
        assertEquals(Arrays.asList("08:15 AM", "12:30 PM", "08:00 PM", "30", "90"), Arrays.asList(user.getBreackfastTime(),
                user.getLunchTime(), user.getDinnerTime(), user.getWaterBeforeMeal(), user.getWaterAfterMeal()));
        assertEquals(90, new UserPrefs(activity).getUserDrinkWaterTimeAfterMeal());
        // Nine rows built from the 06:15 AM wake-up and the new times. Breakfast gives 08:15 AM
        // and 08:15 + 90 = 09:45 AM. Lunch gives 12:30 − 30 = 12:00 PM, 12:30 PM and 12:30 + 90 =
        // 02:00 PM. Dinner gives 08:00 − 30 = 07:30 PM, 08:00 PM and 08:00 + 90 = 09:30 PM.
        // Breakfast gets no before-meal row; the first row is the wake-up time instead.
        assertEquals(Arrays.asList("06:15 AM", "08:15 AM", "09:45 AM", "12:00 PM", "12:30 PM", "02:00 PM",
                "07:30 PM", "08:00 PM", "09:30 PM"), times(db));
        assertEquals("Home", MainActivity.titleText.getText().toString());
        ListView home = activity.findViewById(R.id.recycler_todays_activity);
        // Child 1 holds breakfast, matching the second stored alarm.
        assertEquals("08:15 AM", ((TextView) home.getChildAt(1).findViewById(R.id.row_time_set)).getText().toString());
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void alarmListShowsTheNineAlarmsAndStoresEachSwitch() {
        MainActivity activity = AppTestSupport.launchHome();
        DbHelper db = new DbHelper(activity);
        openMenuRow(activity, 3);

        assertEquals("Alarm modify", MainActivity.titleText.getText().toString());
        ListView list = activity.findViewById(R.id.recyclerHandalNotification);
        assertEquals(9, list.getChildCount());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(R.id.row_time_set)).getText().toString());
            assertTrue(((CompoundButton) list.getChildAt(i).findViewById(R.id.raw_switch_notification)).isChecked());
        }
        assertEquals(times(db), shown);

        // The click stores the switch at once, with no looper idle needed, and only index 1 turns
        // false.
        list.getChildAt(1).findViewById(R.id.raw_switch_notification).performClick();
        assertEquals(Arrays.asList(true, false, true, true, true, true, true, true, true), switches(db));
        // The row shown again keeps the switch as it was left.
        View rebound = list.getAdapter().getView(1, null, list);
        assertFalse(((CompoundButton) rebound.findViewById(R.id.raw_switch_notification)).isChecked());

        CompoundButton all = activity.findViewById(R.id.switch_all_alarm);
        assertTrue(all.isChecked());
        // Turning the global switch off is stored in UserPrefs. It clears every row in the
        // database and unchecks every visible row, overriding the earlier single change.
        all.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(new UserPrefs(activity).getSwitchAllAlarmStatus());
        assertFalse(switches(db).contains(true));
        for (int i = 0; i < 9; i++) {
            assertFalse(((CompoundButton) list.getChildAt(i).findViewById(R.id.raw_switch_notification)).isChecked());
        }
    }

    @Test
    public void leavingSetAlarmWhileItSavesKeepsTheScreenOpenedMeanwhile() {
        // Background parts are only queued, so the save stays in flight while the user moves on.
        List<Runnable> background = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        MainActivity activity = AppTestSupport.launchHome();
        openMenuRow(activity, 2);
        submit(activity, "08:30 AM", "40", "60");
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        openMenuRow(activity, 1);
        // Iterating over a copy avoids a ConcurrentModificationException if a task queues another
        // while it runs.
        for (Runnable task : new ArrayList<>(background)) {
            task.run();
        }
        ShadowLooper.idleMainLooper();
        assertEquals("Submit successfully..!", ShadowToast.getTextOfLatestToast());
        assertEquals("08:30 AM", new DbHelper(activity).getUserInfo().getBreackfastTime());
        assertFalse(progress.isShowing());
        // Finishing the save must not navigate away: the tips screen the user opened meanwhile
        // stays.
        assertEquals("TipsFragment", activity.getFragmentManager().findFragmentById(R.id.container).getTag());
    }

    @Test
    public void alarmListShownWhenTheSystemEndedTheAppReopensOnHome() throws Exception {
        // Sets the profile-done flag, so the controller's launch below opens Home as a second
        // launch does.
        AppTestSupport.launchHome();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        openMenuRow(controller.get(), 3);
        Bundle state = new Bundle();
        // The activity's state goes into a bundle, as Android saves it before it kills a stopped
        // process.
        controller.pause().stop().saveInstanceState(state);
        // A new process: the screen's static fields are empty again.
        for (String name : new String[]{"context", "resources", "alarmSettings"}) {
            // Reflection reaches the fragment's private static fields; set(null, null) writes a
            // static field with no instance.
            Field field = AlarmModifyFragment.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }

        MainActivity restored = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        ShadowLooper.idleMainLooper();
        // After the restore, Home is shown rather than the alarm list that was open.
        assertEquals("TodaysActivityFragment", restored.getFragmentManager().findFragmentById(R.id.container).getTag());
    }

    /**
     * Each call clears both errors first, so the asserts that follow see only this submit's
     * outcome. The error helper reads them back as null when none is set.
     */
    private static void submit(MainActivity activity, String breakfast, String before, String after) {
        ((TextView) activity.findViewById(R.id.edittext_profile_timeBreakfast_set)).setText(breakfast);
        EditText beforeInput = activity.findViewById(R.id.edittext_profile_WaterBeforeTime_set);
        EditText afterInput = activity.findViewById(R.id.edittext_profile_WaterAfterTime_set);
        beforeInput.setText(before);
        beforeInput.setError(null);
        afterInput.setText(after);
        afterInput.setError(null);
        activity.findViewById(R.id.btnProfileSubmit).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String error(MainActivity activity, int id) {
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void setAlarmChecksWakeUpThenEmptyFieldsThenRangesAndStopsAtTheFirstFailure() {
        MainActivity activity = AppTestSupport.launchHome();
        openMenuRow(activity, 2);
        int before = R.id.edittext_profile_WaterBeforeTime_set;
        int after = R.id.edittext_profile_WaterAfterTime_set;

        // Wake-up time is 06:15 AM: an earlier breakfast is refused before the empty fields are looked at.
        submit(activity, "06:00 AM", "", "");
        assertEquals("BreakFast Time should not before wakeup Time", ShadowToast.getTextOfLatestToast());
        assertNull(error(activity, before));
        assertNull(error(activity, after));

        // A breakfast after the wake-up time passes the first check. The empty before field is
        // then flagged and checking stops, leaving after unmarked.
        submit(activity, "07:00 AM", "", "");
        assertEquals("Min Should Not Empty!", error(activity, before));
        assertNull(error(activity, after));

        submit(activity, "07:00 AM", "45", "");
        assertEquals("Min Should Not Empty!", error(activity, after));

        // 29 is one below the accepted 30. After's 91 is left unflagged because checking stopped
        // at before.
        submit(activity, "07:00 AM", "29", "91");
        assertEquals("Please Enter Minute Between 30 to 60!", error(activity, before));
        assertNull(error(activity, after));

        // With before valid, 91 for after is flagged, while 90 was accepted in the first test.
        submit(activity, "07:00 AM", "45", "91");
        assertNull(error(activity, before));
        assertEquals("Please Enter Minute Between 30 to 60", error(activity, after));

        // Nothing was saved and the screen stays.
        assertEquals("Set alarm", MainActivity.titleText.getText().toString());
        // The stored after value is still the 90 that the launch left, so none of these submits
        // saved.
        assertEquals("90", new DbHelper(activity).getUserInfo().getWaterAfterMeal());
    }

    @Test
    public void alarmRowUpdatesKeepPeriodsAndSwitches() {
        MainActivity activity = AppTestSupport.launch();
        DbHelper db = new DbHelper(activity);
        // Id 5 is the fifth row, the lunch row at index 4, as the final assertions show.
        db.updateAlarmSwitch(5, false);
        UserInfo user = db.getUserInfo();
        user.setBreackfastTime("08:00 AM");
        user.setLunchTime("02:00 PM");
        user.setDinnerTime("08:00 PM");
        user.setWaterBeforeMeal("30");
        user.setWaterAfterMeal("60");
        // A helper that has done nothing yet saves too.
        assertTrue(new DbHelper(activity).updateUserMealInfo(user));

        // Recomputed from 08:00 AM, 02:00 PM and 08:00 PM with 30 before and 60 after. This adds
        // 09:00 AM, 01:30 PM, 03:00 PM, 07:30 PM and 09:00 PM to the meals and the 06:15 AM
        // wake-up. The lunch row keeps both its switch off and its period.
        assertTrue(db.updateAlarmHandlers());
        assertEquals(Arrays.asList("06:15 AM", "08:00 AM", "09:00 AM", "01:30 PM", "02:00 PM", "03:00 PM",
                "07:30 PM", "08:00 PM", "09:00 PM"), times(db));
        assertEquals(Arrays.asList(true, true, true, true, false, true, true, true, true), switches(db));
        assertEquals("t_lunch_time", db.getAlarmHandlers().get(4).getTimePerios());
    }
}
