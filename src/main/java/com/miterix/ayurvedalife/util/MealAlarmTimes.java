/*
 * Builds the nine daily reminder slots around breakfast, lunch and dinner as lists of
 * AlarmHandlerDetail. defaultAlarms pairs each slot with the time string and enabled flag held in
 * this object's fields, which the constructor fills with fixed defaults. buildAlarms instead
 * derives the times from a UserInfo: each meal at its given time, the slots before lunch and
 * dinner moved earlier by the water-before-meal minutes, each after-meal slot moved later by the
 * water-after-meal minutes, and the first slot set to the wake-up time. All times are 12-hour
 * strings such as "07:00 AM".
 */
package com.miterix.ayurvedalife.util;

import android.content.Context;

import com.miterix.ayurvedalife.model.AlarmHandlerDetail;
import com.miterix.ayurvedalife.model.UserInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MealAlarmTimes {

  public static int ACTION_TAKEN = 1;
  /**
   * Left at the int default of 0, like PERIOD_BREAKFAST.
   */
  public static int statusZero;
  public static int ACTION_SNOOZED = 2;
  public static int PERIOD_BREAKFAST;
  public static int PERIOD_LUNCH = 1;
  public static int PERIOD_DINNER = 2;
  public static int countTwo = 2;
  public String breakfastTime;
  public String lunchTime;
  public Boolean breakfastEnabled;
  public Boolean lunchEnabled;
  public Boolean beforeBreakfastEnabled;
  public Boolean afterBreakfastEnabled;
  public Boolean beforeLunchEnabled;
  public Boolean afterLunchEnabled;
  public Boolean beforeDinnerEnabled;
  public Boolean afterDinnerEnabled;
  public String beforeBreakfastTime;
  public String afterBreakfastTime;
  public String beforeLunchTime;
  public String afterLunchTime;
  public String beforeDinnerTime;
  public String afterDinnerTime;
  public String toneUri;
  public String DATE_KEY = "Tdate";
  public String DETAILS_KEY = "Tdetails";
  public String HEADER_KEY = "Theader";
  public String dinnerTime;
  public Boolean dinnerEnabled;
  private Context appContext;

  /**
   * The defaults put each before-meal slot 45 minutes ahead of its meal and each after-meal slot
   * 90 minutes after it, e.g. 06:15 AM, 07:00 AM and 08:30 AM around breakfast; every slot starts
   * enabled.
   */
  public MealAlarmTimes(Context appContext) {
    this.breakfastTime = "07:00 AM";
    this.lunchTime = "01:00 PM";
    this.dinnerTime = "07:30 PM";

    this.beforeBreakfastTime = "06:15 AM";
    this.afterBreakfastTime = "08:30 AM";
    this.beforeLunchTime = "12:15 PM";
    this.afterLunchTime = "02:30 PM";
    this.beforeDinnerTime = "06:45 PM";
    this.afterDinnerTime = "09:00 PM";

    this.beforeBreakfastEnabled = true;
    this.breakfastEnabled = true;
    this.afterBreakfastEnabled = true;
    this.beforeLunchEnabled = true;
    this.lunchEnabled = true;
    this.afterLunchEnabled = true;
    this.beforeDinnerEnabled = true;
    this.dinnerEnabled = true;
    this.afterDinnerEnabled = true;
    // An android.resource URI naming a raw resource packaged with the app.
    this.toneUri = "android.resource://com.miterix.ayurvedalife/raw/alert_tone1";
    this.appContext = appContext;
  }

  /**
   * Writes the calendar time in a fixed English pattern, then has AppUtils.convertDateFormat read
   * it with that same pattern and write it as "hh:mm aa", the form the alarm lists hold.
   */
  private String formatTime(Calendar cal) {
    DateFormat format = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH);
    String formatDate2 = format.format(cal.getTime());
    return AppUtils.convertDateFormat(formatDate2, "EEE MMM dd HH:mm:ss zzz yyyy", "hh:mm aa");
  }

  /**
   * Ids run 1 to 9 in the order the slots fall in a day, each paired with a fixed key and the
   * current field values.
   */
  public ArrayList<AlarmHandlerDetail> defaultAlarms() {
    ArrayList<AlarmHandlerDetail> list = new ArrayList<>();
    list.clear();
    AlarmHandlerDetail alarmHandlerDetail1 = new AlarmHandlerDetail(1, "dw_before_breakfast_time", beforeBreakfastTime, beforeBreakfastEnabled);
    list.add(alarmHandlerDetail1);
    AlarmHandlerDetail alarmHandlerDetail2 = new AlarmHandlerDetail(2, "t_breakfast_time", breakfastTime, breakfastEnabled);
    list.add(alarmHandlerDetail2);
    AlarmHandlerDetail alarmHandlerDetail3 = new AlarmHandlerDetail(3, "dw_after_breakfast_time", afterBreakfastTime, afterBreakfastEnabled);
    list.add(alarmHandlerDetail3);
    AlarmHandlerDetail alarmHandlerDetail4 = new AlarmHandlerDetail(4, "dw_before_lunch_time", beforeLunchTime, beforeLunchEnabled);
    list.add(alarmHandlerDetail4);
    AlarmHandlerDetail alarmHandlerDetail5 = new AlarmHandlerDetail(5, "t_lunch_time", lunchTime, lunchEnabled);
    list.add(alarmHandlerDetail5);
    AlarmHandlerDetail alarmHandlerDetail6 = new AlarmHandlerDetail(6, "dw_after_lunch_time", afterLunchTime, afterLunchEnabled);
    list.add(alarmHandlerDetail6);
    AlarmHandlerDetail alarmHandlerDetail7 = new AlarmHandlerDetail(7, "dw_before_dinner_time", beforeDinnerTime, beforeDinnerEnabled);
    list.add(alarmHandlerDetail7);
    AlarmHandlerDetail alarmHandlerDetail8 = new AlarmHandlerDetail(8, "t_dinner_time", dinnerTime, dinnerEnabled);
    list.add(alarmHandlerDetail8);
    AlarmHandlerDetail alarmHandlerDetail9 = new AlarmHandlerDetail(9, "dw_after_dinner_time", afterDinnerTime, afterDinnerEnabled);
    list.add(alarmHandlerDetail9);
    return list;
  }

  /**
   * One Calendar serves all three meals: setTime resets it to each meal, then minute offsets build
   * up from there. Integer.parseInt throws NumberFormatException if either water-minutes value is
   * not a whole number.
   */
  public ArrayList<AlarmHandlerDetail> buildAlarms(UserInfo user) {
    ArrayList<AlarmHandlerDetail> list = new ArrayList<>();
    list.clear();
    Calendar c = Calendar.getInstance();

    Date uuser_breakfast_time = AppUtils.parseDate(user.getBreackfastTime(), "hh:mm aa");

    c.setTime(uuser_breakfast_time);
    // The first slot takes the wake-up string as stored, without parsing or reformatting, and no
    // before-breakfast offset is computed.
    String user_dw_before_breakfast_time = user.getWakeUpTime();
    DebugLog.log("----->user brekfast time", "=---" + c.getTime());
    String user_breakfast_time = formatTime(c);
    DebugLog.log("----->time uuser_breakfast_time", "=---2222" + user_breakfast_time);
    // Example: breakfast at 07:00 AM with 45 after-meal minutes gives 07:45 AM.
    c.add(Calendar.MINUTE, Integer.parseInt(user.getWaterAfterMeal()));
    String user_dw_after_breakfast_time = formatTime(c);
    DebugLog.log("----->time user_dw_after_breakfast_time", "=---2222" + user_dw_after_breakfast_time);

    Date uuser_lunch_time = AppUtils.parseDate(user.getLunchTime(), "hh:mm aa");
    c.setTime(uuser_lunch_time);

    // Example: lunch at 01:00 PM with 15 before-meal and 30 after-meal minutes gives 12:45 PM,
    // 01:00 PM and 01:30 PM for the three lunch slots.
    c.add(Calendar.MINUTE, -Integer.parseInt(user.getWaterBeforeMeal()));
    String user_dw_before_lunch_time = formatTime(c);
    DebugLog.log("----->time uuser_dw_before_lunch_time", "=---" + user_dw_before_lunch_time);

    // Adding the before-meal minutes back returns to the meal time, so the meal and after-meal
    // slots are measured from the meal; dropping or moving this step shifts both.
    c.add(Calendar.MINUTE, Integer.parseInt(user.getWaterBeforeMeal()));
    String user_lunch_time = formatTime(c);
    DebugLog.log("----->time uuser_lunch_time", "=---" + user_lunch_time);

    c.add(Calendar.MINUTE, Integer.parseInt(user.getWaterAfterMeal()));
    String user_dw_after_lunch_time = formatTime(c);
    DebugLog.log("----->time uuser_dw_after_lunch_time", "=---" + user_dw_after_lunch_time);

    Date uuser_dinner_time = AppUtils.parseDate(user.getDinnerTime(), "hh:mm aa");
    // Only the clock survives in "hh:mm aa", so a slot pushed past midnight wraps: dinner at 11:45
    // PM plus 30 minutes reads 12:15 AM.
    c.setTime(uuser_dinner_time);

    c.add(Calendar.MINUTE, -Integer.parseInt(user.getWaterBeforeMeal()));
    String user_dw_before_dinner_time = formatTime(c);
    DebugLog.log("----->time uuser_dw_before_dinner_time", "=---" + user_dw_before_dinner_time);

    c.add(Calendar.MINUTE, Integer.parseInt(user.getWaterBeforeMeal()));
    String user_dinner_time = formatTime(c);
    DebugLog.log("----->time uuser_dinner_time", "=---" + user_dinner_time);

    c.add(Calendar.MINUTE, Integer.parseInt(user.getWaterAfterMeal()));
    String user_dw_after_dinner_time = formatTime(c);
    DebugLog.log("----->time uuser_dw_after_dinner_time", "=---" + user_dw_after_dinner_time);


    // The enabled flags come from this object's fields, not from the UserInfo.
    AlarmHandlerDetail alarmHandlerDetail1 = new AlarmHandlerDetail(1, "dw_before_breakfast_time", user_dw_before_breakfast_time, beforeBreakfastEnabled);
    list.add(alarmHandlerDetail1);
    AlarmHandlerDetail alarmHandlerDetail2 = new AlarmHandlerDetail(2, "t_breakfast_time", user_breakfast_time, breakfastEnabled);
    list.add(alarmHandlerDetail2);
    AlarmHandlerDetail alarmHandlerDetail3 = new AlarmHandlerDetail(3, "dw_after_breakfast_time", user_dw_after_breakfast_time, afterBreakfastEnabled);
    list.add(alarmHandlerDetail3);
    AlarmHandlerDetail alarmHandlerDetail4 = new AlarmHandlerDetail(4, "dw_before_lunch_time", user_dw_before_lunch_time, beforeLunchEnabled);
    list.add(alarmHandlerDetail4);
    AlarmHandlerDetail alarmHandlerDetail5 = new AlarmHandlerDetail(5, "t_lunch_time", user_lunch_time, lunchEnabled);
    list.add(alarmHandlerDetail5);
    AlarmHandlerDetail alarmHandlerDetail6 = new AlarmHandlerDetail(6, "dw_after_lunch_time", user_dw_after_lunch_time, afterLunchEnabled);
    list.add(alarmHandlerDetail6);
    AlarmHandlerDetail alarmHandlerDetail7 = new AlarmHandlerDetail(7, "dw_before_dinner_time", user_dw_before_dinner_time, beforeDinnerEnabled);
    list.add(alarmHandlerDetail7);
    AlarmHandlerDetail alarmHandlerDetail8 = new AlarmHandlerDetail(8, "t_dinner_time", user_dinner_time, dinnerEnabled);
    list.add(alarmHandlerDetail8);
    AlarmHandlerDetail alarmHandlerDetail9 = new AlarmHandlerDetail(9, "dw_after_dinner_time", user_dw_after_dinner_time, afterDinnerEnabled);
    list.add(alarmHandlerDetail9);

    return list;
  }
}
