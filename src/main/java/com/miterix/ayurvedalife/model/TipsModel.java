/*
 * Model for either a tip entry or an ad slot. A tip has a title and details, optionally with a
 * date and a lan string, while the ad form carries only a UnifiedNativeAd.
 */
package com.miterix.ayurvedalife.model;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class TipsModel {

    String title;
    String details;
    String date;
    String lan;

    UnifiedNativeAd unifiedNativeAd;

    /**
     * Leaves date, lan and the ad null.
     */
    public TipsModel(String title, String details) {
        this.title = title;
        this.details = details;
    }

    /**
     * The parameter order is date, title, details, lan. All four are Strings, so passing title
     * first would compile and silently shift every value.
     */
    public TipsModel(String date,String title, String details, String lan) {
        this.date = date;
        this.title = title;
        this.details = details;
        this.lan = lan;
    }

    /**
     * Leaves every string null; the ad is the only field set.
     */
    public TipsModel(UnifiedNativeAd unifiedNativeAd) {
        this.unifiedNativeAd = unifiedNativeAd;
    }

    public String getDate() {
        return date;
    }

    public String getDetails() {
        return details;
    }

    public String getLan() {
        return lan;
    }

    public String getTitle() {
        return title;
    }

    public UnifiedNativeAd getUnifiedNativeAd() {
        return unifiedNativeAd;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setLan(String lan) {
        this.lan = lan;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnifiedNativeAd(UnifiedNativeAd unifiedNativeAd) {
        this.unifiedNativeAd = unifiedNativeAd;
    }
}
