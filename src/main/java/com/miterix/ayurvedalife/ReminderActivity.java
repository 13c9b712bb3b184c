/*
 * Runs the alert screen. onCreate loads the message and tone from UserPrefs, starts a looping tone
 * and sends both buttons to onClick. onClick stops the tone and records the answer through
 * DbHelper. On Snooze it also schedules a new one-shot alarm. It then lets AdManager decide on an
 * ad and finishes, while refresh is AdManager's callback once an ad closes. The player is one
 * field shared by playTone and stopTone; stopTone nulls it, so later calls do nothing.
 */
package com.miterix.ayurvedalife;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.miterix.ayurvedalife.ads.AdManager;
import com.miterix.ayurvedalife.ads.Refreshable;
import com.miterix.ayurvedalife.alert.OneTimeAlarmScheduler;
import com.miterix.ayurvedalife.database.DbHelper;
import com.miterix.ayurvedalife.prefs.UserPrefs;
import com.miterix.ayurvedalife.util.AppUtils;
import com.miterix.ayurvedalife.util.MealAlarmTimes;

import java.util.Calendar;

/**
 * The reminder screen that AlarmRec opens: shows the alert message and plays the alert tone on the
 * alarm stream until the user answers with Taken or Snooze; then Home opens through AdManager.
 */
public class ReminderActivity extends AppCompatActivity implements View.OnClickListener, Refreshable {
    public static final String ACTION_REMINDER = "com.miterix.ayurvedalife.ACTION_REMINDER";

    private UserPrefs userPrefs;
    private DbHelper dataStore;
    private AdManager adManager;
    /**
     * Created with the activity so playTone can use it at once; stopTone sets it to null after
     * release.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder);
        userPrefs = new UserPrefs(this);
        dataStore = new DbHelper(this);
        adManager = new AdManager(this, this, false);
        adManager.requestInterstitialAd(true, true);

        ((TextView) findViewById(R.id.reminder_message)).setText(userPrefs.getMessageAlert());
        findViewById(R.id.reminder_taken).setOnClickListener(this);
        findViewById(R.id.reminder_snooze).setOnClickListener(this);
        playTone(userPrefs.getToneAlert());
    }

    private void playTone(String toneUri) {
        // Any failure in these steps is printed and swallowed, so the screen still shows, only
        // without sound.
        try {
            mediaPlayer.setDataSource(this, Uri.parse(toneUri));
            // Set before prepare, as MediaPlayer needs, so the tone follows the alarm volume
            // rather than the media volume.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
            mediaPlayer.setLooping(true);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Stops the tone and releases the player, once: on Taken or Snooze, and when the screen goes away. */
    private void stopTone() {
        if (mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();
        mediaPlayer = null;
    }

    @Override
    protected void onDestroy() {
        // After onClick this finds the player already null and returns, so release never runs
        // twice.
        stopTone();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        stopTone();
        if (view.getId() == R.id.reminder_taken) {
            // Taken stores the current time as hh:mm aa, for example 08:15 AM; Snooze below stores
            // an empty time instead.
            dataStore.updateActionAlarm(MealAlarmTimes.ACTION_TAKEN, AppUtils.formatCalendarTime(Calendar.getInstance()));
        } else {
            dataStore.updateActionAlarm(MealAlarmTimes.ACTION_SNOOZED, "");
            // Minutes to milliseconds: a snooze of 10 gives 10 × 60 × 1000 = 600000 ms.
            new OneTimeAlarmScheduler().scheduleOneTimeAlarm(this, userPrefs.getSnoozeTime() * 60 * 1000L);
        }
        adManager.checkAndRequestAd(true);
        finish();
    }

    @Override
    public void refresh() {
        // An interstitial closed: move on to Home, as AdManager's no-ad path does for this screen.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setAction(ACTION_REMINDER);
        startActivity(intent);
    }
}
