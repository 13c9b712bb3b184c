/*
 * Robolectric tests of the statistics screen, which draws one month chart each for breakfast,
 * lunch and dinner. Each test writes rows straight through DbHelper before the screen opens, then
 * opens the screen from the side menu and reads back each chart's month label and plotted points.
 * The points come from the chart view's private data field through reflection. The last test calls
 * getGraphData directly to check which rows it keeps by month, year, period and taken action.
 */
package com.miterix.ayurvedalife;

import android.view.View;
import android.widget.TextView;

import com.miterix.ayurvedalife.database.DbHelper;
import com.miterix.ayurvedalife.graph.hellocharts.model.LineChartData;
import com.miterix.ayurvedalife.graph.hellocharts.model.PointValue;
import com.miterix.ayurvedalife.model.GraphModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

/**
 * The statistics screen: three month charts of the taken meal times.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    /**
     * There is one row per chart, in the order breakfast, lunch, dinner, matching periods 0, 1 and
     * 2 in save. Each row holds the chart view, its month label, the left arrow that goes to the
     * previous month and the right arrow that goes to the next.
     */
    private static final int[][] CHARTS = {
            {R.id.chart, R.id.text_breakfast, R.id.drop_break_left, R.id.drop_break_right},
            {R.id.lunch_chart, R.id.text_lunch, R.id.drop_lunch_left, R.id.drop_lunch_right},
            {R.id.dinner_chart, R.id.text_dinner, R.id.drop_dinner_left, R.id.drop_dinner_right}};

    /** The first day of the month that lies the given number of months from now. */
    private static Calendar month(int offset) {
        Calendar month = Calendar.getInstance();
        // Setting day 1 before adding keeps the result on the first of the target month. Starting
        // from 31 January, adding a month would otherwise clamp the day to the end of February.
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, offset);
        return month;
    }

    private static String label(Calendar month) {
        return new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(month.getTime());
    }

    private static void save(DbHelper db, Calendar month, int day, int period, int action, String taken) {
        // Calendar.MONTH is zero-based, so adding 1 gives the month number from 1 to 12 that the
        // row stores. The last argument is the date as year-month-day, for example 2026-03-05.
        int m = month.get(Calendar.MONTH) + 1;
        int y = month.get(Calendar.YEAR);
        db.saveStatistic(new GraphModel(day, m, y, period, action, taken, String.format(Locale.ENGLISH, "%d-%02d-%02d", y, m, day)));
    }

    private static MainActivity openStatistics() {
        MainActivity activity = AppTestSupport.launchHome();
        AppTestSupport.openMenu(activity);
        activity.findViewById(R.id.nav_statistics).performClick();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The points that the chart was given to draw, as "day=value". */
    private static List<String> points(MainActivity activity, int chartId) throws Exception {
        View chart = activity.findViewById(chartId);
        // getDeclaredField looks only at fields declared on the chart's own class, not inherited
        // ones.
        Field data = chart.getClass().getDeclaredField("data");
        data.setAccessible(true);
        List<String> points = new ArrayList<>();
        for (PointValue point : ((LineChartData) data.get(chart)).getLines().get(0).getValues()) {
            // The x value is cast to a whole day number, so a point reads like "1=2.5".
            points.add((int) point.getX() + "=" + point.getY());
        }
        return points;
    }

    /** Days 1 to lastDay, each at 0 except the given day. */
    private static List<String> expected(int lastDay, int day, float value) {
        List<String> points = new ArrayList<>();
        for (int i = 1; i <= lastDay; i++) {
            points.add(i + "=" + (i == day ? value : 0f));
        }
        return points;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void chartsShowThisMonthUpToYesterdayAndEachChartsArrowsMoveItsMonth() throws Exception {
        Calendar now = month(0);
        Calendar previous = month(-1);
        // On the first of a month this is 0, so expected(...) gives an empty list and the current
        // month must plot no points.
        int yesterday = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1;
        // Another month plots all its days, its last one too.
        int previousLastDay = previous.getActualMaximum(Calendar.DAY_OF_MONTH);
        DbHelper db = new DbHelper(AppTestSupport.app());
        // The test expects 2.5 for each of these times on day 1 and 3.5 for the previous month's
        // times, which are an hour later. So one hour moves a value by 1, for example 08:00 AM
        // gives 2.5 and 09:00 AM gives 3.5.
        String[] slotTimes = {"08:00 AM", "01:00 PM", "07:00 PM"};
        String[] previousTimes = {"09:00 AM", "02:00 PM", "08:00 PM"};
        for (int period = 0; period < 3; period++) {
            save(db, now, 1, period, 1, slotTimes[period]);
            save(db, previous, previousLastDay, period, 1, previousTimes[period]);
        }

        MainActivity activity = openStatistics();
        assertEquals("Statistics", MainActivity.titleText.getText().toString());
        for (int[] chart : CHARTS) {
            assertEquals(label(now), text(activity, chart[1]));
            assertEquals(expected(yesterday, 1, 2.5f), points(activity, chart[0]));
        }

        // Each chart steps back and then forward in turn. The previous month plots every day up to
        // its last, where the saved row sits.
        for (int[] chart : CHARTS) {
            click(activity, chart[2]);
            assertEquals(label(previous), text(activity, chart[1]));
            assertEquals(expected(previousLastDay, previousLastDay, 3.5f), points(activity, chart[0]));
            click(activity, chart[3]);
            assertEquals(label(now), text(activity, chart[1]));
            assertEquals(expected(yesterday, 1, 2.5f), points(activity, chart[0]));
        }

        // Each chart moves alone; a month without rows draws no points.
        click(activity, R.id.drop_lunch_right);
        // month(1) is next month, which has no saved rows, so the lunch chart's point list is
        // empty. The other two labels stay on the current month, which shows each chart moves
        // alone.
        assertEquals(label(month(1)), text(activity, R.id.text_lunch));
        assertEquals(new ArrayList<String>(), points(activity, R.id.lunch_chart));
        assertEquals(label(now), text(activity, R.id.text_breakfast));
        assertEquals(label(now), text(activity, R.id.text_dinner));
    }

    @Test
    public void takenTimesMapToHalfHourValuesAtSlotsMidpointsBetweenAndZeroOutsideTheChart() throws Exception {
        Calendar previous = month(-1);
        DbHelper db = new DbHelper(AppTestSupport.app());
        // Per chart: at a slot, between two slots, before the chart's hours, after them.
        String[][] taken = {
                {"06:00 AM", "07:10 AM", "05:30 AM", "12:30 PM"},
                {"05:00 PM", "01:45 PM", "10:30 AM", "05:30 PM"},
                {"07:30 PM", "10:45 PM", "04:30 PM", "11:30 PM"}};
        for (int period = 0; period < 3; period++) {
            for (int day = 1; day <= 4; day++) {
                save(db, previous, day, period, 1, taken[period][day - 1]);
            }
        }
        // The values use the same layout as taken. For example lunch at 01:45 PM, between two
        // slots, gives 3.25, and any time before or after a chart's hours gives 0.
        float[][] values = {{0.5f, 1.75f, 0f, 0f}, {6.5f, 3.25f, 0f, 0f}, {3f, 6.25f, 0f, 0f}};

        MainActivity activity = openStatistics();
        for (int chart = 0; chart < 3; chart++) {
            // Moving to the previous month puts all four saved days inside the plotted range
            // whatever today's date is. Only the first four points are compared.
            click(activity, CHARTS[chart][2]);
            List<String> expected = new ArrayList<>();
            for (int day = 1; day <= 4; day++) {
                expected.add(day + "=" + values[chart][day - 1]);
            }
            assertEquals(expected, points(activity, CHARTS[chart][0]).subList(0, 4));
        }
    }

    @Test
    public void graphDataKeepsOnlyTakenRowsOfThePeriodMonthAndYear() {
        DbHelper db = new DbHelper(AppTestSupport.app());
        Calendar march = Calendar.getInstance();
        // Calendar.set leaves the time of day as it is, which doesn't matter here: save reads only
        // the month and year from this calendar and takes the day as its own argument.
        march.set(2026, Calendar.MARCH, 1);
        Calendar april = Calendar.getInstance();
        april.set(2026, Calendar.APRIL, 1);
        Calendar lastYear = Calendar.getInstance();
        lastYear.set(2025, Calendar.MARCH, 1);
        save(db, march, 3, 1, 1, "01:00 PM");
        save(db, march, 4, 2, 1, "07:00 PM");
        save(db, march, 5, 1, 0, "01:30 PM");
        save(db, april, 3, 1, 1, "02:00 PM");
        save(db, lastYear, 3, 1, 1, "02:30 PM");

        // The arguments are month 3, year 2026 and period 1. Of the five rows, only day 3 matches
        // all three and has action 1: day 4 is period 2, day 5 has action 0, and the other two are
        // in April or in 2025.
        List<GraphModel> rows = db.getGraphData(3, 2026, 1);
        assertEquals(1, rows.size());
        assertEquals(Arrays.asList(3, "01:00 PM"), Arrays.asList(rows.get(0).getDay(), rows.get(0).getTaken_time()));
    }
}
