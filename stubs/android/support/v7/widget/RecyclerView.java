// Stand-in for the support library's RecyclerView, a list built on the framework ListView.
package android.support.v7.widget;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows come from a RecyclerView.Adapter through a bridge to the ListView's own adapter: each row
 * view belongs to one ViewHolder, reused only for rows of the same view type.
 */
public class RecyclerView extends ListView {

    private LayoutManager layoutManager;
    private Rows rows;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
        setDividerHeight(0);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        // A null layout manager throws here, unlike RecyclerView, which accepts null.
        layoutManager.recyclerView = this;
    }

    public void setAdapter(Adapter adapter) {
        if (rows != null) {
            rows.detach();
        }
        rows = adapter == null ? null : new Rows(adapter);
        super.setAdapter(rows);
    }

    /** Only a hint for the real list's layout work; nothing to do here. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /**
     * Inside a scrolling parent the height comes unbounded: then the list takes the height of
     * all its rows, and the parent does the scrolling.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Brings a row into view; snapToStart puts it at the top. */
    void scrollToRow(int position, boolean smooth, boolean snapToStart) {
        if (rows == null || position < 0 || position >= rows.getCount()) {
            return;
        }
        if (getChildCount() > 0 && getChildCount() == rows.getCount()) {
            // Every row is shown, so only an enclosing scroller can move: ask it to bring the row
            // into view (as near as it gets to the snap asked for).
            View row = getChildAt(position - getFirstVisiblePosition());
            if (row != null) {
                row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), !smooth);
            }
        } else if (!smooth) {
            setSelection(position);
        } else if (snapToStart) {
            smoothScrollToPositionFromTop(position, 0);
        } else {
            smoothScrollToPosition(position);
        }
    }

    public abstract static class Adapter {

        private final DataSetObservable observers = new DataSetObservable();

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        /** Called when a holder is about to show another row. */
        public void onViewRecycled(ViewHolder holder) {
        }

        public void notifyDataSetChanged() {
            observers.notifyChanged();
        }

        /** Rebinds the shown rows (the list has no finer update). */
        public void notifyItemChanged(int position) {
            notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;
        int viewType;
        int position = -1;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        /** The position this holder was last bound to, or -1 before its first bind. */
        public final int getAdapterPosition() {
            // Kept even after the data changes, whereas RecyclerView gives -1 for a holder until
            // it is bound again after notifyDataSetChanged.
            return position;
        }
    }

    public abstract static class LayoutManager {

        RecyclerView recyclerView;
    }

    /** Scrolls its list to the target position. */
    public abstract static class SmoothScroller {

        private int targetPosition = -1;

        public void setTargetPosition(int targetPosition) {
            this.targetPosition = targetPosition;
        }

        int targetPosition() {
            return targetPosition;
        }

        /** -1 puts the target at the top; anything else just brings it into view. */
        int snapPreference() {
            return 0;
        }
    }

    private final class Rows extends BaseAdapter {

        private final Adapter adapter;
        private final List<ViewHolder> holders = new ArrayList<>();
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        };

        Rows(Adapter adapter) {
            this.adapter = adapter;
            adapter.observers.registerObserver(observer);
        }

        void detach() {
            adapter.observers.unregisterObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getItemCount();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = adapter.getItemViewType(position);
            ViewHolder holder = holderOf(convertView);
            if (holder == null || holder.viewType != type) {
                holder = adapter.onCreateViewHolder(RecyclerView.this, type);
                holder.viewType = type;
                holders.add(holder);
            } else {
                // Called here right before a reused holder is rebound, whereas RecyclerView calls
                // it when the holder enters its recycled pool.
                adapter.onViewRecycled(holder);
            }
            holder.position = position;
            adapter.onBindViewHolder(holder, position);
            return holder.itemView;
        }

        private ViewHolder holderOf(View view) {
            if (view != null) {
                for (ViewHolder holder : holders) {
                    if (holder.itemView == view) {
                        return holder;
                    }
                }
            }
            return null;
        }
    }
}
