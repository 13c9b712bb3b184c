/*
 * Stateless helpers built around SimpleDateFormat. parseDate is the one parsing path.
 * convertDateFormat, addMinutes, isUpcomingTime, isToday, isTimeBefore and getPeriodTime each turn
 * its null into a neutral answer: "", false or -1. Times travel as hh:mm aa strings and full
 * moments travel in the compare pattern, so callers pass text, not Date objects. The rest wrap
 * intents for sharing, a connectivity check and fixed typefaces.
 */
package com.miterix.ayurvedalife.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.miterix.ayurvedalife.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers for dates, times, sharing, the network and typefaces. Every date is read and
 * written with Locale.ENGLISH, so "AM"/"PM" stay the same whatever language the app shows.
 */
public class AppUtils {

    /**
     * Same pattern as R.string.CompareDateFormate; addMinutes has no context to read it from.
     */
    private static final String COMPARE_FORMAT = "yyyy-MM-dd hh:mm aa";

    /**
     * Parses with the given pattern; null when the text does not parse.
     */
    public static Date parseDate(String text, String pattern) {
        try {
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe;
            // parse accepts a leading match and ignores any trailing text.
            return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(text);
        } catch (ParseException | NullPointerException e) {
            // NullPointerException is caught as well, so a null text or pattern gives null rather
            // than a crash.
            return null;
        }
    }

    /**
     * Re-formats text from one pattern into another; "" when the text does not parse.
     */
    public static String convertDateFormat(String text, String from, String to) {
        Date date = parseDate(text, from);
        // For example, 08:15 AM converted from hh:mm aa to HH:mm gives 08:15.
        return date == null ? "" : new SimpleDateFormat(to, Locale.ENGLISH).format(date);
    }

    /**
     * Today as "yyyy-MM-dd", the form the history and statistics rows store.
     */
    public static String getTodayDate(Context context) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
    }

    /**
     * The "yyyy-MM-dd" date at the "hh:mm aa" time, plus minutes, in R.string.CompareDateFormate.
     */
    public static String addMinutes(String date, String time, int minutes) {
        // Joins the date and time into one compare-pattern string. 07:45 AM plus 90 gives 09:15 AM
        // on the same day, and 11:30 PM plus 60 rolls into 12:30 AM of the next day.
        Date start = parseDate(date + " " + time, COMPARE_FORMAT);
        if (start == null) {
            return "";
        }
        // Calendar.add carries any overflow into the hour and the day, and a negative number of
        // minutes moves backwards.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start);
        calendar.add(Calendar.MINUTE, minutes);
        return new SimpleDateFormat(COMPARE_FORMAT, Locale.ENGLISH).format(calendar.getTime());
    }

    /**
     * True while the stored time has not passed; the current minute still counts as upcoming.
     */
    public static boolean isUpcomingTime(Context context, String text) {
        Date date = parseDate(text, context.getString(R.string.CompareDateFormate));
        if (date == null) {
            return false;
        }
        // Dropping seconds and millis from now means a stored time in this same minute is not
        // before it. At 08:15:40, 08:15 AM still counts as upcoming, while 08:14 AM does not.
        Calendar minuteStart = Calendar.getInstance();
        minuteStart.set(Calendar.SECOND, 0);
        minuteStart.set(Calendar.MILLISECOND, 0);
        return !date.before(minuteStart.getTime());
    }

    public static boolean isToday(Context context, String text) {
        Date date = parseDate(text, context.getString(R.string.CompareDateFormate));
        // Only the yyyy-MM-dd part is compared, so any time on today's date matches.
        return date != null && new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date).equals(getTodayDate(context));
    }

    /**
     * True when the first "hh:mm aa" time of the day comes strictly before the second.
     */
    public static boolean isTimeBefore(String first, String second) {
        // Both times parse onto the same base day, so only clock order matters. 12:00 AM is
        // midnight and comes before 01:00 AM, and a text that does not parse gives false.
        Date firstDate = parseDate(first, "hh:mm aa");
        Date secondDate = parseDate(second, "hh:mm aa");
        return firstDate != null && secondDate != null && firstDate.before(secondDate);
    }

    public static String formatTime(int hourOfDay, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        return formatCalendarTime(calendar);
    }

    public static String formatCalendarTime(Calendar calendar) {
        return new SimpleDateFormat("hh:mm aa", Locale.ENGLISH).format(calendar.getTime());
    }

    /**
     * The part of the day of an "hh:mm aa" time: 0 breakfast (before 11:00), 1 lunch (before
     * 17:00), 2 dinner.
     */
    public static int getPeriodTime(String time) {
        // -1 signals a time that does not parse, outside the three periods.
        Date date = parseDate(time, "hh:mm aa");
        if (date == null) {
            return -1;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Uses the 24-hour hour: 10:59 AM gives 10, breakfast; 12:30 PM gives 12, lunch; 05:00 PM
        // gives 17, dinner.
        return hour < 11 ? MealAlarmTimes.PERIOD_BREAKFAST : hour < 17 ? MealAlarmTimes.PERIOD_LUNCH : MealAlarmTimes.PERIOD_DINNER;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both read as offline; the network must be
        // connected, not only connecting.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Shares through the Facebook app when it is installed, else through Facebook's web sharer.
     */
    public static void shareOnFacebook(Context context, String text, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Trimming drops the joining space when the text is empty, leaving only the url.
        intent.putExtra(Intent.EXTRA_TEXT, (text + " " + url).trim());
        // Naming the app's package makes startActivity throw ActivityNotFoundException when the
        // app is absent, which leads to the web fallback; that fallback carries only the url.
        intent.setPackage("com.facebook.katana");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(url))));
        }
    }

    public static void shareOnTwitter(Context context, String text, String url, String via, String hashtags) {
        // appendQueryParameter encodes each value, so spaces and # in the text or hashtags
        // survive.
        Uri uri = Uri.parse("https://twitter.com/intent/tweet").buildUpon()
                .appendQueryParameter("text", text).appendQueryParameter("url", url)
                .appendQueryParameter("via", via).appendQueryParameter("hashtags", hashtags).build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * The update dialog's SKIP; the caller stores the skipped version.
     */
    public static void markSkipped(Context context) {
        DebugLog.log("AppUtils", "update skipped");
    }

    // No font file ships with the app: every typeface is one of the system's.
    public static Typeface getRegularTypeface(Context context) { return Typeface.DEFAULT; }
    public static Typeface getBodyTypeface(Context context) { return Typeface.DEFAULT; }
    public static Typeface getTextTypeface(Context context) { return Typeface.DEFAULT; }
    public static Typeface getListTypeface(Context context) { return Typeface.DEFAULT; }
    public static Typeface getLabelTypeface(Context context) { return Typeface.DEFAULT; }
    public static Typeface getLightFont(Context context) { return Typeface.create("sans-serif-light", Typeface.NORMAL); }
    public static Typeface getTitleTypeface(Context context) { return Typeface.DEFAULT_BOLD; }
    public static Typeface getToolbarTypeface(Context context) { return Typeface.DEFAULT_BOLD; }
    public static Typeface getHeadingTypeface(Context context) { return Typeface.DEFAULT_BOLD; }
    public static Typeface getButtonTypeface(Context context) { return Typeface.DEFAULT_BOLD; }
    public static Typeface getBoldTypeface(Context context) { return Typeface.DEFAULT_BOLD; }
}
