/*
 * Mutable record with an int id, an alarmCode and an action code, plus three strings for date,
 * time and takenTime. Two constructors differ only in whether id is supplied.
 */
package com.miterix.ayurvedalife.model;

public class HistoryDetails {


    /**
     * Stays 0 after the five-argument constructor until setId is called.
     */
    int   id;
    int alarmCode;
    int action;
    String date;
    String time;
    String takenTime;

    /**
     * Full form; it also sets id but is otherwise identical to the five-argument constructor.
     */
    public HistoryDetails(int id, int alarmCode, int action, String date, String time, String takenTime) {
        this.id=id;
        this.alarmCode = alarmCode;
        this.action = action;
        this.date = date;
        this.time = time;
        this.takenTime = takenTime;
    }

    /**
     * Omits id, so it keeps the int default of 0. The three String parameters come in the order
     * date, time, takenTime; swapping them compiles but stores the values in the wrong fields.
     */
    public HistoryDetails(int alarmCode, int action, String date, String time, String takenTime) {
        this.alarmCode = alarmCode;
        this.action = action;
        this.date = date;
        this.time = time;
        this.takenTime = takenTime;
    }

    public int getAction() {
        return action;
    }

    public int getAlarmCode() {
        return alarmCode;
    }

    public String getDate() {
        return date;
    }

    public int getId() {
        return id;
    }

    public String getTakenTime() {
        return takenTime;
    }

    public String getTime() {
        return time;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setAlarmCode(int alarmCode) {
        this.alarmCode = alarmCode;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTakenTime(String takenTime) {
        this.takenTime = takenTime;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
