/*
 * Builds an about screen with a fixed company description, Facebook and Twitter share buttons and
 * a native ad slot, all sized from screen dimensions handed in once. newInstance stores the
 * context, resources and screen size in static fields. onCreateView then turns those sizes into
 * pixel values before initViews looks up the views, applies the values, attaches the share click
 * handler and starts a native ad request. The shared ad manager reports back through the
 * NativeAdListener methods: a loaded ad reveals its container, and a failure triggers one more
 * request.
 */
package com.miterix.ayurvedalife.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.miterix.ayurvedalife.MainActivity;
import com.miterix.ayurvedalife.R;
import com.miterix.ayurvedalife.ads.NativeAdListener;
import com.miterix.ayurvedalife.util.AppUtils;

import java.util.List;

public class AboutUsFragment extends Fragment implements NativeAdListener {
    public static String TAG = "AboutUsFragment";
    /**
     * Static, so every instance shares whatever the most recent newInstance call stored.
     */
    static Resources resources;
    static Context context;
    /**
     * Static screen size read by computeDimensions; if newInstance was never called it stays 0,
     * and every derived size becomes 0.
     */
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
     * Stays true until the single retry in onAdFailed has been used.
     */
    private boolean adLoadPending = true;

    ScrollView scrollView;
    LinearLayout mainLayout;
    LinearLayout aboutUsLayout;
    LinearLayout shareLayout;
    LinearLayout nativeAdLayout;
    TextView aboutText, shareText;
    FrameLayout nativeAdFrame;
    LinearLayout facebookLayout;
    LinearLayout twitterLayout;
    AppCompatImageView facebookIcon, twitterIcon;


    /**
     * One listener serves both share icons, telling them apart by view id; both share a Play Store
     * link built from the running app's package name.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_fb:
                    // Sharing is attempted only when AppUtils reports a network; otherwise a short
                    // toast is shown and nothing is shared.
                    if (AppUtils.isNetworkAvailable(getActivity()))
                        AppUtils.shareOnFacebook(getActivity(), "", "https://play.google.com/store/apps/details?id="
                                + getActivity().getPackageName());
                    else
                        Toast.makeText(getActivity(), "Internet not available", Toast.LENGTH_SHORT).show();

                    break;
                case R.id.img_twitter:
                    if (AppUtils.isNetworkAvailable(getActivity()))
                        AppUtils.shareOnTwitter(getActivity(), "I am using Pill Reminder app. app schedule in the times to remind you throughout the day. great app to help you " +
                                "Download app", "https://play.google.com/store/apps/details?id="
                                + getActivity().getPackageName(), "", "");
                    else Toast.makeText(getActivity(), "Internet not available", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Writes the given values into the static fields before returning a fresh fragment, so it must
     * run before the view is created, since computeDimensions and initViews read those fields.
     */
    public static Fragment newInstance(Context context, Resources resource, int width, int height) {
        AboutUsFragment f = new AboutUsFragment();
        AboutUsFragment.context = context;
        AboutUsFragment.resources = resource;
        screenWidth = width;
        screenHeight = height;
        return f;
    }

    // Sizes are derived as percentages of the screen dimensions.
    private void computeDimensions() {
        // Example with a width of 1080: 1080 * 78.125 / 100 = 843.75, truncated to 843.
        largeSize = (int) (screenWidth * 78.125 / 100);
        tinyVerticalSpacing = (int) (screenHeight * 0.2083/100);
        smallVerticalSpacing = (int) (screenHeight * 0.6250/100);
        mediumVerticalSpacing = (int) (screenHeight * 0.8333/100);
        largeVerticalSpacing = (int) (screenHeight * 1.0420/100);
        extraVerticalSpacing = (int) (screenHeight * 1.6667/100);
        tinySpacing = (int) (screenWidth * 0.3125/100);
        smallSpacing = (int) (screenWidth * 1.5625/100);
        mediumSpacing = (int) (screenWidth * 3.1250/100);
        // Unlike its neighbours, this uses integer arithmetic, so 1080 * 15 / 100 gives exactly
        // 162 and any fraction is dropped before the cast.
        largeSpacing = screenWidth * 15 / 100;
        paddingVertical = (int) (screenHeight * 2.0830/100);
    }

    /**
     * Clears any previous filter, then tints both icons with the primary colour using SRC_ATOP,
     * which recolours only the icons' opaque pixels. It must run after initViews has assigned the
     * icon fields.
     */
    private void tintShareIcons() {
        facebookIcon.setColorFilter(null);
        facebookIcon.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.
                Mode.SRC_ATOP);

        twitterIcon.setColorFilter(null);
        twitterIcon.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.
                Mode.SRC_ATOP);
    }

    private void initViews(View aboutUs) {
        aboutUsLayout = (LinearLayout) aboutUs.findViewById(R.id.Linear_about_us);
        scrollView = (ScrollView) aboutUs.findViewById(R.id.Scroll_View);
        mainLayout = (LinearLayout) aboutUs.findViewById(R.id.Linear_main);
        // Horizontal padding comes from the width and vertical padding from the height; with a
        // height of 1920, 1920 * 2.083 / 100 = 39.99, truncated to 39.
        mainLayout.setPadding(mediumSpacing, paddingVertical, mediumSpacing, paddingVertical);
        aboutText = (TextView) aboutUs.findViewById(R.id.txt_about);
        aboutText.setTypeface(AppUtils.getTextTypeface(context));

        aboutText.setText("We are Bluebird Apps Co!, A firm specialising in mobile " +
                "applications and games. We shape rough ideas into finished products. With our awesome programming skills, client care " +
                "and love for designs, you can say your idea is in best hands and your life gets easy.\nWe work with businesses and individuals, from small scale to large scale. " +
                "We believe in pushing and pursuing the most compelling solutions that are possible in mobile applications and games.");

        shareLayout = (LinearLayout) aboutUs.findViewById(R.id.Linear_share);
        shareText = (TextView) aboutUs.findViewById(R.id.tv_share);
        shareText.setTypeface(AppUtils.getHeadingTypeface(context));
        facebookLayout = (LinearLayout) aboutUs.findViewById(R.id.Linear_fb);
        facebookLayout.setPadding(0,0,smallSpacing,0);
        facebookIcon = (AppCompatImageView) aboutUs.findViewById(R.id.img_fb);

        // Icons are square at 3.5 times mediumSpacing; with a width of 1080, mediumSpacing is 33
        // and the icon side is (int) 115.5 = 115.
        facebookIcon.getLayoutParams().height = (int) (mediumSpacing*3.5);
        facebookIcon.getLayoutParams().width = (int) (mediumSpacing*3.5);
        facebookIcon.setOnClickListener(clickListener);
        twitterLayout = (LinearLayout) aboutUs.findViewById(R.id.Linear_twitter);
        twitterLayout.setPadding(smallSpacing,0,0,0);
        twitterIcon = (AppCompatImageView) aboutUs.findViewById(R.id.img_twitter);
        twitterIcon.getLayoutParams().height = (int) (mediumSpacing*3.5);
        twitterIcon.getLayoutParams().width = (int) (mediumSpacing*3.5);
        twitterIcon.setOnClickListener(clickListener);


        nativeAdLayout = (LinearLayout) aboutUs.findViewById(R.id.llNativeMediumAd);
        nativeAdFrame = (FrameLayout) aboutUs.findViewById(R.id.frame_native_medium);
        // The request is tagged "native_medium", and that tag is the screen value the listener
        // methods receive back.
        MainActivity.adManager.loadNativeAd(context, R.layout.native_ad_layout, nativeAdFrame, "native_medium");
        // The ad manager keeps a single callback field, so this fragment registers itself after
        // the request; whichever screen registered last receives the results.
        MainActivity.adManager.nativeAdCallback = this;
        tintShareIcons();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View aboutUs = inflater.inflate(R.layout.fragment_aboutus, container, false);
        computeDimensions();
        initViews(aboutUs);
        // Runs after initViews, so the typefaces and the first ad request use the context stored
        // by newInstance, and only later code sees the fragment's own context.
        context = getContext();
        return aboutUs;
    }

    @Override
    public void onNativeAdLoaded(UnifiedNativeAd unifiedNativeAd, String screen) {
        // Shows the ad container for any loaded ad without checking the screen tag.
        nativeAdLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNativeAdsLoaded(List<UnifiedNativeAd> unifiedNativeAd, String screen) {
    }

    // Retries the failed ad request only once.
    @Override
    public void onAdFailed(String screen) {
        // The retry reuses the screen tag of the failed request and registers the callback again
        // before clearing the flag.
        if (adLoadPending) {
            MainActivity.adManager.loadNativeAd(context, R.layout.native_ad_layout, nativeAdFrame, screen);
            MainActivity.adManager.nativeAdCallback = this;
            adLoadPending = false;
        }
    }
}
