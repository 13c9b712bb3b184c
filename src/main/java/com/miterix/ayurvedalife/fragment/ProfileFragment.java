/*
 * Edits the user profile: name, age, weight and weight unit, gender, hot or cool temperature, and
 * wake-up time. onCreateView loads the stored UserInfo and preferences before bindViews fills the
 * views, so initUserData must come first. Gender and temperature are each a pair of buttons kept
 * mutually exclusive through their selected state. On Next the input is validated and saved, with
 * a breakfast time derived from the wake-up time. The app then either restarts MainActivity or
 * shows TodaysActivityFragment. Banner and medium native ads load through MainActivity.adManager,
 * and one retry is shared between them.
 */
package com.miterix.ayurvedalife.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.miterix.ayurvedalife.MainActivity;
import com.miterix.ayurvedalife.R;
import com.miterix.ayurvedalife.ads.NativeAdListener;
import com.miterix.ayurvedalife.database.DbHelper;
import com.miterix.ayurvedalife.popup.WeightUnitPopupWindow;
import com.miterix.ayurvedalife.model.UserInfo;
import com.miterix.ayurvedalife.prefs.UserPrefs;
import com.miterix.ayurvedalife.util.AppUtils;
import com.miterix.ayurvedalife.util.DebugLog;
import com.miterix.ayurvedalife.util.LocaleHelper;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Fragment that captures the user's profile information,
 * such as approximate wake up time, weight, weight unit, gender, age, name and temperature.
 */

public class ProfileFragment extends Fragment implements View.OnClickListener,
        NativeAdListener {
    /**
     * These static fields are written by newInstance and shared by all instances. context is cast
     * to Activity in showTimePicker and to MainActivity on Next, so it must be that activity.
     */
    public static int screenHeight;
    public static int screenWidth;
    static Resources resources;
    static Context context;
    public static String TAG = "ProfileFragment";
    public UserPrefs preferences;
    private Button nextButton;
    private TextView wakeUpTimeView;
    private EditText nameField;
    private EditText ageField;
    private EditText weightField;
    private Button maleButton;
    private Button femaleButton;
    private Button hotButton;
    private Button coolButton;
    private Button weightUnitButton;
    private LinearLayout maleLayout;
    private LinearLayout femaleLayout;
    private LinearLayout hotLayout;
    private LinearLayout coolLayout;
    private LinearLayout wakeUpLayout;
    private ImageView editWeightIcon;
    /**
     * Loaded from DbHelper in initUserData; bindViews fills the fields from it only when it is
     * non-null, and saveProfile writes the entered values back into it.
     */
    private UserInfo userInfo;
    private DbHelper userDataStore;
    private FrameLayout nativeBannerFrame,nativeMediumFrame;
    private LinearLayout llNativeAd,llNativeMediumAd;
    /**
     * One flag serves both ads, so after either the banner or the medium ad has failed once, no
     * later failure of either ad triggers a reload.
     */
    private boolean adNotLoaded = true;

    /**
     * Stores its arguments in the static fields; the screen size is later handed on to
     * TodaysActivityFragment.
     */
    public static Fragment newInstance(Context context,
                                Resources res, int width, int height) {
        ProfileFragment.context = context;
        resources = res;
        screenWidth = width;
        screenHeight = height;
        Fragment fragment = new ProfileFragment();

        return fragment;
    }

    /**
     * Inflates the profile layout and loads the stored user information.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        // initUserData runs before bindViews because bindViews reads preferences and userInfo.
        View view = inflater.inflate(R.layout.fragment_profile, container, false);

        initUserData();
        bindViews(view);
        return view;
    }

    /*callback for showing ads*/
    @Override
    public void onNativeAdLoaded(UnifiedNativeAd nativeAd, String Id) {
        DebugLog.log("nativeAdLoadedddd first infp", "== ");
        // The "banner" Id is matched case-insensitively to show the banner container; any other Id
        // shows the medium container.
        if (Id.equalsIgnoreCase("banner")) {
            llNativeAd.setVisibility(View.VISIBLE);
        } else {
            llNativeMediumAd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNativeAdsLoaded(List<UnifiedNativeAd> nativeAd, String Id) {
    }

    @Override
    public void onAdFailed(String Id) {
        // A failed "banner" request is reloaded into the banner frame with the banner layout; any
        // other Id is reloaded into the medium frame with the medium layout.
        if (adNotLoaded) {
            if (Id.equalsIgnoreCase("banner")) {
                MainActivity.adManager.loadNativeAd(context,
                        R.layout.native_banner_layout, nativeBannerFrame, Id);
            } else {
                MainActivity.adManager.loadNativeAd(context,
                        R.layout.native_ad_layout, nativeMediumFrame, Id);
            }
            MainActivity.adManager.nativeAdCallback = this;
            adNotLoaded = false;
        }
    }

    /**
     * Shows a time picker dialog that writes the chosen time into the given view.
     */

    private void showTimePicker(final TextView view) {

        final Calendar cal = Calendar.getInstance(); // creates calendar

        try {
            Date date = AppUtils.parseDate(view.getText().toString(), "hh:mm aa");
            cal.setTime(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // creating a TimePicker dialog
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance((timePickerDialog1, hourOfDay, minute, second) -> view.setText(AppUtils.formatTime(hourOfDay, minute)), cal.get(Calendar.HOUR_OF_DAY),
                cal.get(Calendar.MINUTE), false);

        // The dialog closes if the activity pauses, rather than surviving into the resumed screen.
        timePickerDialog.dismissOnPause(true);
        timePickerDialog.setVersion(TimePickerDialog.Version.VERSION_2);
        timePickerDialog.setAccentColor(context.getResources().getColor(R.color.colorPrimary));
        timePickerDialog.setOnCancelListener(dialog -> {
        });
        // Shown through the platform fragment manager of the activity, which works only if the
        // static context is an Activity.
        timePickerDialog.show(((Activity) context).getFragmentManager(), "Timepickerdialog");
        timePickerDialog.setOnDismissListener(dialog -> {

        });

    }


    /**
     * Binds the profile views, loads the native ads and fills in the stored user information.
     *
     * @param view the inflated profile layout
     */
    public void bindViews(View view) {

        maleButton = (Button) view.findViewById(R.id.btn_profile_male);
        // The default selection matters because saveProfile reads gender from
        // maleButton.isSelected(), so a profile saved without any tap records male.
        maleButton.setSelected(true);
        femaleButton = (Button) view.findViewById(R.id.btn_profile_Female);
        hotButton = (Button) view.findViewById(R.id.btn_profile_hot);
        coolButton = (Button) view.findViewById(R.id.btn_profile_cool);
        coolButton.setSelected(true);

        maleLayout = (LinearLayout) view.findViewById(R.id.linear_profile_male);
        femaleLayout = (LinearLayout) view.findViewById(R.id.linear_profile_female);
        hotLayout = (LinearLayout) view.findViewById(R.id.linear_profile_hot);
        coolLayout = (LinearLayout) view.findViewById(R.id.linear_profile_cool);
        maleLayout.setOnClickListener(this);
        femaleLayout.setOnClickListener(this);
        hotLayout.setOnClickListener(this);
        coolLayout.setOnClickListener(this);

        nextButton = (Button) view.findViewById(R.id.btnProfileNext);
        nextButton.setOnClickListener(this);

        editWeightIcon = (ImageView) view.findViewById(R.id.img_edit_weight);
        editWeightIcon.setOnClickListener(this);

        nameField = (EditText) view.findViewById(R.id.edittextProfileName);
        ageField = (EditText) view.findViewById(R.id.edittextProfileAge);
        weightField = (EditText) view.findViewById(R.id.edittextProfileWeight);

        wakeUpLayout = (LinearLayout) view.findViewById(R.id.liner_wakeup_time);
        wakeUpLayout.setOnClickListener(this);
        wakeUpTimeView = (TextView) view.findViewById(R.id.textProfileWakeUpTime);
        nativeBannerFrame= view.findViewById(R.id.frame_native);
        nativeMediumFrame= view.findViewById(R.id.frame_native_medium);
        llNativeAd=view.findViewById(R.id.llNativeAd);
        llNativeAd.setVisibility(View.GONE);
        llNativeMediumAd=view.findViewById(R.id.llNativeMediumAd);
        llNativeMediumAd.setVisibility(View.GONE);

        MainActivity.adManager.loadNativeAd(context,
                R.layout.native_banner_layout, nativeBannerFrame, "banner");
        MainActivity.adManager.loadNativeAd(context, R.layout.native_ad_layout, nativeMediumFrame, "native_medium");
        // The listener slot in adManager holds one callback, so this fragment replaces whichever
        // one was registered before.
        MainActivity.adManager.nativeAdCallback = this;

        weightUnitButton = (Button) view.findViewById(R.id.btn_weight_lbs);
        // The button keeps its layout text unless preferences hold a non-empty unit.
        if (!preferences.getBtnWeight().isEmpty()) {
            weightUnitButton.setText(preferences.getBtnWeight().toString());
           }
        DebugLog.log("---->weight", "--called" + preferences.getBtnWeight().toString());

        if (userInfo != null) {
            populateFields();
        }
    }

    /**
     * Fills the views with the stored user's name, wake up time, age, weight, gender and temperature.
     */
    private void populateFields() {

        DebugLog.log("-----userwakeup--", "------" + userInfo.getWakeUpTime());
        nameField.setText(userInfo.getName());
        wakeUpTimeView.setText(userInfo.getWakeUpTime());
        ageField.setText(userInfo.getAge());
        weightField.setText(userInfo.getWeight());

        // On API 21 and above the soft keyboard is suppressed for the wake-up field; older
        // versions only make its text selectable.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wakeUpTimeView.setShowSoftInputOnFocus(false);
        } else {
            wakeUpTimeView.setTextIsSelectable(true);
        }

        if (userInfo.getGender().equalsIgnoreCase(getString(R.string.male))) {
            maleButton.setSelected(true);
            femaleButton.setSelected(false);
            maleButton.setTextColor(context.getResources().getColor(R.color.colorWhite));
            femaleButton.setTextColor(context.getResources().getColor(R.color.fontcolor));

        } else if (userInfo.getGender().equalsIgnoreCase(getString(R.string.female))) {
            femaleButton.setSelected(true);
            maleButton.setSelected(false);
            maleButton.setTextColor(context.getResources().getColor(R.color.fontcolor));
            femaleButton.setTextColor(context.getResources().getColor(R.color.colorWhite));

        }

        if (userInfo.getAtmosphere().equalsIgnoreCase(getString(R.string.cool))) {
            coolButton.setSelected(true);
            hotButton.setSelected(false);
            hotButton.setTextColor(context.getResources().getColor(R.color.fontcolor));
            coolButton.setTextColor(context.getResources().getColor(R.color.colorWhite));

        } else if (userInfo.getAtmosphere().equalsIgnoreCase(getString(R.string.hot))) {
            hotButton.setSelected(true);
            coolButton.setSelected(false);
            coolButton.setTextColor(context.getResources().getColor(R.color.fontcolor));
            hotButton.setTextColor(context.getResources().getColor(R.color.colorWhite));
        }
    }

    /**
     * Copies the entered name, age, gender, temperature, wake up time and weight into the user info,
     * derives the breakfast time from the wake up time, stores name and wake up time
     * in the preferences and the user info in the database.
     *
     * @return whether the user info was stored
     */
    private boolean saveProfile() {

        // Only two outcomes exist: any state where male is not selected saves female, and any
        // state where cool is not selected saves hot.
        String gender = maleButton.isSelected() ? getString(R.string.male) : getString(R.string.female);
        String temperature = coolButton.isSelected() ? getString(R.string.cool) : getString(R.string.hot);

        String name = nameField.getText().toString();
        // Name and wake-up time go into preferences first, so they stay updated even when the
        // database write below reports failure.
        preferences.setUserName(name);

        String weakUpTime = wakeUpTimeView.getText().toString();
        preferences.setUserWakeUpTime(weakUpTime);

        userInfo.setName(nameField.getText().toString());
        userInfo.setWakeUpTime(wakeUpTimeView.getText().toString());
        userInfo.setAge(ageField.getText().toString());
        userInfo.setWeight(weightField.getText().toString());
        userInfo.setGender(gender);
        userInfo.setAtmosphere(temperature);

        // Breakfast time is the wake-up time plus waterBeforeMeal minutes. For example, "07:00 AM"
        // with "30" gives 07:30. A value that is not an integer makes parseInt throw
        // NumberFormatException.
        Calendar calendar = Calendar.getInstance();
        Date date = AppUtils.parseDate(wakeUpTimeView.getText().toString(), "hh:mm aa");
        calendar.setTime(date);
        calendar.add(Calendar.MINUTE, Integer.parseInt(userInfo.getWaterBeforeMeal()));
        String breackFastTime = AppUtils.formatCalendarTime(calendar);
        userInfo.setBreackfastTime(breackFastTime);
        userInfo.setLunchTime(userInfo.getLunchTime());
        userInfo.setDinnerTime(userInfo.getDinnerTime());
        userInfo.setWaterBeforeMeal(userInfo.getWaterBeforeMeal());
        userInfo.setWaterAfterMeal(userInfo.getWaterAfterMeal());
        // The update result is discarded, so the method returns only the result of insertUserInfo.
        userDataStore.updateUserInfo(userInfo);
       return userDataStore.insertUserInfo(userInfo);
    }

    /**
     * Fields are checked in the order name, age, weight. Only the first empty field gets an error
     * and the method returns false at once, so with name and age both empty only name is flagged.
     * The wake-up time is not checked.
     */
    private boolean validateInput() {

        if (nameField.getText().toString().isEmpty()) {
            nameField.setError(getString(R.string.name_should_not_empty));
            return false;
        } else if (ageField.getText().toString().isEmpty()) {
            ageField.setError(getString(R.string.age_should_not_empty));
            return false;
        } else if (weightField.getText().toString().isEmpty()) {
            weightField.setError(getString(R.string.weight_should_not_empty));
            return false;
        } else {
            return true;
        }
    }


    /**
     * Both helpers use the static context, so newInstance must have run before onCreateView.
     */
    private void initUserData() {
        preferences = new UserPrefs(context);
        userDataStore = new DbHelper(context);
        userInfo = userDataStore.getUserInfo();
    }

    /**
     * Applies the language stored in preferences to the context through LocaleHelper, then logs
     * the default display language.
     */
    public void syncUserData() {

        LocaleHelper.setLanguage(context, preferences.getLanguage());
        DebugLog.log("4444444444", "aaaaaaaaaaa----->>>>>" + Locale.getDefault().getDisplayLanguage());

    }


    /**
     * The popup receives preferences and weightUnitButton and is shown against the tapped edit
     * icon at offset 1, 1.
     */
    private void showWeightDialog(View view) {
        WeightUnitPopupWindow weightUnitPopupWindow = new WeightUnitPopupWindow(context, preferences, weightUnitButton);
        weightUnitPopupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        weightUnitPopupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        weightUnitPopupWindow.show(view, 1, 1);
    }

    @Override
    public void onClick(View view) {
        // Each gender or temperature tap acts only when its button is not yet selected, so tapping
        // the current choice changes nothing and exactly one button of each pair stays selected.
        switch (view.getId()) {

            case R.id.linear_profile_male:
                if (!maleButton.isSelected()) {
                    maleButton.setSelected(true);
                    femaleButton.setSelected(false);
                    maleButton.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    femaleButton.setTextColor(context.getResources().getColor(R.color.fontcolor));
                }
                break;
            case R.id.linear_profile_female:
                if (!femaleButton.isSelected()) {
                    femaleButton.setSelected(true);
                    maleButton.setSelected(false);
                    maleButton.setTextColor(context.getResources().getColor(R.color.fontcolor));
                    femaleButton.setTextColor(context.getResources().getColor(R.color.colorWhite));
                }
                break;
            case R.id.linear_profile_hot:
                if (!hotButton.isSelected()) {
                    hotButton.setSelected(true);
                    coolButton.setSelected(false);
                    coolButton.setTextColor(context.getResources().getColor(R.color.fontcolor));
                    hotButton.setTextColor(context.getResources().getColor(R.color.colorWhite));

                }
                break;
            case R.id.linear_profile_cool:

                if (!coolButton.isSelected()) {
                    coolButton.setSelected(true);
                    hotButton.setSelected(false);
                    hotButton.setTextColor(context.getResources().getColor(R.color.fontcolor));
                    coolButton.setTextColor(context.getResources().getColor(R.color.colorWhite));
                }
                break;
            // Nothing moves forward unless validation passes, saving succeeds and hasUserInfo
            // confirms a stored record. A failed save shows a toast, while a false hasUserInfo
            // does nothing. With MainActivity.isSlideDrawer set, a new MainActivity is started
            // with a slide animation and the current one is finished; otherwise the container is
            // replaced by TodaysActivityFragment.
            case R.id.btnProfileNext:
                if (validateInput()) {
                    if (saveProfile()) {
                        if (userDataStore.hasUserInfo()) {
                            preferences.setUserEnterData(true);
                            if (MainActivity.isSlideDrawer) {
                                Intent intent = new Intent(context, MainActivity.class);
                                context.startActivity(intent);
                                syncUserData();
                                // overridePendingTransition applies to the activity start just
                                // before it, so it has to follow startActivity.
                                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                ((MainActivity) context).finish();
                            } else {
                                FragmentTransaction manager = ((AppCompatActivity) getActivity()).getSupportFragmentManager().beginTransaction();
                                // Sets the toolbar title to the home label before the home
                                // fragment replaces this one.
                                MainActivity.titleText.setText(resources.getString(R.string.nav_home));
                                // Passes on the screen size that newInstance stored.
                                manager.replace(R.id.container, TodaysActivityFragment.newInstance(context, context.getResources(), screenWidth, screenHeight), "TodaysActivityFragment").commitAllowingStateLoss();
                            }
                        }
                    } else
                        Toast.makeText(context, R.string.data_not_stored_try_again, Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.liner_wakeup_time:
                showTimePicker(wakeUpTimeView);
                break;

            case R.id.img_edit_weight:
                showWeightDialog(view);
                break;
        }
    }
}
