/*
 * Edits the reminder settings kept in UserPrefs: weight unit, message language, daily-tips switch,
 * snooze time, and the text and sound of the water and meal reminders. onCreate runs initialize,
 * measureScreen, computeSizes and setupViews in that order, because setupViews reads the
 * preferences made in initialize and the dialog sizes depend on the screen measurements. An edit
 * button flags the stored tone in toneList and opens a dialog whose Done stores the flagged tone.
 * The dialog's picker button instead starts a system audio chooser, and handleSelectedAudio copies
 * the chosen file into app storage. One MediaPlayer serves both preview buttons and the dialog's
 * list, and Save checks the snooze and message fields before writing everything and closing the
 * screen.
 */
package com.miterix.ayurvedalife;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miterix.ayurvedalife.ads.NativeAdListener;
import com.miterix.ayurvedalife.adapter.RingtoneAdapter;
import com.miterix.ayurvedalife.model.AlarmSound;
import com.miterix.ayurvedalife.model.RingTone_Model;
import com.miterix.ayurvedalife.prefs.UserPrefs;
import com.miterix.ayurvedalife.util.AppUtils;
import com.miterix.ayurvedalife.util.ChangeListener;
import com.miterix.ayurvedalife.util.DebugLog;
import com.miterix.ayurvedalife.util.LocaleHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the click handler for every settings button, as the native-ad callback given to
 * MainActivity.adManager, and as a ChangeListener whose onChanged does nothing.
 */
public class SettingActivity extends AppCompatActivity implements View.OnClickListener, NativeAdListener, ChangeListener {
    public static String tag = "SettingsActivity";
    /**
     * Pixel size of the default display, set by measureScreen; being static, the same values reach
     * each RingtoneAdapter made by showRingtoneDialog.
     */
    public static int screenWidth, screenHeight;
    /**
     * applyLanguage calls onChanged on this, so it must hold a listener before a save that changes
     * the language.
     */
    public static ChangeListener listener;
    /**
     * Both the adapter and the dialog are made again each time showRingtoneDialog runs.
     */
    public RingtoneAdapter ringtoneAdapter;
    public Dialog ringtoneDialog;
    /**
     * Created once in initialize and shared by the two play buttons and each ringtone adapter;
     * onDestroy releases it.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Holds "water" or "meal", set by the matching edit button; handleSelectedAudio reads it to
     * choose which preferences receive a picked file.
     */
    public String notificationType;
    static Resources resources;
    /**
     * Filled by loadAlarmSounds from the JSON list in preferences; being static, it is shared by
     * every instance of this screen.
     */
    static ArrayList<AlarmSound> alarmSounds = new ArrayList<>();
    Toolbar toolbar;
    Display display;
    /**
     * Pixel sizes derived from the screen size in computeSizes and used to lay out the ringtone
     * dialog.
     */
    int unitWidthTiny, unitWidthSmall, unitWidthMedium;
    int paddingHorizontal, paddingTop, paddingMinimal;
    int spacingMedium, spacingLarge;
    int widthNarrow, dialogWidth, buttonPadding, textPadding;
    /**
     * Index returned by selectToneByTitle for the tone being edited, passed to the adapter as its
     * selected position.
     */
    int selectedToneIndex;
    /**
     * toneList is the list the dialog shows, built by buildToneList; defaultTones holds the
     * bundled tones it is made from.
     */
    ArrayList<RingTone_Model> toneList = new ArrayList<>();
    ArrayList<RingTone_Model> defaultTones = new ArrayList<>();
    private Context context;
    private UserPrefs preferences;
    private TextView toolbarTitle, tipsWantText, weightText, languageText, snoozeTimeText, waterNotificationText, waterMessageText, mealSoundText, mealMessageText;
    private Button kgsButton, lbsButton, mealEditButton, mealPlayButton, waterEditButton, waterPlayButton, saveButton, tipActivateButton, hindiButton, englishButton;
    private EditText waterNotificationEdit, mealNotificationEdit, waterMessageEdit, mealMessageEdit, snoozeEdit;
    private String pendingValue = "";
    private boolean isPlaying = false;
    /**
     * Allows one retry in onAdFailed; the flag is shared by both ad slots, so once either slot has
     * retried, neither slot retries again.
     */
    private boolean shouldLoadAds = true;

    private LinearLayout nativeAdLayout, nativeMediumAdLayout;
    private FrameLayout nativeFrame, nativeMediumFrame;

    /**
     * Reads the DISPLAY_NAME column from the first row the resolver returns for uri, and returns
     * null when the result has no such column. The cursor is closed before the method returns.
     */
    public static String getDisplayName(ContentResolver resolver, Uri uri) {
        String name = null;
        Cursor c = resolver.query(uri, null, null, null, null);
        c.moveToFirst();
        int nameIndex = c.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        if (nameIndex >= 0) {
            name = c.getString(nameIndex);
        }
        c.close();
        return name;
    }

    /**
     * Shows toneList in a dialog that cannot be cancelled. The caller must first flag the stored
     * tone and set selectedToneIndex, as onClick does. Done writes the flagged entry's title and
     * URI into the water or meal preferences, chosen by type. Cancel only stops the preview. The
     * picker button hands over to openAudioPicker.
     */
    private void showRingtoneDialog(final EditText editText, final String type) {
        ringtoneDialog = new Dialog(context, R.style.FullHeightDialog);
        ringtoneDialog.setContentView(R.layout.dialog_ringtone);
        // Wrap-content here is followed by fixed widths on the inner layouts, so dialogWidth sets
        // the dialog's real width.
        ringtoneDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ringtoneDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        ringtoneDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // Back presses and outside touches do not close the dialog, so it closes only through
        // Done, Cancel or the picker button, and each of these dismisses it.
        ringtoneDialog.setCancelable(false);

        DialogViews views = new DialogViews();

        views.ringtoneRoot = (LinearLayout) ringtoneDialog.findViewById(R.id.Linear_ringtone);

        // Initialize id's
        views.mainLayout = (LinearLayout) ringtoneDialog.findViewById(R.id.linear_main);
        // For example, on a screen 1080 pixels wide, dialogWidth is 978 and the side padding is
        // 33.
        views.mainLayout.getLayoutParams().width = dialogWidth;
        views.mainLayout.setPadding(paddingHorizontal, paddingTop, paddingHorizontal, 0);

        views.chooseItemText = (TextView) ringtoneDialog.findViewById(R.id.tv_chooseItem);
        views.chooseItemText.setPadding(0, 0, 0, paddingTop);

        views.listLayout = (LinearLayout) ringtoneDialog.findViewById(R.id.Linear_list);
        views.toneListView = (ListView) ringtoneDialog.findViewById(R.id.List_ringtone);

        views.selectToneButton = (Button) ringtoneDialog.findViewById(R.id.btn_selectTone);
        views.selectToneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser result arrives later in onActivityResult. notificationType was
                // already set by the edit click, so the picked file goes to the right reminder.
                openAudioPicker(type);
                ringtoneDialog.dismiss();
            }
        });

        // The adapter gets the shared player, so a preview started from the list is the one that
        // Done, Cancel and the lifecycle methods stop.
        ringtoneAdapter = new RingtoneAdapter(getApplicationContext(), toneList, screenWidth, screenHeight, mediaPlayer);
        // When no title matched, selectToneByTitle returns 0 while leaving every entry unflagged.
        ringtoneAdapter.selectedPosition = selectedToneIndex;
        views.toneListView.setAdapter(ringtoneAdapter);

        ringtoneAdapter.notifyDataSetChanged();

        views.buttonLayout = (LinearLayout) ringtoneDialog.findViewById(R.id.Linear_btn);
        views.buttonLayout.getLayoutParams().width = dialogWidth;
        views.buttonLayout.setPadding(0, buttonPadding, 0, buttonPadding);

        views.doneText = (TextView) ringtoneDialog.findViewById(R.id.txt_done);
        views.doneText.setTypeface(AppUtils.getButtonTypeface(context));
        views.doneText.setPadding(0, textPadding, 0, textPadding);
        views.doneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Done Button
                if (mediaPlayer != null)
                    mediaPlayer.stop();

                // The first flagged entry is stored. If no entry is flagged, nothing is written
                // and the dialog simply closes.
                for (int i = 0; i < toneList.size(); i++) {
                    if (toneList.get(i).is_Selected()) {

                        // The type is compared ignoring case, and any value other than "water" is
                        // treated as meal.
                        if (type.equalsIgnoreCase("water")) {
                            preferences.setNotificationWaterSoundName(toneList.get(i).getTitle());
                            preferences.setToneWater(toneList.get(i).getUri_Ringtone());
                            editText.setText(toneList.get(i).getTitle());
                        } else {
                            editText.setText(toneList.get(i).getTitle());
                            preferences.setNotificationMealSoundName(toneList.get(i).getTitle());
                            preferences.setToneMeal(toneList.get(i).getUri_Ringtone());
                        }
                        break;
                    }
                }

                ringtoneDialog.dismiss();
            }
        });

        views.cancelText = (TextView) ringtoneDialog.findViewById(R.id.txt_cancel);
        views.cancelText.setTypeface(AppUtils.getButtonTypeface(context));
        views.cancelText.setPadding(0, textPadding, 0, textPadding);
        views.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel Button
                if (mediaPlayer != null)
                    mediaPlayer.stop();

                ringtoneDialog.dismiss();
            }
        });

        ringtoneDialog.show();

        // The listener is attached before any button can dismiss the dialog, so it runs after
        // Done, Cancel and the picker button alike.
        ringtoneDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                // The field is reset from preferences. After Done these already hold the new
                // title; after Cancel the old name comes back.
                if (type.equalsIgnoreCase("water"))
                    editText.setText(preferences.getNotificationWaterSoundName());
                else
                    editText.setText(preferences.getNotificationMealSoundName());
            }
        });
    }

    /**
     * Copies in 1024-byte chunks until read returns -1. Neither stream is closed here; the caller
     * owns both.
     */
    private void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] tempBuffer = new byte[1024];
        int read;
        while ((read = in.read(tempBuffer)) != -1) {
            out.write(tempBuffer, 0, read);
        }
    }

    /**
     * Plays toneUri on a loop on the alarm stream through the shared player. When the alarm volume
     * is 0, the player is left unprepared and nothing starts. Any exception resets both play
     * labels.
     */
    private void playTone(String toneUri) {
        try {
            // Reset returns the player to the idle state, which setDataSource needs after an
            // earlier play or stop.
            mediaPlayer.reset();

            mediaPlayer.setDataSource(SettingActivity.this, Uri.parse(toneUri));
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

            DebugLog.log("---play start", "--- sound" + audioManager.getStreamVolume(AudioManager.STREAM_ALARM));
            if (audioManager.getStreamVolume(AudioManager.STREAM_ALARM) != 0) {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
                // Looping keeps the tone going until a play button, a dialog button or onPause,
                // onStop or onDestroy stops it.
                mediaPlayer.setLooping(true);
                try {
                    mediaPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                    // The exception is thrown again so the outer catch also runs and restores both
                    // button labels.
                    throw e;
                }
                mediaPlayer.start();
                isPlaying = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Nothing plays: neither button offers to stop.
            mealPlayButton.setText(R.string.play);
            waterPlayButton.setText(R.string.play);
        }

    }

    /**
     * Asks the system for any audio content. The request code 111 is the one onActivityResult
     * checks for.
     */
    private void openAudioPicker(String type) {

        Bundle b = new Bundle();

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("audio/*");
        startActivityForResult(intent, 111);
    }

    /**
     * Sets context, resources, preferences, the toolbar, the player and alarmSounds. setupViews
     * and playTone depend on these, so this must run first.
     */
    private void initialize() {
        context = this;
        resources = getResources();

        preferences = new UserPrefs(context);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow sends android.R.id.home, which onOptionsItemSelected answers by finishing.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbarText);
        toolbarTitle.setTypeface(AppUtils.getTitleTypeface(context));
        toolbarTitle.setText(resources.getString(R.string.nav_settings));

        AppUtils.getButtonTypeface(this);

        mediaPlayer = new MediaPlayer();

        loadAlarmSounds();

        DebugLog.log("asasasasss--" +preferences.getLanguage(), "aaaaaaaaaaaa------" + Locale.getDefault().getDisplayLanguage());

    }

    /**
     * Uses the display's width and height in pixels and stores them in the static fields read by
     * computeSizes and the adapter.
     */
    private void measureScreen() {
        display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
    }

    /**
     * Each size is a percentage of the screen width or height, cast to int, which drops the
     * fraction. For a 1080 x 1920 screen: paddingHorizontal = 1080 * 3.125 / 100 = 33.75, giving
     * 33; paddingTop = 1920 * 2.083 / 100 = 39.99, giving 39; buttonPadding gives 15 and
     * textPadding gives 20.
     */
    private void computeSizes() {
        unitWidthTiny = (int) ((screenWidth * 0.3125) / 100);
        paddingMinimal = (int) ((screenHeight * 0.2083) / 100);
        spacingMedium = (int) ((screenHeight * 0.625) / 100);
        buttonPadding = (int) ((screenHeight * 0.8333) / 100);
        unitWidthSmall = (int) ((screenWidth * 1.5625) / 100);
        textPadding = (int) ((screenHeight * 1.042) / 100);
        spacingLarge = (int) ((screenHeight * 1.6667) / 100);
        paddingHorizontal = (int) ((screenWidth * 3.125) / 100);
        paddingTop = (int) ((screenHeight * 2.083) / 100);
        // This line uses int arithmetic throughout, so 1080 * 15 / 100 gives 162 directly.
        unitWidthMedium = (screenWidth * 15) / 100;
        widthNarrow = (int) ((screenWidth * 78.125) / 100);
        dialogWidth = (int) ((screenWidth * 90.625) / 100);
    }

    /**
     * Finds the views, requests two native ads, fills the fields from preferences and builds
     * toneList. The kg and English buttons are selected as defaults first, and the stored unit and
     * language then override them.
     */
    private void setupViews() {

        tipActivateButton = (Button) findViewById(R.id.btn_tipActivate);
        kgsButton = (Button) findViewById(R.id.btn_weight_kgs);
        lbsButton = (Button) findViewById(R.id.btn_weight_lbs);
        hindiButton = (Button) findViewById(R.id.btn_hindi);
        englishButton = (Button) findViewById(R.id.btn_english);

        // Only the inactive state changes the button's text and color here.
        tipActivateButton.setSelected(preferences.isActiveDailyTips());

        if (!preferences.isActiveDailyTips()) {
            tipActivateButton.setText(getResources().getString(R.string.deactivated));
            tipActivateButton.setTextColor(getResources().getColor(R.color.fontcolor));
        }

        kgsButton.setSelected(true);
        englishButton.setSelected(true);

        kgsButton.setOnClickListener(this);
        lbsButton.setOnClickListener(this);
        tipActivateButton.setOnClickListener(this);
        hindiButton.setOnClickListener(this);
        englishButton.setOnClickListener(this);

        mealEditButton = (Button) findViewById(R.id.btnSettingMealNotificationEdit);
        mealPlayButton = (Button) findViewById(R.id.btnSettingMealNotificationPlay);
        waterPlayButton = (Button) findViewById(R.id.btnSettingWaterNotificationPlay);
        waterEditButton = (Button) findViewById(R.id.btnSettingWaterNotificationEdit);
        mealEditButton.setOnClickListener(this);
        mealPlayButton.setOnClickListener(this);
        waterPlayButton.setOnClickListener(this);
        waterEditButton.setOnClickListener(this);

        saveButton = (Button) findViewById(R.id.btnSettingSave);
        saveButton.setOnClickListener(this);

        waterMessageEdit = (EditText) findViewById(R.id.edittextSettingWaterMessageNotification);
        mealMessageEdit = (EditText) findViewById(R.id.edittextSettingMealMessageNotification);
        waterNotificationEdit = (EditText) findViewById(R.id.edittextSettingWaterNotification);
        mealNotificationEdit = (EditText) findViewById(R.id.edittextSettingMealNotification);
        snoozeEdit = (EditText) findViewById(R.id.edittext_setting_snooze_time);

        waterNotificationEdit.setText(preferences.getNotificationWaterSoundName());
        mealNotificationEdit.setText(preferences.getNotificationMealSoundName());

        nativeFrame = (FrameLayout) findViewById(R.id.frame_native);
        nativeMediumFrame = (FrameLayout) findViewById(R.id.frame_native_medium);

        nativeAdLayout = (LinearLayout) findViewById(R.id.llNativeAd);
        // Both ad containers stay hidden until onNativeAdLoaded shows the slot whose tag arrives.
        nativeAdLayout.setVisibility(View.GONE);

        nativeMediumAdLayout = (LinearLayout) findViewById(R.id.llNativeMediumAd);
        nativeMediumAdLayout.setVisibility(View.GONE);


        // The tags "banner" and "native_medium" come back as bannerType in the callbacks, which is
        // how the two slots are told apart.
        MainActivity.adManager.loadNativeAd(context, R.layout.native_banner_layout, nativeFrame, "banner");
        MainActivity.adManager.loadNativeAd(context, R.layout.native_ad_layout, nativeMediumFrame, "native_medium");
        MainActivity.adManager.nativeAdCallback = this;


        weightText = (TextView) findViewById(R.id.txt_weight);
        languageText = (TextView) findViewById(R.id.txt_language);
        mealMessageText = (TextView) findViewById(R.id.txt_meal_message);
        mealSoundText = (TextView) findViewById(R.id.txt_meal_notification_sound);
        waterMessageText = (TextView) findViewById(R.id.txt_water_message);
        waterNotificationText = (TextView) findViewById(R.id.txt_waterNotification);
        snoozeTimeText = (TextView) findViewById(R.id.txt_snooze_time);
        tipsWantText = (TextView) findViewById(R.id.txt_tips_want);

        weightText.setTypeface(AppUtils.getLabelTypeface(context));
        languageText.setTypeface(AppUtils.getLabelTypeface(context));
        mealSoundText.setTypeface(AppUtils.getLabelTypeface(context));
        mealMessageText.setTypeface(AppUtils.getLabelTypeface(context));
        waterNotificationText.setTypeface(AppUtils.getLabelTypeface(context));
        waterMessageText.setTypeface(AppUtils.getLabelTypeface(context));
        snoozeTimeText.setTypeface(AppUtils.getLabelTypeface(context));
        tipsWantText.setTypeface(AppUtils.getLabelTypeface(context));

        // toneList is only ever appended to, so it is built once for each instance of this screen.
        buildToneList();

        DebugLog.log("-----snooze time---","-----bdfjkdgf---"+preferences.getSnoozeTime());
        snoozeEdit.setText(String.valueOf(preferences.getSnoozeTime()));

        // The message fields show the Hindi texts when the stored language is "hi" and the English
        // texts for any other value.
        if(preferences.getLanguage().equalsIgnoreCase("hi")){

            DebugLog.log("----"+preferences.getMessageWaterHindi(),"---hindi");

            waterMessageEdit.setText(preferences.getMessageWaterHindi());
            mealMessageEdit.setText(preferences.getMessageMealHindi());


        }else{
            DebugLog.log("----","---english");

            waterMessageEdit.setText(preferences.getMessageWater());
            mealMessageEdit.setText(preferences.getMessageMeal());

        }

        // An empty or unknown unit leaves the kg default set above in place.
        if (!preferences.getBtnWeight().isEmpty()) {

            if (preferences.getBtnWeight().equalsIgnoreCase("Kg")) {
                kgsButton.setSelected(true);
                lbsButton.setSelected(false);
                kgsButton.setTextColor(context.getResources().getColor(R.color.colorWhite));
                lbsButton.setTextColor(context.getResources().getColor(R.color.fontcolor));

            } else if (preferences.getBtnWeight().equalsIgnoreCase("Lbs")) {
                kgsButton.setSelected(false);
                lbsButton.setSelected(true);
                kgsButton.setTextColor(context.getResources().getColor(R.color.fontcolor));
                lbsButton.setTextColor(context.getResources().getColor(R.color.colorWhite));
            }
        }

        // Any non-empty language other than "hi" selects English.
        if (!preferences.getLanguage().isEmpty()) {

            if (preferences.getLanguage().toString().equalsIgnoreCase("hi")) {
                hindiButton.setSelected(true);
                englishButton.setSelected(false);
                hindiButton.setTextColor(context.getResources().getColor(R.color.colorWhite));
                englishButton.setTextColor(context.getResources().getColor(R.color.fontcolor));
            } else {
                englishButton.setSelected(true);
                hindiButton.setSelected(false);
                englishButton.setTextColor(context.getResources().getColor(R.color.colorWhite));
                hindiButton.setTextColor(context.getResources().getColor(R.color.fontcolor));
            }
        }
    }

    private void loadAlarmSounds() {

        // Clears the old list before it is replaced. The list is static, so every instance of this
        // screen shares it. Gson yields null for a null or empty string; the stored list defaults
        // to an empty JSON array, so alarmSounds stays a list for the next opening.
        alarmSounds.clear();

        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic type ArrayList<AlarmSound>, so Gson
        // builds AlarmSound elements; a plain class literal would lose the element type to
        // erasure.
        Type typeOfObject = new TypeToken<ArrayList<AlarmSound>>() {
        }.getType();
        alarmSounds = gson.fromJson(preferences.getArrayAlarmSound(), typeOfObject);

    }

    /**
     * Runs only after validateInputs returns true. It writes the typed messages under the language
     * selected on the buttons. On a language change it resets the messages and user name, stores
     * the new language and applies it. Then it stores the tips state, the unit and the snooze
     * time, shows a toast and closes the screen.
     */
    private void saveSettings() {

        String btnMasurment = "";

        if (kgsButton.isSelected()) {
            btnMasurment = "Kg";
        } else {
            btnMasurment = "Lbs";
        }

        String msgLang = "";

        if (englishButton.isSelected()) {
            msgLang = "en";
            preferences.setMessageMeal(mealMessageEdit.getText().toString());
            preferences.setMessageWater(waterMessageEdit.getText().toString());
        } else {
            msgLang = "hi";
            preferences.setMessageMealHindi(mealMessageEdit.getText().toString());
            preferences.setMessageWaterHindi(waterMessageEdit.getText().toString());
        }


        DebugLog.log("djkfhkhgk","fl;djflkdjf----" + msgLang);

        // On a language change, the texts just stored above are replaced by the default messages
        // in both languages. For example, with "en" stored and Hindi selected, an edited water
        // message gives way to time_to_water_hi.
        if(!preferences.getLanguage().equalsIgnoreCase(msgLang)){

            preferences.setMessageWaterHindi(getString(R.string.time_to_water_hi));
            preferences.setMessageMealHindi(getString(R.string.time_to_meal_hi));

            preferences.setMessageMeal(getString(R.string.time_to_meal_en));
            preferences.setMessageWater(getString(R.string.time_to_water_en));

            if(msgLang.equalsIgnoreCase("hi")){

                preferences.setUserName(getString(R.string.user_name_hi));

            }else{

                preferences.setUserName(getString(R.string.user_name_en));
            }

            // The language is stored first because applyLanguage reads it back from preferences.
            preferences.setLanguage(msgLang);

            applyLanguage();
        }

        preferences.setActiveDailyTips(tipActivateButton.isSelected());
        preferences.setBtnWeight(btnMasurment);


        // This parse cannot fail, because validateInputs has already turned empty or non-numeric
        // text into 0 and rejected it.
        preferences.setSnoozeTime(Integer.parseInt(snoozeEdit.getText().toString()));

        Toast.makeText(context, R.string.saved, Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Checks the snooze field, then the water message, then the meal message, and stops at the
     * first failure after putting an error on that field. For the snooze field, "45" passes, while
     * "75", "0", "" and "2.5" fail. A message fails only when it is empty.
     */
    private boolean validateInputs() {
        EditText view;
        int msg;
        int snoozeTime;

        try {
            snoozeTime = Integer.parseInt(snoozeEdit.getText().toString());
        } catch (NumberFormatException e) {
            // Empty or non-numeric input counts as invalid
            snoozeTime = 0;
        }

        if (snoozeTime > 60 || snoozeEdit.getText().toString().contains(".")
                || snoozeEdit.getText().toString().contains(",") || snoozeTime == 0) {
            view = snoozeEdit;
            msg = R.string.snooze_suggestion;
            view.setError(getString(msg));
            return false;
        }

        if (waterMessageEdit.getText().toString().isEmpty()) {
            view = waterMessageEdit;
            msg = R.string.pls_wrt_msg;
            view.setError(getString(msg));
            return false;
        }

        if (mealMessageEdit.getText().toString().isEmpty()) {
            view = mealMessageEdit;
            msg = R.string.pls_wrt_msg;
            view.setError(getString(msg));
            return false;
        }

        return true;
    }

    // Build list of all Tones
    private void buildToneList() {

        Uri defaultRingtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone ringtone = RingtoneManager.getRingtone(getApplicationContext(), defaultRingtoneUri);

        try {
            ringtone.getTitle(getApplicationContext());
        } catch (NullPointerException ne) {
            DebugLog.log("Frag_Setting", "Exception => " + ne.getMessage());
        }

        // The list is cleared first so a second build does not repeat the bundled tones.
        defaultTones.clear();

        defaultTones.add(new RingTone_Model(preferences.getNotificationWaterSoundName().equals("") ? true : false, "Water Drop", "android.resource://"
                + getApplicationContext().getPackageName() + "/raw/water_drop"));

        defaultTones.add(new RingTone_Model(false, "Water Pour", "android.resource://"
                + getApplicationContext().getPackageName() + "/raw/water_pour"));

        defaultTones.add(new RingTone_Model(false, "Dew Drops", "android.resource://"
                + getApplicationContext().getPackageName() + "/raw/dew_drops"));

        defaultTones.add(new RingTone_Model(false, "Coin Fall", "android.resource://"
                + getApplicationContext().getPackageName() + "/raw/coin_fall"));

        defaultTones.add(new RingTone_Model(false, "WuWup Tone", "android.resource://"
                + getApplicationContext().getPackageName() + "/raw/wuwup_tone"));

        defaultTones.add(new RingTone_Model(false, "Alert Tone 1", "android.resource://"
                + getApplicationContext().getPackageName() + "/raw/alert_tone1"));

        defaultTones.add(new RingTone_Model(false, "Alert Tone 2", "android.resource://"
                + getApplicationContext().getPackageName() + "/raw/alert_tone2"));

        defaultTones.add(new RingTone_Model(false, "Alert Tone 3", "android.resource://"
                + getApplicationContext().getPackageName() + "/raw/alert_tone3"));

        defaultTones.add(new RingTone_Model(false, "Alert Tone 4", "android.resource://"
                + getApplicationContext().getPackageName() + "/raw/alert_tone4"));

        defaultTones.add(new RingTone_Model(false, "Alert Tone 5", "android.resource://"
                + getApplicationContext().getPackageName() + "/raw/alert_tone5"));

        defaultTones.add(new RingTone_Model(false, "Alert Tone 6", "android.resource://"
                + getApplicationContext().getPackageName() + "/raw/alert_tone6"));

        defaultTones.add(new RingTone_Model(false, "Alert Tone 7", "android.resource://"
                + getApplicationContext().getPackageName() + "/raw/alert_tone7"));

        defaultTones.add(new RingTone_Model(false, "Alert Tone 8", "android.resource://"
                + getApplicationContext().getPackageName() + "/raw/alert_tone8"));

        defaultTones.add(new RingTone_Model(false, "Alert Tone 9", "android.resource://"
                + getApplicationContext().getPackageName() + "/raw/alert_tone9"));

        // Builds toneList, the dialogs' list, in the order of defaultTones. The entry matching the
        // stored water sound name is replaced by a new, selected copy holding the stored water URI.
        // Each dialog first flags its stored tone in toneList by title (selectToneByTitle), a tap
        // in the list moves the flag, and Done stores the flagged entry.
        for (int i = 0; i < defaultTones.size(); i++) {
            // Only the water name and URI are checked here. For example, a stored water name of
            // "Coin Fall" puts a new flagged entry with the stored water URI at index 3. A picked
            // file's display name matches no bundled title, so it adds nothing.
            if (defaultTones.get(i).getTitle().equals(preferences.getNotificationWaterSoundName())) {
                toneList.add(new RingTone_Model(true, preferences.getNotificationWaterSoundName(), preferences.getToneWater()));
            } else
                toneList.add(defaultTones.get(i));
        }
    }

    /**
     * Clears every flag, then flags the first entry whose title equals title exactly, matching
     * case, and returns its index. With no match it returns 0 and leaves all entries unflagged.
     * The parameter hides the field of the same name, and onClick passes that field.
     */
    public int selectToneByTitle(ArrayList<RingTone_Model> toneList, String title) {

        for (int i = 0; i < toneList.size(); i++) {
            toneList.get(i).setIs_Selected(false);
        }

        for (int i = 0; i < toneList.size(); i++) {
            if (toneList.get(i).getTitle().equals(title)) {
                DebugLog.log("Title","Title --> "+toneList.get(i).getTitle());
                toneList.get(i).setIs_Selected(true);

                return i;
            }
        }
        return 0;
    }

    /**
     * For content URIs it asks the resolver for the type; otherwise it guesses from the lowercased
     * file extension. The result can be null, and handleSelectedAudio treats null as not audio.
     */
    public String getMimeType(Uri uri) {
        String mimeType = null;

        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            ContentResolver cr = getApplicationContext().getContentResolver();
            mimeType = cr.getType(uri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
        }

        return mimeType;
    }

    @Override
    public void onNativeAdLoaded(UnifiedNativeAd NativeAd, String bannerType) {
        DebugLog.log("nativeAdLoadedddd setting", "== ");

        // Any tag other than "banner" shows the medium slot.
        if (bannerType.equalsIgnoreCase("banner"))
            nativeAdLayout.setVisibility(View.VISIBLE);
        else
            nativeMediumAdLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNativeAdsLoaded(List<UnifiedNativeAd> NativeAds, String bannerType) {

    }

    /**
     * Requests the failed slot again with the same layout and frame, then clears shouldLoadAds so
     * no further failure retries.
     */
    @Override
    public void onAdFailed(String bannerType) {
        if (shouldLoadAds) {
            if (bannerType.equalsIgnoreCase("banner"))
                MainActivity.adManager.loadNativeAd(context, R.layout.native_banner_layout, nativeFrame, bannerType);
            else
                MainActivity.adManager.loadNativeAd(context, R.layout.native_ad_layout, nativeMediumFrame, bannerType);

            MainActivity.adManager.nativeAdCallback = this;
            shouldLoadAds = false;
        }
    }

    /**
     * Copies the picked audio to <dataDir>/ringtones/<name>.mp3 and stores that path and the
     * display name for the water or meal reminder. For example, "bell.ogg" becomes
     * ringtones/bell.ogg.mp3, because ".mp3" is always appended. Storing the copy's path means
     * later playback reads the app's own file instead of the picked URI.
     */
    public void handleSelectedAudio(Intent data) {

        String folderPath = getApplicationContext().getApplicationInfo().dataDir + "/ringtones/";
        Uri uri = data.getData();

        String type = getMimeType(uri);

        String displayName = getDisplayName(getContentResolver(), uri);

        if (type != null && type.startsWith("audio")) {

            File path = new File(folderPath);

            // mkdirs creates the folder on first use and does nothing once it exists.
            path.mkdirs();

            // Keep only the last path segment so the copy stays inside the ringtones folder
            String fileName = new File(String.valueOf(displayName)).getName();

            File outFile = new File(folderPath + fileName + ".mp3");

            Uri un = Uri.parse(folderPath + fileName + ".mp3");

            DebugLog.log("======>>URI" + un, "---MIME-->" + getMimeType(uri));


            // Both streams are closed on every path; the tone is stored only once its copy is made.
            try (InputStream inputStream = getContentResolver().openInputStream(uri);
                 OutputStream outputStream = new FileOutputStream(outFile)) {

                DebugLog.log("---->input stream", "---->" + inputStream);

                DebugLog.log("---->output stream", "---->" + outputStream);

                copyStream(inputStream, outputStream);

                outputStream.flush();

                // A failed copy goes to the catch blocks below, before this point, so preferences
                // are written only after a complete copy.
                if (notificationType.equalsIgnoreCase("water")) {
                    preferences.setToneWater(un.toString());
                    preferences.setNotificationWaterSoundName(displayName);
                    waterNotificationEdit.setText(displayName);
                } else {
                    preferences.setToneMeal(un.toString());
                    preferences.setNotificationMealSoundName(displayName);
                    mealNotificationEdit.setText(displayName);
                }

                Toast.makeText(context, "Set As Alert Tone..!", Toast.LENGTH_SHORT).show();

                DebugLog.log("---->>", "----name--->" + getDisplayName(getContentResolver(), uri));

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                Log.e("tag", String.valueOf(e.getMessage()));
            }

        } else {
            // Content that is not audio, or has no type, is refused with a toast and nothing is
            // stored.
            Toast.makeText(context, "Select Audio File..!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Applies the stored language through LocaleHelper and then notifies the static listener.
     */
    public void applyLanguage() {
        LocaleHelper.setLanguage(this, preferences.getLanguage());
        listener.onChanged();

        DebugLog.log("111111","aaaaaaaaaaaa------" + Locale.getDefault().getDisplayLanguage());
        DebugLog.log("111111","aaaaaaaxx------" + LocaleHelper.getLanguage(this));
    }

    @Override
    public void onChanged() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if ((requestCode == 111) && (data != null)) {
                handleSelectedAudio(data);
                return;
            }
        } else {
            Toast.makeText(context, "Not Selected..!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSettingMealNotificationEdit:
                notificationType = "meal";
                // The stored meal tone is flagged before the dialog is built so that the adapter's
                // selected position and the flags agree.
                selectedToneIndex = selectToneByTitle(toneList, preferences.getNotificationMealSoundName());
                DebugLog.log("selected name", "selected name --> " + toneList.get(selectedToneIndex).getTitle() + " -- " + selectedToneIndex);
                showRingtoneDialog(mealNotificationEdit, "meal");
                break;

            case R.id.btnSettingMealNotificationPlay:
                if (mealPlayButton.getText().toString().equalsIgnoreCase(getString(R.string.stop))) {
                    mediaPlayer.stop();
                    mealPlayButton.setText(getResources().getString(R.string.play));
                    return;
                }

                if (mediaPlayer.isPlaying()) {
                    DebugLog.log("---playing", "--meal");
                    mediaPlayer.stop();
                    waterPlayButton.setText(getResources().getString(R.string.play));
                }

                mealPlayButton.setText(R.string.stop);
                playTone(preferences.getToneMeal());
                break;

            case R.id.btnSettingWaterNotificationPlay:
                if (waterPlayButton.getText().toString().equalsIgnoreCase(getString(R.string.stop))) {
                    mediaPlayer.stop();
                    waterPlayButton.setText(getString(R.string.play));
                    return;
                }

                if (mediaPlayer.isPlaying()) {
                    DebugLog.log("---playing", "--meal");
                    mediaPlayer.stop();
                    mealPlayButton.setText(getString(R.string.play));
                }

                waterPlayButton.setText(getString(R.string.stop));
                playTone(preferences.getToneWater());
                break;

            case R.id.btnSettingWaterNotificationEdit:
                notificationType = "water";
                selectedToneIndex = selectToneByTitle(toneList, preferences.getNotificationWaterSoundName());
                DebugLog.log("selected name", "selected name --> " + toneList.get(selectedToneIndex).getTitle() + " -- " + selectedToneIndex);
                showRingtoneDialog(waterNotificationEdit, "water");
                break;

            case R.id.btnSettingSave:
                if (validateInputs())
                    saveSettings();
                break;

            case R.id.btn_weight_kgs:
                // Turning kg off selects lbs and the reverse, so exactly one unit is always
                // selected; the language pair below follows the same rule.
                kgsButton.setSelected(!kgsButton.isSelected());

                if (kgsButton.isSelected()) {
                    lbsButton.setSelected(false);
                    lbsButton.setTextColor(context.getResources().getColor(R.color.colorAccent));
                    kgsButton.setTextColor(context.getResources().getColor(R.color.colorWhite));

                } else {
                    lbsButton.setSelected(true);
                    lbsButton.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    kgsButton.setTextColor(context.getResources().getColor(R.color.colorAccent));
                }

                break;

            case R.id.btn_weight_lbs:
                lbsButton.setSelected(!lbsButton.isSelected());

                if (lbsButton.isSelected()) {
                    kgsButton.setSelected(false);
                    lbsButton.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    kgsButton.setTextColor(context.getResources().getColor(R.color.colorAccent));
                } else {
                    kgsButton.setSelected(true);
                    lbsButton.setTextColor(context.getResources().getColor(R.color.colorAccent));
                    kgsButton.setTextColor(context.getResources().getColor(R.color.colorWhite));
                }

                break;

            case R.id.btn_hindi:
                hindiButton.setSelected(!hindiButton.isSelected());

                if (hindiButton.isSelected()) {
                    englishButton.setSelected(false);
                    englishButton.setTextColor(context.getResources().getColor(R.color.colorAccent));
                    hindiButton.setTextColor(context.getResources().getColor(R.color.colorWhite));
                } else {
                    englishButton.setSelected(true);
                    englishButton.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    hindiButton.setTextColor(context.getResources().getColor(R.color.colorAccent));
                }

                break;

            case R.id.btn_english:
                englishButton.setSelected(!englishButton.isSelected());

                if (englishButton.isSelected()) {
                    hindiButton.setSelected(false);
                    englishButton.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    hindiButton.setTextColor(context.getResources().getColor(R.color.colorAccent));
                } else {
                    hindiButton.setSelected(true);
                    englishButton.setTextColor(context.getResources().getColor(R.color.colorAccent));
                    hindiButton.setTextColor(context.getResources().getColor(R.color.colorWhite));
                }

                break;

            case R.id.btn_tipActivate:
                tipActivateButton.setSelected(!tipActivateButton.isSelected());

                if (tipActivateButton.isSelected()) {
                    tipActivateButton.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    tipActivateButton.setText(getResources().getString(R.string.activated));
                } else {
                    tipActivateButton.setTextColor(context.getResources().getColor(R.color.colorAccent));
                    tipActivateButton.setText(getResources().getString(R.string.deactivated));
                }

                // The tips state is written at once, unlike the other choices, which wait for
                // Save; saveSettings writes it again.
                preferences.setActiveDailyTips(tipActivateButton.isSelected());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // When a launcher intent arrives in a task that already holds other activities, the screen
        // closes at once and that task shows as it was.
        if (!isTaskRoot()
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && getIntent().getAction() != null
                && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
            finish();
            return;
        }

        // The order matters: computeSizes needs measureScreen's values, and setupViews needs the
        // preferences and context set by initialize.
        initialize();

        measureScreen();

        computeSizes();

        setupViews();
    }

    @Override
    protected void onDestroy() {
        // The player is stopped and then released, so it must not be used after this point.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }

        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        // Stops any preview when the screen leaves the foreground; onStop stops it again.
        if (mediaPlayer != null)
            mediaPlayer.stop();
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        if (mediaPlayer != null)
            mediaPlayer.stop();
        super.onStop();
    }

    /**
     * Holds the views of one dialog showing; a new instance is made each time and is not kept
     * after showRingtoneDialog returns.
     */
    private static class DialogViews {
        LinearLayout ringtoneRoot;
        LinearLayout mainLayout;
        LinearLayout listLayout;
        LinearLayout buttonLayout;
        TextView chooseItemText;
        TextView doneText;
        TextView cancelText;
        ListView toneListView;
        Button selectToneButton;

    }

}
