/*
 * Makes a RecyclerView report when it reaches or leaves the bottom of its content. The scroll
 * listener added in the constructor compares canScrollVertically(1) with a cached flag. It calls
 * the listener only when that flag changes, so callers get one call per transition rather than one
 * per scroll step.
 */
package com.solnevik.lilith.common.widgets.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class SpringRecyclerView extends RecyclerView {
    private static final String TAG = "SpringRecyclerView";
    /**
     * Starts true, so the first scroll that lands at the bottom gives a call with false.
     */
    private boolean canScrollDown = true;
    public OnBottomStateListener listener;

    public SpringRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (canScrollDown != canScrollVertically(1)) {
                    canScrollDown = canScrollVertically(1);
                    if (listener != null) {
                        listener.onBottomStateChanged(canScrollDown);
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

    }

    /**
     * A null argument is ignored, so this cannot clear a listener that is already set. Assigning
     * the public field can.
     */
    public void setInterface(OnBottomStateListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    public interface OnBottomStateListener {
        void onBottomStateChanged(boolean canScrollDown);
    }

}
