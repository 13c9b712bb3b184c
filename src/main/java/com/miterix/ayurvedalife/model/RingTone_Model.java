/*
 * Holds one ringtone choice: a title, its URI kept as a string, and a selected flag that the
 * setter can toggle.
 */
package com.miterix.ayurvedalife.model;

public class RingTone_Model {
    boolean is_Selected;
    String Title;
    String Uri_Ringtone;

    public RingTone_Model(boolean is_Selected, String title, String uriRingtone) {
        this.is_Selected = is_Selected;
        Title = title;
        Uri_Ringtone = uriRingtone;
    }

    public String getTitle() {
        return Title;
    }

    public String getUri_Ringtone() {
        return Uri_Ringtone;
    }

    /**
     * Boolean accessor named after the field rather than isSelected. It returns the flag set by
     * the constructor or by setIs_Selected.
     */
    public boolean is_Selected() {
        return is_Selected;
    }

    public void setIs_Selected(boolean is_Selected) {
        this.is_Selected = is_Selected;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setUri_Ringtone(String uriRingtone) {
        Uri_Ringtone = uriRingtone;
    }
}
