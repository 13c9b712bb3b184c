/*
 * A single callback taking a row id and the new switch state.
 */
package com.miterix.ayurvedalife.alarm;

/**
 * Stores an alarm row's switch as soon as the user flips it.
 */
public interface AlarmSwitchHandler {
    void updateAlarmSwitch(int id, Boolean isChecked);
}
