/*
 * Holds a single sound name string, which the constructor sets and the setter replaces.
 */
package com.miterix.ayurvedalife.model;

public class AlarmSound {

    String SoundName;

    public AlarmSound(String soundName) {
        SoundName = soundName;
    }

    public String getSoundName() {
        return SoundName;
    }

    public void setSoundName(String soundName) {
        SoundName = soundName;
    }
}
