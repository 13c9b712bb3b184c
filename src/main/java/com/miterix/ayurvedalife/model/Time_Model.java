/*
 * Wraps a single time string that the constructor sets and the setter replaces.
 */
package com.miterix.ayurvedalife.model;

public class Time_Model {
    String Time;

    public Time_Model(String time) {
        Time = time;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }
}
