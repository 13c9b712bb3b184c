/*
 * Abstract base for drawer entries. Subclasses create and fill a view holder typed to
 * DrawerAdapter.DrawerViewHolder, while the base keeps the checked and visible flags.
 */
package com.miterix.ayurvedalife.model;

import android.view.ViewGroup;

import com.miterix.ayurvedalife.adapter.DrawerAdapter;

public abstract class DrawerItem<T extends DrawerAdapter.DrawerViewHolder> {

    protected boolean isChecked;
    protected boolean isVisible;

    public abstract T createViewHolder(ViewGroup parent);

    public abstract void bindViewHolder(T holder);

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Every item counts as selectable unless a subclass overrides this.
     */
    public boolean isSelectable() {
        return true;
    }

    /**
     * Returns this so calls can be chained; the raw DrawerItem return type drops the holder type
     * parameter.
     */
    public DrawerItem setChecked(boolean isChecked) {
        this.isChecked = isChecked;
        return this;
    }

    public DrawerItem setVisible(boolean isVisible) {
        this.isVisible = isVisible;
        return this;
    }
}
