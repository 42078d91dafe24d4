/*
 * Adapts a RecyclerView to the Pullable contract of the pull-to-refresh container, and lets
 * callers bind any adapter position through the list's own Recycler.
 */
package android.support.v7.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.solnevik.lilith.common.widgets.view.Pullable;

/**
 * RecyclerView that can be the content of a PullToRefreshLayout: canPullDown tells whether it is
 * scrolled to the top, so pulling down may start. It sits in the support package to reach the
 * package-private Recycler.
 */
public class RecyclerViewCanPullAble extends RecyclerView implements Pullable {

    /**
     * The only constructor is the one that layout inflation uses.
     */
    public RecyclerViewCanPullAble(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canPullDown() {
        // Direction -1 asks whether the list can still scroll up. False means the top is reached,
        // which also holds for an empty or short list.
        return !canScrollVertically(-1);
    }

    /**
     * A view bound to the adapter item at position, also when that item is off screen; null
     * without an adapter or for a position outside it.
     */
    public View getViewForPosition(int position) {
        if (getAdapter() == null || position < 0 || position >= getAdapter().getItemCount()) {
            return null;
        }
        return mRecycler.getViewForPosition(position);
    }
}
