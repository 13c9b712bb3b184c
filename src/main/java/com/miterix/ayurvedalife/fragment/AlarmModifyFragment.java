/*
 * Shows the daily meal and water reminders loaded from the database, with a master switch that
 * turns all of them on or off, plus native ads. newInstance stores the context, resources, screen
 * size and preference object in static fields. onCreateView computes pixel sizes, then initViews
 * creates the database helper, wires the master switch and starts the ad requests, then
 * populateMenu builds nine fixed rows from the stored alarm records. Ad results return through the
 * listener methods: a single medium ad reveals its container, while a batch of ads is spliced
 * between the reminder rows.
 */
package com.miterix.ayurvedalife.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.miterix.ayurvedalife.MainActivity;
import com.miterix.ayurvedalife.R;
import com.miterix.ayurvedalife.ads.NativeAdListener;
import com.miterix.ayurvedalife.adapter.NotificationMenuAdapter;
import com.miterix.ayurvedalife.database.DbHelper;
import com.miterix.ayurvedalife.model.AlarmHandlerDetail;
import com.miterix.ayurvedalife.model.HandelNotificationMenu;
import com.miterix.ayurvedalife.prefs.UserPrefs;
import com.miterix.ayurvedalife.util.AppUtils;
import com.miterix.ayurvedalife.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class AlarmModifyFragment extends Fragment implements View.OnClickListener, NativeAdListener {

    public static String TAG = "AlarmModifyFragment";
    static Resources resources;
    static Context context;
    /**
     * Static preference object from newInstance; it supplies the master switch's initial state and
     * receives each change.
     */
    static UserPrefs alarmSettings;
    public static int screenWidth;
    public static int screenHeight;
    int paddingVertical;
    int largeSize;
    int tinySpacing;
    int smallSpacing;
    int mediumSpacing;
    int largeSpacing;
    int tinyVerticalSpacing;
    int smallVerticalSpacing;
    int mediumVerticalSpacing;
    int largeVerticalSpacing;
    int extraVerticalSpacing;
    /**
     * The list handed to the adapter; onNativeAdsLoaded rewrites it in place so the adapter sees
     * the ads.
     */
    private ArrayList<HandelNotificationMenu> menuItems;
    private RecyclerView notificationRecycler;
    private NotificationMenuAdapter menuAdapter;
    private DbHelper database;
    private ArrayList<AlarmHandlerDetail> alarmDetails;

    private SwitchCompat allAlarmSwitch;
    private FrameLayout nativeAdFrame;
    private LinearLayout nativeAdLayout;
    /**
     * True until the one retry in onAdFailed has been spent, across both ad kinds.
     */
    private boolean adLoadPending = true;

    /**
     * Must be called before the view is created, because computeDimensions, initViews and
     * populateMenu read the static fields it sets.
     */
    public static Fragment newInstance(Context context, Resources resource, int width, int height, UserPrefs alarmPrefs) {
        AlarmModifyFragment contentFragment = new AlarmModifyFragment();
        AlarmModifyFragment.context = context;
        AlarmModifyFragment.resources = resource;
        screenWidth = width;
        screenHeight = height;
        alarmSettings = alarmPrefs;
        return contentFragment;
    }

    // Sizes are derived as percentages of the screen dimensions.
    private void computeDimensions() {
        // Example with a width of 1080: 1080 * 78.125 / 100 = 843.75, truncated to 843.
        largeSize = (int) (screenWidth * 78.125 / 100);
        tinyVerticalSpacing = (int) (screenHeight * 0.2083 / 100);
        smallVerticalSpacing = (int) (screenHeight * 0.6250 / 100);
        mediumVerticalSpacing = (int) (screenHeight * 0.8333 / 100);
        largeVerticalSpacing = (int) (screenHeight * 1.0420 / 100);
        extraVerticalSpacing = (int) (screenHeight * 1.6667 / 100);
        tinySpacing = (int) (screenWidth * 0.3125 / 100);
        smallSpacing = (int) (screenWidth * 1.5625 / 100);
        mediumSpacing = (int) (screenWidth * 3.1250 / 100);
        largeSpacing = screenWidth * 15 / 100;
        paddingVertical = (int) (screenHeight * 2.0830 / 100);
    }


    /**
     * Rebuilds the nine reminder rows from the database and attaches a new adapter each time. It
     * runs once at view creation and again whenever the master switch update succeeds.
     */
    private void populateMenu() {
        // The cleared list is then replaced by the one the database returns, which must hold at
        // least nine records, because rows 0 to 8 are read by position.
        alarmDetails.clear();
        alarmDetails = database.getAlarmHandlers();
        DebugLog.log("---->", "---" + alarmDetails);
        menuItems.clear();
        // Records map to rows by position: index 0 is the water reminder before breakfast, 1
        // breakfast, 2 water after breakfast, and the same pattern repeats for lunch (3 to 5) and
        // dinner (6 to 8).
        menuItems.add(new HandelNotificationMenu(alarmDetails.get(0).getId(), R.drawable.ic_water,
                resources.getString(R.string.water_suggestion_before_breakfast),
                resources.getString(R.string.bbreakfast), alarmDetails.get(0).getAlaramTimes(),
                alarmDetails.get(0).getSwitchActive()));

        // Meal rows pass a blank second text where the water rows pass a meal label.
        menuItems.add(new HandelNotificationMenu(alarmDetails.get(1).getId(), R.drawable.ic_breakfast,
                resources.getString(R.string.take_breakfast), " ",
                alarmDetails.get(1).getAlaramTimes(), alarmDetails.get(1).getSwitchActive()));

        menuItems.add(new HandelNotificationMenu(alarmDetails.get(2).getId(), R.drawable.ic_water,
                resources.getString(R.string.water_suggestion_after_breakfast),
                resources.getString(R.string.abreakfast),
                alarmDetails.get(2).getAlaramTimes(), alarmDetails.get(2).getSwitchActive()));

        menuItems.add(new HandelNotificationMenu(alarmDetails.get(3).getId(), R.drawable.ic_water,
                resources.getString(R.string.water_suggestion_before_lunch),
                resources.getString(R.string.blunch),
                alarmDetails.get(3).getAlaramTimes(), alarmDetails.get(3).getSwitchActive()));

        menuItems.add(new HandelNotificationMenu(alarmDetails.get(4).getId(), R.drawable.ic_lunch,
                resources.getString(R.string.take_lunch), " ", alarmDetails.get(4).getAlaramTimes(),
                alarmDetails.get(4).getSwitchActive()));

        menuItems.add(new HandelNotificationMenu(alarmDetails.get(5).getId(), R.drawable.ic_water,
                resources.getString(R.string.water_suggestion_after_lunch),
                resources.getString(R.string.alunch),
                alarmDetails.get(5).getAlaramTimes(), alarmDetails.get(5).getSwitchActive()));

        menuItems.add(new HandelNotificationMenu(alarmDetails.get(6).getId(), R.drawable.ic_water,
                resources.getString(R.string.water_suggestion_before_dinner),
                resources.getString(R.string.bdinner),
                alarmDetails.get(6).getAlaramTimes(), alarmDetails.get(6).getSwitchActive()));

        menuItems.add(new HandelNotificationMenu(alarmDetails.get(7).getId(), R.drawable.ic_dinner,
                resources.getString(R.string.take_dinner), "", alarmDetails.get(7).getAlaramTimes(),
                alarmDetails.get(7).getSwitchActive()));

        menuItems.add(new HandelNotificationMenu(alarmDetails.get(8).getId(), R.drawable.ic_water,
                resources.getString(R.string.water_suggestion_after_dinner),
                resources.getString(R.string.adinner),
                alarmDetails.get(8).getAlaramTimes(), alarmDetails.get(8).getSwitchActive()));


        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        // A fresh adapter is built from menuItems, so any ads spliced in earlier are gone once
        // this reruns, because menuItems was cleared above.
        menuAdapter = new NotificationMenuAdapter(menuItems, screenHeight, screenWidth,
                AppUtils.getListTypeface(context), database);
        notificationRecycler.setHasFixedSize(true);
        notificationRecycler.setNestedScrollingEnabled(false);
        notificationRecycler.setLayoutManager(layoutManager);
        notificationRecycler.setAdapter(menuAdapter);
    }

    /**
     * Order matters here: the database helper and both lists must exist before the switch listener
     * or populateMenu can use them.
     */
    private void initViews(View allaAlarmHandling) {
        database = new DbHelper(context);
        notificationRecycler = (RecyclerView) allaAlarmHandling.findViewById(R.id.recyclerHandalNotification);
        menuItems = new ArrayList<>();
        alarmDetails = new ArrayList<>();
        nativeAdLayout = (LinearLayout) allaAlarmHandling.findViewById(R.id.llNativeMediumAd);
        // Kept hidden until onNativeAdLoaded reports the "native_medium" ad.
        nativeAdLayout.setVisibility(View.GONE);
        allAlarmSwitch = (SwitchCompat) allaAlarmHandling.findViewById(R.id.switch_all_alarm);
        // The saved state is applied before the listener is attached, so this initial set does not
        // write to the database.
        allAlarmSwitch.setChecked(alarmSettings.getSwitchAllAlarmStatus());
        allAlarmSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The preference is saved even if the database update fails; the rows are rebuilt
                // only when updateAllAlarmSwitches returns true.
                alarmSettings.setSwitchAllAlarmStatus(isChecked);
                boolean result = database.updateAllAlarmSwitches(isChecked);
                if (result) {
                    DebugLog.log("jguguiguig", "---result--" + result);
                    populateMenu();
                }
            }
        });

        nativeAdFrame = (FrameLayout) allaAlarmHandling.findViewById(R.id.frame_native_medium);
        MainActivity.adManager.loadNativeAd(context, R.layout.native_ad_layout, nativeAdFrame, "native_medium");
        // Requests a batch of two ads tagged "banner"; that batch arrives in onNativeAdsLoaded and
        // is mixed into the list.
        MainActivity.adManager.loadMultipleNativeAds(context, "banner", 2, false);
        // The ad manager holds one callback, so registering after the requests routes both results
        // here unless another screen registers later.
        MainActivity.adManager.nativeAdCallback = this;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View allaAlarmHandling = inflater.inflate(R.layout.fragment_alarm_modify, container, false);
        computeDimensions();
        initViews(allaAlarmHandling);
        populateMenu();
        return allaAlarmHandling;
    }

    @Override
    public void onNativeAdLoaded(UnifiedNativeAd unifiedNativeAd, String screen) {
        DebugLog.log("adkjdskdjakddkl", " ===== " + screen);
        // A "banner" result is ignored here, since those ads are placed by onNativeAdsLoaded
        // instead.
        if (screen.equalsIgnoreCase("banner")) {
            return;
        }
        if (screen.equalsIgnoreCase("native_medium")) {
            nativeAdLayout.setVisibility(View.VISIBLE);
        }
    }

    // Inserts an ad before every third menu item.
    @Override
    public void onNativeAdsLoaded(List<UnifiedNativeAd> unifiedNativeAd, String screen) {
        // An empty batch leaves the list and adapter untouched.
        if (unifiedNativeAd.size() <= 0)
            return;
        ArrayList<HandelNotificationMenu> recyclerItems_temp = new ArrayList<>();
        for (int index = 0; index < menuItems.size(); index++) {
            // With nine rows and two ads, ads go in at indexes 3 and 6, giving rows 0 to 2, an ad,
            // rows 3 to 5, an ad, then rows 6 to 8, which is 11 entries. If ads run out first, the
            // remaining rows are added without ads.
            if (unifiedNativeAd.size() > 0 && ((index % 3) == 0) && index > 0) {
                recyclerItems_temp.add(new HandelNotificationMenu(unifiedNativeAd.get(0)));
                DebugLog.log("TestingHere", " ad addedd" + index);
                // Consumes ads from the list passed in, so the caller's list shrinks as ads are
                // placed.
                unifiedNativeAd.remove(0);
            }
            DebugLog.log("TestingHere", " ad ad" + index);
            recyclerItems_temp.add(menuItems.get(index));
        }

        DebugLog.log("RecyclerItems", " index ==> " + recyclerItems_temp.size());
        // Copies back into the same list instance the adapter holds, then notifies it so the new
        // entries are shown.
        menuItems.clear();
        menuItems.addAll(recyclerItems_temp);
        menuAdapter.notifyDataSetChanged();
    }

    // Retries the failed ad request only once.
    @Override
    public void onAdFailed(String screen) {
        DebugLog.log("adkjdskdjakddkl", " ===failed== " + screen);
        // A single retry is shared by both ad kinds, so whichever fails first uses it, and a later
        // failure of the other kind is not retried.
        if (adLoadPending) {
            if (screen.equalsIgnoreCase("banner")) {
                MainActivity.adManager.loadMultipleNativeAds(context, "banner", 2, false);
            } else {
                MainActivity.adManager.loadNativeAd(context, R.layout.native_ad_layout, nativeAdFrame, screen);
            }
            MainActivity.adManager.nativeAdCallback = this;
            adLoadPending = false;
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.switch_all_alarm:

                break;


        }
    }
}
