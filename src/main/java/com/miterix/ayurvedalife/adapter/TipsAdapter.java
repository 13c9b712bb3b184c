/*
 * Lists tips mixed with native ad rows in a RecyclerView: an item carrying a UnifiedNativeAd is
 * view type 1, any other is type 0. Both types inflate the same row layout, and binding shows
 * either the tip sub-layout or the ad container. A tip row shows its title, details and date.
 * Tapping it opens TipsActivity with those three texts as extras.
 */
package com.miterix.ayurvedalife.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.miterix.ayurvedalife.MainActivity;
import com.miterix.ayurvedalife.R;
import com.miterix.ayurvedalife.TipsActivity;
import com.miterix.ayurvedalife.model.TipsModel;
import com.miterix.ayurvedalife.prefs.UserPrefs;

import java.util.ArrayList;

public class TipsAdapter extends RecyclerView.Adapter {

    private ArrayList<TipsModel> tips;
    private int width, height;
    private UserPrefs store;

    /**
     * Parameters come as height then width, so callers must pass them in that order.
     */
    public TipsAdapter(int height, int width, ArrayList<TipsModel> tips, UserPrefs store) {
        this.width = width;
        this.height = height;
        this.store = store;
        this.tips = tips;
    }

    @Override
    public int getItemCount() {
        return this.tips.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A row is an ad row exactly when its item holds a native ad.
        if (this.tips.get(position).getUnifiedNativeAd() == null) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindHolder((TipsAdapter.TipsViewHolder) holder, position);
    }

    public void bindHolder(final TipsAdapter.TipsViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                // Both visibilities are set on every bind, because a recycled holder may last have
                // shown an ad.
                holder.mainLayout.setVisibility(View.VISIBLE);
                holder.nativeAdContainer.setVisibility(View.GONE);
                final TipsModel tipsModel = this.tips.get(position);
                holder.details.setText(tipsModel.getDetails());
                holder.header.setText(tipsModel.getTitle());
                holder.date.setText(tipsModel.getDate());
                // A new click listener is set on each bind, so a reused holder opens its current
                // tip. The extras are read from the bound views, so they carry the text as shown.
                holder.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(holder.context, TipsActivity.class);
                    // Keys come from the static MainActivity.mealAlarmTimes, which must be set before a
                    // tip is tapped.
                    intent.putExtra(MainActivity.mealAlarmTimes.DATE_KEY, holder.date.getText().toString());
                    intent.putExtra(MainActivity.mealAlarmTimes.HEADER_KEY, holder.header.getText().toString());
                    intent.putExtra(MainActivity.mealAlarmTimes.DETAILS_KEY, holder.details.getText().toString());
                    holder.context.startActivity(intent);
                });
                break;

            case 1:
                // Ad rows get no new click listener here.
                holder.mainLayout.setVisibility(View.GONE);
                holder.nativeAdContainer.setVisibility(View.VISIBLE);

                LayoutInflater inflater = (LayoutInflater) holder.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // A new ad view is inflated for every bind. It has no parent here and gets its
                // layout params only when added to the container.
                UnifiedNativeAdView adView = (UnifiedNativeAdView)
                        inflater.inflate(R.layout.native_banner_layout, null);
                // Relies on the static MainActivity.adManager being set before any ad row is
                // bound.
                MainActivity.adManager.populateBannerAd(this.tips.get(position).getUnifiedNativeAd(), adView);

                if (holder.nativeAdContainer != null) {
                    // Clears the container first, so a reused holder shows only the current ad.
                    holder.nativeAdContainer.removeAllViews();
                    holder.nativeAdContainer.addView(adView);
                }
                break;
        }

    }

    public TipsAdapter.TipsViewHolder createHolder(ViewGroup parent, int type) {
        // The view type is ignored: every row uses row_tips_list, and bindHolder picks the visible
        // part.
        return new TipsAdapter.TipsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_tips_list, parent, false));
    }


    static class TipsViewHolder extends RecyclerView.ViewHolder {
        TextView header, details, date;
        LinearLayout showMore;
        /**
         * Context of the row view, used both to start TipsActivity and to get the inflater for ad
         * views.
         */
        Context context;
        FrameLayout nativeAdContainer;
        LinearLayout mainLayout;

        public TipsViewHolder(View itemView) {
            super(itemView);
            header = (TextView) itemView.findViewById(R.id.row_header);
            details = (TextView) itemView.findViewById(R.id.row_details);
            date = (TextView) itemView.findViewById(R.id.row_date);
            showMore = (LinearLayout) itemView.findViewById(R.id.row_showmore);
            this.context = itemView.getContext();
            nativeAdContainer = (FrameLayout) itemView.findViewById(R.id.frame_native);
            mainLayout = (LinearLayout) itemView.findViewById(R.id.llmain);
        }
    }

}
