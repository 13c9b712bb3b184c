/*
 * Keeps the app language in UserPrefs and applies it by setting the process default Locale and
 * updating the context's resource configuration; getLanguage reads the stored value back. Every
 * read or write builds a new UserPrefs from the given context.
 */
package com.miterix.ayurvedalife.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.miterix.ayurvedalife.prefs.UserPrefs;

import java.util.Locale;

public class LocaleHelper {

    public static String getLanguage(Context context){
        return readStoredLanguage(context, Locale.getDefault().getLanguage());
    }

    public static void setLanguage(Context context, String language) {
        storeLanguage(context, language);
    
        Resources res = context.getResources();
        Locale locale = new Locale(language);
        // The default Locale governs locale-sensitive formatting across the whole process, not
        // only this context's resources.
        Locale.setDefault(locale);
    
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration config = res.getConfiguration();
        config.locale = locale;
        res.updateConfiguration(config, dm);
    }

    private static String readStoredLanguage(Context context, String defaultLanguage) {
        UserPrefs appPrefs = new UserPrefs(context);
        return appPrefs.getLanguage();
    }

    private static void storeLanguage(Context context, String language) {
        UserPrefs appPrefr = new UserPrefs(context);
        appPrefr.setLanguage(language);
    }
}
