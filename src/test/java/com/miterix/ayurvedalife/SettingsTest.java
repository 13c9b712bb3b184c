/*
 * Tests the settings screen opened from Home's toolbar. It covers the tone dialog and its list,
 * the play buttons that share one preview player, picking an audio file through a content
 * provider, and saving messages, snooze time, unit, tips and language. openSettings captures the
 * intent Home starts and builds the screen with it, keeping the controller so a test can drive its
 * lifecycle. soundOn runs before each test with a non-zero alarm volume and a duration for every
 * media source, so any tone can prepare and keep playing. A language change on save is followed
 * into the restarted Home and its tips.
 */
package com.miterix.ayurvedalife;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.miterix.ayurvedalife.model.RingTone_Model;
import com.miterix.ayurvedalife.prefs.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screen as opened from Home's toolbar button: tones, previews, messages, snooze,
 * unit, tips and language.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Prefix of built-in tone URIs; a raw resource name is appended, e.g. RAW + "coin_fall".
     */
    private static final String RAW = "android.resource://com.miterix.ayurvedalife/raw/";

    /**
     * Set by openSettings and used to pause the screen in the preview test.
     */
    private ActivityController<SettingActivity> controller;

    /** The picked files of the audio picker: a name and a MIME type per content Uri. */
    public static class PickedFiles extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // The type follows the file name only: a last segment ending in ".mp3" is
            // "audio/mpeg", anything else "image/png".
            return uri.getLastPathSegment().endsWith(".mp3") ? "audio/mpeg" : "image/png";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Whatever the projection, the cursor has one display-name column with one row holding
            // the Uri's last path segment, e.g. "song.mp3".
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{uri.getLastPathSegment()});
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void soundOn() {
        AudioManager audio = (AudioManager) AppTestSupport.app().getSystemService(Context.AUDIO_SERVICE);
        // Volume 5 on the alarm stream keeps previews from running at zero volume.
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 5, 0);
        // Every source gets 60000 ms and no preparation delay, so a preview is still playing when
        // asserted.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** Taps Home's settings button and starts the screen it asked for. */
    private SettingActivity openSettings(MainActivity main) {
        main.findViewById(R.id.toolbar_setting).performClick();
        // The click's effects are posted, so the main looper is idled before the started intent is
        // taken.
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(main).getNextStartedActivity();
        controller = Robolectric.buildActivity(SettingActivity.class, intent).setup();
        return controller.get();
    }

    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    private static Dialog toneDialog() {
        // The tone dialog is the most recent dialog, so this must be called right after the button
        // that opens it.
        return ShadowDialog.getLatestDialog();
    }

    private static boolean checked(ListView list, int row) {
        // getChildAt counts laid-out rows, so row numbers here are visible positions.
        return ((RadioButton) list.getChildAt(row).findViewById(R.id.radio_btn)).isChecked();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static DataSource source(Context context, String uri) {
        // Wrapped the same way the shadow player wraps its source, so the two compare equal.
        return DataSource.toDataSource(context, Uri.parse(uri));
    }

    @Test
    public void toneDialogShowsTheStoredToneAndDoneStoresThePickedOne() {
        MainActivity main = AppTestSupport.launchHome();
        UserPrefs prefs = new UserPrefs(main);
        prefs.setNotificationWaterSoundName("Coin Fall");
        prefs.setToneWater(RAW + "coin_fall");
        prefs.setNotificationMealSoundName("Alert Tone 1");
        prefs.setToneMeal(RAW + "alert_tone1");
        SettingActivity settings = openSettings(main);

        // Meal: the stored tone is checked, and Done without a tap keeps it.
        click(settings, R.id.btnSettingMealNotificationEdit);
        ListView list = toneDialog().findViewById(R.id.List_ringtone);
        // The list has 14 tones; the stored meal tone is at row 5 and the stored water tone at row
        // 3.
        assertEquals(14, list.getAdapter().getCount());
        assertTrue(checked(list, 5));
        assertFalse(checked(list, 3));
        click(toneDialog().findViewById(R.id.txt_done));
        assertEquals("Alert Tone 1", prefs.getNotificationMealSoundName());
        assertEquals(RAW + "alert_tone1", prefs.getToneMeal());

        // Water: a tapped row is checked and previewed; Done stores it, shows it and stops the preview.
        click(settings, R.id.btnSettingWaterNotificationEdit);
        Dialog dialog = toneDialog();
        list = dialog.findViewById(R.id.List_ringtone);
        assertTrue(checked(list, 3));
        // Tapping row 0 checks it, unchecks the stored row and starts a preview of that tone.
        click(list.getChildAt(0));
        assertTrue(checked(list, 0));
        assertFalse(checked(list, 3));
        assertTrue(settings.mediaPlayer.isPlaying());
        assertEquals(source(settings, RAW + "water_drop"), shadowOf(settings.mediaPlayer).getDataSource());
        click(dialog.findViewById(R.id.txt_done));
        assertFalse(dialog.isShowing());
        assertFalse(settings.mediaPlayer.isPlaying());
        assertEquals("Water Drop", prefs.getNotificationWaterSoundName());
        assertEquals(RAW + "water_drop", prefs.getToneWater());
        assertEquals("Water Drop", text(settings, R.id.edittextSettingWaterNotification));

        // Cancel keeps the old meal tone.
        click(settings, R.id.btnSettingMealNotificationEdit);
        dialog = toneDialog();
        // Row 4 is tapped and previewed but not kept, since Cancel follows.
        click(((ListView) dialog.findViewById(R.id.List_ringtone)).getChildAt(4));
        click(dialog.findViewById(R.id.txt_cancel));
        assertFalse(settings.mediaPlayer.isPlaying());
        assertEquals("Alert Tone 1", prefs.getNotificationMealSoundName());
        assertEquals(RAW + "alert_tone1", prefs.getToneMeal());
        assertEquals("Alert Tone 1", text(settings, R.id.edittextSettingMealNotification));
    }

    @Test
    public void playButtonsPreviewOneStoredToneAtATimeUntilStoppedOrLeft() {
        MainActivity main = AppTestSupport.launchHome();
        new UserPrefs(main).setToneMeal(RAW + "coin_fall");
        SettingActivity settings = openSettings(main);
        Button water = settings.findViewById(R.id.btnSettingWaterNotificationPlay);
        Button meal = settings.findViewById(R.id.btnSettingMealNotificationPlay);

        click(water);
        assertTrue(settings.mediaPlayer.isPlaying());
        assertEquals(source(settings, RAW + "water_drop"), shadowOf(settings.mediaPlayer).getDataSource());
        assertEquals("Stop", water.getText().toString());

        click(meal);
        assertTrue(settings.mediaPlayer.isPlaying());
        assertEquals(source(settings, RAW + "coin_fall"), shadowOf(settings.mediaPlayer).getDataSource());
        // Starting the meal preview stops the water one, so its button goes back to "Play".
        assertEquals("Play", water.getText().toString());
        assertEquals("Stop", meal.getText().toString());

        click(meal);
        assertFalse(settings.mediaPlayer.isPlaying());
        assertEquals("Play", meal.getText().toString());

        click(water);
        assertTrue(settings.mediaPlayer.isPlaying());
        // Pausing the screen stops the preview.
        controller.pause();
        assertFalse(settings.mediaPlayer.isPlaying());
    }

    @Test
    public void saveWithoutLanguageChangeStoresEverythingAndCloses() {
        MainActivity main = AppTestSupport.launchHome();
        UserPrefs prefs = new UserPrefs(main);
        SettingActivity settings = openSettings(main);
        Button kg = settings.findViewById(R.id.btn_weight_kgs);
        Button lbs = settings.findViewById(R.id.btn_weight_lbs);
        Button english = settings.findViewById(R.id.btn_english);
        Button hindi = settings.findViewById(R.id.btn_hindi);

        // Kg and English are selected when the screen opens, and each pair toggles so only one
        // button is selected.
        assertTrue(kg.isSelected() && !lbs.isSelected());
        click(lbs);
        assertTrue(lbs.isSelected() && !kg.isSelected());
        assertTrue(english.isSelected() && !hindi.isSelected());
        click(hindi);
        assertTrue(hindi.isSelected() && !english.isSelected());
        click(english);
        assertTrue(english.isSelected() && !hindi.isSelected());

        // The tips button stores at once.
        click(settings, R.id.btn_tipActivate);
        assertFalse(prefs.isActiveDailyTips());
        assertEquals("Deactivated", text(settings, R.id.btn_tipActivate));

        ((EditText) settings.findViewById(R.id.edittextSettingWaterMessageNotification)).setText("Drink now");
        ((EditText) settings.findViewById(R.id.edittextSettingMealMessageNotification)).setText("Eat now");
        ((EditText) settings.findViewById(R.id.edittext_setting_snooze_time)).setText("15");
        click(settings, R.id.btnSettingSave);

        assertEquals("Lbs", prefs.getBtnWeight());
        assertEquals("Drink now", prefs.getMessageWater());
        assertEquals("Eat now", prefs.getMessageMeal());
        // The Hindi water message is reset to its string resource rather than taking the typed
        // English text.
        assertEquals(main.getString(R.string.time_to_water_hi), prefs.getMessageWaterHindi());
        assertEquals(15, prefs.getSnoozeTime());
        assertFalse(prefs.isActiveDailyTips());
        assertEquals("en", prefs.getLanguage());
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());
        // Drains every started activity: with no language change, Home must not be restarted.
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertNotEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void validateInputsChecksSnoozeThenWaterThenMealMessage() {
        MainActivity main = AppTestSupport.launchHome();
        SettingActivity settings = openSettings(main);
        EditText snooze = settings.findViewById(R.id.edittext_setting_snooze_time);
        EditText water = settings.findViewById(R.id.edittextSettingWaterMessageNotification);
        EditText meal = settings.findViewById(R.id.edittextSettingMealMessageNotification);
        water.setText("");
        meal.setText("");

        // Each value is refused as a snooze time, including 0, 61 and numbers with a trailing "."
        // or ",".
        for (String bad : Arrays.asList("", "0", "61", "1.", "5,")) {
            snooze.setText(bad);
            // Clearing the old error makes each pass check the error set by this save.
            snooze.setError(null);
            click(settings, R.id.btnSettingSave);
            assertEquals(bad, main.getString(R.string.snooze_suggestion), String.valueOf(snooze.getError()));
            // Checks stop at the first failure, so the empty water message gets no error while the
            // snooze is bad.
            assertNull(water.getError());
        }

        // 60 passes, so the next check, the water message, reports.
        snooze.setText("60");
        click(settings, R.id.btnSettingSave);
        assertEquals(main.getString(R.string.pls_wrt_msg), String.valueOf(water.getError()));
        assertNull(meal.getError());

        water.setText("Drink now");
        click(settings, R.id.btnSettingSave);
        assertEquals(main.getString(R.string.pls_wrt_msg), String.valueOf(meal.getError()));
        assertFalse(settings.isFinishing());
        // No save happened, so the stored snooze time is still 10.
        assertEquals(10, new UserPrefs(main).getSnoozeTime());
    }

    @Test
    public void selectToneByTitleWithNoExactMatchFlagsNothing() {
        SettingActivity settings = openSettings(AppTestSupport.launchHome());
        ArrayList<RingTone_Model> tones = new ArrayList<>(Arrays.asList(
                new RingTone_Model(true, "Water Drop", RAW + "water_drop"),
                new RingTone_Model(false, "Coin Fall", RAW + "coin_fall")));

        // A name that no entry has exactly (a picked file's, or another case): index 0, nothing flagged.
        assertEquals(0, settings.selectToneByTitle(tones, "coin fall"));
        for (RingTone_Model tone : tones) {
            assertFalse(tone.is_Selected());
        }
    }

    @Test
    public void pickedAudioIsCopiedAndStoredWhileOtherFilesAreRefused() throws Exception {
        Robolectric.setupContentProvider(PickedFiles.class, "picked");
        Uri song = Uri.parse("content://picked/song.mp3");
        byte[] bytes = {1, 2, 3, 4};
        // The stream supplies the bytes that the app copies when it opens the picked Uri.
        shadowOf(AppTestSupport.app().getContentResolver()).registerInputStream(song, new ByteArrayInputStream(bytes));
        MainActivity main = AppTestSupport.launchHome();
        UserPrefs prefs = new UserPrefs(main);
        SettingActivity settings = openSettings(main);

        click(settings, R.id.btnSettingWaterNotificationEdit);
        click(toneDialog().findViewById(R.id.btn_selectTone));
        ShadowActivity.IntentForResult picker = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("audio/*", picker.intent.getType());
        // Delivers the picked Uri as the picker's result, as if the user had chosen the file.
        shadowOf(settings).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(song));

        // The copy goes to the ringtones folder under the data directory, named by display name
        // plus ".mp3", so "song.mp3" becomes "song.mp3.mp3".
        File copy = new File(settings.getApplicationInfo().dataDir, "ringtones/song.mp3.mp3");
        assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));
        assertEquals(copy.getPath(), prefs.getToneWater());
        assertEquals("song.mp3", prefs.getNotificationWaterSoundName());
        assertEquals("song.mp3", text(settings, R.id.edittextSettingWaterNotification));
        assertEquals("Set As Alert Tone..!", ShadowToast.getTextOfLatestToast());

        // A picked file that is not audio is refused and nothing is stored.
        click(settings, R.id.btnSettingMealNotificationEdit);
        click(toneDialog().findViewById(R.id.btn_selectTone));
        picker = shadowOf(settings).getNextStartedActivityForResult();
        shadowOf(settings).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://picked/photo.png")));
        assertEquals("Select Audio File..!", ShadowToast.getTextOfLatestToast());
        // The refused file leaves the meal tone at its defaults: an empty name and the defult_uri
        // resource.
        assertEquals("", prefs.getNotificationMealSoundName());
        assertEquals(main.getString(R.string.defult_uri), prefs.getToneMeal());
    }

    @Test
    public void languageChangeResetsTextsAndRestartsHomeWithThatLanguagesTips() {
        MainActivity main = AppTestSupport.launchHome();
        UserPrefs prefs = new UserPrefs(main);
        SettingActivity settings = openSettings(main);
        ((EditText) settings.findViewById(R.id.edittextSettingWaterMessageNotification)).setText("typed");
        click(settings, R.id.btn_hindi);
        click(settings, R.id.btnSettingSave);

        assertEquals("hi", prefs.getLanguage());
        // Saving Hindi also changes the default locale, and every message and the user name are
        // reset to their resources.
        assertEquals("hi", Locale.getDefault().getLanguage());
        assertEquals(main.getString(R.string.time_to_water_hi), prefs.getMessageWaterHindi());
        assertEquals(main.getString(R.string.time_to_meal_hi), prefs.getMessageMealHindi());
        assertEquals(main.getString(R.string.time_to_water_en), prefs.getMessageWater());
        assertEquals(main.getString(R.string.user_name_hi), prefs.getUserName());
        assertTrue(settings.isFinishing());
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        MainActivity hindiHome = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        ShadowLooper.idleMainLooper();
        // Today's tip is taken from the Hindi tips list once Home restarts in Hindi.
        assertTrue(prefs.getTipsHindi().contains(prefs.getTodayTips()));

        // Back to English: the screen shows the Hindi messages until then.
        settings = openSettings(hindiHome);
        // Opened from the Hindi Home, the water message field shows the Hindi text.
        assertEquals(main.getString(R.string.time_to_water_hi), text(settings, R.id.edittextSettingWaterMessageNotification));
        click(settings, R.id.btn_english);
        click(settings, R.id.btnSettingSave);

        assertEquals("en", prefs.getLanguage());
        assertEquals("en", Locale.getDefault().getLanguage());
        assertEquals(main.getString(R.string.time_to_water_en), prefs.getMessageWater());
        assertEquals(main.getString(R.string.user_name_en), prefs.getUserName());
        restart = shadowOf(hindiHome).getNextStartedActivity();
        Robolectric.buildActivity(MainActivity.class, restart).setup();
        ShadowLooper.idleMainLooper();
        // After the switch back, today's tip comes from the English list.
        assertTrue(prefs.getTips().contains(prefs.getTodayTips()));
    }
}
