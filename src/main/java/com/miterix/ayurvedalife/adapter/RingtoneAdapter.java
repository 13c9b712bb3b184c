/*
 * Backs a ListView of ringtones with one radio button per row. Tapping either the row or its radio
 * makes that ringtone the only selected one and plays it through the MediaPlayer passed in.
 * Selection lives both in each model's flag and in the static selectedPosition, which is shared by
 * all instances. A value of -1 there means the rows whose model flag is set are shown as checked.
 * Row views are reused through holders kept in their tags, and their padding is fixed in the
 * constructor from the given width and height.
 */
package com.miterix.ayurvedalife.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.miterix.ayurvedalife.R;
import com.miterix.ayurvedalife.model.RingTone_Model;
import com.miterix.ayurvedalife.prefs.UserPrefs;
import com.miterix.ayurvedalife.util.AppUtils;
import com.miterix.ayurvedalife.util.DebugLog;

import java.io.IOException;
import java.util.ArrayList;

public class RingtoneAdapter extends BaseAdapter {


    Context context;
    ArrayList<RingTone_Model> ringtones;
    /**
     * Static, so every adapter instance shares it and it outlives any one adapter; -1 means no row
     * was picked through this screen.
     */
    public static Integer selectedPosition = -1;
    UserPrefs store;
    private MediaPlayer player;

    int width, height;
    int paddingSize, smallMargin, textSize, buttonSize;
    int mediumMargin, tinyPadding, rowHeightMedium, iconSize, rowHeightLarge, rowHeightTiny, rowPadding, largeMargin;


    public RingtoneAdapter(Context context, ArrayList<RingTone_Model> ringtones, int w, int h, MediaPlayer mp) {
        this.context = context;
        this.ringtones = ringtones;
        width = w;
        height = h;
        store = new UserPrefs(context);
        player = mp;

        /**
         * Dimensions
         */
        {
            // Example with w 1080 and h 1920: tinyPadding = (int) 33.75 = 33, paddingSize = (int)
            // 16.875 = 16, rowPadding = (int) 20.0 = 20.
            tinyPadding = (int) (w * 3.125 / 100);
            iconSize = (int) (w * 21.875 / 100);
            largeMargin = (int) (w * 42.8125 / 100);
            mediumMargin = (int) (w * 40.625 / 100);
            rowHeightLarge = (int) (h * 15.625 / 100);
            rowHeightTiny = (int) (h * 2.0833 / 100);
            rowHeightMedium = (int) (h * 22.9167 / 100);
            rowPadding = (int) (h * 1.0417 / 100);
            textSize = (int) (w * 31.25 / 100);
            buttonSize = (int) (w * 32.8125 / 100);
            smallMargin = (int) (w * 15.625 / 100);
            paddingSize = (int) (w * 1.5625 / 100);
        }

    }

    @Override
    public int getCount() {
        return ringtones.size();
    }

    @Override
    public Object getItem(int i) {
        return ringtones.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses indexOf, so the result is the first position holding an equal element; for distinct
        // entries that is i.
        return (long) ringtones.indexOf(getItem(i));
    }

    public class RingtoneViewHolder {
        LinearLayout container;
        TextView titleView;
        RadioButton radioButton;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final RingTone_Model ringtone = (RingTone_Model) getItem(position);
        // This fresh holder is used only when a new view is inflated; for a reused view it is
        // replaced by the one in the tag.
        RingtoneViewHolder holder = new RingtoneViewHolder();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (view == null) {
            view = inflater.inflate(R.layout.row_rington, null);
            initViewHolder(view,holder);
            view.setTag(holder);

        } else {
            // The tag always holds a holder, because every view inflated here is tagged before it
            // is returned.
            holder = (RingtoneViewHolder) view.getTag();
        }

        bindRow(position, holder, view, ringtone);

        return view;
    }

    private void initViewHolder(View view,RingtoneViewHolder holder)
    {
        /**
         * Initialize
         */
        // Container
        {
            holder.container = (LinearLayout) view.findViewById(R.id.Linear_Main);
            // Padding is set once per inflated view; with the sizes above it is 16 px on the sides
            // and 20 px on the top and bottom.
            holder.container.setPadding(paddingSize, rowPadding, paddingSize, rowPadding);
        }

        // Title
        {
            holder.titleView = (TextView) view.findViewById(R.id.tv_name);
            holder.titleView.setTypeface(AppUtils.getRegularTypeface(context));
        }


        {
            holder.radioButton = (RadioButton) view.findViewById(R.id.radio_btn);
        }
    }

    private void playRingtone(RingTone_Model ringtone) {
        try {
            // setDataSource expects an idle player, which the click handlers reach through
            // reset(). A load IOException is printed and nothing plays.
            player.setDataSource(context, Uri.parse(ringtone.getUri_Ringtone()));
            player.prepare();
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void bindRow(final int position, final RingtoneViewHolder holder, View view, final RingTone_Model ringtone) {

        holder.titleView.setText(ringtone.getTitle());
        // Cleared first because a reused view may still be checked from another row.
        holder.radioButton.setChecked(false);
        if (selectedPosition.equals(position)) {
            holder.radioButton.setChecked(selectedPosition.equals(position) ? true : false);


        } else {
            // Shows the stored flag only while no row has been picked here. Example: tapping the
            // selected row again sets selectedPosition to -1, but its flag stays, so it is still
            // drawn checked.
            if (ringtone.is_Selected() && selectedPosition == -1) {
                holder.radioButton.setChecked(true);
            }
        }

        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DebugLog.log("onclick","is_selected => "+ringtone.is_Selected());

                if (!ringtone.is_Selected()) {
                    // Clears every flag before setting this one, which keeps a single selected
                    // ringtone.
                    for (int j = 0; j < ringtones.size(); j++) {
                        ringtones.get(j).setIs_Selected(false);
                    }
                    selectedPosition = position;
                    ringtone.setIs_Selected(true);
                    holder.radioButton.setChecked(true);


                } else {
                    selectedPosition = -1;
                }
                // Redraws all rows, so the radio of the previously selected row is cleared through
                // bindRow.
                notifyDataSetChanged();
                // Both branches replay the tapped ringtone. The shared player is reset and loaded
                // again, not replaced, so Done and Cancel stop this preview.
                if (player != null) {
                    player.reset();
                }
                playRingtone(ringtone);
            }
        });

        // Repeats the radio handler's steps, so a tap anywhere on the row acts the same.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DebugLog.log("onclick","is_selected => "+ringtone.is_Selected());
                if (!ringtone.is_Selected()) {


                    for (int j = 0; j < ringtones.size(); j++) {
                        ringtones.get(j).setIs_Selected(false);
                    }
                    selectedPosition = position;
                    ringtone.setIs_Selected(true);
                    holder.radioButton.setChecked(true);


                } else {
                    selectedPosition = -1;
                }
                notifyDataSetChanged();
                if (player != null) {
                    player.reset();
                }
                playRingtone(ringtone);

            }
        });
    }
}
