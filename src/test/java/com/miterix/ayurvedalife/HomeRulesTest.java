/*
 * Exercises DbHelper, MealAlarmTimes and AppUtils directly against the Robolectric application
 * instead of through the screens. The user table keeps one row, which both insert and update
 * overwrite. updateAlarmTaken writes a today-history row for every alarm, but a statistics row
 * only for meal alarms, stored under a meal type. buildAlarms turns a profile into nine numbered
 * alarm times in day order. The AppUtils helpers parse, shift, compare and classify "hh:mm aa"
 * times.
 */
package com.miterix.ayurvedalife;

import com.miterix.ayurvedalife.database.DbHelper;
import com.miterix.ayurvedalife.model.AlarmHandlerDetail;
import com.miterix.ayurvedalife.model.UserInfo;
import com.miterix.ayurvedalife.util.AppUtils;
import com.miterix.ayurvedalife.util.MealAlarmTimes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {

    /**
     * Fixes the wake-up time at 06:00 AM and the other personal fields. Only the name, the three
     * meal times and the water minutes before and after a meal vary.
     */
    private static UserInfo user(String name, String breakfast, String lunch, String dinner, String before, String after) {
        return new UserInfo(name, "06:00 AM", "30", "60", "Male", "Cool", breakfast, lunch, dinner, before, after);
    }

    /**
     * Calendar.MONTH counts from zero, so one is added to get the 1 to 12 month that getGraphData
     * is queried with.
     */
    private static int month() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    private static int year() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    @Test
    public void theUserRowIsStoredOnceAndUpdatedAsRowOne() {
        DbHelper db = new DbHelper(AppTestSupport.app());
        // Robolectric gives each test an empty database, so no user row exists before the launch.
        assertFalse(db.hasUserInfo());
        // The first run seeds row 1 and the alarm rows that storing the profile rebuilds.
        AppTestSupport.launch();
        assertTrue(db.hasUserInfo());
        // Insert succeeds even though row 1 already exists. The read-back shows the new name, and
        // the count below shows the table still holds a single row.
        assertTrue(db.insertUserInfo(user("B", "07:00 AM", "01:00 PM", "07:30 PM", "45", "90")));
        assertEquals("B", db.getUserInfo().getName());

        UserInfo changed = user("C", "07:00 AM", "01:00 PM", "07:30 PM", "45", "90");
        assertTrue(db.updateUserInfo(changed));
        assertEquals("C", db.getUserInfo().getName());
        assertEquals(1, db.getReadableDatabase().rawQuery("SELECT * FROM tbl_user_info", null).getCount());
    }

    @Test
    public void updateAlarmTakenWritesStatisticsOnlyForMealsAndCreatesNothingWhenUnchecked() {
        DbHelper db = new DbHelper(AppTestSupport.app());
        // Unchecking an alarm that has no history row writes nothing.
        db.updateAlarmTaken(4, "12:15 PM", false);
        assertEquals(0, db.getTodayHistory().size());

        // Alarm 4 is the water reminder before lunch (fourth in buildAlarms' order). It gets a
        // history row but nothing under the lunch statistics type 1.
        db.updateAlarmTaken(4, "12:15 PM", true);
        assertEquals(1, db.getTodayHistory().size());
        assertEquals(0, db.getGraphData(month(), year(), 1).size());

        // Alarm 8 is the dinner alarm, so its taken time is also recorded under statistics type 2.
        db.updateAlarmTaken(8, "07:30 PM", true);
        assertEquals(2, db.getTodayHistory().size());
        assertEquals("07:30 PM", db.getGraphData(month(), year(), 2).get(0).getTaken_time());

        // Checked again: the existing rows are updated, not duplicated.
        db.updateAlarmTaken(8, "07:30 PM", false);
        db.updateAlarmTaken(8, "07:45 PM", true);
        // History stays at two rows, and the single dinner statistic now carries the time of the
        // latest check.
        assertEquals(2, db.getTodayHistory().size());
        assertEquals(1, db.getGraphData(month(), year(), 2).size());
        assertEquals("07:45 PM", db.getGraphData(month(), year(), 2).get(0).getTaken_time());
    }

    @Test
    public void buildAlarmsPlacesTheWaterRemindersAroundTheMealsAndWrapsPastMidnight() {
        // Meals at 08:00 AM, 01:00 PM and 11:30 PM, with water 15 minutes before and 60 minutes
        // after each meal.
        ArrayList<AlarmHandlerDetail> alarms = new MealAlarmTimes(AppTestSupport.app())
                .buildAlarms(user("A", "08:00 AM", "01:00 PM", "11:30 PM", "15", "60"));
        // The order is wake-up, breakfast, breakfast + 60, then before, meal and after for lunch
        // and for dinner; breakfast gets no before-meal slot. For example, 01:00 PM − 15 gives
        // 12:45 PM, and 11:30 PM + 60 wraps past midnight to 12:30 AM.
        String[] expected = {"06:00 AM", "08:00 AM", "09:00 AM", "12:45 PM", "01:00 PM", "02:00 PM",
                "11:15 PM", "11:30 PM", "12:30 AM"};
        for (int i = 0; i < 9; i++) {
            assertEquals(i + 1, alarms.get(i).getId());
            assertEquals(expected[i], alarms.get(i).getAlaramTimes());
        }
    }

    @Test
    public void dateHelpers() {
        // Unparseable input yields an empty string rather than an exception.
        assertEquals("", AppUtils.convertDateFormat("not a date", "hh:mm aa", "HH:mm"));
        assertEquals("13:05", AppUtils.convertDateFormat("01:05 PM", "hh:mm aa", "HH:mm"));
        // addMinutes returns the date and the time together, and 11:50 PM + 30 crosses midnight,
        // so the date moves to the next day.
        assertEquals("2026-03-02 12:20 AM", AppUtils.addMinutes("2026-03-01", "11:50 PM", 30));
        assertEquals("09:05 PM", AppUtils.formatTime(21, 5));
        assertTrue(AppUtils.isToday(AppTestSupport.app(), AppUtils.addMinutes(AppUtils.getTodayDate(null), "12:00 PM", 0)));
        assertFalse(AppUtils.isToday(AppTestSupport.app(), "2020-01-01 12:00 PM"));
        assertTrue(AppUtils.isTimeBefore("06:15 AM", "07:00 AM"));
        // The comparison is strict: equal times do not count as before.
        assertFalse(AppUtils.isTimeBefore("07:00 AM", "07:00 AM"));
        // getPeriodTime splits the day into three bands: before 11:00 AM is 0, 11:00 AM through
        // 04:59 PM is 1, and from 05:00 PM on is 2.
        assertEquals(0, AppUtils.getPeriodTime("10:59 AM"));
        assertEquals(1, AppUtils.getPeriodTime("11:00 AM"));
        assertEquals(1, AppUtils.getPeriodTime("04:59 PM"));
        assertEquals(2, AppUtils.getPeriodTime("05:00 PM"));
    }
}
