/*
 * Checks remote settings end to end against a local KeywordServer that serves a JSON file. The
 * launch is pointed at it through the "keyword.server.url" system property. A launch fetches at
 * most once per day: a successful fetch stores the day, and the stored values drive the tips, the
 * market folder and the update dialog. Failed fetches or no network apply default keyword data
 * instead. tearDown stops the server and clears the property so no test sees another's server;
 * UsageFileWriter is also called directly to check how it merges entries.
 */
package com.miterix.ayurvedalife;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.miterix.ayurvedalife.prefs.UserPrefs;
import com.miterix.ayurvedalife.util.UsageFileWriter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import server.KeywordServer;

import static com.miterix.ayurvedalife.AppTestSupport.app;
import static com.miterix.ayurvedalife.AppTestSupport.idleUntil;
import static com.miterix.ayurvedalife.AppTestSupport.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Remote settings from the keyword server, the update dialog, the usage file written
 * after the storage permission is granted.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    /**
     * Resolved against the working directory of the test run.
     */
    private static final File KEYWORDS = new File("stubs/server/keywords.json");

    /**
     * Files made here are removed after each test, so a rewritten keyword file does not carry
     * over.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private KeywordServer server;
    private UserPrefs prefs;

    @Before
    public void setUp() {
        // Preferences for the shared application, read and written by both the app and the
        // asserts.
        prefs = new UserPrefs(app());
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        System.clearProperty("keyword.server.url");
    }

    private void serve(File file) throws Exception {
        // Port 0 lets the server take a free port; getPort reports the one chosen for the URL.
        server = new KeywordServer(0, file);
        System.setProperty("keyword.server.url", "http://127.0.0.1:" + server.getPort() + "/keywords");
    }

    /** A launch whose keyword fetch came back (the day of the last fetch is stored then). */
    private MainActivity launchAndFetch() throws Exception {
        MainActivity activity = launch();
        // The fetch finishes off the test thread, so this waits until the stored fetch day is no
        // longer empty.
        idleUntil(() -> !prefs.getApiCallToday().isEmpty());
        return activity;
    }

    private static String today(String format) {
        // English locale keeps the digits and separators fixed: "yyyy-MM-dd" matches the stored
        // fetch day, "dd/MM/yyyy" the usage file dates.
        return new SimpleDateFormat(format, Locale.ENGLISH).format(new Date());
    }

    /** The update dialog on screen, if any. */
    private static Dialog updateDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Scans newest first and returns the first dialog still showing that has a txtOk view,
        // skipping dismissed dialogs and dialogs of other layouts.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(R.id.txtOk) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** The usage file's entries in file order, as "app=date". */
    private static String entries(File file) throws Exception {
        // Reads the whole file as UTF-8 JSON with an "Apps" array, e.g. two entries give
        // "a=01/01/2000,b=02/02/2000".
        JSONArray apps = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getJSONArray("Apps");
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < apps.length(); i++) {
            text.append(i > 0 ? "," : "").append(apps.getJSONObject(i).getString("App")).append('=').append(apps.getJSONObject(i).getString("Date"));
        }
        return text.toString();
    }

    @Test
    public void keywordListIsFetchedOnceADayIntoThePreferences() throws Exception {
        serve(KEYWORDS);
        launchAndFetch();

        // Each value below comes from the stubbed keywords.json.
        assertEquals(today("yyyy-MM-dd"), prefs.getApiCallToday());
        assertTrue(prefs.getTips().contains("warm water"));
        assertTrue(prefs.getTipsHindi().contains("\u0938\u0941\u092c\u0939"));
        assertEquals(90, prefs.getAdsInterstitialShowInterval());
        assertEquals(3600, prefs.getBlockAdsTime());
        assertEquals(2, prefs.getAndroidCurrentVersion());
        assertEquals("IN", prefs.getGoogleFilterCountry());
        assertEquals("ASIA", prefs.getFbFilterCountry());
        assertEquals("com.example.market", prefs.getMarketBundleId());
        assertEquals("examplemarket", prefs.getMarketPath());
        assertEquals("Download", prefs.getMarketType());

        // The same day, a second start does not fetch again.
        launch();
        // The sleep gives a fetch that should not happen time to reach the server before the
        // request count is read.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals(1, server.requestCount());
    }

    @Test
    public void failedFetchOrNoNetworkAppliesTheDefaultKeywordData() throws Exception {
        serve(new File(tmp.getRoot(), "missing.json"));
        launch();
        // The missing file makes the fetch fail, and the default data is applied without a fetch
        // day being stored, so a later launch tries again.
        idleUntil(() -> prefs.getMarketType().equals("Download"));
        assertTrue(prefs.getAndroidPlayStore().startsWith("Hey! Try"));
        assertEquals("", prefs.getApiCallToday());

        // Clears every stored preference, so the defaults below must be written again by the next
        // launch.
        prefs.editor.clear().commit();
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        launch();
        // With no active network the defaults are already set when launch() returns, and no
        // request reaches the server.
        assertEquals("Download", prefs.getMarketType());
        assertEquals(1, server.requestCount());
    }

    @Test
    public void newerRemoteVersionShowsTheUpdateDialogUntilSkipped() throws Exception {
        serve(KEYWORDS);
        launchAndFetch();
        // The launch that fetched shows no dialog; the newer stored version leads to one on the
        // next launch.
        assertNull(updateDialog());

        MainActivity activity = launch();
        Dialog dialog = updateDialog();
        assertNotNull(dialog);
        TextView update = dialog.findViewById(R.id.txtOk);
        TextView skip = dialog.findViewById(R.id.txtCancel);
        assertEquals("UPDATE NOW", update.getText().toString());
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertEquals("A new version of Ayurveda Reminder is available",
                ((TextView) dialog.findViewById(R.id.Al_tv_exit)).getText().toString());

        // Drains what the launch started, so the next started activity is the one the update
        // button opens.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // drop what the start opened
        }
        update.performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + app().getPackageName(), market.getDataString());

        skip.performClick();
        // Skip stores the offered version 2 as skipped, and later launches no longer show the
        // dialog for it.
        assertEquals(2, prefs.getAndroidSkipVersion());
        assertNull(updateDialog());
        launch();
        assertNull(updateDialog());
    }

    @Test
    public void grantedStoragePermissionWritesTheUsageFileForTheInstalledMarketApp() throws Exception {
        PackageInfo market = new PackageInfo();
        market.packageName = "com.example.market";
        shadowOf(app().getPackageManager()).installPackage(market);
        shadowOf(app()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        serve(KEYWORDS);

        launchAndFetch();
        idleUntil(prefs::isDevice);
        // Waiting for isDevice and then advancing the main looper by 500 ms lets delayed work on
        // it, such as writing the usage file, run before the file is read.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        // The folder is the market path and the file name is the bundle id with dots turned into
        // underscores.
        File file = new File(Environment.getExternalStorageDirectory(), "examplemarket/com_example_market.txt");
        assertEquals(app().getPackageName() + "=" + today("dd/MM/yyyy"), entries(file));
    }

    @Test
    public void parseRemoteConfigNeedsTheStatusAndSkipsMarketEntriesWithoutBundleId() throws Exception {
        File file = tmp.newFile("keywords.json");
        Files.write(file.toPath(), "{\"status\":false,\"data\":[{\"keyword\":\"KAndroidCurrentVersion\",\"value\":\"7\"}]}".getBytes(StandardCharsets.UTF_8));
        serve(file);
        launchAndFetch();
        // With status false the data is ignored and the version stays at the default 1 rather than
        // 7.
        assertEquals(1, prefs.getAndroidCurrentVersion());

        Files.write(file.toPath(), ("{\"status\":true,\"data\":[{\"keyword\":\"KMarket\",\"value\":{\"Apps\":["
                + "{\"BundleId\":\"com.example.a\",\"Type\":\"Download\",\"FolderName\":\"a\"},"
                + "{\"BundleId\":\"\",\"Type\":\"Click\",\"FolderName\":\"b\"}]}}]}").getBytes(StandardCharsets.UTF_8));
        // Emptying the stored fetch day forces a new fetch on the same day.
        prefs.setApiCallToday("");
        launchAndFetch();
        // The entry with an empty BundleId is skipped, so the first app's values are stored.
        assertEquals("com.example.a", prefs.getMarketBundleId());
        assertEquals("a", prefs.getMarketPath());
        assertEquals("Download", prefs.getMarketType());
    }

    @Test
    public void checkForUpdateShowsTheDialogOnlyForANewerVersionNotSkippedOrAHardUpdate() throws Exception {
        // Storing today's fetch day stops any fetch, so the preferences set below are what the
        // launch reads.
        prefs.setApiCallToday(today("yyyy-MM-dd"));
        // Remote version equal to the installed one.
        launch();
        assertNull(updateDialog());
        // Newer and skipped, but a hard update: UPDATE only.
        prefs.setAndroidCurrentVersion(2);
        prefs.setAndroidSkipVersion(2);
        prefs.setAndroidHardUpdate(1);
        launch();
        Dialog dialog = updateDialog();
        assertEquals("UPDATE", ((TextView) dialog.findViewById(R.id.txtOk)).getText().toString());
        // A hard update shows the dialog even though version 2 is skipped, with an "UPDATE" label
        // and no skip button.
        assertEquals(View.GONE, dialog.findViewById(R.id.txtCancel).getVisibility());
    }

    @Test
    public void usageFileIsCreatedAndItsEntryForThisAppUpdatedOrAdded() throws Exception {
        prefs.setMarketBundleId("com.example.market");
        prefs.setMarketPath("examplemarket");
        File file = new File(Environment.getExternalStorageDirectory(), "examplemarket/com_example_market.txt");
        String self = app().getPackageName() + "=" + today("dd/MM/yyyy");

        // A new file in an existing folder.
        assertTrue(file.getParentFile().mkdirs());
        UsageFileWriter.writeUsageFile(app());
        assertEquals(self, entries(file));

        // This app's entry gets today's date; the other app's stays.
        Files.write(file.toPath(), ("{\"Apps\":[{\"App\":\"" + app().getPackageName() + "\",\"Date\":\"01/01/2000\"},"
                + "{\"App\":\"com.example.other\",\"Date\":\"01/01/2000\"}]}").getBytes(StandardCharsets.UTF_8));
        UsageFileWriter.writeUsageFile(app());
        // The other app's entry keeps its date, and this app's entry, now dated today, ends up
        // after it.
        assertEquals("com.example.other=01/01/2000," + self, entries(file));

        // Without an entry for this app, one is added.
        Files.write(file.toPath(), "{\"Apps\":[{\"App\":\"com.example.other\",\"Date\":\"02/02/2000\"}]}".getBytes(StandardCharsets.UTF_8));
        UsageFileWriter.writeUsageFile(app());
        // With no entry for this app, one dated today is appended after the existing entries.
        assertEquals("com.example.other=02/02/2000," + self, entries(file));
    }
}
