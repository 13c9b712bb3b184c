/*
 * Row model that is either a menu entry or a wrapper around a UnifiedNativeAd, depending on which
 * constructor builds it. A menu entry has an id, an image int, a drink suggestion, a meal, a time
 * and an on/off flag.
 */
package com.miterix.ayurvedalife.model;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class HandelNotificationMenu {
    int image;
    int id;
    String drinkSuggestion;
    String meal;
    String time;
    boolean onOff;

    /**
     * Null on rows built by the six-argument constructor.
     */
    UnifiedNativeAd unifiedNativeAd;

    /**
     * The argument order is id then image, although the body assigns image first; each field is
     * independent, so the assignment order has no effect.
     */
    public HandelNotificationMenu(int id, int image, String drinkSuggestion, String meal, String time, boolean onOff) {
        this.image = image;
        this.drinkSuggestion = drinkSuggestion;
        this.meal = meal;
        this.time = time;
        this.onOff = onOff;
        this.id = id;
    }

    /**
     * Sets only the ad, leaving id and image at 0, the strings null and onOff false. A non-null
     * getUnifiedNativeAd result is what separates this form from a menu entry.
     */
    public HandelNotificationMenu(UnifiedNativeAd unifiedNativeAd) {
        this.unifiedNativeAd = unifiedNativeAd;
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

    public boolean isOnOff() {
        return onOff;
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

    public void setOnOff(boolean onOff) {
        this.onOff = onOff;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUnifiedNativeAd(UnifiedNativeAd unifiedNativeAd) {
        this.unifiedNativeAd = unifiedNativeAd;
    }
}
