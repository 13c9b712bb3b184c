/*
 * Shows a day's activities in a RecyclerView, where each entry is either an activity row (image,
 * drink suggestion, meal, time and a taken toggle) or a native ad, depending on whether its model
 * holds an ad. Every row inflates one layout that contains both an item section and an ad frame,
 * and binding shows one section and hides the other. Pixel spacing is computed once from the
 * screen size in the constructor. A tap on the toggle flips it, writes the new state to the model
 * and to DbHelper.updateAlarmTaken, and recolours the row, and recycling removes that listener.
 */
package com.miterix.ayurvedalife.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.miterix.ayurvedalife.MainActivity;
import com.miterix.ayurvedalife.R;
import com.miterix.ayurvedalife.database.DbHelper;
import com.miterix.ayurvedalife.model.HistoryDetails;
import com.miterix.ayurvedalife.model.TodaysActivityModel;
import com.miterix.ayurvedalife.util.DebugLog;

import java.util.ArrayList;

public class TodaysActivityAdapter extends RecyclerView.Adapter {
    /**
     * One entry per row, in display order; positions index straight into this list, ad entries
     * included.
     */
    private ArrayList<TodaysActivityModel> activities;
    private ArrayList<HistoryDetails> historyDetails;
    /**
     * Screen size used only as the base for the spacing values in computeSpacing.
     */
    int screenWidth, screenHeight;
    Typeface typeface;
    /**
     * Receives each taken or untaken change from the row toggle.
     */
    DbHelper takenListener;
    /**
     * Pixel spacings set once by computeSpacing; those named Vertical scale with screenWidth and
     * those named Horizontal with screenHeight.
     */
    int largeHorizontalSpace;
    int largeVerticalSpace;
    int smallVerticalSpace;
    int mediumVerticalSpace;
    int tinyHorizontalSpace;
    int bigVerticalSpace;
    int smallHorizontalSpace;
    int mediumHorizontalSpace;
    int extraLargeHorizontalSpace;
    int hugeHorizontalSpace;


    /**
     * Height comes before width in the arguments. The lists are kept by reference, so the caller's
     * later changes to them change what the adapter shows once it is notified.
     */
    public TodaysActivityAdapter(ArrayList<TodaysActivityModel> activities, ArrayList<HistoryDetails> historyDetails, int screenHeight, int screenWidth, Typeface typeface, DbHelper takenListener) {
        this.activities = activities;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.typeface = typeface;
        this.takenListener = takenListener;
        this.historyDetails = historyDetails;
        // Must run after the size fields are assigned, since it reads them; called earlier, every
        // spacing would be 0.
        computeSpacing();
    }

    /**
     * Each space is a percentage of the screen size, truncated by the int cast. For example, 1920
     * px high gives smallHorizontalSpace = 1920 * 0.625 / 100 = 12. Very small
     * screens can give 0.
     */
    private void computeSpacing() {
        smallVerticalSpace = (int) ((screenWidth * 0.3125) / 100);
        tinyHorizontalSpace = (int) ((screenHeight * 0.2083) / 100);
        smallHorizontalSpace = (int) ((screenHeight * 0.625) / 100);
        mediumHorizontalSpace = (int) ((screenHeight * 0.8333) / 100);
        mediumVerticalSpace = (int) ((screenWidth * 1.5625) / 100);
        largeHorizontalSpace = (int) ((screenHeight * 1.042) / 100);
        hugeHorizontalSpace = (int) ((screenHeight * 1.6667) / 100);
        largeVerticalSpace = (int) ((screenWidth * 3.125) / 100);
        extraLargeHorizontalSpace = (int) ((screenHeight * 2.083) / 100);
        // This uses integer arithmetic and multiplies first, so 1080 px wide gives 1080 * 15 / 100
        // = 162.
        bigVerticalSpace = (screenWidth * 15) / 100;
    }

    @Override
    public int getItemCount() {
        // Ad entries count as rows too, so an empty list shows nothing.
        return activities.size();
    }

    // 0 = regular activity row, 1 = native ad row
    @Override
    public int getItemViewType(int position) {
        // Any entry holding an ad becomes an ad row, whatever its other fields contain.
        if (activities.get(position).getUnifiedNativeAd() == null) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is passed along but not used: both kinds share one layout and differ only
        // in what binding makes visible.
        return inflateHolder(parent, viewType);
    }


    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // The cast holds because inflateHolder is the only source of holders here and always
        // builds a TodayViewHolder.
        onViewRecycled(((TodayViewHolder) holder));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Same cast as above; the work is done in bindTodayHolder.
        bindTodayHolder(((TodayViewHolder) holder), position);
    }


    /**
     * Clears the toggle listener so a holder in the pool stops referring to the activity it was
     * last bound to; the next bind sets a new one.
     */
    public void onViewRecycled(final TodayViewHolder holder) {
        super.onViewRecycled(holder);
        DebugLog.log("kfhkdjfhkdfh", "----recycler---");
        holder.checkbox.setOnClickListener(null);
    }

    /**
     * Reads the entry at position and fills the holder according to its view type, so the entry
     * must not change kind between getItemViewType and this call.
     */
    public void bindTodayHolder(final TodayViewHolder holder, int position) {
        final TodaysActivityModel activity = activities.get(position);

        switch (getItemViewType(position)) {
            case 0:
                // Visibility is set on every bind, so only the section for this row's kind shows.
                holder.nativeAdFrame.setVisibility(View.GONE);
                holder.itemLayout.setVisibility(View.VISIBLE);
                // The same padding goes on all four sides; a 1080 px wide screen gives 1080 *
                // 3.125 / 100 = 33.75, cut to 33 px.
                holder.rowList.setPadding(largeVerticalSpace, largeVerticalSpace, largeVerticalSpace, largeVerticalSpace);
                holder.image.setImageResource(activity.getImage());
                // The image is a square six times largeVerticalSpace. For example, 1080 px wide
                // gives a space of 33 and a side of 198 px.
                holder.image.getLayoutParams().width = largeVerticalSpace * 6;
                holder.image.getLayoutParams().height = largeVerticalSpace * 6;
                holder.drinkSuggestionText.setText(activity.getDrinkSuggestion());
                holder.drinkSuggestionText.setTypeface(typeface);
                holder.mealText.setText(activity.getMeal());
                holder.mealText.setTypeface(typeface);
                holder.timeSetText.setText(activity.getTime());
                DebugLog.log("dfdgfg_---posi---" + position, "kdjfkdhf---" + activity.isOnOff());
                // The state comes from the model, which clicks keep up to date.
                holder.checkbox.setSelected(activity.isOnOff());

                // Taken entries use colorTaken and others fontcolor; the same choice is applied to
                // the four texts and the image tint.
                holder.drinkSuggestionText.setTextColor((activity.isOnOff()) ? (holder.context.getResources().getColor(R.color.colorTaken)) : holder.context.getResources().getColor(R.color.fontcolor));
                holder.mealText.setTextColor((activity.isOnOff()) ? (holder.context.getResources().getColor(R.color.colorTaken)) : holder.context.getResources().getColor(R.color.fontcolor));
                holder.timeSetText.setTextColor((activity.isOnOff()) ? (holder.context.getResources().getColor(R.color.colorTaken)) : holder.context.getResources().getColor(R.color.fontcolor));
                holder.timeText.setTextColor((activity.isOnOff()) ? (holder.context.getResources().getColor(R.color.colorTaken)) : holder.context.getResources().getColor(R.color.fontcolor));
                holder.image.setColorFilter(null);
                // SRC_ATOP paints the colour only where the image already has pixels, so its shape
                // stays and only its colour changes.
                holder.image.setColorFilter((activity.isOnOff()) ? (holder.context.getResources().getColor(R.color.colorTaken)) : holder.context.getResources().getColor(R.color.fontcolor), PorterDuff.Mode.SRC_ATOP);

                // A new listener is made on each bind and holds this holder and this entry.
                holder.checkbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DebugLog.log("jdhfjkhfj", "kdjfkdhf---" + activity.isOnOff());
                        // The toggle reads the view's selected state and writes it to the model
                        // too, so a rebind shows the state last tapped.
                        holder.checkbox.setSelected(!holder.checkbox.isSelected());
                        activity.setOnOff(holder.checkbox.isSelected());
                        holder.checkbox.isSelected();

                        DebugLog.log("dfgfg", "dfdsff---" + holder.checkbox.isSelected());
                        // Saves the new state by the entry's id and time on every tap, in both
                        // directions.
                        takenListener.updateAlarmTaken(activity.getId(), activity.getTime(), holder.checkbox.isSelected());
                        holder.drinkSuggestionText.setTextColor((holder.checkbox.isSelected()) ? (holder.context.getResources().getColor(R.color.colorTaken)) : holder.context.getResources().getColor(R.color.fontcolor));
                        holder.mealText.setTextColor((holder.checkbox.isSelected()) ? (holder.context.getResources().getColor(R.color.colorTaken)) : holder.context.getResources().getColor(R.color.fontcolor));
                        holder.timeSetText.setTextColor((holder.checkbox.isSelected()) ? (holder.context.getResources().getColor(R.color.colorTaken)) : holder.context.getResources().getColor(R.color.fontcolor));
                        holder.timeText.setTextColor((holder.checkbox.isSelected()) ? (holder.context.getResources().getColor(R.color.colorTaken)) : holder.context.getResources().getColor(R.color.fontcolor));
                        holder.image.setColorFilter(null);
                        holder.image.setColorFilter((holder.checkbox.isSelected()) ? (holder.context.getResources().getColor(R.color.colorTaken)) : holder.context.getResources().getColor(R.color.fontcolor), PorterDuff.Mode.SRC_ATOP);
                        // The toast shows only when the row becomes taken; unticking gives no
                        // message.
                        if (holder.checkbox.isSelected()) {
                            Toast.makeText(holder.context, "Taken", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            case 1:
                holder.nativeAdFrame.setVisibility(View.VISIBLE);
                holder.itemLayout.setVisibility(View.GONE);
                UnifiedNativeAdView adView;
                // The inflater comes from the row's context, so the ad view uses the same theme as
                // the list.
                LayoutInflater inflater = (LayoutInflater) holder.context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // This checks for the last position, not for ad kind; with 5 entries, an ad at
                // position 4 gets the full layout and an ad at position 2 gets the banner layout.
                if (position == activities.size() - 1) {
                    // The last ad in the list uses the full native ad layout
                    DebugLog.log("kfgkflggl", "last ads");
                    // Inflated with no parent, so the XML root's layout attributes are not
                    // applied; the view is added to the frame below.
                    adView = (UnifiedNativeAdView) inflater
                            .inflate(R.layout.native_ad_layout, null);
                    // The shared ad manager on MainActivity fills the new view from this entry's
                    // ad.
                    MainActivity.adManager.populateFullNativeAd(activities.get(position).getUnifiedNativeAd(),

                            adView);
                } else {
                    DebugLog.log("kfgkflggl", "fndfljk");
                    adView = (UnifiedNativeAdView) inflater
                            .inflate(R.layout.native_banner_layout, null);
                    MainActivity.adManager.populateBannerAd(activities.get(position).getUnifiedNativeAd(),

                            adView);
                }

                // A new ad view is built on each bind, so the frame is emptied first to keep only
                // one ad in it.
                if (holder.nativeAdFrame != null) {
                    holder.nativeAdFrame.removeAllViews();
                    holder.nativeAdFrame.addView(adView);
                }

                break;
        }
    }

    /**
     * Inflated against the parent without attaching, so the list's layout params apply while the
     * RecyclerView still adds the view itself.
     */
    public TodayViewHolder inflateHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_today_activity, parent, false);
        return new TodayViewHolder(view);
    }

    /**
     * Looks up each child view once per row so binding does not search the tree again.
     */
    public static class TodayViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;
        ImageView image;
        CardView cardView;
        TextView timeText;
        TextView timeSetText;
        TextView drinkSuggestionText;
        TextView mealText;
        LinearLayout rowList;
        LinearLayout transparentView;
        Context context;
        ImageView checkbox;
        FrameLayout nativeAdFrame;

        public TodayViewHolder(View view) {
            super(view);
            // The row's context is used later for colours, the toast and the ad inflater.
            context = view.getContext();
            image = (ImageView) view.findViewById(R.id.rawImg);
            timeText = (TextView) view.findViewById(R.id.txt_time);
            drinkSuggestionText = (TextView) view.findViewById(R.id.raw_drink_suggestion);
            mealText = (TextView) view.findViewById(R.id.raw_mean);
            timeSetText = (TextView) view.findViewById(R.id.row_time_set);
            checkbox = (ImageView) view.findViewById(R.id.raw_checkbox_taken);
            rowList = (LinearLayout) view.findViewById(R.id.linear_raw_list);
            nativeAdFrame = (FrameLayout) view.findViewById(R.id.frame_native);
            itemLayout = (LinearLayout) view.findViewById(R.id.llItem);
            cardView = (CardView) view.findViewById(R.id.card_view);
            transparentView = (LinearLayout) view.findViewById(R.id.tranparen_view);
        }
    }

}
