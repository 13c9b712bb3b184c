/*
 * Mutable holder for one alarm entry: an int id, two strings for a period and an alarm time, and a
 * Boolean switch flag. Values pass through plain getters and setters with no checks or shared
 * state.
 */
package com.miterix.ayurvedalife.model;

public class AlarmHandlerDetail {

    int id;
    String timePerios;
    String alaramTimes;
    Boolean switchActive;

    /**
     * Leaves id at 0 and the three object fields null. Unboxing a null getSwitchActive result to a
     * boolean throws NullPointerException.
     */
    public AlarmHandlerDetail() {
    }

    public AlarmHandlerDetail(int id,String timePerios, String alaramTimes, Boolean switchActive) {
        this.timePerios = timePerios;
        this.alaramTimes = alaramTimes;
        this.switchActive = switchActive;
        this.id=id;
    }

    public String getAlaramTimes() {
        return alaramTimes;
    }

    public int getId() {
        return id;
    }

    public Boolean getSwitchActive() {
        return switchActive;
    }

    public String getTimePerios() {
        return timePerios;
    }

    public void setAlaramTimes(String alaramTimes) {
        this.alaramTimes = alaramTimes;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSwitchActive(Boolean switchActive) {
        this.switchActive = switchActive;
    }

    public void setTimePerios(String timePerios) {
        this.timePerios = timePerios;
    }
}
