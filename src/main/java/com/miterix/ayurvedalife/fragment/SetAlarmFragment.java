/*
 * Lets the user pick breakfast, lunch and dinner times and enter minutes for drinking water before
 * and after meals, then validates and saves them and moves on to TodaysActivityFragment.
 * newInstance stores the context, resources and screen size in static fields that every later step
 * reads, so it must be called before the view is created. onCreateView loads the stored UserInfo,
 * binds and fills the views, and starts two native ad loads whose results come back through the
 * NativeAdListener methods. Tapping a meal row opens a time picker that writes into that row's
 * text, and submit validates and then runs SaveAlarmTask, which writes on a background thread and
 * swaps fragments afterwards.
 */
package com.miterix.ayurvedalife.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.miterix.ayurvedalife.MainActivity;
import com.miterix.ayurvedalife.R;
import com.miterix.ayurvedalife.ads.NativeAdListener;
import com.miterix.ayurvedalife.database.DbHelper;
import com.miterix.ayurvedalife.model.UserInfo;
import com.miterix.ayurvedalife.prefs.UserPrefs;
import com.miterix.ayurvedalife.util.AppUtils;
import com.miterix.ayurvedalife.util.DebugLog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SetAlarmFragment extends Fragment implements View.OnClickListener, NativeAdListener {
   public static String TAG = "SetAlarmFragment";
   private LinearLayout breakfastLayout, lunchLayout, dinnerLayout;
   private TextView breakfastTimeText, lunchTimeText, dinnerTimeText;
   private EditText waterBeforeMealInput, waterAfterMealInput;
   private Button submitButton;
   private DbHelper userInfoDatabase;
   private UserInfo userInfo;
   public UserPrefs preferences;
   /**
    * Static, so it is shared by all instances; it is passed on unchanged to TodaysActivityFragment
    * after a save.
    */
   public static int screenWidth, screenHeight;
   /**
    * Set only by newInstance and shared by every instance, so the most recent call wins; it is
    * also cast to Activity for dialogs, toasts and the lifecycle check.
    */
   static Context context;
   static Resources resources;

   /**
    * Cleared after the first failure retries, so one failed load of either ad type uses up the
    * single retry for both types.
    */
   private boolean adPending = true;
   private LinearLayout nativeAdLayout, mediumNativeAdLayout;
   private FrameLayout nativeAdFrame, mediumNativeAdFrame;

   public SetAlarmFragment() {
      // Required empty public constructor
   }

   /**
    * Each call overwrites the static context, resources and size, so any existing instance sees
    * the new values too.
    */
   public static Fragment newInstance(Context ctx, Resources res, int width, int height) {
      SetAlarmFragment fragment = new SetAlarmFragment();
      context = ctx;
      resources = res;
      screenWidth = width;
      screenHeight = height;
      return fragment;
   }

   /**
    * Presets the picker from the text already in field, read as "hh:mm aa", so "08:30 PM" opens at
    * 20:30; if parsing throws, the trace is printed and the current time is kept. The picked hour
    * and minute are written back through AppUtils.formatTime.
    */
   private void showTimePicker(final TextView field) {
      Calendar now = Calendar.getInstance();

      try {
         Date date = AppUtils.parseDate(field.getText().toString(), "hh:mm aa");
         now.setTime(date);
      } catch (Exception e) {
         e.printStackTrace();
      }

      // The final false turns off 24-hour mode, so the dial shows AM/PM.
      TimePickerDialog dpd = TimePickerDialog.newInstance((view1, hourOfDay, minute, second) -> field.setText(AppUtils.formatTime(hourOfDay, minute)),
         now.get(Calendar.HOUR_OF_DAY),
         now.get(Calendar.MINUTE),
         false);

      // Closes the dialog when the activity pauses instead of keeping it across the pause.
      dpd.dismissOnPause(true);
      dpd.setVersion(TimePickerDialog.Version.VERSION_2);

      dpd.setAccentColor(context.getResources().getColor(R.color.colorPrimary));
      dpd.setOnCancelListener(dialog -> {

      });

      // Uses the platform fragment manager of the activity held in context, so context must be an
      // Activity.
      dpd.show(((Activity) context).getFragmentManager(), "Timepickerdialog");
      dpd.setOnDismissListener(dialog -> {
      });
   }

   /**
    * Must run before initViews, because populateFields reads userInfo and the submit path uses
    * preferences and userInfoDatabase.
    */
   private void initData() {
      preferences = new UserPrefs(context);
      userInfoDatabase = new DbHelper(context);

      userInfo = userInfoDatabase.getUserInfo();
   }

   /**
    * When the database returns no UserInfo, the fields keep the values from the layout.
    */
   private void populateFields() {
      Locale locale = Locale.getDefault();
      String language = locale.getDisplayLanguage();
      DebugLog.log("hfdhfghfgio", "fjkhdfhk---" + language);

      if (userInfo != null) {
         breakfastTimeText.setText(userInfo.getBreackfastTime());
         lunchTimeText.setText(userInfo.getLunchTime());
         dinnerTimeText.setText(userInfo.getDinnerTime());

         waterBeforeMealInput.setText(userInfo.getWaterBeforeMeal());
         waterAfterMealInput.setText(userInfo.getWaterAfterMeal());
      }
   }

   /**
    * Runs on SaveAlarmTask's background thread. It stores the after-meal minutes in preferences as
    * an int, copies all five fields into the UserInfo loaded in initData and returns the result of
    * updateUserMealInfo. It relies on validateInputs having already parsed both minute fields.
    */
   private boolean saveData() {
      preferences.setUserDrinkWaterTimeAfterMeal(Integer.parseInt(waterAfterMealInput.getText().toString()));

      userInfo.setBreackfastTime(breakfastTimeText.getText().toString());
      userInfo.setLunchTime(lunchTimeText.getText().toString());
      userInfo.setDinnerTime(dinnerTimeText.getText().toString());

      userInfo.setWaterBeforeMeal(waterBeforeMealInput.getText().toString());
      userInfo.setWaterAfterMeal(waterAfterMealInput.getText().toString());

      DebugLog.log("-----store----", "---minute time--" + Integer.parseInt(waterAfterMealInput.getText().toString()));
      boolean isUpdated = userInfoDatabase.updateUserMealInfo(userInfo);

      return isUpdated;
   }

   /**
    * Both values must lie in 30..90 inclusive, so 30 and 90 pass and 91 fails. The before-meal
    * value is checked first, so with 20 and 100 only the before field gets an error.
    */
   private boolean validateMinutes() {
      boolean result = false;
      int beforeTime = Integer.parseInt(waterBeforeMealInput.getText().toString());
      int afterTime = Integer.parseInt(waterAfterMealInput.getText().toString());

      DebugLog.log("klfhkldlkd---" + beforeTime, "khdlfld----" + afterTime);

      if (beforeTime >= 30 && beforeTime <= 90) {
         if (afterTime >= 30 && afterTime <= 90) {
            result = true;
         } else {
            waterAfterMealInput.setError("Please Enter Minute Between 30 to 60");
            result = false;
         }
      } else {
         waterBeforeMealInput.setError("Please Enter Minute Between 30 to 60!");
         result = false;
      }

      return result;
   }

   /**
    * Checks run in order and stop at the first failure: wake-up time before breakfast (a toast on
    * failure), a non-empty before-meal field, a non-empty after-meal field, then the ranges (field
    * errors on failure).
    */
   private boolean validateInputs() {
      if (AppUtils.isTimeBefore(preferences.getUserWakeUpTime(), breakfastTimeText.getText().toString())) {
         if (!waterBeforeMealInput.getText().toString().isEmpty()) {
            if (!waterAfterMealInput.getText().toString().isEmpty()) {
               return validateMinutes();
            } else {
               waterAfterMealInput.setError("Min Should Not Empty!");
               return false;
            }
         } else {
            waterBeforeMealInput.setError("Min Should Not Empty!");
            return false;
         }

      } else {
         Toast.makeText(context, "BreakFast Time should not before wakeup Time", Toast.LENGTH_SHORT).show();
         return false;
      }
   }

   /**
    * The three meal rows and submit all route to onClick. The ad containers start hidden until
    * onNativeAdLoaded shows them. Assigning nativeAdCallback replaces whatever listener the shared
    * adManager had before.
    */
   private void initViews(View view) {
      breakfastTimeText = (TextView) view.findViewById(R.id.edittext_profile_timeBreakfast_set);
      lunchTimeText = (TextView) view.findViewById(R.id.edittext_profile_lunchTime_set);
      dinnerTimeText = (TextView) view.findViewById(R.id.edittext_profile_DinnerTime_set);

      waterBeforeMealInput = (EditText) view.findViewById(R.id.edittext_profile_WaterBeforeTime_set);
      waterAfterMealInput = (EditText) view.findViewById(R.id.edittext_profile_WaterAfterTime_set);

      breakfastLayout = (LinearLayout) view.findViewById(R.id.linear_profile_breakfastTime_set);
      lunchLayout = (LinearLayout) view.findViewById(R.id.linear_profile_lunchTime_set);
      dinnerLayout = (LinearLayout) view.findViewById(R.id.linear_profile_dinnerTime_set);

      submitButton = (Button) view.findViewById(R.id.btnProfileSubmit);

      breakfastLayout.setOnClickListener(this);
      lunchLayout.setOnClickListener(this);
      dinnerLayout.setOnClickListener(this);
      submitButton.setOnClickListener(this);

      nativeAdFrame = view.findViewById(R.id.frame_native);
      mediumNativeAdFrame = view.findViewById(R.id.frame_native_medium);

      nativeAdLayout = view.findViewById(R.id.llNativeAd);
      nativeAdLayout.setVisibility(View.GONE);

      mediumNativeAdLayout = view.findViewById(R.id.llNativeMediumAd);
      mediumNativeAdLayout.setVisibility(View.GONE);

      // The tags "banner" and "native_medium" come back in the callbacks and decide which
      // container is shown or reloaded.
      MainActivity.adManager.loadNativeAd(context, R.layout.native_banner_layout, nativeAdFrame, "banner");

      MainActivity.adManager.loadNativeAd(context, R.layout.native_ad_layout, mediumNativeAdFrame, "native_medium");

      MainActivity.adManager.nativeAdCallback = this;

      // Comes last because it writes into the view fields assigned above.
      populateFields();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {
      // Inflate the layout for this fragment
      View view = inflater.inflate(R.layout.fragment_set_alarm, container, false);
      initData();
      initViews(view);

      return view;
   }

   @Override
   public void onNativeAdLoaded(UnifiedNativeAd unifiedNativeAd, String adType) {
      DebugLog.log("nativeAdLoadedddd second infp", "== ");
      if (adType.equalsIgnoreCase("banner")) {
         nativeAdLayout.setVisibility(View.VISIBLE);
      } else {
         mediumNativeAdLayout.setVisibility(View.VISIBLE);
      }

   }

   @Override
   public void onNativeAdsLoaded(List<UnifiedNativeAd> unifiedNativeAd, String adType) {

   }

   @Override
   public void onAdFailed(String adType) {
      // retry only once
      if (adPending) {
         // Reloads into the same frame and layout used for that tag in initViews. It re-registers
         // as the callback because other screens also assign adManager.nativeAdCallback.
         if (adType.equalsIgnoreCase("banner")) {
            MainActivity.adManager.loadNativeAd(context, R.layout.native_banner_layout,
               nativeAdFrame, adType);
         } else {
            MainActivity.adManager.loadNativeAd(context, R.layout.native_ad_layout,
               mediumNativeAdFrame, adType);
         }
         MainActivity.adManager.nativeAdCallback = this;
         adPending = false;
      }
   }

   @Override
   public void onClick(View v) {
      // Submit starts saving only when validation passes; otherwise the screen stays as it is with
      // the errors shown.
      switch (v.getId()) {
         case R.id.linear_profile_breakfastTime_set:
            showTimePicker(breakfastTimeText);
            break;

         case R.id.linear_profile_lunchTime_set:
            showTimePicker(lunchTimeText);
            break;

         case R.id.linear_profile_dinnerTime_set:
            showTimePicker(dinnerTimeText);
            break;

         case R.id.btnProfileSubmit:
            if (validateInputs()) {
               new SaveAlarmTask(context).execute();
            }
            break;
      }
   }

   /**
    * Shows a progress dialog while saveData and updateAlarmHandlers run off the main thread, then
    * navigates on the main thread in onPostExecute. It reads the enclosing fragment's fields
    * directly.
    */
   private class SaveAlarmTask extends AsyncTask<Void, Void, Void> {
      private ProgressDialog progressDialog;

      SaveAlarmTask(Context context) {
         progressDialog = new ProgressDialog(context);
         DebugLog.log(TAG, "---->called asynck");
      }

      @Override
      protected void onPreExecute() {
         progressDialog.show();
      }

      @Override
      protected Void doInBackground(Void... params) {
         DebugLog.log(TAG, "---->called asynck do in back");

         // doInBackground runs off the main thread, so the toasts are posted back to the UI
         // thread, through the activity that started the save, which stays set if the user leaves
         // this screen meanwhile. A failed alarm-handler update is only logged and shows no toast.
         if (saveData()) {
            // Runs only after the meal data has been stored.
            if (userInfoDatabase.updateAlarmHandlers()) {
               ((Activity) context).runOnUiThread(() ->
                  Toast.makeText(context, "Submit successfully..!", Toast.LENGTH_SHORT).show());
            } else {
               DebugLog.log(TAG, "data not stored..!");
            }
         } else {
            ((Activity) context).runOnUiThread(() ->
               Toast.makeText(context, "Data not stored..try again!", Toast.LENGTH_SHORT).show());
         }

         return null;
      }

      @Override
      protected void onPostExecute(Void aVoid) {
         DebugLog.log(TAG, "---->called asynck post");
         // The user left this screen while it saved: the screen shown now stays.
         if (!isAdded()) {
            // The dialog is dismissed only while the activity is still alive; otherwise it is left
            // alone.
            if (!((Activity) context).isDestroyed()) {
               progressDialog.dismiss();
            }
            return;
         }

         // Moves on to TodaysActivityFragment, whether or not the save succeeded, carrying
         // over the screen size.
         FragmentTransaction transaction = ((AppCompatActivity) getActivity()).getSupportFragmentManager().beginTransaction();
         // Sets the shared toolbar title to match the home screen being shown.
         MainActivity.titleText.setText(resources.getString(R.string.nav_home));
         Fragment fragment = TodaysActivityFragment.newInstance(context, context.getResources(), screenWidth, screenHeight);

         transaction.replace(R.id.container, fragment, "TodaysActivityFragment");
         // Allows the replace to go through even after the activity has saved its state, at the
         // cost of the change possibly being lost on restore.
         transaction.commitAllowingStateLoss();

         if (progressDialog.isShowing()) {
            progressDialog.dismiss();
         }
      }
   }

}
