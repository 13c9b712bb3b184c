/*
 * Plain mutable record that holds a date both as separate day, month and year ints and as a date
 * string. It also holds period_time and alarm_action ints and a taken_time string, with no
 * validation anywhere.
 */
package com.miterix.ayurvedalife.model;

public class GraphModel {
    int day;
    int month;
    int year;
    int period_time;
    int alarm_action;

    String  taken_time;

    /**
     * Kept alongside day, month and year; nothing here keeps the string and the three ints in
     * agreement.
     */
    String date;


    /**
     * Leaves every int at 0 and both strings null.
     */
    public GraphModel() {
    }

    /**
     * Copies each argument into its field unchanged; the date string comes last, after taken_time.
     */
    public GraphModel(int day, int month, int year, int period_time, int alarm_action, String taken_time, String date) {
        this.day = day;
        this.month = month;
        this.year = year;
        this.period_time = period_time;
        this.alarm_action = alarm_action;
        this.taken_time = taken_time;
        this.date=date;
    }

    public int getAlarm_action() {
        return alarm_action;
    }

    public String getDate() {
        return date;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getPeriod_time() {
        return period_time;
    }

    public String getTaken_time() {
        return taken_time;
    }

    public int getYear() {
        return year;
    }

    public void setAlarm_action(int alarm_action) {
        this.alarm_action = alarm_action;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setPeriod_time(int period_time) {
        this.period_time = period_time;
    }

    public void setTaken_time(String taken_time) {
        this.taken_time = taken_time;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
