/*
 * Shows a list of tips parsed from JSON held in preferences, using the Hindi set when the language
 * preference is "hi" and the default set otherwise, and mixes native ads into that list.
 * newInstance stores the context, resources, size and preferences in static fields the instance
 * reads, so it must come before view creation. onCreateView parses the tips, builds the adapter
 * over them and starts LoadAdsTask. When a batch of ads arrives, onNativeAdsLoaded rebuilds the
 * list with the ads inserted and notifies the adapter.
 */
package com.miterix.ayurvedalife.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.miterix.ayurvedalife.MainActivity;
import com.miterix.ayurvedalife.R;
import com.miterix.ayurvedalife.adapter.TipsAdapter;
import com.miterix.ayurvedalife.database.DbHelper;
import com.miterix.ayurvedalife.model.TipsModel;
import com.miterix.ayurvedalife.ads.NativeAdListener;
import com.miterix.ayurvedalife.prefs.UserPrefs;
import com.miterix.ayurvedalife.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TipsFragment extends Fragment implements NativeAdListener {
   public static int screenWidth, screenHeight;
   private RecyclerView tipsRecycler;
   private ArrayList<TipsModel> tips;
   private TipsAdapter tipsAdapter;
   private DbHelper userInfoDatabase;
   static Context context;
   static Resources resources;
   static UserPrefs preferences;
   private boolean adPending = true;
   private FrameLayout mediumNativeAdFrame;
   private LinearLayout mediumNativeAdLayout;

   public TipsFragment() {
      // Required empty public constructor
   }

   public static Fragment newInstance(Context ctx, Resources res, int width, int height, UserPrefs prefs) {
      TipsFragment fragment = new TipsFragment();
      context = ctx;
      resources = res;
      screenWidth = width;
      screenHeight = height;
      preferences = prefs;

      return fragment;
   }

   /**
    * Expects an object whose "Tips" array holds items with "Title" and "Details". If parsing
    * fails, the list is left empty or holds only the items read before the error.
    */
   private void loadTips() {
      DebugLog.log("----jdkgfdgfgj", "jksdhfkohf------" + preferences.getTipsHindi());

      userInfoDatabase = new DbHelper(context);
      tips = new ArrayList<>();

      JSONObject obj = null;
      try {
         if (preferences.getLanguage().equalsIgnoreCase("hi")) {
            obj = new JSONObject(preferences.getTipsHindi());
         } else {
            obj = new JSONObject(preferences.getTips());
            DebugLog.log("lfsdfkldfkl", "dskljfklfkl---english");
         }

         JSONArray array = obj.getJSONArray("Tips");

         DebugLog.log("jkdfhh", "lkdjfjf---" + array);
         for (int i = 0; i < array.length(); i++) {
            tips.add(new TipsModel(
               array.getJSONObject(i).getString("Title"),
               array.getJSONObject(i).getString("Details")
            ));
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }
   }

   private void initViews(View view) {

      tipsRecycler = view.findViewById(R.id.tips_recycler);

      mediumNativeAdFrame = view.findViewById(R.id.frame_native_medium);
      mediumNativeAdLayout = view.findViewById(R.id.llNativeMediumAd);
      LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

      if (tips != null) {
         tipsAdapter = new TipsAdapter(screenHeight, screenWidth, tips, preferences);
      }

      tipsRecycler.setHasFixedSize(true);
      tipsRecycler.setNestedScrollingEnabled(false);
      tipsRecycler.setLayoutManager(layoutManager);
      tipsRecycler.setAdapter(tipsAdapter);

      // Both ad requests are made from LoadAdsTask rather than directly here.
      new LoadAdsTask().execute();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {
      // Inflate the layout for this fragment
      View view = inflater.inflate(R.layout.fragment_tips, container, false);
      loadTips();
      initViews(view);

      return view;
   }

   @Override
   public void onNativeAdLoaded(UnifiedNativeAd unifiedNativeAd, String adType)  {
     mediumNativeAdLayout.setVisibility(View.VISIBLE);
   }

   @Override
   public void onNativeAdsLoaded(List<UnifiedNativeAd> nativeAdsList, String adType) {
      // Inserts one ad before the tips at index 3, 6, 9 and so on while ads remain, removing each
      // used ad from the passed list. For example, 7 tips and 2 ads give tip0, tip1, tip2, ad,
      // tip3, tip4, tip5, ad, tip6. The tips list is cleared and refilled rather than replaced
      // before the adapter is notified.
      if (nativeAdsList.size() <= 0) return;
      ArrayList<TipsModel> newItems = new ArrayList<>();

      for (int i = 0; i < tips.size(); i++) {
         //add ad every 3rd position except first
         if (nativeAdsList.size() > 0 && i % 3 == 0 && i > 0) {
            newItems.add(new TipsModel(nativeAdsList.get(0)));

            DebugLog.log("TestingHere", " ad addedd" + i);
            nativeAdsList.remove(0);
         }

         DebugLog.log("TestingHere", " ad ad" + i);
         newItems.add(tips.get(i));
      }

      DebugLog.log("RecyclerItems tips", " index ==> " + newItems.size());

      tips.clear();
      tips.addAll(newItems);
      tipsAdapter.notifyDataSetChanged();
   }

   @Override
   public void onAdFailed(String adType) {
      if (adPending) {
         MainActivity.adManager.loadNativeAd(context, R.layout.native_ad_layout, mediumNativeAdFrame, adType);
         MainActivity.adManager.nativeAdCallback = TipsFragment.this;
         adPending = false;
      }
   }

   /**
    * Sizes the ad batch from the tips count: 10 tips ask for 3 ads, 20 are capped at 5, and 2
    * still ask for 1. It also requests the single medium ad, and registers this fragment as the
    * callback.
    */
   private class LoadAdsTask extends AsyncTask<Void, Void, Void> {

      @Override
      protected Void doInBackground(Void... params) {
         // one ad per three rows, at most five
         int adsToLoad = tips.size() / 3;
         if (adsToLoad > 5) adsToLoad = 5;
         if (adsToLoad == 0) adsToLoad = 1;

         MainActivity.adManager.loadNativeAd(context, R.layout.native_ad_layout,
            mediumNativeAdFrame, "native_medium");

         MainActivity.adManager.loadMultipleNativeAds(getContext(), "banner", adsToLoad, false);
         MainActivity.adManager.nativeAdCallback = TipsFragment.this;
          return null;
      }
   }
}
