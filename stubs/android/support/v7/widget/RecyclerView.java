// Stand-in for the support library's RecyclerView: a vertical LinearLayout with one row per item.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * setAdapter builds every row at once (no recycling, no scrolling of its own); setAdapter(null)
 * clears the rows. The layout manager and item animator are accepted and ignored.
 */
public class RecyclerView extends LinearLayout {
    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
    }

    public void setItemAnimator(ItemAnimator itemAnimator) {
    }

    public void setAdapter(Adapter<?> adapter) {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        // Rows are built only here; this Adapter has no notifyDataSetChanged, so unlike the
        // library's, changed data shows only after another setAdapter.
        for (int position = 0; position < adapter.getItemCount(); position++) {
            addView(adapter.createBoundHolder(this, position).itemView);
        }
    }

    /** Makes and binds the row views; every row has view type 0. */
    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        VH createBoundHolder(ViewGroup parent, int position) {
            VH holder = onCreateViewHolder(parent, 0);
            onBindViewHolder(holder, position);
            return holder;
        }
    }

    /** One row's view. */
    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }

    public abstract static class ItemAnimator {
    }
}
