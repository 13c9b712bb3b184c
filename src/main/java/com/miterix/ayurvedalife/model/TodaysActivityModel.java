/*
 * Row model that is either an activity entry or a wrapper for a UnifiedNativeAd, depending on the
 * constructor. An activity entry has an id, an image int, a drink suggestion, a meal, a time and a
 * taken flag.
 */
package com.miterix.ayurvedalife.model;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class TodaysActivityModel {

    UnifiedNativeAd unifiedNativeAd;
    int image;
    int id;
    String drinkSuggestion;
    String meal;
    String time;
    /**
     * Read and written only through isOnOff and setOnOff; no accessor is named after taken.
     */
    boolean taken;

    /**
     * Leaves unifiedNativeAd null; the argument order is id then image.
     */
    public TodaysActivityModel(int id, int image, String drinkSuggestion, String meal, String time, boolean taken) {
        this.image = image;
        this.drinkSuggestion = drinkSuggestion;
        this.meal = meal;
        this.time = time;
        this.taken = taken;
        this.id = id;
    }



    /**
     * Sets only the ad, leaving id and image at 0, the strings null and taken false.
     */
    public TodaysActivityModel(UnifiedNativeAd unifiedNativeAd) {
        this.unifiedNativeAd=unifiedNativeAd;
    }

    public String getDrinkSuggestion() {
        return drinkSuggestion;
    }

    public int getId() {
        return id;
    }

    public int getImage() {
        return image;
    }

    public String getMeal() {
        return meal;
    }

    public String getTime() {
        return time;
    }

    public UnifiedNativeAd getUnifiedNativeAd() {
        return unifiedNativeAd;
    }

    /**
     * Returns the taken flag. The method name matches HandelNotificationMenu, whose fields are
     * laid out the same way apart from this flag's name.
     */
    public boolean isOnOff() {
        return taken;
    }

    public void setDrinkSuggestion(String drinkSuggestion) {
        this.drinkSuggestion = drinkSuggestion;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setMeal(String meal) {
        this.meal = meal;
    }

    public void setOnOff(boolean taken) {
        this.taken = taken;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUnifiedNativeAd(UnifiedNativeAd unifiedNativeAd) {
        this.unifiedNativeAd = unifiedNativeAd;
    }
}
