/*
 * Drives MainActivity's side menu, its outbound intents, the rate prompt and AdManager's ad rules
 * under Robolectric. The helpers find a menu row by adapter position, click and then drain the
 * main looper so posted work runs, and read the tag of the fragment in the container. Tests cover
 * opening and closing the menu over a dimmed overlay, the highlighted row, and which screen or
 * external intent each row, header icon and the settings button leads to. They also cover sharing
 * and rating, and when the delayed rate prompt appears. For ads, they check when one is due, how
 * often one may be requested, and which loaded Google or Facebook interstitial shows under each
 * country filter.
 */
package com.miterix.ayurvedalife;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.miterix.ayurvedalife.ads.AdManager;
import com.miterix.ayurvedalife.prefs.UserPrefs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * RecyclerView keeps children only for laid-out rows, so the adapter position is shifted by
     * the first visible position to get a child index.
     */
    static View row(MainActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.list);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /**
     * Draining the main looper lets work the click posted, such as fragment transactions, finish
     * before the test asserts.
     */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static String shownFragment(MainActivity activity) {
        // Returns the tag of whichever fragment currently sits in the container.
        return activity.getFragmentManager().findFragmentById(R.id.container).getTag();
    }

    @Test
    public void menuButtonOpensTheMenuOverDimmedContentAndOverlayOrBackClosesIt() {
        MainActivity activity = AppTestSupport.launchHome();
        View overlay = activity.findViewById(R.id.activity_main);
        View menu = activity.findViewById(R.id.list);
        assertEquals(View.GONE, overlay.getVisibility());
        assertFalse(menu.isShown());

        AppTestSupport.openMenu(activity);
        // While the menu is open, the overlay covers the content at half opacity.
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(0.5f, overlay.getAlpha(), 0.001f);
        assertTrue(menu.isShown());

        // A tap on the overlay closes the menu and hides the overlay again.
        click(overlay);
        assertEquals(View.GONE, overlay.getVisibility());
        assertFalse(menu.isShown());

        AppTestSupport.openMenu(activity);
        // With the menu open, back only closes the menu; the activity keeps running and home stays
        // shown.
        activity.onBackPressed();
        assertFalse(menu.isShown());
        assertEquals(View.GONE, overlay.getVisibility());
        assertFalse(activity.isFinishing());
        assertEquals("TodaysActivityFragment", shownFragment(activity));
    }

    @Test
    public void menuRowsShowIconAndTitleAndTheChosenRowIsChecked() {
        MainActivity activity = AppTestSupport.launchHome();
        AppTestSupport.openMenu(activity);
        // These titles fix the row indices used throughout: 0 Home, 1 Tips, 2 Set alarm, 3 Alarm
        // modify, 4 Rate us, 5 About us, 6 Share.
        String[] titles = {"Home", "Tips", "Set alarm", "Alarm modify", "Rate us", "About us", "Share"};
        int selected = activity.getColor(R.color.colorNavIconSelected);
        int normal = activity.getColor(R.color.colorbackground);
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) row(activity, i).findViewById(R.id.title)).getText().toString());
            assertNotNull(((ImageView) row(activity, i).findViewById(R.id.icon)).getDrawable());
            // Right after launch only the Home row has the selected background; every other row
            // has the plain one.
            assertEquals(i == 0 ? selected : normal, ((ColorDrawable) row(activity, i).getBackground()).getColor());
        }

        // Choosing a row swaps the fragment, sets the toolbar title and closes the menu.
        click(row(activity, 1));
        assertEquals("TipsFragment", shownFragment(activity));
        assertEquals("Tips", MainActivity.titleText.getText().toString());
        assertFalse(activity.findViewById(R.id.list).isShown());
        AppTestSupport.openMenu(activity);
        // The highlight follows the chosen row, and that row's title also turns the primary
        // colour.
        assertEquals(normal, ((ColorDrawable) row(activity, 0).getBackground()).getColor());
        assertEquals(selected, ((ColorDrawable) row(activity, 1).getBackground()).getColor());
        assertEquals(activity.getColor(R.color.colorPrimary),
                ((TextView) row(activity, 1).findViewById(R.id.title)).getCurrentTextColor());
    }

    @Test
    public void menuRowsHeaderAndSettingsOpenTheirScreens() {
        MainActivity activity = AppTestSupport.launchHome();
        // Each row index pairs with the tag at the same position. The menu is reopened every time
        // because choosing a row closes it.
        int[] rows = {5, 3, 2, 0};
        String[] tags = {"AboutUsFragment", "AlarmModifyFragment", "SetAlarmFragment", "TodaysActivityFragment"};
        for (int i = 0; i < rows.length; i++) {
            AppTestSupport.openMenu(activity);
            click(row(activity, rows[i]));
            assertEquals(tags[i], shownFragment(activity));
        }

        AppTestSupport.openMenu(activity);
        // The header's icons lie within the 290 dp that the content uncovers.
        View consultant = activity.findViewById(R.id.nav_consultant);
        int[] at = new int[2];
        consultant.getLocationInWindow(at);
        // 290 dp is converted to pixels with the display density, and the icon's right edge must
        // not pass it.
        assertTrue(at[0] + consultant.getWidth() <= 290 * activity.getResources().getDisplayMetrics().density);
        // The statistics icon in the header opens its own screen and closes the menu.
        click(activity.findViewById(R.id.nav_statistics));
        assertEquals("StatisticsFragment", shownFragment(activity));
        assertFalse(activity.findViewById(R.id.list).isShown());
        AppTestSupport.openMenu(activity);
        // Tapping the header area opens the profile form.
        click(activity.findViewById(R.id.linerNavDrawericon));
        assertEquals("ProfileFragment", shownFragment(activity));
        AppTestSupport.openMenu(activity);
        // The consultant icon leaves the app, starting a view intent for the page URL from the
        // string resources.
        click(activity.findViewById(R.id.nav_consultant));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(activity.getString(R.string.fb_page_url), page.getDataString());

        // The toolbar settings icon starts SettingActivity as a separate activity rather than
        // swapping a fragment.
        click(activity.findViewById(R.id.toolbar_setting));
        assertEquals(SettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutUsSharesOnFacebookAndTwitterOrSaysOfflineWithoutNetwork() {
        MainActivity activity = AppTestSupport.launchHome();
        AppTestSupport.openMenu(activity);
        click(row(activity, 5));
        assertEquals("About us", MainActivity.titleText.getText().toString());
        assertFalse(((TextView) activity.findViewById(R.id.txt_about)).getText().toString().isEmpty());

        // The Facebook icon sends share text that includes the app's store id.
        click(activity.findViewById(R.id.img_fb));
        Intent facebook = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, facebook.getAction());
        assertTrue(facebook.getStringExtra(Intent.EXTRA_TEXT).contains("id=" + activity.getPackageName()));
        click(activity.findViewById(R.id.img_twitter));
        Intent twitter = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, twitter.getAction());
        // The Twitter icon opens the tweet intent URL.
        assertTrue(twitter.getDataString().startsWith("https://twitter.com/intent/tweet"));

        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        // Without an active network the device counts as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Draining the already started intents means the null check below reflects only the
        // offline click.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // Empties the queue of started screens.
        }
        click(activity.findViewById(R.id.img_twitter));
        // While offline, nothing starts and a toast says so.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Internet not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareRowOpensAChooserAndRateRowOpensTheStoreAndMarksTheReviewGiven() {
        MainActivity activity = AppTestSupport.launchHome();
        UserPrefs prefs = new UserPrefs(activity);
        AppTestSupport.openMenu(activity);
        // Share wraps a send intent in a chooser. Its text is the store prefix from UserPrefs
        // followed by the package name.
        click(row(activity, 6));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(prefs.getAndroidPlayStore() + activity.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));

        AppTestSupport.openMenu(activity);
        // Rate us opens the market URI and records in the prefs that the review was given.
        click(row(activity, 4));
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(prefs.isGiveReview());

        // No market app: the store's web page opens in the browser.
        String web = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        // Only the web URL gets a resolving activity. With checkActivities on, starting the
        // unresolved market intent fails, which the assertion below shows leads to the web URL
        // being opened instead.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(AppTestSupport.app()).checkActivities(true);
        AppTestSupport.openMenu(activity);
        click(row(activity, 4));
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void ratePromptIsScheduledOnFirstLaunchAndShownOnceDueAndRatingMarksTheReview() throws Exception {
        // The first launch stores the install date and schedules the first rate prompt.
        AppTestSupport.launch();
        UserPrefs prefs = new UserPrefs(AppTestSupport.app());
        SimpleDateFormat format = new SimpleDateFormat(AppTestSupport.app().getString(R.string.dateTimeFormat), Locale.ENGLISH);
        assertFalse(prefs.getInstallDate().isEmpty());
        long now = System.currentTimeMillis();
        // 60000 × 1000 ms is 60000 seconds ahead of now, and the assertion allows one minute
        // either way.
        assertEquals(now + 60000 * 1000L, format.parse(prefs.getLastRatePopupShowDate()).getTime(), 60 * 1000.0);

        // Moving the show date a minute into the past makes the prompt due on the next launch.
        prefs.setLastRatePopupShowDate(format.format(new Date(now - 60 * 1000)));
        MainActivity activity = AppTestSupport.launch();
        // Nothing shows at once; the dialog appears only after the main looper runs ten seconds
        // ahead, so it is posted with a delay.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Showing the prompt moves the next show date getRateCompulsoryTime seconds past now.
        assertEquals(now + prefs.getRateCompulsoryTime() * 1000L,
                format.parse(prefs.getLastRatePopupShowDate()).getTime(), 60 * 1000.0);

        // The positive button marks the review given and opens a view intent.
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(prefs.isGiveReview());
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        // Once the review is given, a due prompt no longer shows.
        prefs.setLastRatePopupShowDate(format.format(new Date(now - 60 * 1000)));
        AppTestSupport.launch();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // The latest dialog is still the old one, so no new prompt was built.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void adIsDueOnceTheIntervalSinceInstallPassedAndNoAdBlockIsActive() {
        MainActivity activity = AppTestSupport.launchHome();
        AdManager ads = MainActivity.adManager;
        UserPrefs prefs = new UserPrefs(activity);
        long now = System.currentTimeMillis();
        // The launch's ad request stored the install time.
        assertFalse(ads.isAdDue(3600));
        // An install time two days back (2 × 86400 s) exceeds 3600 s, so an ad is due. The install
        // time uses currentDateFormat, while the block start below uses dateTimeFormat.
        prefs.setInstallTime(format(R.string.currentDateFormat, now - 2 * 86400 * 1000L));
        assertTrue(ads.isAdDue(3600));

        // A 7200-second block that began one hour ago is still running, so no ad is due and the
        // disable flag stays set.
        prefs.setBlockAdsTime(7200);
        prefs.setAdsDisable(1);
        prefs.setAdsDate(format(R.string.dateTimeFormat, now - 3600 * 1000L));
        assertFalse(ads.isAdDue(3600));
        assertEquals(1, prefs.getAdsDisable());
        // Begun three hours ago, the block has run out. isAdDue clears the flag to 0, empties the
        // stored ads date and reports an ad due.
        prefs.setAdsDate(format(R.string.dateTimeFormat, now - 3 * 3600 * 1000L));
        assertTrue(ads.isAdDue(3600));
        assertEquals(0, prefs.getAdsDisable());
        assertEquals("", prefs.getAdsDate());
    }

    @Test
    public void requestIntervalElapsesAfterTheShowIntervalSinceTheLastAd() {
        MainActivity activity = AppTestSupport.launchHome();
        AdManager ads = MainActivity.adManager;
        // Sets the minimum gap between ads to 120 seconds.
        new UserPrefs(activity).setAdsInterstitialShowInterval(120);
        assertTrue(ads.isRequestIntervalElapsed());
        // An ad was just closed.
        activity.refresh();
        assertFalse(ads.isRequestIntervalElapsed());
        // A last request 121 seconds back is one second past the gap, so a request may go out.
        ads.lastRequestTime = new Date(System.currentTimeMillis() - 121 * 1000);
        assertTrue(ads.isRequestIntervalElapsed());
    }

    @Test
    public void aRowPickedWhileAnAdShowsOpensWhenTheAdCloses() {
        MainActivity activity = AppTestSupport.launchHome();
        AppTestSupport.openMenu(activity);
        // Moving to Tips first makes the later return to Home visible.
        click(row(activity, 1));
        LoadedGoogleAd google = new LoadedGoogleAd(activity);
        // Replaces the manager's Google ad with one that always reports loaded.
        MainActivity.adManager.interstitialAd = google;

        AppTestSupport.openMenu(activity);
        // Picking Home shows the loaded ad instead of switching, so Tips stays in the container
        // while the ad is up.
        click(row(activity, 0));
        assertEquals(1, google.shown);
        assertEquals("TipsFragment", shownFragment(activity));
        // The ad closes.
        activity.refresh();
        // After refresh, draining the looper runs the held-back switch to Home.
        ShadowLooper.idleMainLooper();
        assertEquals("TodaysActivityFragment", shownFragment(activity));
    }

    @Test
    public void facebookTestingWithoutTheMarketAppAsksFacebookForTheNextAdOnceItsAdWasShown() {
        MainActivity activity = AppTestSupport.launchHome();
        AdManager ads = MainActivity.adManager;
        UserPrefs prefs = new UserPrefs(activity);
        // An install time three days back makes an ad due.
        prefs.setInstallTime(format(R.string.currentDateFormat, System.currentTimeMillis() - 3 * 86400 * 1000L));
        prefs.setFbPriority(true);
        prefs.setFbTesting(true);
        LoadedFacebookAd facebook = new LoadedFacebookAd(activity);
        ads.facebookInterstitialAd = facebook;

        // The first call shows the loaded Facebook ad, which then reports unloaded. The second
        // call asks Facebook for exactly one new load.
        ads.checkAndRequestAd(true);
        assertEquals(1, facebook.shown);
        ads.checkAndRequestAd(true);
        assertEquals(1, facebook.requests);
    }

    @Test
    public void loadedAdsShowOnlyToUsersInTheirNetworksCountryFilter() {
        MainActivity activity = AppTestSupport.launchHome();
        AdManager ads = MainActivity.adManager;
        UserPrefs prefs = new UserPrefs(activity);
        // The user's country code, country name and continent are what the filters are matched
        // against.
        prefs.setUserCountryCode("IN");
        prefs.setUserCountry("India");
        prefs.setUserContinent("Asia");

        // Facebook first: a loaded Google ad shows only inside the Google filter.
        prefs.setFbPriority(true);
        // "asia" matches the continent regardless of case, and "US,in" matches the code within a
        // comma list. With a space after the comma, "US, IN" shows nothing, and an empty filter
        // also shows nothing.
        String[] filters = {"asia", "US,in", "US, IN", ""};
        int[] shown = {1, 1, 0, 0};
        for (int i = 0; i < filters.length; i++) {
            prefs.setGoogleFilterCountry(filters[i]);
            LoadedGoogleAd google = new LoadedGoogleAd(activity);
            ads.interstitialAd = google;
            // A plain, unloaded Facebook ad, so only the Google ad can show.
            ads.facebookInterstitialAd = new com.facebook.ads.InterstitialAd(activity, "");
            ads.checkAndRequestAd(true);
            // The filter string is the assertion message, naming the case that failed.
            assertEquals(filters[i], shown[i], google.shown);
        }

        // Google first: a loaded Facebook ad shows only inside the Facebook filter.
        prefs.setFbPriority(false);
        // The full country name matches; "EU" does not.
        filters = new String[]{"India", "EU"};
        shown = new int[]{1, 0};
        for (int i = 0; i < filters.length; i++) {
            prefs.setFbFilterCountry(filters[i]);
            LoadedFacebookAd facebook = new LoadedFacebookAd(activity);
            // A plain, unloaded Google ad, so only the Facebook ad can show.
            ads.interstitialAd = new InterstitialAd(activity);
            ads.facebookInterstitialAd = facebook;
            ads.checkAndRequestAd(true);
            assertEquals(filters[i], shown[i], facebook.shown);
        }
    }

    /**
     * Formats a millisecond time with a pattern from a string resource, in an English locale so AM
     * and PM markers do not depend on the device.
     */
    private static String format(int formatRes, long time) {
        return new SimpleDateFormat(AppTestSupport.app().getString(formatRes), Locale.ENGLISH).format(new Date(time));
    }

    /**
     * Google interstitial that always reports loaded and counts show calls instead of displaying
     * anything.
     */
    static class LoadedGoogleAd extends InterstitialAd {
        int shown;

        LoadedGoogleAd(Context context) {
            super(context);
        }

        @Override
        public boolean isLoaded() {
            return true;
        }

        @Override
        public void show() {
            shown++;
        }
    }

    /** Loaded until it is shown; counts the loads asked for. */
    static class LoadedFacebookAd extends com.facebook.ads.InterstitialAd {
        int shown, requests;
        boolean loaded = true;

        LoadedFacebookAd(Context context) {
            super(context, "");
        }

        @Override
        public void loadAd() {
            requests++;
        }

        @Override
        public boolean isAdLoaded() {
            return loaded;
        }

        @Override
        public void show() {
            shown++;
            // Clearing the loaded flag makes the next check request a new ad.
            loaded = false;
        }
    }
}
