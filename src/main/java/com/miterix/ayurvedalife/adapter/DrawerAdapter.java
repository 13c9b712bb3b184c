/*
 * Shows drawer entries in a RecyclerView, with one view type for each distinct item class, fixed
 * from the list given to the constructor. Each item builds its own holder through the first item
 * of its class and binds itself to it. A row click goes from the holder back to selectItem. That
 * method moves the checked mark to the tapped item, refreshes the affected rows and then tells the
 * optional listener.
 */
package com.miterix.ayurvedalife.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.miterix.ayurvedalife.model.DrawerItem;
import com.miterix.ayurvedalife.util.DebugLog;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DrawerAdapter extends RecyclerView.Adapter {
    private List<DrawerItem> items;
    /**
     * View type number per item class, numbered 0, 1, 2… in order of first appearance in the list.
     */
    private Map<Class<? extends DrawerItem>, Integer> typeByClass;
    /**
     * Keyed by view type; holds the first item of that class, used only to create holders for
     * every item of the type.
     */
    private SparseArray<DrawerItem> prototypes;
    private OnItemSelectedListener listener;

    public interface OnItemSelectedListener {
        void onItemSelected(int position);

    }

    public abstract static class DrawerViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        /**
         * Set only by createHolder; onClick needs it, so holders must be created through this
         * adapter.
         */
        private DrawerAdapter adapter;

        public DrawerViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            DebugLog.log("fffffffffffffff--", "aaaaaaaaa111111111----------" + Locale.getDefault().getDisplayLanguage());
            adapter.selectItem(getAdapterPosition());
        }
    }


    public DrawerAdapter(List<DrawerItem> items) {
        this.items = items;
        this.typeByClass = new HashMap<>();
        this.prototypes = new SparseArray<>();
        registerTypes();
    }

    // One view type per distinct item class; the first item of each class serves as prototype.
    private void registerTypes() {
        // Example: items of classes [A, B, A, C] give A→0, B→1, C→2, with prototypes being the
        // items at 0, 1 and 3.
        int type = 0;
        for (DrawerItem drawerItem : items) {
            if (!typeByClass.containsKey(drawerItem.getClass())) {
                typeByClass.put(drawerItem.getClass(), type);
                prototypes.put(type, drawerItem);
                type++;
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Lookup is by exact runtime class, so two subclasses of one item type get separate view
        // types.
        return typeByClass.get(items.get(position).getClass());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((DrawerViewHolder) holder, position);
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void bindItem(DrawerViewHolder holder, int position) {
        items.get(position).bindViewHolder(holder);
        DrawerItem item=items.get(position);

    }

    public DrawerViewHolder createHolder(ViewGroup parent, int type) {
        // The holder comes from the prototype, but bindItem fills it from the item at the bound
        // position.
        DrawerViewHolder holder = prototypes.get(type).createViewHolder(parent);
        holder.adapter = this;
        return holder;
    }

    public void selectItem(int position) {
        DrawerItem selectedItem = items.get(position);
        // Non-selectable items change no check state and do not reach the listener.
        if (!selectedItem.isSelectable()) {
            return;
        }
        // Stops at the first checked item, so at most one stays checked as long as that held
        // before. If the tapped item was the checked one, it is cleared here and checked again
        // below.
        for (int i = 0; i < items.size(); i++) {
            DrawerItem drawerItem = items.get(i);
            if (drawerItem.isChecked()) {
                drawerItem.setChecked(false);
                notifyItemChanged(i);
                break;
            }
        }
        selectedItem.setChecked(true);
        notifyItemChanged(position);
        // The listener is optional; without one, only the check state and rows change.
        if (listener != null) {
            listener.onItemSelected(position);
        }
    }
}
