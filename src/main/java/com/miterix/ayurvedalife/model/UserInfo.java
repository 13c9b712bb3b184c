/*
 * Serializable profile holding eleven values, all kept as strings: a name, a wake-up time, age,
 * weight, gender, atmosphere, three meal times and two water settings. Java serialization derives
 * the stream version from the class shape, so adding, removing or retyping fields makes copies
 * stored earlier fail to deserialize.
 */
package com.miterix.ayurvedalife.model;

import java.io.Serializable;

public class UserInfo implements Serializable {

    String name;
    String wakeUpTime;
    /**
     * Age and weight are strings, so any numeric use requires the caller to parse them; nothing
     * here checks their format.
     */
    String age;
    String weight;
    String gender;
    String atmosphere;
    /**
     * Breakfast, lunch and dinner times are plain strings, like wakeUpTime, and no time format is
     * enforced.
     */
    String breackfastTime;
    String lunchTime;
    String dinnerTime;
    String waterBeforeMeal;
    String waterAfterMeal;

    /**
     * Takes eleven String parameters in a fixed order. Because they all share one type, swapping
     * two of them compiles but stores the values in the wrong fields, so callers must follow this
     * exact order.
     */
    public UserInfo(String name, String wakeUpTime, String age, String weight, String gender, String atmosphere, String breackfastTime, String lunchTime, String dinnerTime, String waterBeforeMeal, String waterAfterMeal) {
        this.name = name;
        this.wakeUpTime = wakeUpTime;
        this.age = age;
        this.weight = weight;
        this.gender = gender;
        this.atmosphere = atmosphere;
        this.breackfastTime = breackfastTime;
        this.lunchTime = lunchTime;
        this.dinnerTime = dinnerTime;
        this.waterBeforeMeal = waterBeforeMeal;
        this.waterAfterMeal = waterAfterMeal;
    }

    public String getAge() {
        return age;
    }

    public String getAtmosphere() {
        return atmosphere;
    }

    public String getBreackfastTime() {
        return breackfastTime;
    }

    public String getDinnerTime() {
        return dinnerTime;
    }

    public String getGender() {
        return gender;
    }

    public String getLunchTime() {
        return lunchTime;
    }

    public String getName() {
        return name;
    }

    public String getWakeUpTime() {
        return wakeUpTime;
    }

    public String getWaterAfterMeal() {
        return waterAfterMeal;
    }

    public String getWaterBeforeMeal() {
        return waterBeforeMeal;
    }

    public String getWeight() {
        return weight;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAtmosphere(String atmosphere) {
        this.atmosphere = atmosphere;
    }

    public void setBreackfastTime(String breackfastTime) {
        this.breackfastTime = breackfastTime;
    }

    public void setDinnerTime(String dinnerTime) {
        this.dinnerTime = dinnerTime;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLunchTime(String lunchTime) {
        this.lunchTime = lunchTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWakeUpTime(String wakeUpTime) {
        this.wakeUpTime = wakeUpTime;
    }

    public void setWaterAfterMeal(String waterAfterMeal) {
        this.waterAfterMeal = waterAfterMeal;
    }

    public void setWaterBeforeMeal(String waterBeforeMeal) {
        this.waterBeforeMeal = waterBeforeMeal;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
