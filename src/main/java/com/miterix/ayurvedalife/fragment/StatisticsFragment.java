/*
 * Shows one month of meal times as three line charts for breakfast, lunch and dinner, with one
 * point per day. For each chart, a load method reads the month's records from
 * DbHelper.getGraphData using a 1-based month, a year and a meal-period constant. A parse method
 * turns each record's taken time into a value on a 0 to 6.5 scale, and a draw method wraps the
 * points in a Line with matching time labels on the Y axis. refreshMonthData shows the current
 * month when the view is built, and the arrow clicks read a chart's month back from its label text
 * and reload that chart alone. updateViewports then pins all three charts to the same fixed
 * bounds. The fragment also requests two native ads, shows their layouts when one arrives, and
 * retries once after a failure.
 */
package com.miterix.ayurvedalife.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.miterix.ayurvedalife.MainActivity;
import com.miterix.ayurvedalife.R;
import com.miterix.ayurvedalife.ads.NativeAdListener;
import com.miterix.ayurvedalife.util.MealAlarmTimes;
import com.miterix.ayurvedalife.database.DbHelper;
import com.miterix.ayurvedalife.graph.hellocharts.model.Axis;
import com.miterix.ayurvedalife.graph.hellocharts.model.AxisValue;
import com.miterix.ayurvedalife.graph.hellocharts.model.Line;
import com.miterix.ayurvedalife.graph.hellocharts.model.LineChartData;
import com.miterix.ayurvedalife.graph.hellocharts.model.PointValue;
import com.miterix.ayurvedalife.graph.hellocharts.model.ValueShape;
import com.miterix.ayurvedalife.graph.hellocharts.model.Viewport;
import com.miterix.ayurvedalife.graph.hellocharts.util.ChartUtils;
import com.miterix.ayurvedalife.graph.hellocharts.view.LineChartView;
import com.miterix.ayurvedalife.model.GraphModel;
import com.miterix.ayurvedalife.util.AppUtils;
import com.miterix.ayurvedalife.util.DebugLog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the click listener for the six month arrows and as the NativeAdListener that
 * MainActivity.adManager calls back with ad results.
 */
public class StatisticsFragment extends Fragment implements View.OnClickListener, NativeAdListener {

    public static String TAG = StatisticsFragment.class.getSimpleName();
    /**
     * These statics are written by newInstance and shared by every instance, so each call to
     * newInstance overwrites the values seen by fragments already created.
     */
    public static int screenHeight;
    public static int screenWidth;
    static Resources appResources;
    /**
     * onCreateView, refreshMonthData and onClick all read appContext, so newInstance must run
     * before the view is created or these calls have no context to use.
     */
    static Context appContext;
    /**
     * Created in onCreateView; every load method reads its records through this helper.
     */
    DbHelper intakeRepository;
    private int minValue = 1;
    private int mealStartHour = 4;
    private int mealEndHour = 9;
    /**
     * The right edge of every chart's X range in updateViewports, so a 28-, 29- or 30-day month is
     * still laid out across 31 day slots.
     */
    private int maxDays = 31;
    /**
     * One flag covers both ad types: the first failure of either type uses up the single retry.
     */
    private boolean isFirstAdLoad = true;

    private LineChartView breakfastChart, lunchChart, dinnerChart;
    /**
     * Marker shape given to the line of each of the three charts.
     */
    private ValueShape shapeType = ValueShape.CIRCLE;
    private boolean isChartReady = false;
    private LineChartData breakfastChartData, lunchChartData, dinnerChartData;
    /**
     * Replaced on every load with the records returned for the requested month, year and meal
     * period.
     */
    private ArrayList<GraphModel> breakfastRecords, lunchRecords, dinnerRecords;
    /**
     * Recreated at the start of each load, then appended to by the matching draw method, so a load
     * that draws once leaves one line in its list.
     */
    private List<Line> dinnerLines, lunchLines, breakfastLines;
    /**
     * Filled by a load method and read by the matching draw method; the draw method must run after
     * the load has finished filling them.
     */
    private List<PointValue> dinnerPoints, lunchPoints, breakfastPoints;

    private FrameLayout nativeBannerFrame, nativeMediumFrame;
    private LinearLayout nativeBannerAdLayout, nativeMediumAdLayout;
    private ImageView breakfastDropRight, lunchDropLeft, dinnerDropLeft, lunchDropRight, dinnerDropRight, breakfastDropLeft;
    /**
     * Set once by refreshMonthData from the clock; currentMonth is the 0-based Calendar month. The
     * arrow handlers compare their target month against these to decide whether to stop at today.
     */
    private int currentMonth, todayDay, currentYear;
    /**
     * Built in onCreateView with the same resource pattern that refreshMonthData uses, so text
     * formatted here converts to "MMMM yyyy" the same way.
     */
    private DateFormat dateFormat;

    /**
     * The month each chart shows is kept only in this label text; onClick parses it back with
     * "MMMM yyyy", so the text written here and that parse pattern must stay in step.
     */
    private TextView breakfastText, lunchText, dinnerText;

    /**
     * Saves the context, resources and screen size into the static fields, then returns a fragment
     * with no arguments bundle, so those values come from the statics alone.
     */
    public static Fragment newInstance(Context pContext, Resources pResources, int width, int height) {
        appContext = pContext;
        appResources = pResources;
        screenWidth = width;
        screenHeight = height;

        return new StatisticsFragment();
    }

    /**
     * day is the last day plotted (days 1 to day), mon is 1-based, and disOff is the meal-period
     * constant passed to getGraphData. Example: with day 3, a record on day 1 at "07:00 PM" and a
     * record on day 3 with no taken time gives the points (1, 2.5), (2, 0) and (3, 0).
     */
    private void loadDinnerData(int day, int mon, int year, int disOff) {
        DebugLog.log("-->>---day" + day, "--month" + mon + "---" + year + "-------" + disOff);

        // Starting from new lists keeps points from a previously shown month off the chart.
        dinnerLines = new ArrayList<>();
        dinnerPoints = new ArrayList<>();
        String flag = null;
        dinnerRecords = intakeRepository.getGraphData(mon, year, disOff);
        // When the query returns no records, no day is filled with zeros and the chart is drawn
        // with an empty line. A month with at least one record instead gets a point for every day.
        if (dinnerRecords.size() != 0) {
            // With day 0, as on the first of the current month, the loop does not run and no
            // points are added.
            for (int i = 1; i <= day; i++) {

                DebugLog.log(TAG, "-->>---------------------main-->" + i);
                flag = null;
                // The whole record list is scanned for each day, so records need not be sorted by
                // day.
                for (int j = 0; j < dinnerRecords.size(); j++) {
                    DebugLog.log(TAG, "-->>-------------inner--ggggg-->" + dinnerRecords.get(j).getTaken_time());
                    DebugLog.log(TAG, "-->>-------------inner--ggggg-->" + dinnerRecords.get(j).getAlarm_action());
                    DebugLog.log(TAG, "-->>-------------inner--ggggg-->" + dinnerRecords.get(j).getDay());

                    if (dinnerRecords.get(j).getDay() == i) {
                        // A record with no taken time is drawn at 0, the same height as a day that
                        // has no record.
                        if (dinnerRecords.get(j).getTaken_time() == null) {


                            dinnerPoints.add(new PointValue(i, 0f));

                            DebugLog.log(TAG, "-->>-------------inner--ggggg-->" + i);
                        } else {
                            float time = parseDinnerTime(dinnerRecords.get(j).getTaken_time());
                            dinnerPoints.add(new PointValue(i, time));

                            if (time > 6.5f) {
                                drawDinnerChart(1);
                                updateViewports();
                            }

                            DebugLog.log(TAG, "-->>-------------inner--ggggg-->" + time);
                        }
                        // Marks the day as having a match. Several records on the same day each
                        // add a point at the same X, in the order they appear in the list.
                        flag = "yes";
                    }


                }

                // A day with no record still gets a 0 point, so every day from 1 to day appears on
                // the X axis.
                if (flag == null) {
                    DebugLog.log(TAG, "-->>-------------inner--ggggg-->" + flag);
                    dinnerPoints.add(new PointValue(i, 0f));

                }
                DebugLog.log(TAG, "-->>-------------inner--ggggg-->" + flag);


            }
        }


        DebugLog.log(TAG, "--values dinner-->" + dinnerPoints);
        // Drawn only after the point list is complete for the whole range.
        drawDinnerChart(0);
    }

    /**
     * Reads the clock once and stores the month, year and day for onClick to compare against. It
     * writes the same label to all three charts, then loads each chart with the month made 1-based
     * for getGraphData. Passing todayDay - 1 leaves out today: on day 10 the charts show days 1 to
     * 9.
     */
    private void refreshMonthData() {
        Calendar calender = Calendar.getInstance();
        // Formats now with the resource pattern, and convertDateFormat rewrites that text to "MMMM
        // yyyy", the form that onClick later parses back.
        DateFormat dateFormat = new SimpleDateFormat(appContext.getResources().getString(R.string.currentDateFormat), Locale.ENGLISH);
        currentMonth = calender.get(Calendar.MONTH);
        currentYear = calender.get(Calendar.YEAR);
        todayDay = calender.get(Calendar.DAY_OF_MONTH);
        String monthText = AppUtils.convertDateFormat(dateFormat.format(calender.getTime()), appContext.getResources().getString(R.string.currentDateFormat), "MMMM yyyy");


        // The labels are written before the loads, and onClick later reads them as the month each
        // chart is showing.
        breakfastText.setText(monthText);

        lunchText.setText(monthText);

        dinnerText.setText(monthText);


        String temp = monthText;
        DebugLog.log("---month->", "--" + temp);
        // Each load draws its own chart, so these three calls do not depend on one another's
        // order.
        loadBreakfastData(todayDay - 1, currentMonth + 1, currentYear, MealAlarmTimes.PERIOD_BREAKFAST);
        loadLunchData(todayDay - 1, currentMonth + 1, currentYear, MealAlarmTimes.PERIOD_LUNCH);
        loadDinnerData(todayDay - 1, currentMonth + 1, currentYear, MealAlarmTimes.PERIOD_DINNER);
    }

    /**
     * Sets the labels for the dinner chart
     */
    private List<AxisValue> dinnerAxisLabels() {
        List<AxisValue> axisValues = new ArrayList<>();

        // The 13 values step by 0.5 from 05:00 to 11:00 (evening), the same scale parseDinnerTime
        // returns. Each label is five characters, which fits setMaxLabelChars(5).
        axisValues.add(new AxisValue(0.5f).setLabel("05:00"));
        axisValues.add(new AxisValue(1f).setLabel("05:30"));
        axisValues.add(new AxisValue(1.5f).setLabel("06:00"));
        axisValues.add(new AxisValue(2f).setLabel("06:30"));
        axisValues.add(new AxisValue(2.5f).setLabel("07:00"));
        axisValues.add(new AxisValue(3f).setLabel("07:30"));
        axisValues.add(new AxisValue(3.5f).setLabel("08:00"));
        axisValues.add(new AxisValue(4f).setLabel("08:30"));
        axisValues.add(new AxisValue(4.5f).setLabel("09:00"));
        axisValues.add(new AxisValue(5f).setLabel("09:30"));
        axisValues.add(new AxisValue(5.5f).setLabel("10:00"));
        axisValues.add(new AxisValue(6f).setLabel("10:30"));
        axisValues.add(new AxisValue(6.5f).setLabel("11:00"));


        return axisValues;
    }

    /**
     * Gives all three charts the same fixed bounds, set from the constants 0, 6.5, 1 and maxDays
     * rather than from their data. Both the maximum and the current viewport are set, so the
     * visible area is the whole range. It runs after refreshMonthData and after each arrow click,
     * so it must follow any data load that should keep these bounds.
     */
    private void updateViewports() {
        //for breakfast chart
        final Viewport bviewport = new Viewport(breakfastChart.getMaximumViewport());
        // 0 is where days with no record or no taken time are drawn; 6.5 is the highest value any
        // parse method returns.
        bviewport.bottom = 0;
        bviewport.top = 6.5f;
        // Day 1 is the first X value that the load loops produce; the right edge is maxDays in
        // every month.
        bviewport.left = 1;
        bviewport.right = maxDays;
        breakfastChart.setMaximumViewport(bviewport);
        breakfastChart.setCurrentViewport(bviewport);


        //for lunch chart
        final Viewport lviewport = new Viewport(lunchChart.getMaximumViewport());
        lviewport.bottom = 0;
        lviewport.top = 6.5f;
        lviewport.left = 1;
        lviewport.right = maxDays;
        lunchChart.setMaximumViewport(lviewport);
        lunchChart.setCurrentViewport(lviewport);

        //for dinner chart
        final Viewport dviewport = new Viewport(dinnerChart.getMaximumViewport());
        dviewport.bottom = 0;
        dviewport.top = 6.5f;
        dviewport.left = 1;
        dviewport.right = maxDays;
        dinnerChart.setMaximumViewport(dviewport);
        dinnerChart.setCurrentViewport(dviewport);

    }

    /**
     * Maps an "hh:mm a" time onto the breakfast scale from 06:00 AM (0.5) to 12:00 PM (6.5).
     * Example: "07:10 AM" falls after 07:00 and before 07:30, so it returns 1.75. "05:45 AM", or a
     * string that does not parse, returns 0.
     */
    private float parseBreakfastTime(String alarmTime) {


        // Locale.ENGLISH makes the AM and PM markers parse the same whatever the device language.
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);

        try {
            // Every reference time is parsed with the same format, so all of them fall on the same
            // default day and the Date comparisons compare only the time of day.
            Date sixAmTime = sdf.parse("06:00 AM");
            Date sixThrtyAmTime = sdf.parse("06:30 AM");
            Date sevenAmTime = sdf.parse("07:00 AM");
            Date sevenThrtyAmTime = sdf.parse("07:30 AM");
            Date eightAmTime = sdf.parse("08:00 AM");
            Date eightThrtyAmTime = sdf.parse("08:30 AM");
            Date nineAmTime = sdf.parse("09:00 AM");
            Date nineThrtyAmTime = sdf.parse("09:30 AM");
            Date tenAmTime = sdf.parse("10:00 AM");
            Date tenThrtyAmTime = sdf.parse("10:30 AM");
            Date elevenAmTime = sdf.parse("11:00 AM");
            Date elevenThrtyAmTime = sdf.parse("11:30 AM");
            Date twelvePmTime = sdf.parse("12:00 PM");
            Date currentTime = sdf.parse(alarmTime);

            // Exact half-hour marks are checked first. At a mark the value equals the hours since
            // 05:30, so "09:00 AM" gives 3.5.
            if (currentTime.equals(sixAmTime)) {
                return 0.5f;
            } else if (currentTime.equals(sixThrtyAmTime)) {
                return 1f;
            } else if (currentTime.equals(sevenAmTime)) {
                return 1.5f;
            } else if (currentTime.equals(sevenThrtyAmTime)) {
                return 2f;
            } else if (currentTime.equals(eightAmTime)) {
                return 2.5f;
            } else if (currentTime.equals(eightThrtyAmTime)) {
                return 3f;
            } else if (currentTime.equals(nineAmTime)) {
                return 3.5f;
            } else if (currentTime.equals(nineThrtyAmTime)) {
                return 4f;
            } else if (currentTime.equals(tenAmTime)) {
                return 4.5f;
            } else if (currentTime.equals(tenThrtyAmTime)) {
                return 5f;
            } else if (currentTime.equals(elevenAmTime)) {
                return 5.5f;
            } else if (currentTime.equals(elevenThrtyAmTime)) {
                return 6f;
            } else if (currentTime.equals(twelvePmTime)) {
                return 6.5f;
            } else if (currentTime.after(sixAmTime) && currentTime.before(sixThrtyAmTime)) {
                return 0.75f;
            } else if (currentTime.after(sixThrtyAmTime) && currentTime.before(sevenAmTime)) {
                return 1.25f;
            } else if (currentTime.after(sevenAmTime) && currentTime.before(sevenThrtyAmTime)) {
                return 1.75f;
            }
            else if (currentTime.after(sevenThrtyAmTime) && currentTime.before(eightAmTime)) {
                return 2.25f;
            } else if (currentTime.after(eightAmTime) && currentTime.before(eightThrtyAmTime)) {
                return 2.75f;
            }
            else if (currentTime.after(eightThrtyAmTime) && currentTime.before(nineAmTime)) {
                return 3.25f;
            } else if (currentTime.after(nineAmTime) && currentTime.before(nineThrtyAmTime)) {
                return 3.75f;
            } else if (currentTime.after(nineThrtyAmTime) && currentTime.before(tenAmTime)) {
                return 4.25f;
            }
            else if (currentTime.after(tenAmTime) && currentTime.before(tenThrtyAmTime)) {
                return 4.75f;
            } else if (currentTime.after(tenThrtyAmTime) && currentTime.before(elevenAmTime)) {
                return 5.25f;
            } else if (currentTime.after(elevenAmTime) && currentTime.before(elevenThrtyAmTime)) {
                return 5.75f;
            } else if (currentTime.after(eightThrtyAmTime) && currentTime.before(twelvePmTime)) {
                return 6.25f;
            }


        } catch (ParseException e) {
            // A parse failure is printed and the method falls through to return 0.
            e.printStackTrace();
        }

        // 0 is also the result for any time before 06:00 AM or after 12:00 PM, so such a time
        // looks the same on the chart as a day with no record.
        return 0F;
    }

    /**
     * Builds lunch points by the same rules as loadDinnerData: one point per matching record, 0
     * for a null taken time, 0 for a day with no record, and no points at all when the query is
     * empty. Example: with day 2 and two records on day 2 at "12:00 PM" and "01:15 PM", the points
     * are (1, 0), (2, 1.5) and (2, 2.75).
     */
    private void loadLunchData(int day, int mon, int year, int disOff) {
        DebugLog.log("-->---day" + day, "--month" + mon + "---" + year + "-------" + disOff);
        lunchLines = new ArrayList<>();
        lunchPoints = new ArrayList<>();
        String flag = null;
        // disOff goes straight to the query, so the caller's period constant decides which meal's
        // records are plotted.
        lunchRecords = intakeRepository.getGraphData(mon, year, disOff);
        // An empty result skips the zero-filling below, leaving lunchPoints empty.
        if (lunchRecords.size() != 0) {


            for (int i = 1; i <= day; i++) {

                DebugLog.log(TAG, "-->---main-->" + i);
                flag = null;
                for (int j = 0; j < lunchRecords.size(); j++) {

                    DebugLog.log(TAG, "-->- inner--ggggg-->" + lunchRecords.get(j).getTaken_time());
                    DebugLog.log(TAG, "-->-- inner-ggggg-->" + lunchRecords.get(j).getAlarm_action());

                    if (lunchRecords.get(j).getDay() == i) {
                        // Null taken time plots at 0, like a day with no record.
                        if (lunchRecords.get(j).getTaken_time() == null) {


                            lunchPoints.add(new PointValue(i, 0f));
                        } else {
                            float time = parseLunchTime(lunchRecords.get(j).getTaken_time());
                            lunchPoints.add(new PointValue(i, time));
                            DebugLog.log(TAG, "-->--if-ggggg-->" + time);
                        }
                        flag = "yes";
                    }


                }

                // Keeps one point for each day in 1 to day when no record matched.
                if (flag == null) {
                    DebugLog.log(TAG, "-->--null-ggggg-->" + flag);
                    lunchPoints.add(new PointValue(i, 0f));

                }
                DebugLog.log(TAG, "-->-goted--ggggg-->" + flag);


            }

        }


        DebugLog.log(TAG, "--values lunch-->" + lunchPoints);
        // Drawn once, after the full range of days is built.
        drawLunchChart(0);
    }

    /**
     * Maps an "hh:mm a" time onto the lunch scale from 11:00 AM (0.5) to 05:00 PM (6.5). At a mark
     * the value is the hours since 10:30 AM, so "02:00 PM" gives 3.5. "12:40 PM" falls between
     * 12:30 and 01:00, so it returns 2.25.
     */
    private float parseLunchTime(String alarmTime) {


        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);

        try {
            // The local names are the ones used in the breakfast method; sixAmTime here holds
            // 11:00 AM, so read the parsed strings, not the names.
            Date sixAmTime = sdf.parse("11:00 AM");
            Date sixThrtyAmTime = sdf.parse("11:30 AM");
            Date sevenAmTime = sdf.parse("12:00 PM");
            Date sevenThrtyAmTime = sdf.parse("12:30 PM");
            Date eightAmTime = sdf.parse("01:00 PM");
            Date eightThrtyAmTime = sdf.parse("01:30 PM");
            Date nineAmTime = sdf.parse("02:00 PM");
            Date nineThrtyAmTime = sdf.parse("02:30 PM");
            Date tenAmTime = sdf.parse("03:00 PM");
            Date tenThrtyAmTime = sdf.parse("03:30 PM");
            Date elevenAmTime = sdf.parse("04:00 PM");
            Date elevenThrtyAmTime = sdf.parse("04:30 PM");
            Date twelvePmTime = sdf.parse("05:00 PM");
            Date currentTime = sdf.parse(alarmTime);

            // Exact marks come before the in-between ranges; for example "01:30 PM" returns 3.
            if (currentTime.equals(sixAmTime)) {
                return 0.5f;
            } else if (currentTime.equals(sixThrtyAmTime)) {
                return 1f;
            } else if (currentTime.equals(sevenAmTime)) {
                return 1.5f;
            } else if (currentTime.equals(sevenThrtyAmTime)) {
                return 2f;
            } else if (currentTime.equals(eightAmTime)) {
                return 2.5f;
            } else if (currentTime.equals(eightThrtyAmTime)) {
                return 3f;
            }
            else if (currentTime.equals(nineAmTime)) {
                return 3.5f;
            } else if (currentTime.equals(nineThrtyAmTime)) {
                return 4f;
            } else if (currentTime.equals(tenAmTime)) {
                return 4.5f;
            } else if (currentTime.equals(tenThrtyAmTime)) {
                return 5f;
            } else if (currentTime.equals(elevenAmTime)) {
                return 5.5f;
            } else if (currentTime.equals(elevenThrtyAmTime)) {
                return 6f;
            } else if (currentTime.equals(twelvePmTime)) {
                return 6.5f;


            }  else if (currentTime.after(sixAmTime) && currentTime.before(sixThrtyAmTime)) {
                return 0.75f;
            } else if (currentTime.after(sixThrtyAmTime) && currentTime.before(sevenAmTime)) {
                return 1.25f;
            }
            else if (currentTime.after(sevenAmTime) && currentTime.before(sevenThrtyAmTime)) {
                return 1.75f;
            }
            else if (currentTime.after(sevenThrtyAmTime) && currentTime.before(eightAmTime)) {
                return 2.25f;
            } else if (currentTime.after(eightAmTime) && currentTime.before(eightThrtyAmTime)) {
                return 2.75f;
            } else if (currentTime.after(eightThrtyAmTime) && currentTime.before(nineAmTime)) {
                return 3.25f;
            } else if (currentTime.after(nineAmTime) && currentTime.before(nineThrtyAmTime)) {
                return 3.75f;
            } else if (currentTime.after(nineThrtyAmTime) && currentTime.before(tenAmTime)) {
                return 4.25f;
            } else if (currentTime.after(tenAmTime) && currentTime.before(tenThrtyAmTime)) {
                return 4.75f;
            }else if (currentTime.after(tenThrtyAmTime) && currentTime.before(elevenAmTime)) {
                return 5.25f;
            } else if (currentTime.after(elevenAmTime) && currentTime.before(elevenThrtyAmTime)) {
                return 5.75f;
            } else if (currentTime.after(elevenThrtyAmTime) && currentTime.before(twelvePmTime)) {
                return 6.25f;
            }


        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Times before 11:00 AM, after 05:00 PM, or that fail to parse all end at 0.
        return 0F;
    }

    /**
     * Builds breakfast points by the same per-day rules as the other load methods. Here the
     * records are fetched before the lists are reset, and isOutsideTime selects the argument
     * passed to drawBreakfastChart. Example: with day 1 and a day-1 record at "06:00 AM", the
     * single point is (1, 0.5).
     */
    private void loadBreakfastData(int day, int mon, int year, int disOff) {
        DebugLog.log("---day" + day, "--month" + mon + "---" + year + "-------" + disOff);
        breakfastRecords = intakeRepository.getGraphData(mon, year, disOff);
        breakfastLines = new ArrayList<>();
        breakfastPoints = new ArrayList<>();
        String flag = null;
        boolean isOutsideTime = false;
        // With no records, breakfastPoints stays empty and no days are filled with zeros.
        if (breakfastRecords.size() != 0) {

            for (int i = 1; i <= day; i++) {
                flag = null;
                DebugLog.log(TAG, "---main-->" + i);
                for (int j = 0; j < breakfastRecords.size(); j++) {
                    DebugLog.log(TAG, "--inner--ggggg-->" + breakfastRecords.get(j).getTaken_time());
                    DebugLog.log(TAG, "---inner-ggggg-->" + breakfastRecords.get(j).getAlarm_action());

                    if (breakfastRecords.get(j).getDay() == i) {
                        // A missing taken time plots at 0.
                        if (breakfastRecords.get(j).getTaken_time() == null) {
                            breakfastPoints.add(new PointValue(i, 0f));
                        } else {
                            float time = parseBreakfastTime(breakfastRecords.get(j).getTaken_time());
                            breakfastPoints.add(new PointValue(i, time));


                            if (time > 6.5f) {
                                isOutsideTime = true;
                            }

                            DebugLog.log(TAG, "--if-ggggg-->" + time);

                        }
                        // Several records on one day each add their own point at that day's X.
                        flag = "yes";
                    }


                }

                // Fills a day that had no record with a 0 point.
                if (flag == null) {
                    DebugLog.log(TAG, "--null-ggggg-->" + flag);
                    breakfastPoints.add(new PointValue(i, 0f));

                }
                DebugLog.log(TAG, "-goted--ggggg-->" + flag);


            }
        }

        DebugLog.log(TAG, "--values-->" + breakfastPoints);

        // Picks 1 or 0 as the chartLabel passed to drawBreakfastChart, depending on whether any
        // parsed value was above 6.5.
        if (isOutsideTime) {
            drawBreakfastChart(1);

        } else {
            drawBreakfastChart(0);
        }
    }

    /**
     * Maps an "hh:mm a" time onto the dinner scale from 05:00 PM (0.5) to 11:00 PM (6.5). At a
     * mark the value is the hours since 04:30 PM, so "08:00 PM" gives 3.5. "08:15 PM" falls
     * between 08:00 and 08:30, so it returns 3.75.
     */
    private float parseDinnerTime(String alarmTime) {


        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);

        try {
            // As in the lunch method, the locals keep the breakfast names; sixAmTime here holds
            // 05:00 PM.
            Date sixAmTime = sdf.parse("05:00 PM");
            Date sixThrtyAmTime = sdf.parse("05:30 PM");
            Date sevenAmTime = sdf.parse("06:00 PM");
            Date sevenThrtyAmTime = sdf.parse("06:30 PM");
            Date eightAmTime = sdf.parse("07:00 PM");
            Date eightThrtyAmTime = sdf.parse("07:30 PM");
            Date nineAmTime = sdf.parse("08:00 PM");
            Date nineThrtyAmTime = sdf.parse("08:30 PM");
            Date tenAmTime = sdf.parse("09:00 PM");
            Date tenThrtyAmTime = sdf.parse("09:30 PM");
            Date elevenAmTime = sdf.parse("10:00 PM");
            Date elevenThrtyAmTime = sdf.parse("10:30 PM");
            Date twelvePmTime = sdf.parse("11:00 PM");
            Date currentTime = sdf.parse(alarmTime);

            // Exact marks first; "10:30 PM" returns 6.
            if (currentTime.equals(sixAmTime)) {
                return 0.5f;
            } else if (currentTime.equals(sixThrtyAmTime)) {
                return 1f;
            } else if (currentTime.equals(sevenAmTime)) {
                return 1.5f;
            } else if (currentTime.equals(sevenThrtyAmTime)) {
                return 2f;
            } else if (currentTime.equals(eightAmTime)) {
                return 2.5f;
            } else if (currentTime.equals(eightThrtyAmTime)) {
                return 3f;
            }
            else if (currentTime.equals(nineAmTime)) {
                return 3.5f;
            } else if (currentTime.equals(nineThrtyAmTime)) {
                return 4f;
            } else if (currentTime.equals(tenAmTime)) {
                return 4.5f;
            } else if (currentTime.equals(tenThrtyAmTime)) {
                return 5f;
            } else if (currentTime.equals(elevenAmTime)) {
                return 5.5f;
            } else if (currentTime.equals(elevenThrtyAmTime)) {
                return 6f;
            } else if (currentTime.equals(twelvePmTime)) {
                return 6.5f;

            } else if (currentTime.after(sixAmTime) && currentTime.before(sixThrtyAmTime)) {
                return 0.75f;
            } else if (currentTime.after(sixThrtyAmTime) && currentTime.before(sevenAmTime)) {
                return 1.25f;
            }
            else if (currentTime.after(sevenAmTime) && currentTime.before(sevenThrtyAmTime)) {
                return 1.75f;
            }
            else if (currentTime.after(sevenThrtyAmTime) && currentTime.before(eightAmTime)) {
                return 2.25f;
            } else if (currentTime.after(eightAmTime) && currentTime.before(eightThrtyAmTime)) {
                return 2.75f;
            } else if (currentTime.after(eightThrtyAmTime) && currentTime.before(nineAmTime)) {
                return 3.25f;
            } else if (currentTime.after(nineAmTime) && currentTime.before(nineThrtyAmTime)) {
                return 3.75f;
            } else if (currentTime.after(nineThrtyAmTime) && currentTime.before(tenAmTime)) {
                return 4.25f;
            } else if (currentTime.after(tenAmTime) && currentTime.before(tenThrtyAmTime)) {
                return 4.75f;
            } else if (currentTime.after(tenThrtyAmTime) && currentTime.before(elevenAmTime)) {
                return 5.25f;
            }
            else if (currentTime.after(elevenAmTime) && currentTime.before(elevenThrtyAmTime)) {
                return 5.75f;
            } else if (currentTime.after(elevenThrtyAmTime) && currentTime.before(twelvePmTime)) {
                return 6.25f;
            }


        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Times outside 05:00 PM to 11:00 PM, and strings that fail to parse, return 0.
        return 0F;
    }


    /**
     * Draws the dinner lines
     */
    private void drawDinnerChart(int chartLabel) {
        // Uses the dinnerPoints list that the load method has just filled, so it must be called
        // after the point loop finishes.
        Line line = new Line(dinnerPoints);
        line.setColor(ChartUtils.COLOR_GREEN);
        line.setShape(shapeType);
        // Every line in dinnerLines goes into a new LineChartData built on each call, so a second
        // draw within one load shows both lines.
        dinnerLines.add(line);
        dinnerChartData = new LineChartData(dinnerLines);
        // The Y labels come from dinnerAxisLabels, whose 0.5 to 6.5 values match parseDinnerTime.
        // Five characters fits the "HH:MM" labels.
        Axis axis = new Axis(dinnerAxisLabels())
                .setMaxLabelChars(5)
                .setTextColor(getResources().getColor(R.color.fontcolor));
        dinnerChartData.setAxisYLeft(axis);
        // The X axis has no values set here; its points are the day numbers from the load loop.
        Axis xaxis = new Axis()
                .setTextColor(getResources().getColor(R.color.fontcolor));

        dinnerChartData.setAxisXBottom(xaxis);
        dinnerChartData.setBaseValue(Float.NEGATIVE_INFINITY);


        // Replaces the chart's data. Callers run updateViewports afterwards, so the fixed bounds
        // apply to the new data.
        dinnerChart.setLineChartData(dinnerChartData);


    }

    /**
     * draws the lunch lines
     */
    private void drawLunchChart(int chartLabel) {
        // Wraps the finished lunchPoints list in one violet line.
        Line line = new Line(lunchPoints);
        line.setColor(ChartUtils.COLOR_VIOLET);
        line.setShape(shapeType);
        // lunchLines was reset by loadLunchData, so after a normal load this list holds a single
        // line.
        lunchLines.add(line);
        lunchChartData = new LineChartData(lunchLines);
        // Lunch labels run from 11:00 to 05:00 on the same 0.5 to 6.5 values that parseLunchTime
        // returns.
        Axis axis = new Axis(lunchAxisLabels(chartLabel))
                .setMaxLabelChars(5)
                .setTextColor(getResources().getColor(R.color.fontcolor));
        lunchChartData.setAxisYLeft(axis);
        Axis xaxis = new Axis()
                .setTextColor(getResources().getColor(R.color.fontcolor));
        lunchChartData.setAxisXBottom(xaxis);
        lunchChartData.setBaseValue(Float.NEGATIVE_INFINITY);


        // Set data
        lunchChart.setLineChartData(lunchChartData);

    }

    /**
     * draws the breakfast lines
     */
    private void drawBreakfastChart(int chartLabel) {
        // Wraps the finished breakfastPoints list in one blue line; the colours tell the three
        // meals apart.
        Line line = new Line(breakfastPoints);
        line.setColor(ChartUtils.COLOR_BLUE);
        line.setShape(shapeType);


        // breakfastLines was reset by loadBreakfastData before this call.
        breakfastLines.add(line);
        breakfastChartData = new LineChartData(breakfastLines);
        // Breakfast labels run from 06:00 to 12:00 on the values that parseBreakfastTime returns.
        Axis axis = new Axis(breakfastAxisLabels(chartLabel))
                .setMaxLabelChars(5)
                .setTextColor(getResources().getColor(R.color.fontcolor));
        breakfastChartData.setAxisYLeft(axis);
        Axis xaxis = new Axis()
                .setTextColor(getResources().getColor(R.color.fontcolor));

        breakfastChartData.setAxisXBottom(xaxis);
        breakfastChartData.setBaseValue(Float.NEGATIVE_INFINITY);

        // Replaces the breakfast chart's data; updateViewports sets its bounds afterwards.
        breakfastChart.setLineChartData(breakfastChartData);

    }

    /**
     * Sets the labels for the breakfast chart
     */
    private List<AxisValue> breakfastAxisLabels(int chartLabel) {
        List<AxisValue> axisValues = new ArrayList<>();

        DebugLog.log("fnkgnkjnk", "kodkfkf----000000");

        axisValues.clear();
            // One label per half hour, so a value of 1.75 from parseBreakfastTime sits midway
            // between 07:00 and 07:30.
            axisValues.add(new AxisValue(0.5f).setLabel("06:00"));
            axisValues.add(new AxisValue(1f).setLabel("06:30"));
            axisValues.add(new AxisValue(1.5f).setLabel("07:00"));
            axisValues.add(new AxisValue(2f).setLabel("07:30"));
            axisValues.add(new AxisValue(2.5f).setLabel("08:00"));
            axisValues.add(new AxisValue(3f).setLabel("08:30"));
            axisValues.add(new AxisValue(3.5f).setLabel("09:00"));
            axisValues.add(new AxisValue(4f).setLabel("09:30"));
            axisValues.add(new AxisValue(4.5f).setLabel("10:00"));
            axisValues.add(new AxisValue(5f).setLabel("10:30"));
            axisValues.add(new AxisValue(5.5f).setLabel("11:00"));
            axisValues.add(new AxisValue(6f).setLabel("11:30"));
            axisValues.add(new AxisValue(6.5f).setLabel("12:00"));



        return axisValues;
    }

    /**
     * Sets the lunch array labels
     */
    private List<AxisValue> lunchAxisLabels(int chartLabel) {
        List<AxisValue> axisValues = new ArrayList<>();

            // The labels carry no AM or PM, so the scale reads 11:00, 12:00 and then 01:00 for the
            // early afternoon.
            axisValues.add(new AxisValue(0.5f).setLabel("11:00"));
            axisValues.add(new AxisValue(1f).setLabel("11:30"));
            axisValues.add(new AxisValue(1.5f).setLabel("12:00"));
            axisValues.add(new AxisValue(2f).setLabel("12:30"));
            axisValues.add(new AxisValue(2.5f).setLabel("01:00"));
            axisValues.add(new AxisValue(3f).setLabel("01:30"));
            axisValues.add(new AxisValue(3.5f).setLabel("02:00"));
            axisValues.add(new AxisValue(4f).setLabel("02:30"));
            axisValues.add(new AxisValue(4.5f).setLabel("03:00"));
            axisValues.add(new AxisValue(5f).setLabel("03:30"));
            axisValues.add(new AxisValue(5.5f).setLabel("04:00"));
            axisValues.add(new AxisValue(6f).setLabel("04:30"));
            axisValues.add(new AxisValue(6.5f).setLabel("05:00"));
        return axisValues;
    }


    /**
     * Needs newInstance to have run, because the DbHelper and the date format are built from the
     * static appContext. The view lookups must come before refreshMonthData, which writes to the
     * labels and draws the charts.
     */
    @Override
    public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer, Bundle pSavedInstanceState) {
        setHasOptionsMenu(true);
        View mainView = pInflater.inflate(R.layout.fragment_statistics, pContainer, false);

        // Every load method queries through this helper.
        intakeRepository = new DbHelper(appContext);

        breakfastChart = (LineChartView) mainView.findViewById(R.id.chart);
        lunchChart = (LineChartView) mainView.findViewById(R.id.lunch_chart);
        dinnerChart = (LineChartView) mainView.findViewById(R.id.dinner_chart);
        breakfastDropLeft = (ImageView) mainView.findViewById(R.id.drop_break_left);
        breakfastDropRight = (ImageView) mainView.findViewById(R.id.drop_break_right);
        lunchDropRight = (ImageView) mainView.findViewById(R.id.drop_lunch_right);
        lunchDropLeft = (ImageView) mainView.findViewById(R.id.drop_lunch_left);
        dinnerDropLeft = (ImageView) mainView.findViewById(R.id.drop_dinner_left);
        dinnerDropRight = (ImageView) mainView.findViewById(R.id.drop_dinner_right);
        breakfastText = (TextView) mainView.findViewById(R.id.text_breakfast);
        lunchText = (TextView) mainView.findViewById(R.id.text_lunch);
        dinnerText = (TextView) mainView.findViewById(R.id.text_dinner);
        nativeBannerFrame = mainView.findViewById(R.id.frame_native);
        nativeMediumFrame = mainView.findViewById(R.id.frame_native_medium);


        // Both ad layouts start hidden; onNativeAdLoaded makes one visible when its ad arrives.
        nativeBannerAdLayout = mainView.findViewById(R.id.llNativeAd);
        nativeBannerAdLayout.setVisibility(View.GONE);
        nativeMediumAdLayout = mainView.findViewById(R.id.llNativeMediumAd);
        nativeMediumAdLayout.setVisibility(View.GONE);
        // Two requests, typed "banner" and "native_medium". Each type string comes back in the
        // callbacks and selects which layout to show or which request to repeat.
        MainActivity.adManager.loadNativeAd(getActivity(), R.layout.native_banner_layout, nativeBannerFrame, "banner");
        MainActivity.adManager.loadNativeAd(appContext, R.layout.native_ad_layout, nativeMediumFrame, "native_medium");
        // adManager holds a single callback field, so results for both requests go to whichever
        // listener set it last.
        MainActivity.adManager.nativeAdCallback = this;
        dateFormat = new SimpleDateFormat(appContext.getResources().getString(R.string.currentDateFormat), Locale.ENGLISH);


        breakfastDropLeft.setOnClickListener(this);
        breakfastDropRight.setOnClickListener(this);
        lunchDropLeft.setOnClickListener(this);
        lunchDropRight.setOnClickListener(this);
        dinnerDropLeft.setOnClickListener(this);
        dinnerDropRight.setOnClickListener(this);

        // refreshMonthData fills and draws all three charts; updateViewports runs afterwards so
        // the fixed bounds hold over the new data.
        refreshMonthData();
        updateViewports();


        return mainView;
    }


    @Override
    public void onNativeAdsLoaded(List<UnifiedNativeAd> nativeAds, String type) {

    }

    @Override
    public void onNativeAdLoaded(UnifiedNativeAd nativeAd, String type) {
        DebugLog.log("nativeAdLoadedddd", "== ");
        LinearLayout adMediaLayout = type.equalsIgnoreCase("banner") ? nativeBannerAdLayout : nativeMediumAdLayout;
        adMediaLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void onAdFailed(String type) {

        // retry only once
        if (isFirstAdLoad) {
            if (type.equalsIgnoreCase("banner"))
                MainActivity.adManager.loadNativeAd(getActivity(), R.layout.native_banner_layout, nativeBannerFrame, type);
            else
                MainActivity.adManager.loadNativeAd(getActivity(), R.layout.native_ad_layout, nativeMediumFrame, type);
            // Registered again so the retried request reports back to this fragment.
            MainActivity.adManager.nativeAdCallback = this;
            isFirstAdLoad = false;
        }
    }

    @Override
    public void onClick(View v) {
        Calendar c;
        String earlyDate, earlyMonth;
        int maxDay;

        // the label's 1-based month is set as a 0-based month, so without adjustment the next month is shown
        switch (v.getId()) {

            case R.id.drop_break_left:

                c = Calendar.getInstance();
                // Takes the year and the 1-based month number out of the "MMMM yyyy" label text.
                earlyDate = AppUtils.convertDateFormat(breakfastText.getText().toString(), "MMMM yyyy", "yyyy");
                earlyMonth = AppUtils.convertDateFormat(breakfastText.getText().toString(), "MMMM yyyy", "MM");
                DebugLog.log("----->get date", "--->" + earlyDate + "----->" + earlyMonth);

                DebugLog.log("-----b--->>>>>", "----mmmmm" + c.getTime().toString());
                // Day 1 exists in every month, so today's day of the month, such as the 31st,
                // cannot push a shorter target month forward.
                c.set(Calendar.DAY_OF_MONTH, 1);
                c.set(Calendar.YEAR, Integer.parseInt(earlyDate));
                // Setting MONTH to the label's 1-based number points one month past the label:
                // label month 3 becomes Calendar month 3, the fourth month.
                c.set(Calendar.MONTH, Integer.parseInt(earlyMonth));


                // Going back two months from one past the label lands on the month before it.
                // Calendar.add carries into the year: label month 1 is set as month 1, then minus
                // 2 gives month 11 of the previous year.
                c.add(Calendar.MONTH, -2);
                int mon2 = c.get(Calendar.MONTH);
                int yr2 = c.get(Calendar.YEAR);
                // The full length of the target month, such as 30 or 31, used unless the target is
                // the current month.
                maxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);


                // When the target month is the current month of the current year, the plotted
                // days stop at today instead of at the month's length.
                if (mon2 == currentMonth && yr2 == currentYear) {

                    maxDay = todayDay;
                    // The label is rewritten before the load, and the next click reads this new
                    // text as its starting month.
                    breakfastText.setText(AppUtils.convertDateFormat(dateFormat.format(c.getTime()), appContext.getResources().getString(R.string.currentDateFormat), "MMMM yyyy"));

                    // The 0-based Calendar month goes out as mon2 + 1, the same 1-based form
                    // refreshMonthData passes. The current month plots days 1 to maxDay - 1, so
                    // with today the 15th, days 1 to 14 are drawn; another month plots all its days.
                    loadBreakfastData(maxDay - 1, mon2 + 1, yr2, MealAlarmTimes.PERIOD_BREAKFAST);


                } else {

                    breakfastText.setText(AppUtils.convertDateFormat(dateFormat.format(c.getTime()), appContext.getResources().getString(R.string.currentDateFormat), "MMMM yyyy"));

                    // PERIOD_BREAKFAST is the constant this fragment uses for the breakfast chart
                    // everywhere. Each chart must keep one constant in refreshMonthData and in
                    // both of its arrow branches.
                    loadBreakfastData(maxDay, mon2 + 1, yr2, MealAlarmTimes.PERIOD_BREAKFAST);


                }


                break;
            case R.id.drop_break_right:


                c = Calendar.getInstance();
                earlyDate = AppUtils.convertDateFormat(breakfastText.getText().toString(), "MMMM yyyy", "yyyy");
                earlyMonth = AppUtils.convertDateFormat(breakfastText.getText().toString(), "MMMM yyyy", "MM");

                c.set(Calendar.DAY_OF_MONTH, 1);
                c.set(Calendar.YEAR, Integer.parseInt(earlyDate));
                c.set(Calendar.MONTH, Integer.parseInt(earlyMonth));

                int mon1 = c.get(Calendar.MONTH);
                int yr1 = c.get(Calendar.YEAR);
                maxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);


                // Months after the current one fail this test and take the else branch, which
                // plots every day of that month.
                if (mon1 == currentMonth && yr1 == currentYear) {
                    maxDay = todayDay;
                    breakfastText.setText(AppUtils.convertDateFormat(dateFormat.format(c.getTime()), appContext.getResources().getString(R.string.currentDateFormat), "MMMM yyyy"));

                    loadBreakfastData(maxDay - 1, mon1 + 1, yr1, MealAlarmTimes.PERIOD_BREAKFAST);


                } else {

                    breakfastText.setText(AppUtils.convertDateFormat(dateFormat.format(c.getTime()), appContext.getResources().getString(R.string.currentDateFormat), "MMMM yyyy"));

                    loadBreakfastData(maxDay, mon1 + 1, yr1, MealAlarmTimes.PERIOD_BREAKFAST);


                }


                break;
            // Mirrors the breakfast left arrow but reads and writes lunchText, so the lunch chart
            // moves on its own.
            case R.id.drop_lunch_left:
                c = Calendar.getInstance();
                earlyDate = AppUtils.convertDateFormat(lunchText.getText().toString(), "MMMM yyyy", "yyyy");
                earlyMonth = AppUtils.convertDateFormat(lunchText.getText().toString(), "MMMM yyyy", "MM");
                c.set(Calendar.DAY_OF_MONTH, 1);
                c.set(Calendar.YEAR, Integer.parseInt(earlyDate));
                c.set(Calendar.MONTH, Integer.parseInt(earlyMonth));


                // Two months back from one past the label gives the month before the lunch label.
                c.add(Calendar.MONTH, -2);
                int mon = c.get(Calendar.MONTH);
                int yr = c.get(Calendar.YEAR);

                maxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);


                if (mon == currentMonth && yr == currentYear) {
                    maxDay = todayDay;

                    lunchText.setText(AppUtils.convertDateFormat(dateFormat.format(c.getTime()), appContext.getResources().getString(R.string.currentDateFormat), "MMMM yyyy"));

                    // PERIOD_LUNCH stays paired with the lunch chart, as in refreshMonthData.
                    loadLunchData(maxDay - 1, mon + 1, yr, MealAlarmTimes.PERIOD_LUNCH);


                } else {

                    lunchText.setText(AppUtils.convertDateFormat(dateFormat.format(c.getTime()), appContext.getResources().getString(R.string.currentDateFormat), "MMMM yyyy"));

                    loadLunchData(maxDay, mon + 1, yr, MealAlarmTimes.PERIOD_LUNCH);


                }


                break;
            case R.id.drop_lunch_right:
                // Mirrors the breakfast right arrow for the lunch chart; the month set from the
                // label is already the next one.
                c = Calendar.getInstance();
                earlyDate = AppUtils.convertDateFormat(lunchText.getText().toString(), "MMMM yyyy", "yyyy");
                earlyMonth = AppUtils.convertDateFormat(lunchText.getText().toString(), "MMMM yyyy", "MM");

                c.set(Calendar.DAY_OF_MONTH, 1);
                c.set(Calendar.YEAR, Integer.parseInt(earlyDate));
                c.set(Calendar.MONTH, Integer.parseInt(earlyMonth));
                int mon3 = c.get(Calendar.MONTH);
                int yr3 = c.get(Calendar.YEAR);
                maxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);


                if (mon3 == currentMonth && yr3 == currentYear) {
                    maxDay = todayDay;

                    lunchText.setText(AppUtils.convertDateFormat(dateFormat.format(c.getTime()), appContext.getResources().getString(R.string.currentDateFormat), "MMMM yyyy"));

                    loadLunchData(maxDay - 1, mon3 + 1, yr3, MealAlarmTimes.PERIOD_LUNCH);


                } else {

                    lunchText.setText(AppUtils.convertDateFormat(dateFormat.format(c.getTime()), appContext.getResources().getString(R.string.currentDateFormat), "MMMM yyyy"));

                    loadLunchData(maxDay, mon3 + 1, yr3, MealAlarmTimes.PERIOD_LUNCH);


                }


                break;

            case R.id.drop_dinner_left:
                // Mirrors the breakfast left arrow using dinnerText and the dinner load.
                c = Calendar.getInstance();
                earlyDate = AppUtils.convertDateFormat(dinnerText.getText().toString(), "MMMM yyyy", "yyyy");
                earlyMonth = AppUtils.convertDateFormat(dinnerText.getText().toString(), "MMMM yyyy", "MM");
                c.set(Calendar.DAY_OF_MONTH, 1);
                c.set(Calendar.YEAR, Integer.parseInt(earlyDate));
                c.set(Calendar.MONTH, Integer.parseInt(earlyMonth));

                // As with the other left arrows, minus 2 turns one past the label into the month
                // before it.
                c.add(Calendar.MONTH, -2);
                int mon4 = c.get(Calendar.MONTH);
                int yr4 = c.get(Calendar.YEAR);
                maxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);


                if (mon4 == currentMonth && yr4 == currentYear) {

                    maxDay = todayDay;
                    dinnerText.setText(AppUtils.convertDateFormat(dateFormat.format(c.getTime()), appContext.getResources().getString(R.string.currentDateFormat), "MMMM yyyy"));

                    // PERIOD_DINNER stays paired with the dinner chart, as in refreshMonthData.
                    loadDinnerData(maxDay - 1, mon4 + 1, yr4, MealAlarmTimes.PERIOD_DINNER);


                } else {

                    dinnerText.setText(AppUtils.convertDateFormat(dateFormat.format(c.getTime()), appContext.getResources().getString(R.string.currentDateFormat), "MMMM yyyy"));

                    loadDinnerData(maxDay, mon4 + 1, yr4, MealAlarmTimes.PERIOD_DINNER);


                }
                break;
            case R.id.drop_dinner_right:
                // Mirrors the breakfast right arrow for the dinner chart.
                c = Calendar.getInstance();
                earlyDate = AppUtils.convertDateFormat(dinnerText.getText().toString(), "MMMM yyyy", "yyyy");
                earlyMonth = AppUtils.convertDateFormat(dinnerText.getText().toString(), "MMMM yyyy", "MM");
                c.set(Calendar.DAY_OF_MONTH, 1);
                c.set(Calendar.YEAR, Integer.parseInt(earlyDate));
                c.set(Calendar.MONTH, Integer.parseInt(earlyMonth));

                int mon5 = c.get(Calendar.MONTH);
                int yr5 = c.get(Calendar.YEAR);
                maxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);

                if (mon5 == currentMonth && yr5 == currentYear) {

                    maxDay = todayDay;

                    dinnerText.setText(AppUtils.convertDateFormat(dateFormat.format(c.getTime()), appContext.getResources().getString(R.string.currentDateFormat), "MMMM yyyy"));

                    loadDinnerData(maxDay - 1, mon5 + 1, yr5, MealAlarmTimes.PERIOD_DINNER);


                } else {

                    dinnerText.setText(AppUtils.convertDateFormat(dateFormat.format(c.getTime()), appContext.getResources().getString(R.string.currentDateFormat), "MMMM yyyy"));

                    loadDinnerData(maxDay, mon5 + 1, yr5, MealAlarmTimes.PERIOD_DINNER);


                }
                break;
            default:
                // Clicks from any other view return here, so updateViewports runs only after an
                // arrow has reloaded a chart.
                return;
        }


        // A reload replaces the chart's data, so the fixed bounds are applied again to all three
        // charts.
        updateViewports();

    }


}
