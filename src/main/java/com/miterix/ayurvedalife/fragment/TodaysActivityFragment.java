/*
 * Shows today's fixed schedule of nine meal and water reminders in a RecyclerView and mixes native
 * ads into it. newInstance stores the context, resources and screen size in static fields that
 * onCreateView then relies on. initViews builds the helpers and lists and requests ads.
 * loadActivities reads alarms and today's history from DbHelper, builds the rows, binds the
 * adapter and schedules a scroll to the current meal period. Ad callbacks later edit the same
 * todaysActivityList, either appending a medium ad or rebuilding it with banner ads between rows,
 * then rescroll using scrollOffset to skip the inserted ads.
 */
package com.miterix.ayurvedalife.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearSmoothScroller;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.miterix.ayurvedalife.MainActivity;
import com.miterix.ayurvedalife.R;
import com.miterix.ayurvedalife.adapter.TodaysActivityAdapter;
import com.miterix.ayurvedalife.database.DbHelper;
import com.miterix.ayurvedalife.ads.NativeAdListener;
import com.miterix.ayurvedalife.model.AlarmHandlerDetail;
import com.miterix.ayurvedalife.model.HistoryDetails;
import com.miterix.ayurvedalife.model.TodaysActivityModel;
import com.miterix.ayurvedalife.prefs.UserPrefs;
import com.miterix.ayurvedalife.util.AppUtils;
import com.miterix.ayurvedalife.util.DebugLog;
import com.miterix.ayurvedalife.util.LocaleHelper;
import com.miterix.ayurvedalife.util.MealAlarmTimes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TodaysActivityFragment extends Fragment implements NativeAdListener {

    public static String TAG = "TodaysActivityFragment";
    private RecyclerView recyclerView;
    private ArrayList<TodaysActivityModel> todaysActivityList;
    private ArrayList<HistoryDetails> historyList;
    private ArrayList<AlarmHandlerDetail> alarmList;
    private TodaysActivityAdapter adapter;
    private UserPrefs userPrefs;
    private DbHelper historyDatabase;
    private LinearLayoutManager layoutManager;
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Static, so every instance reads whatever the latest newInstance call passed for context and
     * resources.
     */
    static Context context;
    static Resources resources;

    private LinearLayout adLayout;
    private FrameLayout adFrame;

    /**
     * Number of ad rows before the lunch row once banner ads are inserted; stays 0 until
     * onNativeAdsLoaded sets it to 1.
     */
    private int scrollOffset = 0;
    /**
     * Cleared by the first onAdFailed call whatever its key, so at most one retry is made in total
     * across both ad types.
     */
    private boolean bannerPending = true;

    /**
     * Must run before the fragment's view is created, since initViews and loadActivities read the
     * static fields set here. The cast requires context1 to be a MainActivity, otherwise a
     * ClassCastException is thrown.
     */
    public static Fragment newInstance(Context context1, Resources resources1, int width, int height) {

        context = context1;
        resources = resources1;
        screenWidth = width;
        screenHeight = height;
        ((MainActivity) context).refreshUserName();
        return new TodaysActivityFragment();
    }

    /**
     * Needs alarmList to hold at least nine entries. Indices 0 to 8 fill the rows in fixed order:
     * water before breakfast, breakfast, water after breakfast, then the same three for lunch and
     * for dinner.
     */
    private void loadActivities() {

        historyList.clear();
        alarmList.clear();
        // The lists returned here replace the ones created in initViews.
        historyList = historyDatabase.getTodayHistory();
        alarmList = historyDatabase.getAlarmHandlers();
        DebugLog.log("---->", "---" + historyList);
        DebugLog.log("---->", "---" + alarmList);

        todaysActivityList.clear();
        todaysActivityList.add(new TodaysActivityModel(alarmList.get(0).getId(), R.drawable.ic_water, getString(R.string.water_suggestion_before_breakfast), getString(R.string.bbreakfast), alarmList.get(0).getAlaramTimes(), false));

        todaysActivityList.add(new TodaysActivityModel(alarmList.get(1).getId(), R.drawable.ic_breakfast, getString(R.string.take_breakfast), " ", alarmList.get(1).getAlaramTimes(), false));

        todaysActivityList.add(new TodaysActivityModel(alarmList.get(2).getId(), R.drawable.ic_water, resources.getString(R.string.water_suggestion_after_breakfast), resources.getString(R.string.abreakfast), alarmList.get(2).getAlaramTimes(), false));

        todaysActivityList.add(new TodaysActivityModel(alarmList.get(3).getId(), R.drawable.ic_water, resources.getString(R.string.water_suggestion_before_lunch), resources.getString(R.string.blunch), alarmList.get(3).getAlaramTimes(), false));

        todaysActivityList.add(new TodaysActivityModel(alarmList.get(4).getId(), R.drawable.ic_lunch, resources.getString(R.string.take_lunch), " ", alarmList.get(4).getAlaramTimes(), false));

        todaysActivityList.add(new TodaysActivityModel(alarmList.get(5).getId(), R.drawable.ic_water, resources.getString(R.string.water_suggestion_after_lunch), resources.getString(R.string.alunch), alarmList.get(5).getAlaramTimes(), false));

        todaysActivityList.add(new TodaysActivityModel(alarmList.get(6).getId(), R.drawable.ic_water, resources.getString(R.string.water_suggestion_before_dinner), resources.getString(R.string.bdinner), alarmList.get(6).getAlaramTimes(), false));

        todaysActivityList.add(new TodaysActivityModel(alarmList.get(7).getId(), R.drawable.ic_dinner, resources.getString(R.string.take_dinner), "", alarmList.get(7).getAlaramTimes(), false));

        todaysActivityList.add(new TodaysActivityModel( alarmList.get(8).getId(), R.drawable.ic_water, resources.getString(R.string.water_suggestion_after_dinner), resources.getString(R.string.adinner), alarmList.get(8).getAlaramTimes(), false));

        if (historyList != null) {

            DebugLog.log("jhhvfkhf", "fldhf----" + historyList.size());


            // Mark activities already taken today and show the time they were taken
            for (int i = 0; i < historyList.size(); i++) {

                DebugLog.log("hkjfhkfhf--" + i, "jkfjk---" + historyList.get(i).getTakenTime());
                // Row j was built from alarm j, so matching on alarm id and then indexing
                // todaysActivityList by j updates the right row. When several history entries
                // match one alarm, the last one in historyList wins.
                for (int j = 0; j < alarmList.size(); j++) {

                    if (historyList.get(i).getAlarmCode() == alarmList.get(j).getId()) {

                        DebugLog.log("jhhvfkhf----" + i, "fldhf----" + j);
                        Boolean onOff=false;
                       String alarm =  alarmList.get(j).getAlaramTimes();

                       // Any action other than taken turns the row off and restores the scheduled
                       // alarm time. A taken entry with no taken time turns the row on but keeps
                       // the scheduled time.
                       if(historyList.get(i).getAction() == MealAlarmTimes.ACTION_TAKEN)
                       {
                           onOff=true;
                           if(historyList.get(i).getTakenTime() != null) {
                               alarm = historyList.get(i).getTakenTime();

                           }
                       }

                        todaysActivityList.get(j).setOnOff(onOff);
                        todaysActivityList.get(j).setTime(alarm);
                        DebugLog.log("klhjkfhghg---" + j, "fkndjkfhn---" + todaysActivityList.get(j).getTime());

                    }

                }
            }


            // Runs after the history loop, so a saved after-breakfast time from today overrides
            // whatever history set for row 2, reformatted to the hh:mm aa pattern. A saved time
            // from another day is ignored.
            if (!userPrefs.getAlarmTimeAfterBreakfast().equalsIgnoreCase("")) {
                if (AppUtils.isToday(context, userPrefs.getAlarmTimeAfterBreakfast())) {

                    todaysActivityList.get(2).setTime(AppUtils.convertDateFormat(userPrefs.getAlarmTimeAfterBreakfast(), getResources().getString(R.string.CompareDateFormate), "hh:mm aa"));
                    DebugLog.log("jkfgjkfhgi", "djfkdhh--" + userPrefs.getAlarmTimeAfterBreakfast());
                }
            }

            DebugLog.log("dfghhfh", "sgfgfgh-----" + userPrefs.getAlarmTimeAfterLunch());
            // Same rule for row 5, the water after lunch.
            if (!userPrefs.getAlarmTimeAfterLunch().equalsIgnoreCase("")) {
                DebugLog.log("dfghhfh", "sgfgfgh-----" + AppUtils.isToday(context, userPrefs.getAlarmTimeAfterLunch()));

                if (AppUtils.isToday(context, userPrefs.getAlarmTimeAfterLunch())) {

                    todaysActivityList.get(5).setTime(AppUtils.convertDateFormat(userPrefs.getAlarmTimeAfterLunch(), getResources().getString(R.string.CompareDateFormate), "hh:mm aa"));
                    DebugLog.log("jkfgjkfhgi", "djfkdhh--" + userPrefs.getAlarmTimeAfterLunch());
                }
            }

            // Same rule for row 8, the water after dinner.
            if (!userPrefs.getAlarmTimeAfterDinner().equalsIgnoreCase("")) {
                if (AppUtils.isToday(context, userPrefs.getAlarmTimeAfterDinner())) {

                    todaysActivityList.get(8).setTime(AppUtils.convertDateFormat(userPrefs.getAlarmTimeAfterDinner(), getResources().getString(R.string.CompareDateFormate), "hh:mm aa"));
                    DebugLog.log("jkfgjkfhgi", "djfkdhh--" + userPrefs.getAlarmTimeAfterDinner());
                }
            }
        }

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        layoutManager.findFirstVisibleItemPosition();

        // The ad callbacks change todaysActivityList and then call notifyDataSetChanged on this
        // adapter, so they rely on it having been created here.
        adapter = new TodaysActivityAdapter(todaysActivityList, historyList, screenHeight, screenWidth, AppUtils.getListTypeface(context), historyDatabase);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // scrollOffset is still 0 unless banner ads were inserted before this point.
        scrollToCurrentTime(scrollOffset);



    }

    /**
     * The lists are created here so that loadActivities can clear them on first use.
     */
    private void initViews(View v) {
        userPrefs = new UserPrefs(context);
        historyDatabase = new DbHelper(context);
        todaysActivityList = new ArrayList<>();
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_todays_activity);
        historyList=new ArrayList<>();
        alarmList=new ArrayList<>();
        // Set before loadActivities reads the row strings.
        LocaleHelper.setLanguage(context,userPrefs.getLanguage());
        DebugLog.log("Today fragment aaaaaaa--"+userPrefs.getLanguage(),"aaaaaaaaa111111111----------"+ Locale.getDefault().getDisplayLanguage());

        adLayout = (LinearLayout) v.findViewById(R.id.llNativeMediumAd);
        adFrame = (FrameLayout) v.findViewById(R.id.frame_native_medium);

        MainActivity.adManager.loadNativeAd(context,R.layout.native_ad_layout,adFrame,"native_medium");
        MainActivity.adManager.loadMultipleNativeAds(context,"banner",2,true);
        // Registered after the requests are made; onNativeAdLoaded, onNativeAdsLoaded and
        // onAdFailed are only reached through this callback.
        MainActivity.adManager.nativeAdCallback = this;

    }

    /**
     * The 500 ms delay gives the adapter time to lay out rows before scrolling. Only results 0, 1
     * and 2 from getPeriodTime move the list; any other value leaves it where it is.
     */
    private void scrollToCurrentTime(final int i) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The current time is formatted with currentDateFormat in the English locale,
                // reformatted to hh:mm aa, and then mapped to a meal period by getPeriodTime.
                final int dateCompare = AppUtils.getPeriodTime(AppUtils.convertDateFormat(new SimpleDateFormat(context.getResources().getString(R.string.currentDateFormat), Locale.ENGLISH).format(Calendar.getInstance().getTime()), context.getResources().getString(R.string.currentDateFormat), "hh:mm aa"));
                DebugLog.log("gjkgkghgh--" + i, "khohh--" + dateCompare);
                // SNAP_TO_START brings the target row to the top of the list instead of just into
                // view.
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(context) {
                    @Override
                    protected int getVerticalSnapPreference() {
                        return SNAP_TO_START;
                    }
                };

                // The offset accounts for the ads inserted before the target row
                if(dateCompare==MealAlarmTimes.PERIOD_BREAKFAST)
                {
                    // Breakfast rows start at 0 and no ad comes before them, so this jumps without
                    // animation whatever the offset.
                    layoutManager.scrollToPosition(0);

                } else if (dateCompare==MealAlarmTimes.PERIOD_LUNCH)
                {
                    // Row 3 is the water before lunch. With scrollOffset 1, the banner ad at index
                    // 3 pushes it to index 4.
                    smoothScroller.setTargetPosition(3+i);
                    layoutManager.startSmoothScroll(smoothScroller);

                } else if(dateCompare==MealAlarmTimes.PERIOD_DINNER)
                {
                    // Row 6 is the water before dinner. After banner insertion two ads sit before
                    // it, so with offset 1 the target is 6+1+1 = 8.
                    smoothScroller.setTargetPosition(6+i+i);
                    layoutManager.startSmoothScroll(smoothScroller);
                }

            }
        }, 500L);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_todays_activity, container, false);
        initViews(v);
        loadActivities();
        DebugLog.log("Today fragment aaaaaaa--"+userPrefs.getLanguage(),"aaaaaaaaa2222222----------"+ Locale.getDefault().getDisplayLanguage());
        return v;
    }

    @Override
    public void onNativeAdLoaded(UnifiedNativeAd ad, String key) {
        DebugLog.log("adkjdsknghhdjakddkl", " ===== " + key);
        // Only the medium ad key is handled. The ad is appended after all activity rows, so no row
        // shifts and the scroll offset stays as it is.
        if(key.equalsIgnoreCase("native_medium")) {
            DebugLog.log("adkjdsknghhdjakddkl", " ===== visible");
            List<UnifiedNativeAd> ads = new ArrayList<>();
            todaysActivityList.add(new TodaysActivityModel(ad));
            scrollToCurrentTime(scrollOffset);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNativeAdsLoaded(List<UnifiedNativeAd> ads, String s) {

        // With no ads, the list and the offset are left untouched.
        if ( ads.size() <= 0 ) {
            return;
        }

        List<TodaysActivityModel> tempList = new ArrayList<>();

        // Insert an ad before every third activity
        for (int i = 0; i < todaysActivityList.size(); i++) {
            // Example with nine activities and two ads: an ad goes in before activity 3 and
            // another before activity 6, giving eleven rows with ads at index 3 and 7. A slot at i
            // = 9 exists only if the medium ad was already appended, and gets an ad only if any
            // remain. Each inserted ad is removed from the passed list, so the caller's list is
            // emptied as it goes.
            if ( ads.size() > 0 && (i % 3) == 0 && i > 0 ) {
                tempList.add(new TodaysActivityModel(ads.get(0)));
                DebugLog.log("TestingHere", " ad addedd" + i);
                ads.remove(0);
            }
            DebugLog.log("TestingHere", " ad ad" + i);
            tempList.add(todaysActivityList.get(i));
        }
        DebugLog.log("RecyclerItems", " index ==> " + tempList.size());
        todaysActivityList.clear();
        todaysActivityList.addAll(tempList);
        // One ad now sits before the lunch row and two before the dinner row, which
        // scrollToCurrentTime turns into its targets.
        scrollOffset = 1;
        scrollToCurrentTime(scrollOffset);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onAdFailed(String key) {
        DebugLog.log("adkjdsknghhdjakddkl", " ===== " + key);
        // Retry only once
        if ( bannerPending ) {
            // A failed banner batch is requested again as two ads; any other key is retried as a
            // single native ad into adFrame under the same key.
            if (key.equalsIgnoreCase("banner"))
                MainActivity.adManager.loadMultipleNativeAds(context, "banner", 2, true);
            else
                MainActivity.adManager.loadNativeAd(context, R.layout.native_ad_layout, adFrame, key);
            // Re-registered so the retried request reports back to this fragment.
            MainActivity.adManager.nativeAdCallback = this;
            bannerPending = false;
        }
    }

}
