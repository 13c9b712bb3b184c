/*
 * Lists notification settings rows mixed with native ad rows: an item carrying a UnifiedNativeAd
 * is view type 1, any other is type 0. Both types use the same row layout, and binding shows
 * either the settings sub-layout or the ad container. A settings row shows an icon, two labels, a
 * time and a switch, whose changes are written to the AlarmSwitchHandler and to the model.
 * Paddings are fixed once in the constructor as percentages of the width and height passed in.
 * Recycling detaches the switch listener so a reused holder does not report to its old row.
 */
package com.miterix.ayurvedalife.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.miterix.ayurvedalife.MainActivity;
import com.miterix.ayurvedalife.R;
import com.miterix.ayurvedalife.alarm.AlarmSwitchHandler;
import com.miterix.ayurvedalife.model.HandelNotificationMenu;
import com.miterix.ayurvedalife.util.DebugLog;

import java.util.ArrayList;

public class NotificationMenuAdapter extends RecyclerView.Adapter {

    ArrayList<HandelNotificationMenu> menuItems;
    AlarmSwitchHandler settingsStore;
    /**
     * Size basis for computeSizes, passed in rather than read from the parent.
     */
    int width, height;
    Typeface typeface;

    int smallPadding, xsPadding, tinyMargin, mediumMargin, largeMargin, extraLargeMargin, iconMargin, textMargin, buttonMargin, fullWidthMargin;


    public NotificationMenuAdapter(ArrayList<HandelNotificationMenu> menuItems, int w, int h, Typeface typeface, AlarmSwitchHandler settingsStore) {
        this.menuItems = menuItems;
        width = w;
        height = h;
        this.typeface = typeface;
        this.settingsStore = settingsStore;

        computeSizes();
    }

    private void computeSizes() {
        // Example with width 1080 and height 1920: largeMargin = (int) 6.75 = 6, smallPadding =
        // 60, fullWidthMargin = 1920*15/100 = 288 using integer division.
        tinyMargin = (int) (height * .3125 / 100);
        mediumMargin = (int) (width * .2083 / 100);
        largeMargin = (int) (width * .625 / 100);
        extraLargeMargin = (int) (width * .8333 / 100);
        xsPadding = (int) (height * 1.5625 / 100);
        textMargin = (int) (width * 1.042 / 100);
        buttonMargin = (int) (width * 1.6667 / 100);
        smallPadding = (int) (height * 3.125 / 100);
        iconMargin = (int) (width * 2.083 / 100);
        fullWidthMargin = height*15 / 100;
    }


    @Override
    public int getItemCount() {
        return this.menuItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A row is an ad row exactly when its item holds a native ad.
        if (this.menuItems.get(position).getUnifiedNativeAd() == null) {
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
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleHolder((NotificationMenuAdapter.NotificationViewHolder) holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindHolder((NotificationViewHolder) holder, position);
    }

    public void recycleHolder(NotificationViewHolder holder) {
        // Clears the switch listener, so a later setChecked on this reused holder does not write
        // to the previous row's alarm.
        super.onViewRecycled(holder);
        DebugLog.log("kfhkdjfhkdfh","----recycler---");
        holder.notificationSwitch.setOnCheckedChangeListener(null);
    }

    public void bindHolder(final NotificationMenuAdapter.NotificationViewHolder holder, int position) {
        final HandelNotificationMenu menuItem = this.menuItems.get(position);
        switch (getItemViewType(position)) {
            case 0:
                holder.nativeAdContainer.setVisibility(View.GONE);
                holder.itemLayout.setVisibility(View.VISIBLE);

                // Padding and icon size are applied on every bind, because recycled rows may have
                // been sized by another bind.
                holder.rowLayout.setPadding(smallPadding, smallPadding, smallPadding, smallPadding);

                holder.icon.setImageResource(menuItem.getImage());
                // The icon is a square six times the padding, for example 360 px when smallPadding
                // is 60.
                holder.icon.getLayoutParams().width = 6 * smallPadding;
                holder.icon.getLayoutParams().height = 6 * smallPadding;


                holder.drinkSuggestion.setText((menuItem.getDrinkSuggestion()));
                holder.drinkSuggestion.setTypeface(typeface);

                holder.meal.setText(menuItem.getMeal());
                holder.meal.setTypeface(typeface);

                holder.time.setText(menuItem.getTime());


                // The state is restored before the new listener is attached, so this call is not
                // reported to this bind's listener.
                holder.notificationSwitch.setChecked(menuItem.isOnOff());

                holder.notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Each toggle is stored at once under the item's id, and kept in the
                        // model that a rebind reads.
                        settingsStore.updateAlarmSwitch(menuItem.getId(), Boolean.valueOf(b));
                        menuItem.setOnOff(b);
                        DebugLog.log("---adapter handler" + b, "------" + menuItem.getId());

                    }
                });
                break;
            case 1:
                holder.nativeAdContainer.setVisibility(View.VISIBLE);
                holder.itemLayout.setVisibility(View.GONE);

                // A new ad view is inflated for every bind. It has no parent here and gets its
                // layout params only when added to the container.
                LayoutInflater inflater = (LayoutInflater) holder.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                UnifiedNativeAdView adView = (UnifiedNativeAdView)
                        inflater.inflate(R.layout.native_banner_layout, null);
                // Relies on the static MainActivity.adManager being set before any ad row is
                // bound.
                MainActivity.adManager.populateBannerAd(this.menuItems.get(position).getUnifiedNativeAd(), adView);

                if (holder.nativeAdContainer != null) {
                    // Clears the container first, so a reused holder shows only the current ad.
                    holder.nativeAdContainer.removeAllViews();
                    holder.nativeAdContainer.addView(adView);
                }
                break;
        }

    }

    public NotificationMenuAdapter.NotificationViewHolder createHolder(ViewGroup parent, int type) {
        // The view type is ignored: every row uses row_menu_list, and bindHolder picks the visible
        // part.
        return new NotificationMenuAdapter.NotificationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_menu_list, parent, false));
    }


    public static class NotificationViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView drinkSuggestion, meal, time;
        SwitchCompat notificationSwitch;
        LinearLayout rowLayout, itemLayout;
        /**
         * Context of the row view, used to get the inflater for ad views.
         */
        Context context;
        FrameLayout nativeAdContainer;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            icon = (ImageView) itemView.findViewById(R.id.rawImg);
            drinkSuggestion = (TextView) itemView.findViewById(R.id.raw_drink_suggestion);
            meal = (TextView) itemView.findViewById(R.id.raw_mean);
            time = (TextView) itemView.findViewById(R.id.row_time_set);
            notificationSwitch = (SwitchCompat) itemView.findViewById(R.id.raw_switch_notification);
            rowLayout = (LinearLayout) itemView.findViewById(R.id.linear_raw_list);
            nativeAdContainer = (FrameLayout) itemView.findViewById(R.id.frame_native);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.llItem);

        }


    }
}
