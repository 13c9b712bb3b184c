/*
 * Decides when interstitial and native ads may be requested or shown, and fills loaded native ads
 * into inflated layout views. Every timing gate compares the current time with an install time
 * kept in UserPrefs, which the first isAdDue call stores, plus an offset in seconds from the same
 * prefs. Clicking or leaving through an ad starts an "ad block" period recorded in prefs, and
 * isAdDue clears it once it has run out. requestInterstitialAd creates the two interstitial
 * objects and attaches their listeners, and checkAndRequestAd must run after it because it picks
 * which loaded ad to show or otherwise moves the user on to MainActivity. Native loads report
 * through the public NativeAdListener fields, which callers must set before loading.
 */
package com.miterix.ayurvedalife.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.AdChoicesView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.miterix.ayurvedalife.MainActivity;
import com.miterix.ayurvedalife.R;
import com.miterix.ayurvedalife.ReminderActivity;
import com.miterix.ayurvedalife.prefs.UserPrefs;
import com.miterix.ayurvedalife.util.AppUtils;
import com.miterix.ayurvedalife.util.DebugLog;
import com.miterix.ayurvedalife.util.UsageFileWriter;
import com.tapadoo.alerter.Alerter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements Refreshable only with an empty refresh(); the Refreshable that matters is
 * closeListener, which receives refresh() when either interstitial closes.
 */
public class AdManager implements Refreshable {
    String TAG = "AdModel";
    private AdLoader adLoader;
    private Context context;
    private UserPrefs settings;
    /**
     * Each network gets exactly one automatic retry after a load failure: its listener flips its
     * flag to false after the retry, and no method here sets it back to true.
     */
    private boolean interstitialFirstFailure = true, facebookFirstFailure = true;
    private Display display;
    /**
     * Called without a null check from both interstitial close handlers, so a non-null Refreshable
     * must be passed whenever interstitials can be shown.
     */
    private Refreshable closeListener = null;
    /**
     * Pattern used for the stored ad-block date and for comparing block expiry; install time and
     * the formatted "now" use currentDateFormat instead.
     */
    private String dateTimeFormat;
    /**
     * Chooses how checkAndRequestAd moves on: when true the context is cast to MainActivity and
     * its pendingDrawerPosition fragment is shown; when false MainActivity is started with
     * ReminderActivity.ACTION_REMINDER.
     */
    private boolean fromMainActivity;
    private String currentDateFormat;
    private boolean showAdFlag = true;
    /**
     * Counts interstitial closes that pass the install-age check, shared by the Google and
     * Facebook close handlers so both networks advance the same hint cycle.
     */
    private int interstitialShownCount;
    /**
     * Pixel sizes computed once in initSizes from screen percentages; they do not change if the
     * display size changes later.
     */
    private int marginSmall, spacingSmall, spacingMedium, spacingUnit, spacingLarge, paddingVertical, spacingXLarge;
    private int paddingEnd, spacingTiny, buttonWidth, screenWidth, screenHeight, mediaSize;
    /**
     * Load results go to fullNativeAdCallback for adType "full", to bannerAdCallback once when
     * useBannerCallback is set, and to nativeAdCallback otherwise; load failures always go to
     * nativeAdCallback.
     */
    public NativeAdListener nativeAdCallback,bannerAdCallback, fullNativeAdCallback;
    /**
     * Both interstitial objects stay null until requestInterstitialAd runs, and checkAndRequestAd
     * dereferences both without a check.
     */
    public InterstitialAd interstitialAd;
    public com.facebook.ads.InterstitialAd facebookInterstitialAd;
    /**
     * One-shot switch: loadNativeAd resets it to false right after the first non-"full" ad is
     * delivered to bannerAdCallback.
     */
    public boolean useBannerCallback;
    /**
     * Start point of the request throttle in isRequestIntervalElapsed; while it is null every
     * interstitial request passes that check, and the methods here never assign it.
     */
    public Date lastRequestTime = null;

    /**
     * The context must be an Activity, because initSizes, showAdBlockActive and showBestHint cast
     * it; with fromMainActivity true it must also be a MainActivity.
     */
    public AdManager(Context context, Refreshable refreshable, boolean fromMainActivity) {
        this.context = context;
        settings = new UserPrefs(context);
        closeListener = refreshable;
        dateTimeFormat = this.context.getResources().getString(R.string.dateTimeFormat);
        currentDateFormat = this.context.getResources().getString(R.string.currentDateFormat);
        this.fromMainActivity = fromMainActivity;
        initSizes();
    }

    /**
     * Each size is a percentage of screen width or height, truncated to int. For a 1080x1920
     * display, spacingUnit = (int)(1080*3.125/100) = 33, buttonWidth = 162, mediaSize =
     * (int)(865.35) = 865 and paddingVertical = (int)(39.99) = 39.
     */
    private void initSizes() {
        display = ((Activity) context).getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        marginSmall = (int) (screenHeight * (0.3125) / 100);
        spacingUnit = (int) (screenWidth * (3.125) / 100);
        paddingVertical = (int) (screenHeight * (2.083) / 100);
        buttonWidth = (int) (screenWidth * (15) / 100);
        spacingTiny = (int) (screenHeight * (0.2083) / 100);
        spacingSmall = (int) (screenHeight * (0.625) / 100);
        spacingMedium = (int) (screenHeight * (0.8333) / 100);
        paddingEnd = (int) (screenWidth * (1.5625) / 100);
        spacingLarge = (int) (screenHeight * (1.042) / 100);
        mediaSize = (int) (screenWidth * (80.125) / 100);
        spacingXLarge = (int) (screenHeight * (1.6667) / 100);

    }

    /**
     * Called on every requestInterstitialAd, so each call replaces the previous listener on the
     * same Facebook interstitial object; the overrides c, d and a have empty bodies.
     */
    private void registerFacebookListener() {
        facebookInterstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onAdClicked(Ad ad) {
                // A click counts as visiting an ad: it starts the ad-block period if the install
                // is old enough.
                showAdBlockActive();
            }

            @Override
            public void c(Ad ad) {

            }

            @Override
            public void d(Ad ad) {

            }

            // Closing refreshes the caller first, then may show the hint popup. The popup is only
            // considered after install time plus interSkipLoadSec, and only while ads are not
            // disabled.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                DebugLog.log("mInterstitialAd", "mInterstitialAd close");
                closeListener.refresh();
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.SECOND, settings.getAdsInterstitialShowInterval());
                Calendar installDate = Calendar.getInstance();
                // Needs the install time already stored, which isAdDue does on its first call;
                // requestInterstitialAd calls isAdDue before any ad can load.
                installDate.setTime(AppUtils.parseDate(settings.getInstallTime(), currentDateFormat));
                installDate.add(Calendar.SECOND, settings.getInterSkipLoadSec());
                // Positive only when the current time is past install time plus interSkipLoadSec;
                // e.g. with 3600 s, closes during the first hour after install never show the
                // hint.
                long tmp = Calendar.getInstance().getTime().getTime() - installDate.getTime().getTime();
                DebugLog.log("sdhjdhasjdhjdhdajdj", " --> " + settings.getInstallTime() + " tmp " + tmp);
                if (settings.getAdsDisable() == 0 && tmp > 0) {
                    // Hint cycle with interCloseSkipPopUp = 3: close 1 shows the hint (count 0→1),
                    // closes 2 and 3 only count (→2, →3), close 4 resets to 0 with no hint, and
                    // close 5 shows it again. With a value of 0 every qualifying close shows the
                    // hint.
                    if (interstitialShownCount == 0 || settings.getInterCloseSkipPopUp() == 0) {
                        showBestHint();
                    } else if (interstitialShownCount == settings.getInterCloseSkipPopUp()) {
                        interstitialShownCount = 0;
                        return;
                    }
                    interstitialShownCount++;
                }

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                DebugLog.log("onAdFailedToLoad", "onError" + facebookFirstFailure);
                if (facebookFirstFailure) {
                    requestInterstitialAd(true, false);
                    facebookFirstFailure = false;
                }
            }

            @Override
            public void a(Ad ad) {

            }
        });
    }

    /**
     * Also re-run on every requestInterstitialAd, so the Google interstitial always carries a
     * listener built against the current fields.
     */
    private void registerInterstitialListener() {
        DebugLog.log("setInterstrailAdListener", " calledd---");
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                DebugLog.log("mInterstitialAd", "mInterstitialAd open");
            }

            // Only the first Google failure triggers a reload, and it reloads Google only, with
            // the same gates that requestInterstitialAd applies to any load.
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                DebugLog.log("onAdFailedToLoad", "onAdFailedToLoad" + interstitialFirstFailure);
                if (interstitialFirstFailure) {
                    DebugLog.log("onAdFailedToLoad", "innn" + interstitialFirstFailure);
                    requestInterstitialAd(false, true);
                    interstitialFirstFailure = false;
                }
            }

            @Override
            public void onAdLoaded() {
                DebugLog.log("onAdLeftApplication", "onAdLoaded ");
                super.onAdLoaded();
            }

            // Same close handling as the Facebook dismiss handler, sharing interstitialShownCount,
            // so closes from either network advance one hint cycle.
            @Override
            public void onAdClosed() {
                DebugLog.log("mInterstitialAd", "mInterstitialAd close");
                closeListener.refresh();
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.SECOND, settings.getAdsInterstitialShowInterval());
                Calendar installDate = Calendar.getInstance();
                installDate.setTime(AppUtils.parseDate(settings.getInstallTime(), currentDateFormat));
                installDate.add(Calendar.SECOND, settings.getInterSkipLoadSec());
                long tmp = Calendar.getInstance().getTime().getTime() - installDate.getTime().getTime();
                DebugLog.log("sdhjdhasjdhjdhdajdj", " --> " + settings.getInstallTime() + " tmp " + tmp);
                if (settings.getAdsDisable() == 0 && tmp > 0) {
                    if (interstitialShownCount == 0 || (settings.getInterCloseSkipPopUp() == 0)) {
                        showBestHint();
                    } else if (interstitialShownCount == settings.getInterCloseSkipPopUp()) {
                        interstitialShownCount = 0;
                        return;
                    }
                    interstitialShownCount++;
                }
            }

            // Leaving the app through the ad is treated like a click and may start the ad-block
            // period.
            @Override
            public void onAdLeftApplication() {
                DebugLog.log("onAdLeftApplication", "onAdLeftApplication ");
                showAdBlockActive();
                super.onAdLeftApplication();
            }
        });
    }

    /**
     * Medium banner binding: it sizes the icon, content padding, button, badge and AdChoices from
     * spacingUnit, registers each asset view, and fills or hides each optional asset. setNativeAd
     * runs last so every asset view is registered before the ad is attached.
     */
    private void populateBannerMediumAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        DebugLog.log("pupulateNativeBannerSizeAd", "===> " + adView);
        ImageView iv_app_icon = (ImageView) adView.findViewById(R.id.ad_app_icon);
        // Icon width is 7 spacing units, e.g. 7*33 = 231 px on a 1080-wide screen.
        iv_app_icon.getLayoutParams().width = spacingUnit * 7;
        LinearLayout llContent = (LinearLayout) adView.findViewById(R.id.llContent);
        llContent.setPadding(spacingUnit, 0, paddingEnd, 0);

        TextView tv_headline = (TextView) adView.findViewById(R.id.ad_headline);

        TextView tv_price = (TextView) adView.findViewById(R.id.ad_price);
        tv_price.setTypeface(AppUtils.getBodyTypeface(context));
        TextView tv_Advertiser = (TextView) adView.findViewById(R.id.ad_advertiser);
        tv_Advertiser.setTypeface(AppUtils.getBodyTypeface(context));

        RatingBar tv_ratings = (RatingBar) adView.findViewById(R.id.ad_stars);
        Button tv_call_to_action = (Button) adView.findViewById(R.id.ad_call_to_action);
        // Button width is buttonWidth plus two spacing units, e.g. 162 + 33 + 33 = 228 px on a
        // 1080-wide screen.
        tv_call_to_action.getLayoutParams().width = buttonWidth + spacingUnit + spacingUnit;
        tv_call_to_action.setTextSize(13);
        ImageView ivAdBadge = (ImageView) adView.findViewById(R.id.img_ad_badge);
        ivAdBadge.getLayoutParams().width = spacingUnit * 3;
        ivAdBadge.getLayoutParams().height = spacingUnit * 2;
        AdChoicesView adChoiceView = (AdChoicesView) adView.findViewById(R.id.img_ad_choice_container);
        adChoiceView.getLayoutParams().height = spacingUnit * 2;
        adChoiceView.getLayoutParams().width = spacingUnit * 2;
        adView.setAdChoicesView(adChoiceView);
        adView.setHeadlineView(tv_headline);
        adView.setCallToActionView(tv_call_to_action);
        adView.setIconView(iv_app_icon);
        adView.setPriceView(tv_price);
        adView.setAdvertiserView(tv_Advertiser);
        adView.setStarRatingView(tv_ratings);

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // Optional assets are set to GONE when absent, so the compact banner row collapses around
        // them instead of keeping blank space.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }

    /**
     * Returns the builder unbuilt, so callers can add more options before build(). The AdChoices
     * placement value is 2 unless adUnit equals "banner" (ignoring case), which uses 3.
     */
    public NativeAdOptions.Builder buildNativeAdOptions(String adUnit) {
        NativeAdOptions.Builder builder = new NativeAdOptions.Builder();
        int ad_choices_placement = 2;
        if (adUnit.equalsIgnoreCase("banner"))
            ad_choices_placement = 3;
        builder.setAdChoicesPlacement(ad_choices_placement);
        return builder;
    }

    /**
     * The facebook and google flags choose which networks to load. Both objects are created on
     * first use. Loads run only after install time plus minimumInterstitialShowInSec with no
     * active ad block, and only when the request throttle has elapsed. Listeners are attached on
     * every call, even when nothing is loaded. Returns the Google interstitial.
     */
    public InterstitialAd requestInterstitialAd(
            boolean facebook, boolean google) {
        DebugLog.log("setInterstrialAdRequest", " calledd ");
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(settings.getAdsInterstitialApp());
        }

        // When the Facebook object is first created, the Google interstitial is built again as
        // well, so after the first call both are fresh instances with their unit ids set.
        if (facebookInterstitialAd == null) {
            facebookInterstitialAd =
                    new com.facebook.ads.InterstitialAd(context,
                            settings.getFbInterstitialId() + "");
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(settings.getAdsInterstitialApp());
        }
        // One isAdDue check covers both networks; while it is false, neither network loads, but
        // the listeners are still attached below.
        if (isAdDue(settings.getMinimumInterstitialShowInSec())) {
            // The Google request registers two test device ids on the builder before building it.
            if (google && isRequestIntervalElapsed()) {
                DebugLog.log("loadInterstrialAd", " calledd " + "interstitial dsdsdsd ");
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice("BAF4FF22724F9DFCA0B5C06073748241")
                        .addTestDevice("895938003B7EF9BC234D8035103DB2D6").build();
                interstitialAd.loadAd(adRequest);
            }
            // Facebook loads with no request object; its placement id was fixed when the object
            // was created.
            if (facebook && isRequestIntervalElapsed()) {
                DebugLog.log("loadInterstrialAd", " 111111 interstitial dsdsdsd ");
                facebookInterstitialAd.loadAd();
            }
        }
        // Attaching listeners after loadAd is relied on here; since both methods replace the
        // listener each time, repeated calls never stack listeners.
        registerFacebookListener();
        registerInterstitialListener();
        return interstitialAd;
    }

    /**
     * Builds a new AdLoader on each call, stored in the adLoader field, after the native interval
     * gate. On load it first notifies the callback chosen by adType, then inflates layout, binds
     * the ad by adType and swaps it into adContainer when one is given.
     */
    public void loadNativeAd(final Context context,
                             final int layout,
                             final FrameLayout adContainer,
                             final String adType) {
        DebugLog.log("loadInterstrialAd", " called native");
        // Returns silently before install time plus minimumNativeShowInSec, or while an ad block
        // is active, so no callback fires in that case.
        if (!(isAdDue(settings.getMinimumNativeShowInSec()))) {
            return;
        }
        {
            DebugLog.log("setNativeAdvancedAdRequest", " calledd " + nativeAdCallback);
            DebugLog.log("initializing ad loader", " ==> ");
            adLoader = new AdLoader.Builder(context, settings.getAdsGoogleNative())
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeContentAd) {
                            DebugLog.log("setNativeAdvancedAdRequest", " onadLoadedd " + nativeAdCallback);
                            // The callback runs before the view is inflated and bound, so the
                            // listener receives the raw ad, not the populated view.
                            if(adType.equalsIgnoreCase("full")){
                                fullNativeAdCallback.onNativeAdLoaded(nativeContentAd, adType);
                            }else {
                                if (useBannerCallback) {
                                    bannerAdCallback.onNativeAdLoaded(nativeContentAd, adType);
                                    useBannerCallback = false;
                                } else
                                    nativeAdCallback.onNativeAdLoaded(nativeContentAd, adType);
                            }
                            // The root of layout must be a UnifiedNativeAdView, or the cast
                            // throws; passing a null parent means the container's layout params
                            // are not applied during inflation.
                            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            UnifiedNativeAdView adView = (UnifiedNativeAdView) inflater.inflate(layout, null);
                            // Matching ignores case. "full" and any unlisted adType are inflated
                            // but left unbound, and the view is still added to the container
                            // below.
                            if (adType.equalsIgnoreCase("banner"))
                                populateBannerAd(nativeContentAd, adView);
                            else if (adType.equalsIgnoreCase("native"))
                                populateFullNativeAd(nativeContentAd, adView);
                            else if (adType.equalsIgnoreCase("banner_medium"))
                                populateBannerMediumAd(nativeContentAd, adView);
                            else if (adType.equalsIgnoreCase("native_medium"))
                                populateNativeMediumAd(nativeContentAd, adView);
                            // removeAllViews first, so a reload replaces the previous ad instead
                            // of stacking a second one in the container.
                            if (adContainer != null) {
                                adContainer.removeAllViews();
                                adContainer.addView(adView);
                            }

                        }


                    }).withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            DebugLog.log("onAdFaileedddd", " ==> ");
                            nativeAdCallback.onAdFailed(adType);
                        }

                        // A click on any native ad from this loader may start the ad-block period.
                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            DebugLog.log("onAdClick", " ==> ");
                            showAdBlockActive();
                        }
                    }).withNativeAdOptions(buildNativeAdOptions(adType).build()).build();
            // The request registers one test device id, and the AdChoices placement comes from
            // buildNativeAdOptions for this adType.
            adLoader.loadAd(new AdRequest.Builder().addTestDevice("BAF4FF22724F9DFCA0B5C06073748241").build());
        }
    }

    /**
     * Loads up to adNum native ads in one batch and delivers them together as a list. homeAds uses
     * the home banner unit with interval 0; other calls use the general native unit and
     * minimumNativeShowInSec.
     */
    public void loadMultipleNativeAds(final Context context,
                                      String adType,
                                      int adNum,
                                      boolean homeAds) {
        DebugLog.log("vjhvh", " calledd " + adNum);
        int ad_show_interval = 0;
        boolean value;
        if (homeAds) {
            DebugLog.log("0kljnovfj", "bjhubb--" + ad_show_interval);
            // With interval 0, isAdDue only requires the current time to be after the stored
            // install time and no active ad block.
            value = isAdDue(ad_show_interval);
        } else {
            ad_show_interval = settings.getMinimumNativeShowInSec();
            value = isAdDue(ad_show_interval);
        }
        if (!value) {
            DebugLog.log("0kljnovfj", "bjhubb--" + ad_show_interval);
            return;
        }
        {
            DebugLog.log("setNativeAdvancedAdRequest", " calledd " + adNum);
            // Final and local, so each call gets its own list that its loader's callbacks fill.
            final List<UnifiedNativeAd> nativeAdList = new ArrayList<>();

            DebugLog.log("initializing ad loader", " ==> ");
            DebugLog.log("setNativeAdvancedAdRequest", " calledd " + nativeAdCallback);


            // Chooses the ad unit: the home banner native id for homeAds, otherwise the same
            // general native id that loadNativeAd uses.
            String adId = (homeAds) ? settings.getAdsHomeBannerNative() : settings.getAdsGoogleNative();
            adLoader = new AdLoader.Builder(context, adId)
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                            DebugLog.log("setNativeAdvancedAdRequest", " onadLoadedd " + nativeAdCallback);
                            nativeAdList.add(nativeAd);
                            // Report the ads only once the loader has finished the whole batch
                            if (!adLoader.isLoading()) {
                                DebugLog.log("multipleAdRequest", " listener called");
                                // Example: with adNum 3, the first two loads only add to the list,
                                // and the load after which isLoading() is false hands all
                                // collected ads to nativeAdCallback in one call.
                                nativeAdCallback.onNativeAdsLoaded(nativeAdList, adType);
                            }
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            DebugLog.log("----click", "----qqqq");

                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            DebugLog.log("onAdFaileedddd", " ==> ");
                            // A batch failure reports through nativeAdCallback with the adType
                            // passed in, the same path used by single loads.
                            nativeAdCallback.onAdFailed(adType);
                        }

                        @Override
                        public void onAdOpened() {
                            super.onAdOpened();
                            DebugLog.log("----click", "----qqqq");

                            showAdBlockActive();
                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder()
                            .setAdChoicesPlacement(3).build()).build();
            // With adNum zero or negative, the loader is built but never started, so no callback
            // of any kind fires.
            if (adNum > 0)
                adLoader.loadAds(new AdRequest.Builder().build(), adNum);
        }
    }

    /**
     * Medium native binding always uses the static image: it hides the MediaView and registers the
     * image view instead. It sets the headline typeface and size, fills the body, and hides each
     * optional asset that is absent.
     */
    public void populateNativeMediumAd(final UnifiedNativeAd nativeAd,
                                       final UnifiedNativeAdView mNativeAdView) {
        DebugLog.log("pupulateNativeBannerSizeAd", "===> " + mNativeAdView);
        ImageView iv_app_icon = (ImageView) mNativeAdView.findViewById(R.id.ad_app_icon);
        LinearLayout llContent = (LinearLayout) mNativeAdView.findViewById(R.id.llContent);
        TextView tv_headline = (TextView) mNativeAdView.findViewById(R.id.ad_headline);
        tv_headline.setTextSize(17);
        tv_headline.setTypeface(AppUtils.getBodyTypeface(context));
        TextView tv_price = (TextView) mNativeAdView.findViewById(R.id.ad_price);
        tv_price.setTypeface(AppUtils.getBodyTypeface(context));
        TextView tv_Advertiser = (TextView) mNativeAdView.findViewById(R.id.ad_advertiser);
        tv_Advertiser.setTypeface(AppUtils.getBodyTypeface(context));
        TextView tv_body = (TextView) mNativeAdView.findViewById(R.id.ad_body);
        tv_body.setTypeface(AppUtils.getBodyTypeface(context));
        RatingBar tv_ratings = (RatingBar) mNativeAdView.findViewById(R.id.ad_stars);
        Button tv_call_to_action = (Button) mNativeAdView.findViewById(R.id.ad_call_to_action);
        tv_call_to_action.setTextSize(13);
        ImageView nativeAdViewImage = (ImageView) mNativeAdView.findViewById(R.id.ad_image);

        MediaView nativeAdView = (MediaView) mNativeAdView.findViewById(R.id.ad_media);
        // The MediaView is hidden and never registered here, so video content cannot play in this
        // layout.
        nativeAdView.setVisibility(View.GONE);
        ImageView ivAdBadge = (ImageView) mNativeAdView.findViewById(R.id.img_ad_badge);

        AdChoicesView adChoiceView = (AdChoicesView) mNativeAdView.findViewById(R.id.img_ad_choice_container);
        adChoiceView.setVisibility(View.VISIBLE);

        // Set other ad assets.
        mNativeAdView.setHeadlineView(tv_headline);
        mNativeAdView.setCallToActionView(tv_call_to_action);
        mNativeAdView.setIconView(iv_app_icon);
        mNativeAdView.setBodyView(tv_body);
        mNativeAdView.setPriceView(tv_price);
        mNativeAdView.setAdvertiserView(tv_Advertiser);
        mNativeAdView.setStarRatingView(tv_ratings);
        mNativeAdView.setImageView(nativeAdViewImage);

        // The list from nativeAd.getImages() must contain at least one element, or get(0) throws.
        nativeAdViewImage.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
        ((TextView) mNativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((Button) mNativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        if (nativeAd.getIcon() == null) {
            mNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) mNativeAdView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            mNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        // An absent body is set to GONE, unlike the full layout, which writes the body text
        // without a null check.
        if (nativeAd.getBody() == null) {
            mNativeAdView.getBodyView().setVisibility(View.GONE);
        } else {
            mNativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) mNativeAdView.getBodyView()).setText(nativeAd
                    .getBody());
        }
        if (nativeAd.getPrice() == null) {
            mNativeAdView.getPriceView().setVisibility(View.GONE);
        } else {
            mNativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) mNativeAdView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStarRating() == null) {
            mNativeAdView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) mNativeAdView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            mNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            mNativeAdView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) mNativeAdView.getAdvertiserView()).setText(nativeAd
                    .getAdvertiser());
            mNativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        mNativeAdView.setNativeAd(nativeAd);
    }

    /**
     * Shows one loaded interstitial if the rules allow, or else moves the user on (a MainActivity
     * fragment or a new MainActivity) and requests more ads. With checkLoadAdRequired false, no ad
     * is ever shown: the method only moves on and requests. When an ad is shown, the method
     * returns without moving on, except in the branch where Google shows while no Facebook ad is
     * loaded.
     */
    public void checkAndRequestAd(boolean checkLoadAdRequired) {
        DebugLog.log("jnkhfoho", "----checkLoadAdAndRequestNew--->" + checkLoadAdRequired);
        if (settings.isFbPriority()) {
            // Test mode with Facebook priority: the choice depends only on whether the market
            // bundle package is installed on the device, and the country filters are skipped.
            if (settings.isFbTesting()) {
                if (!UsageFileWriter.isPackageInstalled(context, settings.getMarketBundleId())) {
                    if (facebookInterstitialAd.isAdLoaded() && checkLoadAdRequired) {
                        facebookInterstitialAd.show();
                        return;
                    } else {
                        if (!fromMainActivity) {
                            Intent intent = new Intent(context, MainActivity.class);
                            intent.setAction(ReminderActivity.ACTION_REMINDER);
                            context.startActivity(intent);
                        } else {
                            ((MainActivity) context).showFragment(((MainActivity) context).pendingDrawerPosition);
                        }
                        // Reloads Facebook only and returns, so the final Facebook request at the
                        // bottom is not reached twice.
                        requestInterstitialAd(true, false);
                        return;
                    }
                } else {
                    // When that package is installed, only the Google ad may show; if it does not,
                    // the method moves on and falls through to the Facebook request at the end.
                    if (interstitialAd.isLoaded() && checkLoadAdRequired) {
                        interstitialAd.show();
                        return;
                    } else if (fromMainActivity) {
                        ((MainActivity) context).showFragment(((MainActivity) context).pendingDrawerPosition);
                    } else {
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.setAction(ReminderActivity.ACTION_REMINDER);
                        context.startActivity(intent);
                    }
                }
            } else {
                // Facebook priority outside test mode: Google is shown only if it is loaded,
                // allowed for the user's country, and showing is requested; otherwise Facebook
                // gets the chance to show.
                if (!interstitialAd.isLoaded() || !isInterstitialAllowed() || !checkLoadAdRequired) {
                    if (facebookInterstitialAd.isAdLoaded() && checkLoadAdRequired) {
                        facebookInterstitialAd.show();
                        return;
                    } else if (fromMainActivity) {
                        ((MainActivity) context).showFragment(((MainActivity) context).pendingDrawerPosition);
                    } else {
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.setAction(ReminderActivity.ACTION_REMINDER);
                        context.startActivity(intent);
                    }
                    // After moving on, Google is reloaded; if Google is disallowed or already
                    // loaded the method stops, otherwise it falls through and also requests
                    // Facebook.
                    requestInterstitialAd(false, true);
                    if (!isInterstitialAllowed() || interstitialAd.isLoaded())
                        return;
                } else {
                    // Google is shown while loaded and allowed. If no Facebook ad is ready, the
                    // method still moves on and reloads Google, so both happen together with the
                    // ad.
                    interstitialAd.show();
                    if (facebookInterstitialAd.isAdLoaded())
                        return;
                    else {
                        if (!fromMainActivity) {
                            Intent intent = new Intent(context, MainActivity.class);
                            intent.setAction(ReminderActivity.ACTION_REMINDER);
                            context.startActivity(intent);
                        } else {
                            ((MainActivity) context).showFragment(((MainActivity) context).pendingDrawerPosition);
                        }
                        requestInterstitialAd(false, true);
                        return;
                    }
                }
            }
        } else {
            // Without Facebook priority, Facebook is shown first when loaded, country-allowed and
            // requested. The method then returns only if Google is also loaded; otherwise it falls
            // through to request Facebook again.
            if (facebookInterstitialAd.isAdLoaded() && isFacebookAllowed() && checkLoadAdRequired) {
                facebookInterstitialAd.show();
                if (interstitialAd.isLoaded())
                    return;
            } else {
                // Google is only the fallback here and needs no country check, unlike the Facebook
                // path above.
                if (interstitialAd.isLoaded() && checkLoadAdRequired) {
                    interstitialAd.show();
                    return;
                } else if (fromMainActivity) {
                    ((MainActivity) context).showFragment(((MainActivity) context).pendingDrawerPosition);
                } else {
                    DebugLog.log("222222222222222222", "222222222222222");
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.setAction(ReminderActivity.ACTION_REMINDER);
                    context.startActivity(intent);
                }
                DebugLog.log("djfsdkfsdljfskdf", " ---- " + isFacebookAllowed() + " ---- " + facebookInterstitialAd.isAdLoaded());
                // When Facebook is allowed but has nothing loaded, only Google is reloaded; in
                // every other case control reaches the Facebook request below.
                if (isFacebookAllowed() && !facebookInterstitialAd.isAdLoaded()) {
                    requestInterstitialAd(false, true);
                    return;
                }
            }
        }
        // Reached by each branch that neither returned nor already requested this network, and it
        // loads Facebook only.
        requestInterstitialAd(true, false);
    }

    /**
     * An empty filter means not allowed. Each comma-separated entry is compared, ignoring case,
     * with the user's country code, country name and continent; e.g. "IN,Asia" allows any user
     * whose continent is "Asia". Entries are not trimmed, so " US" in "IN, US" does not equal
     * "US".
     */
    private boolean isInterstitialAllowed() {
        if (!settings.getGoogleFilterCountry().isEmpty()) {
            if (settings.getGoogleFilterCountry().contains(",")) {
                String[] countrys = settings.getGoogleFilterCountry().split(",");
                for (int i = 0; i < countrys.length; i++) {
                    if (countrys[i].equalsIgnoreCase(settings.getUserCountryCode()) ||
                            countrys[i].equalsIgnoreCase(settings.getUserCountry()))
                        return true;
                    else if (countrys[i].equalsIgnoreCase(settings.getUserContinent()))
                        return true;
                }
            } else {
                if (settings.getGoogleFilterCountry().equalsIgnoreCase(settings.getUserContinent()) ||
                        settings.getGoogleFilterCountry().equalsIgnoreCase(settings.getUserCountry()) ||
                        settings.getGoogleFilterCountry().equalsIgnoreCase(settings.getUserCountryCode()))
                    return true;
            }
        }
        return false;
    }

    /**
     * Same matching rules as isInterstitialAllowed, but read from the Facebook filter; an empty
     * filter keeps Facebook ads from being shown first in the non-priority path.
     */
    private boolean isFacebookAllowed() {
        if (!settings.getFbFilterCountry().isEmpty()) {
            if (settings.getFbFilterCountry().contains(",")) {
                String[] countrys = settings.getFbFilterCountry().split(",");
                for (int i = 0; i < countrys.length; i++) {
                    if (countrys[i].equalsIgnoreCase(settings.getUserCountryCode()) ||
                            countrys[i].equalsIgnoreCase(settings.getUserCountry()))
                        return true;
                    else if (countrys[i].equalsIgnoreCase(settings.getUserContinent()))
                        return true;
                }
            } else {
                if (settings.getFbFilterCountry().equalsIgnoreCase(settings.getUserContinent()) ||
                        settings.getFbFilterCountry().equalsIgnoreCase(settings.getUserCountry()) ||
                        settings.getFbFilterCountry().equalsIgnoreCase(settings.getUserCountryCode()))
                    return true;
            }
        }
        return false;
    }

    // Starts the ad block period once the minimum time since installation has passed
    private void showAdBlockActive() {
        // calAfter84 and adsDayCal are the same Calendar object, so adding the seconds moves both;
        // the block only starts once the current time is after install time plus
        // getMinimumAdBlockInSeconds.
        Calendar adsDayCal = Calendar.getInstance(), calAfter84;
        adsDayCal.setTime(AppUtils.parseDate(settings.getInstallTime(), currentDateFormat));
        calAfter84 = adsDayCal;
        calAfter84.add(Calendar.SECOND, settings.getMinimumAdBlockInSeconds());
        DebugLog.log("zxckzjckzjczklx", "frtgrgggf " + settings.getAdsDisable());
        if (Calendar.getInstance().getTime().after(calAfter84.getTime())) {
            // Every qualifying click sets the flag again and overwrites the stored date, so a
            // click during an active block restarts its period from that moment.
            settings.setAdsDisable(1);
            DebugLog.log("zxckzjckzjczklx", " onclickeddddd bool " + settings.getAdsDisable());
            Calendar cal = Calendar.getInstance();
            String adsDate = "";
            try {
                // The Date.toString text is passed in as if it were in currentDateFormat; any
                // exception is swallowed, leaving adsDate as "", which is then stored.
                adsDate = "" + AppUtils.convertDateFormat("" + cal.getTime(), currentDateFormat, dateTimeFormat);
            } catch (Exception e) {
            }
            settings.setAdsDate("" + adsDate);
            DebugLog.log("zxckzjckzjczklx", " onclickeddddd date " + settings.getAdsDate());
            int time = settings.getBlockAdsTime();
            // Rounded to the nearest hour: 7200 s gives 2 hours, and 5400 s gives 2 hours too.
            int hour = Math.round(time / 3600f);
            // The alert is attached to the context Activity; the unit reads "hour" for 0 or 1 and
            // "hours" from 2 up.
            Alerter.create(((Activity) context)).setTitle("##AdBlock Activated##").setTitleTypeface(AppUtils.getTitleTypeface(context))
                    .setText("AdBlock is Active for " + hour + ((hour > 1) ? " hours" : " hour"))
                    .setTextTypeface(AppUtils.getBodyTypeface(context))
                    .setIcon(R.drawable.right_mark)
                    .setBackgroundColorRes(R.color.color_green)
                    .show();
        }
    }

    /**
     * Shows the hint banner on the context Activity; it is reached only from the interstitial
     * close handlers once their hint cycle allows it.
     */
    private void showBestHint() {
        Alerter.create(((Activity) context)).setTitle("##Best Hint##").setTitleTypeface(AppUtils.getTitleTypeface(context))
                .setText("If you visit an appropriate ad for you then #AdBlock# will not let you disturb for same day again")
                .setTextTypeface(AppUtils.getBodyTypeface(context))
                .setIcon(R.drawable.right_mark)
                .setBackgroundColorRes(R.color.color_green)
                .show();
    }

    /**
     * Returns true when no previous request is recorded, or when the current time is strictly
     * after lastRequestTime plus adsInterstitialShowInterval. Example: with last 10:00:00 and
     * interval 60, it is false at exactly 10:01:00 and true just after.
     */
    public boolean isRequestIntervalElapsed() {
        if (lastRequestTime != null) {
            Calendar calendarLast = Calendar.getInstance();
            calendarLast.setTime(lastRequestTime);
            calendarLast.add(Calendar.SECOND, settings.getAdsInterstitialShowInterval());

            DebugLog.log("isRequestAdd --- ", Calendar.getInstance().getTime().after(calendarLast.getTime()) + "");
            if (Calendar.getInstance().getTime().after(calendarLast.getTime()))
                return true;
            else
                return false;
        } else
            return true;
    }

    // True once the interval since installation has passed and no ad block is active or it has expired
    public boolean isAdDue(int interval_in_sec) {
        DebugLog.log("loadInterstrialAd", " calledd " + interval_in_sec);
        Calendar calendarAppInstalledOn = Calendar.getInstance();

        String fix_hour = context.getResources().getString(R.string.currentDateFormat);
        // Locale.ENGLISH keeps stored and parsed dates independent of the device language, so
        // month or day names written here parse back the same way.
        DateFormat dateFormat = new SimpleDateFormat(fix_hour, Locale.ENGLISH);

        String dateInString = dateFormat.format(Calendar.getInstance().getTime());

        boolean isInstallDateStored = false;
        // The first call stores the current time as the install time, so any gate with a positive
        // interval returns false on that call.
        if (!settings.getInstallTime().isEmpty() && !settings.getInstallTime().equalsIgnoreCase(""))
            isInstallDateStored = true;
        if (!isInstallDateStored)
            settings.setInstallTime(dateInString);
        DebugLog.log("hihikhihh-----" + settings, "ikuiohihih----" + currentDateFormat);
        DebugLog.log("tgythyt-----" + settings.getInstallTime(), "gfhhg----" + currentDateFormat);
        DebugLog.log("hhkhkhl-----" + AppUtils.parseDate(settings.getInstallTime(), currentDateFormat), "gfhhhhl;mg----" + currentDateFormat);
        calendarAppInstalledOn.setTime(AppUtils.parseDate(settings.getInstallTime(), currentDateFormat));
        // A value of 0 leaves the install time unchanged, which is how the homeAds path in
        // loadMultipleNativeAds skips the waiting period.
        calendarAppInstalledOn.add(Calendar.SECOND, interval_in_sec);

        if (Calendar.getInstance().getTime().after(calendarAppInstalledOn.getTime())) {
            DebugLog.log("sdffsdg", "fddsds----" + settings.getAdsDisable());
            // With no block recorded, passing the install-age check is enough.
            if (settings.getAdsDisable() == 0)
                return true;

            // The current time is formatted and converted into dateTimeFormat before parsing, so
            // both sides of the expiry comparison have the same precision.
            Date disableAdDate = AppUtils.parseDate("" + AppUtils.convertDateFormat(dateFormat.format(Calendar.getInstance().getTime()), currentDateFormat, dateTimeFormat), dateTimeFormat);
            Date disabledDate = AppUtils.parseDate(settings.getAdsDate(), dateTimeFormat);
            Calendar calendarAdDis = Calendar.getInstance();
            // If setTime throws (for example on a null date), the exception is swallowed and the
            // calendar keeps the current time, so the expiry is counted from now and the block
            // stays active.
            try {
                calendarAdDis.setTime(disabledDate);
            } catch (Exception e) {

            }
            calendarAdDis.add(Calendar.SECOND, settings.getBlockAdsTime());
            String adsDate = "" + AppUtils.convertDateFormat(dateFormat.format(calendarAdDis.getTime()), currentDateFormat, dateTimeFormat);
            Date ads_exp_date = AppUtils.parseDate(adsDate, dateTimeFormat);
            // Example: a block started at 10:00 with getBlockAdsTime 7200 expires at 12:00. The
            // first check after 12:00 clears the stored date and flag and returns true; before
            // that it returns false.
            if (disableAdDate.after(ads_exp_date)) {
                settings.setAdsDate("");
                settings.setAdsDisable(0);
                return true;
            }
        }
        return false;
    }

    /**
     * Compact banner binding: it returns at once on a null ad, sizes a square icon of 6 spacing
     * units, and starts the advertiser, store and rating views hidden. The rating view is never
     * registered, so it stays hidden, while advertiser and store are shown again below when the ad
     * supplies them.
     */
    public void populateBannerAd(UnifiedNativeAd nativeAd, final UnifiedNativeAdView adView) {
        if (nativeAd == null) {
            return;
        }
        DebugLog.log("pupulateNativeBannerSizeAd--" + adView, "===> " + adView);
        LinearLayout llMain = (LinearLayout) adView.findViewById(R.id.llMain);
        // Vertical padding of one spacing unit above and below, e.g. 33 px each on a 1080-wide
        // screen.
        llMain.setPadding(0, spacingUnit, 0, spacingUnit);
        ImageView iv_app_icon = (ImageView) adView.findViewById(R.id.ad_app_icon);
        iv_app_icon.getLayoutParams().height = spacingUnit * 6;
        iv_app_icon.getLayoutParams().width = spacingUnit * 6;

        TextView tv_headline = (TextView) adView.findViewById(R.id.ad_headline);
        tv_headline.setTypeface(AppUtils.getHeadingTypeface(context));

        TextView tv_price = (TextView) adView.findViewById(R.id.ad_price);
        tv_price.setTypeface(AppUtils.getBodyTypeface(context));

        TextView tv_Advertiser = (TextView) adView.findViewById(R.id.ad_advertiser);
        tv_Advertiser.setVisibility(View.GONE);

        TextView tv_store = (TextView) adView.findViewById(R.id.ad_storeview);
        tv_store.setVisibility(View.GONE);

        RatingBar tv_ratings = (RatingBar) adView.findViewById(R.id.ad_stars);
        tv_ratings.setVisibility(View.GONE);

        Button tv_call_to_action = (Button) adView.findViewById(R.id.ad_call_to_action);

        AdChoicesView adChoiceView = (AdChoicesView) adView.findViewById(R.id.img_ad_choice_container);
        // Set choicesContainer.
        adView.setAdChoicesView(adChoiceView);

        adView.setHeadlineView(tv_headline);
        adView.setCallToActionView(tv_call_to_action);
        adView.setIconView(iv_app_icon);
        adView.setPriceView(tv_price);
        adView.setAdChoicesView(adChoiceView);
        adView.setAdvertiserView(tv_Advertiser);
        adView.setStoreView(tv_store);
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // The store text is shown only when present; together with the advertiser check this
        // decides which extra text the banner row carries.
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
            adView.getStoreView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }

    /**
     * Full-size binding: the icon is 10 spacing units square, the image and MediaView are
     * mediaSize square, and the video controller decides which of the two is registered. Absent
     * optional assets become INVISIBLE rather than GONE, so the layout keeps its shape whatever
     * the ad supplies.
     */
    public void populateFullNativeAd(final UnifiedNativeAd nativeAd,
                                     UnifiedNativeAdView adView) {
        // Links the right assets from the UnifiedNativeAd into the UnifiedNativeAdView.
        ImageView iv_app_icon = (ImageView) adView.findViewById(R.id.ad_app_icon);
        iv_app_icon.getLayoutParams().width = spacingUnit * 10;
        iv_app_icon.getLayoutParams().height = spacingUnit * 10;
        LinearLayout llContent = (LinearLayout) adView.findViewById(R.id.llContent);
        llContent.setPadding(spacingUnit, paddingVertical, paddingEnd, paddingVertical);
        TextView tv_headline = (TextView) adView.findViewById(R.id.ad_headline);
        tv_headline.setTextSize(18);
        tv_headline.setTypeface(AppUtils.getBodyTypeface(context));

        TextView tv_store = (TextView) adView.findViewById(R.id.ad_store);
        tv_store.setTypeface(AppUtils.getBodyTypeface(context));

        TextView tv_price = (TextView) adView.findViewById(R.id.ad_price);
        tv_price.setTypeface(AppUtils.getBodyTypeface(context));
        TextView tv_Advertiser = (TextView) adView.findViewById(R.id.ad_advertiser);
        tv_Advertiser.setTypeface(AppUtils.getBodyTypeface(context));
        TextView tv_body = (TextView) adView.findViewById(R.id.ad_body);
        tv_body.setTypeface(AppUtils.getBodyTypeface(context));
        RatingBar tv_ratings = (RatingBar) adView.findViewById(R.id.ad_stars);
        // Rating bar height is twice paddingVertical, e.g. 2*39 = 78 px on a 1920-high screen.
        tv_ratings.getLayoutParams().height = paddingVertical*2;
        Button tv_call_to_action = (Button) adView.findViewById(R.id.ad_call_to_action);
        // Button height is 5 spacing units, e.g. 165 px on a 1080-wide screen.
        tv_call_to_action.getLayoutParams().height = spacingUnit * 5;
        tv_call_to_action.setTextSize(13);

        VideoController mVideoController;
        ImageView nativeAdViewImage = (ImageView) adView.findViewById(R.id.ad_image);
        nativeAdViewImage.getLayoutParams().height = mediaSize;
        nativeAdViewImage.getLayoutParams().width = mediaSize;
        // The controller and the result of its hasVideoContent() call decide which view carries the media. Only
        // that view is registered and left visible.
        mVideoController = nativeAd.getVideoController();
        // The lifecycle callback only defers to the base class on video end; no other video events
        // are handled.
        mVideoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
        // Set the media view. Media content will be automatically populated.
        MediaView nativeAdView = (MediaView) adView.findViewById(R.id.ad_media);
        nativeAdView.getLayoutParams().height = mediaSize;
        nativeAdView.getLayoutParams().width = mediaSize;

        DebugLog.log("loadFullNativeAd", " === " + mVideoController.hasVideoContent());
        if (mVideoController.hasVideoContent()) {
            adView.setMediaView(nativeAdView);
            nativeAdViewImage.setVisibility(View.GONE);
        } else {
            adView.setImageView(nativeAdViewImage);
            nativeAdView.setVisibility(View.GONE);
            // The image path requires at least one element in nativeAd.getImages().
            nativeAdViewImage.setImageDrawable(
                    nativeAd.getImages().get(0).getDrawable());
        }
        ImageView ivAdBadge = (ImageView) adView.findViewById(R.id.img_ad_badge);
        ivAdBadge.getLayoutParams().width = spacingUnit * 5;
        ivAdBadge.getLayoutParams().height = spacingUnit * 3;

        AdChoicesView adChoiceView = (AdChoicesView) adView.findViewById(R.id.img_ad_choice_container);
        adChoiceView.getLayoutParams().height = spacingUnit * 3;
        adChoiceView.getLayoutParams().width = spacingUnit * 3;
        // Set choicesContainer.
        adView.setAdChoicesView(adChoiceView);


        // Set other ad assets.
        adView.setHeadlineView(tv_headline);
        adView.setBodyView(tv_body);
        adView.setCallToActionView(tv_call_to_action);
        adView.setIconView(iv_app_icon);
        adView.setPriceView(tv_price);
        adView.setStarRatingView(tv_ratings);
        // The store view is looked up a second time by id here; it is the same ad_store view that
        // was given the body typeface above.
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(tv_Advertiser);

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // INVISIBLE keeps the empty slot's space, so the headline, button and media keep fixed
        // positions when price, store, rating or advertiser are missing.
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd
                    .getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Attached after every asset view and the chosen media or image view are registered, so
        // the SDK tracks the complete set.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Empty on purpose for this class: AdManager passes refresh notifications on to closeListener
     * instead of reacting to them itself.
     */
    @Override
    public void refresh() {}
}
