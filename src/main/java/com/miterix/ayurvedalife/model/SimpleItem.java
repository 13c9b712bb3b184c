/*
 * A drawer row model. The adapter calls createViewHolder to inflate a row and bindViewHolder to
 * fill it. Each of the three colours is picked from a selected or normal pair by the inherited
 * isChecked flag. The with* setters configure those pairs in a chain before the item is handed to
 * the adapter.
 */
package com.miterix.ayurvedalife.model;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.miterix.ayurvedalife.R;
import com.miterix.ayurvedalife.adapter.DrawerAdapter;

/**
 * A menu row of an icon and a title, tinted and with the background of its checked or unchecked
 * state.
 */
public class SimpleItem extends DrawerItem<SimpleItem.ViewHolder> {

    /**
     * The six colour fields start at 0, a fully transparent colour, for any pair whose with*
     * setter is never called.
     */
    private int selectedItemIconTint;
    private int selectedItemTextTint;
    private int normalItemIconTint;
    private int normalItemTextTint;
    private int normalBgColorTint;
    private int selectedBgColorTint;
    private Drawable icon;
    private String title;

    public SimpleItem(Drawable icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false so that the adapter, not the inflater, adds the row to the list.
        return new ViewHolder(inflater.inflate(R.layout.item_drawer_option, parent, false));
    }

    @Override
    public void bindViewHolder(ViewHolder holder) {
        // Every view property is set on each bind, because a recycled holder still carries the
        // colours of the row it showed before.
        holder.title.setText(title);
        holder.icon.setImageDrawable(icon);
        holder.title.setTextColor(isChecked ? selectedItemTextTint : normalItemTextTint);
        holder.icon.setImageTintList(ColorStateList.valueOf(isChecked ? selectedItemIconTint : normalItemIconTint));
        holder.itemView.setBackgroundColor(isChecked ? selectedBgColorTint : normalBgColorTint);
    }

    /**
     * Each with* setter returns this so calls chain, for example new SimpleItem(icon,
     * title).withIconTint(a).withTextTint(b).
     */
    public SimpleItem withSelectedIconTint(int selectedItemIconTint) {
        this.selectedItemIconTint = selectedItemIconTint;
        return this;
    }

    public SimpleItem withSelectedTextTint(int selectedItemTextTint) {
        this.selectedItemTextTint = selectedItemTextTint;
        return this;
    }

    public SimpleItem withIconTint(int normalItemIconTint) {
        this.normalItemIconTint = normalItemIconTint;
        return this;
    }

    public SimpleItem withTextTint(int normalItemTextTint) {
        this.normalItemTextTint = normalItemTextTint;
        return this;
    }

    public SimpleItem withBgColorTint(int normalBgColorTint) {
        this.normalBgColorTint = normalBgColorTint;
        return this;
    }

    public SimpleItem withSelectedBgColorTint(int selectedBgColorTint) {
        this.selectedBgColorTint = selectedBgColorTint;
        return this;
    }

    static class ViewHolder extends DrawerAdapter.DrawerViewHolder {

        private ImageView icon;
        private TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            // The lookups are done once here and kept, so binding does no view searches.
            icon = (ImageView) itemView.findViewById(R.id.icon);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
