package com.miterix.ayurvedalife;

import b.a.JsonValue;
import cz.msebera.android.httpclient.Header;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.e.a.a.MessageDialog;
import com.e.a.a.OnButtonClickListener;
import com.framgia.android.emulator.EmulatorDetector;
import com.g.a.a.a.KeywordApiClient;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.kobakei.ratethisapp.RateThisApp;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.miterix.ayurvedalife.adapter.DrawerAdapter;
import com.miterix.ayurvedalife.ads.AdManager;
import com.miterix.ayurvedalife.ads.Refreshable;
import com.miterix.ayurvedalife.alert.AlertService;
import com.miterix.ayurvedalife.database.DbHelper;
import com.miterix.ayurvedalife.fragment.AboutUsFragment;
import com.miterix.ayurvedalife.fragment.AlarmModifyFragment;
import com.miterix.ayurvedalife.fragment.DonateFragment;
import com.miterix.ayurvedalife.fragment.ProfileFragment;
import com.miterix.ayurvedalife.fragment.SetAlarmFragment;
import com.miterix.ayurvedalife.fragment.StatisticsFragment;
import com.miterix.ayurvedalife.fragment.TipsFragment;
import com.miterix.ayurvedalife.fragment.TodaysActivityFragment;
import com.miterix.ayurvedalife.model.DrawerItem;
import com.miterix.ayurvedalife.model.SimpleItem;
import com.miterix.ayurvedalife.prefs.UserPrefs;
import com.miterix.ayurvedalife.util.AppUtils;
import com.miterix.ayurvedalife.util.ChangeListener;
import com.miterix.ayurvedalife.util.DebugLog;
import com.miterix.ayurvedalife.util.LocaleHelper;
import com.miterix.ayurvedalife.util.MealAlarmTimes;
import com.miterix.ayurvedalife.util.UsageFileWriter;
import com.yarolegovich.slidingrootnav.SlidingRootNav;
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder;
import com.yarolegovich.slidingrootnav.callback.DragListener;
import com.yarolegovich.slidingrootnav.callback.DragStateListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, Refreshable, DrawerAdapter.OnItemSelectedListener, ChangeListener {
    public static Resources resources;
    public static int screenHeight, screenWidth;
    /**
     * These statics are overwritten by each onCreate that passes the task-root check. Other
     * classes reading them see the latest instance.
     */
    public static Activity activity;
    public static MealAlarmTimes mealAlarmTimes;
    public static TextView titleText;
    public static String TIME_FORMAT = "hh:mm a", DATE_FORMAT = "yyyy-MM-dd";
    public static AdManager adManager;
    public static boolean isFreshLaunch, isSlideDrawer;
    public static FragmentManager fragmentManager;
    public static FragmentTransaction fragmentTransaction;
    RecyclerView drawerList;
    DrawerAdapter drawerAdapter;
    Display display;
    int marginXs, paddingS, dimenWidthS, dimenWidthM, dimenWidthL, marginS, marginM, marginL, paddingM, paddingXL, paddingL;
    /**
     * Index waiting to be opened after an ad, in showFragment numbering (0 to 11). Positions 0 to
     * 6 are drawer rows; 8 to 11 come from onClick. -1 until the first pick.
     */
    public int pendingDrawerPosition = -1;
    String logTag = MainActivity.class.getSimpleName();
    boolean isRatingPending = false;
    private DbHelper dataStore;
    private UserPrefs userPrefs;
    private KeywordApiClient apiClient;
    private TextView userNameText;
    private SlidingRootNav drawer;
    private String[] menuTitles;
    private Drawable[] menuIcons;
    private Toolbar toolbar;
    private ImageView statisticsButton;
    private LinearLayout drawerIconLayout;
    private GifImageView consultantView;
    private ImageView settingButton;
    private ArrayList<DrawerItem> drawerItems;
    PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onPermissionGranted() {

            checkEmulator();
            // The 500 ms delay gives checkEmulator's callback time to write the device flag on the
            // UI thread before it is read here. The delay only makes this likely; it does not
            // guarantee it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DebugLog.log(logTag, "getIs_device --> " + userPrefs.isDevice());
                    if (userPrefs.isDevice()) {
                        DebugLog.log(logTag, "getKMarketBundleID --> " + userPrefs.getMarketBundleId());
                        if (UsageFileWriter.isPackageInstalled(activity, userPrefs.getMarketBundleId()) && userPrefs.getMarketType().equalsIgnoreCase("Download")) {
                            UsageFileWriter.writeUsageFile(activity);
                        }
                        userPrefs.setTodayTaskAvailable(isRatingPending);

                    }
                    DebugLog.log("------>>", "---granted--");
                }
            }, 500);

        }

        @Override
        public void onPermissionDenied(ArrayList<String> deniedPermissions) {

            // Each denial requests both storage permissions again. The prompt keeps
            // coming back until they are granted.
            requestStoragePermission();

        }
    };

    /*
    *
    * show rating dialog
    * */
    private void showRatePrompt() {
        // The rating dialog is only shown when the activity is not finishing.
        RateThisApp.Config config = new RateThisApp.Config();
        config.setUrl("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
        RateThisApp.init(config);
        if (!activity.isFinishing()) {
            RateThisApp.showRateDialog(this, R.style.MyAlertDialogStyle2);
        }
        RateThisApp.setCallback(new RateThisApp.Callback() {
            @Override
            public void onYesClicked() {
                // Marks the review as given; guarded so the pref is written only once.
                if (!userPrefs.isGiveReview()) {
                    userPrefs.setGiveReview(true);
                }
            }

            @Override
            public void onNoClicked() {

            }

            @Override
            public void onCancelClicked() {

            }
        });
    }

    /*
    *
    * share apps
    * */
    private void shareApp() {
        // The share text is the store prefix from remote config plus the package name. The store
        // URL is also attached as EXTRA_STREAM.
        String share = userPrefs.getAndroidPlayStore() + getPackageName();
        Uri imageUri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        intent.putExtra(Intent.EXTRA_TEXT, share);
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }

    /*
     * Check for the app update
     * by comparing current version of the app and the latest one
     * received from API.
     *
     * */
    private void checkForUpdate() {
        int versionCode = 0;
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // versionCode stays 0 when the package lookup fails, so any positive remote version then
        // counts as newer. The dialog appears when the remote version is higher and either the
        // hard-update flag is 1 or the user has not skipped that exact version. Example: installed
        // 12, remote 14, skipped 13 shows it. With the skip stored as 14 and the flag at 0, it
        // does not.
        if (versionCode < userPrefs.getAndroidCurrentVersion()) {
            if (userPrefs.getAndroidHardUpdate() == 1 || userPrefs.getAndroidSkipVersion() != userPrefs.getAndroidCurrentVersion()) {
                showUpdateDialog();
            }
        }
    }

    /*
     * Show dialog for notifying update availability.
     *
     * */
    private void showUpdateDialog() {
        final DialogViews views = new DialogViews();

        final Dialog dialog = new Dialog(activity, R.style.FullHeightDialog);
        dialog.setContentView(R.layout.dialog_update);
        // The dialog cannot be cancelled. With the hard-update flag at 1, SKIP is hidden and the
        // dialog stays until the user leaves for the store.
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        views.dialogLayout = (LinearLayout) dialog.findViewById(R.id.exitDialog_Layout);
        views.dialogLayout.setPadding(dimenWidthS + dimenWidthS, paddingXL + paddingXL, dimenWidthS + dimenWidthS, paddingM);
        // Width is 29 times dimenWidthS. On a 1080 px wide screen that is 33 * 29 = 957 px.
        views.dialogLayout.getLayoutParams().width = (dimenWidthS * 29);

        views.headingText = (TextView) dialog.findViewById(R.id.Al_tv_exit_heading);
        views.headingText.setPadding(0, 0, 0, paddingXL);
        views.headingText.setTypeface(AppUtils.getTitleTypeface(activity));
        views.headingText.setText("");
        views.headingText.setVisibility(View.GONE);

        views.messageText = (TextView) dialog.findViewById(R.id.Al_tv_exit);
        views.messageText.setPadding(0, 0, 0, paddingXL + paddingM);
        views.messageText.setTypeface(AppUtils.getTitleTypeface(activity));
        views.messageText.setText("A new version of " + resources.getString(R.string.app_name) + " is available");

        views.buttonLayout = (FrameLayout) dialog.findViewById(R.id.linearExitButton);

        views.okText = (TextView) dialog.findViewById(R.id.txtOk);
        views.okText.setPadding(0, paddingXL + marginM, dimenWidthS + paddingS, paddingXL + marginM);
        views.okText.setTypeface(AppUtils.getRegularTypeface(activity));
        views.okText.setText(userPrefs.getAndroidHardUpdate() == 1 ? "UPDATE" : "UPDATE NOW");
        views.okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (views.okText.getText().toString().equals("UPDATE")) {
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + activity.getPackageName())));
                    } else if (views.okText.getText().toString().equals("UPDATE NOW")) {
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + activity.getPackageName())));
                    }
                } catch (ActivityNotFoundException anfe) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                }
            }
        });

        views.cancelText = (TextView) dialog.findViewById(R.id.txtCancel);
        views.cancelText.setPadding(0, paddingXL + marginM, 0, paddingXL + marginM);
        views.cancelText.setTypeface(AppUtils.getRegularTypeface(activity));
        views.cancelText.setText("SKIP");
        if (userPrefs.getAndroidHardUpdate() == 1) {
            views.cancelText.setVisibility(View.GONE);
            DebugLog.log("---skip--", "---called" + userPrefs.getAndroidHardUpdate());
        } else {
            views.cancelText.setVisibility(View.VISIBLE);
        }
        views.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.markSkipped(MainActivity.this);
                // Stores the current remote version as skipped, so checkForUpdate stays quiet
                // until a higher version is published or a hard update is flagged.
                userPrefs.setAndroidSkipVersion(userPrefs.getAndroidCurrentVersion());
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void fetchHomeData(final Context context) {
        apiClient.fetchKeywords(context, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                try {
                    // The date is stored and the raw response is cached as current data before
                    // parsing; only a response whose status holds replaces the default data that
                    // a later failure falls back to.
                    String strResponse = new String(responseBody, "UTF-8");
                    SimpleDateFormat dateFormat = new SimpleDateFormat(context.getResources().getString(R.string.currentDateFormat), Locale.ENGLISH);
                    Calendar cal = Calendar.getInstance();
                    String strCurrentDate = AppUtils.convertDateFormat(dateFormat.format(cal.getTime()), context.getResources().getString(R.string.currentDateFormat), "yyyy-MM-dd");
                    userPrefs.setApiCallToday(strCurrentDate);
                    if (new JsonValue(strResponse).get("status").asBoolean())
                        userPrefs.setKeywordDefaultData(strResponse);
                    userPrefs.setKeywordData(strResponse);
                    DebugLog.log(logTag, "api Call Response => " + strResponse);
                    parseRemoteConfig(strResponse);
                } catch (Exception exc) {
                    DebugLog.log(logTag, "Exception => " + exc.getMessage());
                    parseRemoteConfig(userPrefs.getKeywordDefaultData());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                DebugLog.log(logTag, "onFailure => " + error.getMessage());
                // On network failure, the last cached response is applied instead.
                parseRemoteConfig(userPrefs.getKeywordDefaultData());
            }


        });
    }

    private void initViews(Bundle savedInstanceState) {
        activity = MainActivity.this;
        resources = getResources();
        dataStore = new DbHelper(activity);
        mealAlarmTimes = new MealAlarmTimes(activity);
        userPrefs = new UserPrefs(activity);
        // First run: seed the user row and the nine alarm rows, and note the install date.
        if (!dataStore.hasUserInfo()) {
            dataStore.saveDefaultUserInfo(false);
            dataStore.saveAlarmHandlers(mealAlarmTimes);
            userPrefs.setInstallDate(new SimpleDateFormat(getString(R.string.dateTimeFormat), Locale.ENGLISH).format(new Date()));
        }
        AlertService.enqueue(activity, new Intent());

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        apiClient = new KeywordApiClient(activity);

        setSupportActionBar(toolbar);
        getSupportActionBar();

        titleText = (TextView) toolbar.findViewById(R.id.toolbarText);
        settingButton = (ImageView) toolbar.findViewById(R.id.toolbar_setting);

        titleText.setTypeface(AppUtils.getLightFont(activity));
        titleText.setText(resources.getString(R.string.nav_home));

        settingButton.setOnClickListener(this);

        adManager = new AdManager(this, this, true);
        adManager.requestInterstitialAd(true, true);

        RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.activity_main);
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (drawer.isMenuOpened())
                    drawer.closeMenu();
            }
        });

        if (getIntent() != null) {
            // isFreshLaunch defaults to true unless the intent carries isOnCreate. onChanged
            // restarts with false so the tip popup is not shown again.
            isFreshLaunch = getIntent().getBooleanExtra("isOnCreate", true);
        }
        // The toolbar is attached to the drawer only once a profile exists. Without one,
        // isFreshLaunch is forced false, so the first profile screen finishes the activity on back
        // instead of going Home.
        if (userPrefs.getUserEnterData()) {
            isSlideDrawer = false;
            drawer = new SlidingRootNavBuilder(this).withMenuOpened(false).withToolbarMenuToggle(toolbar).withContentClickableWhenMenuOpened(true)
                    .withSavedState(savedInstanceState).withRootViewScale(1.0f).withDragDistance(290).withRootViewElevation(8).withRootViewYTranslation(0)
                    .addDragStateListener(new DragStateListener() {
                        @Override
                        public void onDragStart() {
                            DebugLog.log("dfhdfghfh", " start===> dhgh");
                            if (mainLayout.getVisibility() != View.VISIBLE) {
                                mainLayout.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onDragEnd(boolean show) {
                            DebugLog.log("jhggsgkf", " ===> " + show);
                            if (!show) {
                                mainLayout.setVisibility(View.GONE);
                            }
                        }
                    })
                    .addDragListener(new DragListener() {
                        @Override
                        public void onDrag(float fraction) {
                            // The main layout's alpha is half the slide fraction: 0 at rest, 0.5
                            // when fully open.
                            mainLayout.setAlpha(fraction / 2);
                            DebugLog.log("sdsjkdshadjkahdjk", " ===> " + fraction);
                        }
                    })
                    .withMenuLayout(R.layout.menu_left_drawer).inject();
        } else {
            isSlideDrawer = true;
            isFreshLaunch = false;
            drawer = new SlidingRootNavBuilder(this).withMenuOpened(false).withContentClickableWhenMenuOpened(true)
                    .withSavedState(savedInstanceState).withRootViewScale(1.0f).withDragDistance(290).withRootViewElevation(8).withRootViewYTranslation(0)
                    .withMenuLayout(R.layout.menu_left_drawer).inject();
        }

        menuIcons = getMenuIcons();
        menuTitles = getMenuTitles();

        drawerItems = new ArrayList<>();

        populateDrawerItems();

        // Item 0 is checked after populateDrawerItems. That list always holds seven rows, so index
        // 0 exists.
        drawerItems.get(0).setChecked(true);
        drawerAdapter = new DrawerAdapter(drawerItems);
        drawerAdapter.setListener(this);

        drawerList = (RecyclerView) findViewById(R.id.list);
        drawerList.setNestedScrollingEnabled(false);
        drawerList.setLayoutManager(new LinearLayoutManager(this));
        drawerList.setAdapter(drawerAdapter);

    }

    private void parseRemoteConfig(String strKeywordData) {
        try {
            // Nothing is stored unless the status check passes. Keywords match exactly, case
            // included, and unknown ones are ignored. A repeated keyword overwrites the earlier
            // one. Any error during parsing is swallowed, so settings stored before the failure
            // stay changed.
            JsonValue array = new JsonValue(strKeywordData);
            if (array.get("status").asBoolean()) {
                JsonValue dataArray = new JsonValue(array.get("data"));
                for (int i = 0; i < dataArray.length(); i++) {
                    JsonValue dataObj = dataArray.get(i);
                    String strKeyword = dataObj.get("keyword").asString();
                    DebugLog.log(logTag, "strKeyword --> " + strKeyword);

                    if (strKeyword.equals("KAndroidPlayStore")) {
                        userPrefs.setAndroidPlayStore(dataObj.get("value").asString());
                    }
                    if (strKeyword.equals("KAdsInterstialApp")) {
                        userPrefs.setAdsInterstitialApp(dataObj.get("value").asString());
                    }
                    if (strKeyword.equals("KAdsInterstitialShowIntervalInSecond")) {
                        userPrefs.setAdsInterstitialShowInterval(dataObj.get("value").asInt());
                    }
                    if (strKeyword.equals("KAndroidCurrentVersion")) {
                        userPrefs.setAndroidCurrentVersion(dataObj.get("value").asInt());
                    }
                    if (strKeyword.equals("KAndroidHardUpdate")) {
                        userPrefs.setAndroidHardUpdate(dataObj.get("value").asInt());
                    }
                    if (strKeyword.equals("KFbInterstrialId")) {
                        userPrefs.setFbInterstitialId(dataObj.get("value").asString());
                    }
                    if (strKeyword.equals("KIsFbTesting")) {
                        userPrefs.setFbTesting(dataObj.get("value").asBoolean());
                    }
                    if (strKeyword.equals("KIsFbPriority")) {
                        userPrefs.setFbPriority(dataObj.get("value").asBoolean());
                    }
                    if (strKeyword.equals("KBlockAdsTime")) {
                        userPrefs.setBlockAdsTime(dataObj.get("value").asInt());
                    }
                    if (strKeyword.equals("KRateCompulsoryTimeSec")) {
                        userPrefs.setRateCompulsoryTime(dataObj.get("value").asInt());
                    }
                    if (strKeyword.equals("KInterSkipLoadSec")) {
                        userPrefs.setInterSkipLoadSec(dataObj.get("value").asInt());
                    }
                    if (strKeyword.equals("KInterCloseSkipPopUp")) {
                        userPrefs.setInterCloseSkipPopUp(dataObj.get("value").asInt());
                    }
                    if (strKeyword.equals("KAdsAlternative")) {
                        userPrefs.setAdsAlternative(dataObj.get("value").asBoolean());
                    }
                    if (strKeyword.equals("KAdsHomeBannerNative")) {
                        userPrefs.setAdsHomeBannerNative(dataObj.get("value").asString());
                    }
                    if (strKeyword.equals("KAdsGoogleNative")) {
                        userPrefs.setAdsGoogleNative(dataObj.get("value").asString());
                    }
                    if (strKeyword.equals("KMinimumAdBlockInSeconds")) {
                        userPrefs.setMinimumAdBlockInSeconds(dataObj.get("value").asInt());
                    }
                    if (strKeyword.equals("KFullAdNativePriority")) {
                        userPrefs.setFullAdNativePriority(dataObj.get("value").asInt());
                    }
                    if (strKeyword.equals("KMinimumNativeShowInSec")) {
                        userPrefs.setMinimumNativeShowInSec(dataObj.get("value").asInt());
                    }
                    if (strKeyword.equals("KTips")) {
                        userPrefs.setTips(dataObj.get("value").asString());
                        DebugLog.log("----->", "----tips" + userPrefs.getTips());

                    }
                    if (strKeyword.equals("KTipsHindi")) {
                        userPrefs.setTipsHindi(dataObj.get("value").asString());
                        DebugLog.log("----->", "----tips" + userPrefs.getTipsHindi());
                    }

                    if (strKeyword.equals("KMinimumInterstitialShowInSec")) {
                        userPrefs.setMinimumInterstitialShowInSec(dataObj.get("value").asInt());
                    }
                    if (strKeyword.equals("CountryCode")) {
                        JsonValue dataObject = new JsonValue(dataObj.get("value"));
                        userPrefs.setGoogleFilterCountry(dataObject.get("Google").asString());
                        userPrefs.setFbFilterCountry(dataObject.get("Facebook").asString());
                    }
                    if (strKeyword.equals("KMarket")) {
                        JsonValue dataObject = dataObj.get("value");
                        JsonValue arrMarketApp = new JsonValue(dataObject.get("Apps"));
                        for (int j = 0; j < arrMarketApp.length(); j++) {
                            JsonValue dataObject1 = arrMarketApp.get(j);
                            // Apps entries with an empty BundleId are skipped. If several are
                            // non-empty, the last one's fields win, because each overwrites the
                            // same prefs.
                            if (!dataObject1.get("BundleId").asString().isEmpty()) {
                                userPrefs.setMarketInterCnt(dataObject1.get("InterCnt").asString());
                                userPrefs.setMarketApi(dataObject1.get("API").asString());
                                userPrefs.setMarketBundleId(dataObject1.get("BundleId").asString());
                                userPrefs.setMarkerImprSec(dataObject1.get("ImprSec").asString());
                                userPrefs.setMarketSkuName(dataObject1.get("SkuName").asString());
                                userPrefs.setMarketInterInterval(dataObject1.get("InterInterval").asString());
                                userPrefs.setSucImpMsg(dataObject1.get("SucImpMsg").asString());
                                userPrefs.setMarketPath(dataObject1.get("FolderName").asString());
                                userPrefs.setComImpMsg(dataObject1.get("ComImpMsg").asString());
                                userPrefs.setMarketType(dataObject1.get("Type").asString());


                            }
                        }

                    }
                }

            }
        } catch (Throwable t) {

        }
    }

    private DrawerItem createDrawerItem(int position) {
        // position must be a valid index into both menuIcons and menuTitles.
        return new SimpleItem(menuIcons[position], menuTitles[position])
                .withIconTint(resolveColor(R.color.fontcolor))
                .withTextTint(resolveColor(R.color.fontcolor))
                .withSelectedIconTint(resolveColor(R.color.colorPrimary))
                .withSelectedTextTint(resolveColor(R.color.colorPrimary))
                .withBgColorTint(resolveColor(R.color.colorbackground))
                .withSelectedBgColorTint(resolveColor(R.color.colorNavIconSelected));
    }

    private int resolveColor(int resId) {
        return ContextCompat.getColor(this, resId);
    }

    /*
     * Display the advertisement if available
     * and then navigate to the specified position in drawer.
     *
     * */
    private void showAdThenNavigate(int position) {
        // pendingDrawerPosition is stored before any ad is shown so that refresh() can navigate to
        // it after the ad closes. With no interstitial loaded, checkAndRequestAd(false) opens the
        // screen at once, and so does a loaded ad that isRequestIntervalElapsed() rejects.
        pendingDrawerPosition = position;
        DebugLog.log("dmfdgkop", "------set called---" + adManager.interstitialAd.isLoaded() + " ----- " + adManager.facebookInterstitialAd.isAdLoaded());
        if (adManager.interstitialAd.isLoaded() || adManager.facebookInterstitialAd.isAdLoaded()) {
            DebugLog.log("fjkfklh", "-----show--" + adManager.isRequestIntervalElapsed());
            if (adManager.isRequestIntervalElapsed()) {
                adManager.checkAndRequestAd(true);
                DebugLog.log("fjkfklh", "-----yes--");
            } else {
                DebugLog.log("fjkfklh", "-----no--");
                showFragment(position);
            }
        } else {
            DebugLog.log("fjkfklh", "-----load--");
            adManager.checkAndRequestAd(false);
        }
    }

    /*
     *
     * set drawer items
     * */
    private void populateDrawerItems() {
        // The list is rebuilt from scratch so that no earlier checked state survives. Positions 0
        // to 6 must exist in both the icon and title arrays.
        drawerItems.clear();
        drawerItems.add(createDrawerItem(0));
        drawerItems.add(createDrawerItem(1).setVisible(true));
        drawerItems.add(createDrawerItem(2));
        drawerItems.add(createDrawerItem(3).setVisible(true));
        drawerItems.add(createDrawerItem(4));
        drawerItems.add(createDrawerItem(5));
        drawerItems.add(createDrawerItem(6));
    }

    /*
     *
     * initialize home and drawer items
     * */
    private void initHomeFragment() {

        loadTips();

        userNameText = (TextView) findViewById(R.id.nav_header_user);
        statisticsButton = (ImageView) findViewById(R.id.nav_statistics);
        statisticsButton.setOnClickListener(this);

        drawerIconLayout = (LinearLayout) findViewById(R.id.linerNavDrawericon);
        drawerIconLayout.setOnClickListener(this);

        consultantView = (GifImageView) findViewById(R.id.nav_consultant);
        consultantView.setOnClickListener(this);

        LocaleHelper.setLanguage(activity, userPrefs.getLanguage());

        // Without a completed profile, the profile screen comes first and the settings button
        // stays hidden.
        if (!userPrefs.getUserEnterData()) {
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
            titleText.setText(resources.getString(R.string.nav_profile));
            fragmentTransaction.replace(R.id.container, ProfileFragment.newInstance(activity, activity.getResources(), screenWidth, screenHeight), "ProfileFragment");
        } else {
            titleText.setPadding(0, 0, (int) getResources().getDimension(R.dimen.actionbar_left_padding), 0);
            settingButton.setVisibility(View.VISIBLE);
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
            titleText.setText(resources.getString(R.string.nav_home));
            fragmentTransaction.replace(R.id.container, TodaysActivityFragment.newInstance(activity, activity.getResources(), screenWidth, screenHeight), "TodaysActivityFragment");
        }
        fragmentTransaction.commit();

        // The tip popup is not shown when the activity was opened from a reminder.
        if (userPrefs.isActiveDailyTips() && isFreshLaunch) {
            // getIntent() is read here only after the tips flag and fresh launch both hold.
            String action = getIntent().getAction();
            if (action != null && action.equals(ReminderActivity.ACTION_REMINDER)) {
                return;
            }
            showGiftTip();
        }
    }

    private void checkEmulator() {

        EmulatorDetector.with(activity).setCheckTelephony(true).addPackageName("com.bluestacks").setDebug(true).detect(new EmulatorDetector.OnEmulatorDetectorListener() {
            @Override
            public void onResult(boolean isEmulator) {

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The emulator result is inverted into the device flag and written on the
                        // UI thread.
                        userPrefs.setDevice(isEmulator ? false : true);
                    }
                });
            }
        });
    }

    private void loadTips() {
        try {
            JSONObject jsonObject = null;
            // Hindi tips are used when the language is "hi", ignoring case. Every other language
            // uses the English set.
            if (userPrefs.getLanguage().equalsIgnoreCase("hi")) {
                jsonObject = new JSONObject(userPrefs.getTipsHindi());
                DebugLog.log("-------->", "----hindi tips----");
            } else {
                jsonObject = new JSONObject(userPrefs.getTips());
                DebugLog.log("-------->", "----english tips----");

            }

            JSONArray jsonArray = jsonObject.getJSONArray("Tips");

            // An empty Tips array makes getJSONObject(0) throw JSONException. That is caught
            // below, and the stored tip stays unchanged.
            String strSection = jsonArray.getJSONObject(0).getString("Title");

            DebugLog.log("----->" + jsonArray.length() + "---" + jsonArray.getJSONObject(0).getString("Title"), "----tipsss" + userPrefs.getTodayTipsCount());
            // Cycles through the tips one step per call. With 5 tips, an index of 4 wraps to 0 and
            // an index of 2 moves to 3. Since initHomeFragment calls this, each activity creation
            // advances one tip.
            if (userPrefs.getLastTipsCount() == (jsonArray.length() - 1)) {
                userPrefs.setLastTipsCount(0);
                userPrefs.setTodayTips(jsonArray.getJSONObject(userPrefs.getLastTipsCount()).getString("Details"));
                userPrefs.setTodayTipsTitle(jsonArray.getJSONObject(userPrefs.getLastTipsCount()).getString("Title"));
            } else {
                userPrefs.setLastTipsCount(userPrefs.getLastTipsCount() + 1);
                userPrefs.setTodayTips(jsonArray.getJSONObject(userPrefs.getLastTipsCount()).getString("Details"));
                userPrefs.setTodayTipsTitle(jsonArray.getJSONObject(userPrefs.getLastTipsCount()).getString("Title"));

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void showGiftTip() {

        SimpleDateFormat dateFormat = new SimpleDateFormat(activity.getResources().getString(R.string.currentDateFormat), Locale.ENGLISH);
        Calendar cal = Calendar.getInstance();
        String strCurrentDate = AppUtils.convertDateFormat(dateFormat.format(cal.getTime()), activity.getResources().getString(R.string.currentDateFormat), "yyyy-MM-dd");

        DebugLog.log("hihkh", "flkhdfh" + strCurrentDate);
        // Today is saved as the last tips date before the popup is built, so it is recorded even
        // if showing fails.
        userPrefs.setLastTipsDate(strCurrentDate);


        new MessageDialog.Builder(this)
                .setTitle(userPrefs.getTodayTipsTitle())
                .setMessage(userPrefs.getTodayTips())
                .setButtonText("Close")
                .setButtonColor("#197b30")
                .setIcon(R.drawable.giftip)//icon
                .setTitleTypeface(AppUtils.getTitleTypeface(activity))
                .setMessageTypeface(AppUtils.getBodyTypeface(activity))
                .setCancelable(false)
                .setOnButtonClickListener(new OnButtonClickListener() {
                    @Override
                    public void onClick() {

                    }
                })
                .show();

    }

    /*
     *
     * return the menu titles
     * */
    private String[] getMenuTitles() {
        return getResources().getStringArray(R.array.navigation_menus_titles);
    }

    /*
    * fetch all the icons for the menu items of drawer
    * and return the in arrays
    * */
    private Drawable[] getMenuIcons() {
        TypedArray ta = getResources().obtainTypedArray(R.array.navigation_menus_icon);

        Drawable[] icons = new Drawable[ta.length()];
        for (int i = 0; i < ta.length(); i++) {
            int id = ta.getResourceId(i, 0);
            if (id != 0) {
                // A slot whose resource id is 0 is left null in the returned array.
                icons[i] = ContextCompat.getDrawable(this, id);
            }
        }
        // The TypedArray is recycled only after every id has been read. It must not be used after
        // this.
        ta.recycle();
        return icons;
    }

    private void readScreenSize() {
        display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
    }

    private void computeDimensions() {
        // Sizes are percentages of the screen, truncated by the int cast. For 1080x1920: marginXs
        // 3, paddingS 16, dimenWidthS 33, dimenWidthM 162, dimenWidthL 843. Also marginS 3,
        // marginM 12, marginL 15, paddingM 20, paddingL 32, paddingXL 39.
        marginXs = (int) (screenWidth * 0.3125 / 100);

        marginS = (int) (screenHeight * 0.2083 / 100);
        marginM = (int) (screenHeight * 0.625 / 100);
        marginL = (int) (screenHeight * 0.8333 / 100);

        paddingS = (int) (screenWidth * 1.5625 / 100);
        paddingM = (int) (screenHeight * 1.042 / 100);
        paddingXL = (int) (screenHeight * 2.083 / 100);

        paddingL = (int) (screenHeight * 1.6667 / 100);

        dimenWidthS = (int) (screenWidth * 3.125 / 100);
        dimenWidthM = (int) (screenWidth * 15 / 100);
        dimenWidthL = (int) (screenWidth * 78.125 / 100);
    }

    /*
     *
     * Select the first one when resetting the menu selection.
     *
     * */
    private void resetDrawerSelection() {
        populateDrawerItems();
        drawerItems.get(0).setChecked(true);
        drawerAdapter.notifyDataSetChanged();
    }

    private void openFacebookPage() {
        String facebookPageUrl = getResources().getString(R.string.fb_page_url);
        try {
            // The installed Facebook app's version code decides between its facewebmodal link and
            // the plain page URL. If the app is missing, the plain URL is opened.
            int versionCode = getPackageManager().getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                Uri facebookUri = Uri.parse("fb://facewebmodal/f?href=" + facebookPageUrl);
                startActivity(new Intent(Intent.ACTION_VIEW, facebookUri));
            } else { //older versions of fb app
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(facebookPageUrl)));
            }
        } catch (PackageManager.NameNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(facebookPageUrl))); //normal web url
        }
    }

    /*
     *
     * check rate reminder
     * */
    private void checkRateReminder() {
        if (!userPrefs.isGiveReview()) {
            final Calendar calendar = Calendar.getInstance();
            final SimpleDateFormat formatter = new SimpleDateFormat(activity.getResources().getString(R.string.dateTimeFormat), Locale.ENGLISH);
            // Runs only while no review is recorded and a last rate check date exists. The first
            // pass sets the next prompt 60000 seconds ahead, which is 16 h 40 min. After that,
            // once the stored time has passed, the prompt shows 10 s later and the next one is
            // scheduled RateCompulsoryTime seconds from then.
            if (!userPrefs.getInstallDate().equals("")) {
                if (userPrefs.getLastRatePopupShowDate().isEmpty()) {
                    calendar.add(Calendar.SECOND, 60000);
                    userPrefs.setLastRatePopupShowDate(formatter.format(calendar.getTime()));
                } else {
                    long duration = calendar.getTime().getTime() - AppUtils.parseDate(userPrefs.getLastRatePopupShowDate(), activity.getResources().getString(R.string.dateTimeFormat)).getTime();
                    // duration is positive only when the current time is past the stored popup
                    // date.
                    if (duration > 0) {
                        final Handler handler = new Handler();

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showRatePrompt();

                                Calendar nextCalendar = Calendar.getInstance();
                                nextCalendar.add(Calendar.SECOND, userPrefs.getRateCompulsoryTime());
                                userPrefs.setLastRatePopupShowDate(formatter.format(nextCalendar.getTime()));
                            }
                        }, 10 * 1000);
                    }
                }
            }
        }
    }

    public void onDrawerItemChosen(int position) {
        DebugLog.log("dddddddddddddd--" + userPrefs.getLanguage(), "----------" + Locale.getDefault().getDisplayLanguage());

        showAdThenNavigate(position);
        if (drawer.isMenuOpened()) {
            drawer.closeMenu();
        }
    }

    /*
     * Show different Fragment according to drawer position chosen
     *
     * */
    public void showFragment(int position) {

        // The saved language is applied before building the fragment, so its strings come out in
        // that language.
        LocaleHelper.setLanguage(activity, userPrefs.getLanguage());
        switch (position) {
            case 0:
                titleText.setText(resources.getString(R.string.nav_home));
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
                fragmentTransaction.replace(R.id.container, TodaysActivityFragment.newInstance(activity, activity.getResources(), screenWidth, screenHeight), "TodaysActivityFragment");
                fragmentTransaction.commit();
                break;

            case 1:
                titleText.setText(resources.getString(R.string.nav_Tips));
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
                fragmentTransaction.replace(R.id.container, TipsFragment.newInstance(activity, activity.getResources(), screenWidth, screenHeight, userPrefs), "TipsFragment");
                fragmentTransaction.commit();
                break;


            case 2:
                DebugLog.log("ccccccccccccccccccccc--" + userPrefs.getLanguage(), "----------" + Locale.getDefault().getDisplayLanguage());
                titleText.setText(resources.getString(R.string.nav_set_alarm));
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
                fragmentTransaction.replace(R.id.container, SetAlarmFragment.newInstance(activity, activity.getResources(), screenWidth, screenHeight), "SetAlarmFragment");
                fragmentTransaction.commitAllowingStateLoss();
                break;

            case 3:
                titleText.setText(resources.getString(R.string.nav_AlarmModify));
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
                fragmentTransaction.replace(R.id.container, AlarmModifyFragment.newInstance(activity, activity.getResources(), screenWidth, screenHeight, userPrefs), "AlarmModifyFragment");
                fragmentTransaction.commit();

                break;

            case 4:
                // The review is marked as given before the store opens. The market link is tried
                // first, with the web store page as fallback.
                userPrefs.setGiveReview(true);
                String strAppUrl = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + strAppUrl)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + strAppUrl)));
                }
                break;

            case 5:
                titleText.setText(resources.getString(R.string.nav_about_us));
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
                fragmentTransaction.replace(R.id.container, AboutUsFragment.newInstance(activity, activity.getResources(), screenWidth, screenHeight), "AboutUsFragment");
                fragmentTransaction.commit();
                break;

            case 6:
                shareApp();
                break;

            case 7:

                titleText.setText(resources.getString(R.string.nav_Donate));
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
                fragmentTransaction.replace(R.id.container, DonateFragment.newInstance(activity, activity.getResources(), screenWidth, screenHeight), "DonateFragment");
                fragmentTransaction.commit();
                break;

            case 8:
                openFacebookPage();
                break;
            case 9:
                titleText.setText(resources.getString(R.string.nav_statistics));
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
                fragmentTransaction.replace(R.id.container, StatisticsFragment.newInstance(activity, activity.getResources(), screenWidth, screenHeight), "StatisticsFragment");
                fragmentTransaction.commit();
                break;
            case 10:
                titleText.setText(resources.getString(R.string.nav_profile));
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
                fragmentTransaction.replace(R.id.container, ProfileFragment.newInstance(activity, activity.getResources(), screenWidth, screenHeight), "ProfileFragment");
                fragmentTransaction.commit();
                break;
            case 11:
                startActivity(new Intent(this, SettingActivity.class));
                // The listener is set right after startActivity. SettingActivity is created later,
                // so it still sees the listener.
                SettingActivity.listener = this;
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
        }
    }

    @Override
    public void onItemSelected(int position) {
        onDrawerItemChosen(position);
        DebugLog.log("-----click---", "-----" + position);
    }

    public void refreshUserName() {

        DebugLog.log("-----", "===store===" + userPrefs.getUserName());
        // Requires userNameText, which initHomeFragment looks up.
        userNameText.setText(getResources().getString(R.string.hello_user) + " " + userPrefs.getUserName());
    }

    public void requestStoragePermission() {

        TedPermission.with(this)
                .setPermissionListener(permissionListener)
                .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .check();

    }

    @Override
    public void refresh() {
        DebugLog.log("ghfhgfh", "----imterstial");
        // Records the current time as the last interstitial time, whether or not navigation
        // follows.
        adManager.lastRequestTime = Calendar.getInstance().getTime();
        // Opens the screen picked before the ad, Home included; nothing before the first pick.
        if (pendingDrawerPosition != -1)
            showFragment(pendingDrawerPosition);
    }

    @Override
    public void onChanged() {
        DebugLog.log("sddjhsjdhasjasd", " Reload  acivity " + isFreshLaunch);
        // Restarts with isOnCreate false. The last tips date is then set to one day before today,
        // so the date no longer matches today.
        startActivity(getIntent().putExtra("isOnCreate", false));
        Calendar calendar = Calendar.getInstance();
        DebugLog.log("-------reset", "------>");
        calendar.add(Calendar.DATE, -1);
        SimpleDateFormat currentDateppFormat = new SimpleDateFormat(activity.getResources().getString(R.string.currentDateFormat), Locale.ENGLISH);
        String yesterdayAsString = currentDateppFormat.format(calendar.getTime());
        yesterdayAsString = AppUtils.convertDateFormat(yesterdayAsString, resources.getString(R.string.currentDateFormat), "yyyy-MM-dd");

        userPrefs.setLastTipsDate(yesterdayAsString);
    }

    @Override
    public void onBackPressed() {
        DebugLog.log("klhkfhgkl", "fklgklglkk------" + fragmentManager.findFragmentById(R.id.container));
        // The transaction is created up front with reverse animations. It is only committed on the
        // branches that switch to Home.
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
        // An open menu takes the back press first; nothing else happens on that press.
        if (drawer.isMenuOpened()) {
            drawer.closeMenu();
        } else if (fragmentManager.findFragmentById(R.id.container) == fragmentManager.findFragmentByTag("ProfileFragment")) {
            // On the profile screen, a fresh launch returns Home. Otherwise, such as the first-run
            // profile, the activity finishes.
            if (isFreshLaunch) {
                DebugLog.log("klhkfhgkl", "fklgklglkk");
                resetDrawerSelection();
                titleText.setText(resources.getString(R.string.nav_home));
                fragmentTransaction.replace(R.id.container, TodaysActivityFragment.newInstance(activity, activity.getResources(), screenWidth, screenHeight), "TodaysActivityFragment").commit();
            } else {
                finish();
            }
        } else if (fragmentManager.findFragmentById(R.id.container) != fragmentManager.findFragmentByTag("TodaysActivityFragment")) {
            if (fragmentManager.findFragmentById(R.id.container) == fragmentManager.findFragmentByTag("StatisticsFragment")
                    || fragmentManager.findFragmentById(R.id.container) == fragmentManager.findFragmentByTag("TipsFragment")
                    || fragmentManager.findFragmentById(R.id.container) == fragmentManager.findFragmentByTag("AboutUsFragment")
                    || fragmentManager.findFragmentById(R.id.container) == fragmentManager.findFragmentByTag("DonateFragment")
                    || fragmentManager.findFragmentById(R.id.container) == fragmentManager.findFragmentByTag("AlarmModifyFragment")
                    || fragmentManager.findFragmentById(R.id.container) == fragmentManager.findFragmentByTag("SetAlarmFragment")
                    || fragmentManager.findFragmentById(R.id.container) == fragmentManager.findFragmentByTag("ProfileFragment")) {
                // Any listed secondary screen goes back Home and resets the menu selection to item
                // 0. Home itself and any other screen finish the activity.
                resetDrawerSelection();
                titleText.setText(resources.getString(R.string.nav_home));
                fragmentTransaction.replace(R.id.container, TodaysActivityFragment.newInstance(activity, activity.getResources(), screenWidth, screenHeight), "TodaysActivityFragment").commitAllowingStateLoss();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // Maps header and toolbar views to showFragment positions beyond the seven drawer rows.
        // Other ids return without navigating.
        int position=0;
        switch (view.getId()) {
            case R.id.nav_statistics:
                position=9;
                break;
            case R.id.toolbar_setting:
                position=11;
                break;

            case R.id.linerNavDrawericon:
                position=10;
                break;
            case R.id.nav_consultant:
                position=8;
                break;
            default:
                return;
        }
        showAdThenNavigate(position);
        drawer.closeMenu();
    }

    /**
     * Holds the update dialog's views so the click listeners can reach them.
     */
    private static class DialogViews {
        LinearLayout dialogLayout;
        FrameLayout buttonLayout;
        TextView okText, cancelText, messageText, headingText;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No fragment is restored: initHomeFragment always shows a new one, made by newInstance,
        // which sets the context and values that the fragments read.
        super.onCreate(null);
        setContentView(R.layout.activity_main);

        isFreshLaunch = true;
        // Ends this instance when it is not the task root and was started from the launcher with
        // ACTION_MAIN. This keeps a launcher tap from stacking a second copy on an existing task.
        // It returns before initViews, so the static fields keep the running instance's values.
        if (!isTaskRoot()
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && getIntent().getAction() != null
                && getIntent().getAction().equals(Intent.ACTION_MAIN)) {

            finish();
            return;
        }
        // Order matters here. initViews sets the static activity, resources and userPrefs that
        // every later step reads. readScreenSize must run before initHomeFragment, which passes
        // screenWidth and screenHeight to fragments. computeDimensions must run before
        // checkForUpdate, because the update dialog is sized from those values. refreshUserName
        // needs the header view that initHomeFragment looks up.
        initViews(savedInstanceState);
        readScreenSize();
        checkRateReminder();
        computeDimensions();
        initHomeFragment();
        refreshUserName();
        requestStoragePermission();
        checkForUpdate();

        if (userPrefs.isDevice()) {
            if (UsageFileWriter.isPackageInstalled(activity, userPrefs.getMarketBundleId()) && userPrefs.getMarketType().equalsIgnoreCase("Download")) {
                UsageFileWriter.writeUsageFile(activity);
            }
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat(activity.getResources().getString(R.string.currentDateFormat), Locale.ENGLISH);
        Calendar cal = Calendar.getInstance();
        String strCurrentDate = AppUtils.convertDateFormat(dateFormat.format(cal.getTime()), activity.getResources().getString(R.string.currentDateFormat), "yyyy-MM-dd");

        // Remote config is fetched at most once per calendar day. The fetch happens when no date
        // is stored or the stored date differs from today. Offline, the last cached response is
        // parsed again.
        if (!userPrefs.getApiCallToday().equals(strCurrentDate) || userPrefs.getApiCallToday().equals("") || userPrefs.getApiCallToday().isEmpty()) {
            if (AppUtils.isNetworkAvailable(activity)) {
                fetchHomeData(activity);
            } else {
                parseRemoteConfig(userPrefs.getKeywordDefaultData());
            }
        }

    }


}
