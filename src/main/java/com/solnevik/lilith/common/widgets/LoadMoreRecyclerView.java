/*
 * A RecyclerView that calls its listener when scrolling comes to rest with the last adapter item
 * visible, unless setCanLoadMore(false) has been called. It also tells a surrounding pull layout
 * that pulling down is allowed only when the list cannot scroll further up.
 */
package com.solnevik.lilith.common.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.solnevik.lilith.common.widgets.view.Pullable;

/**
 * ======================================================
 * 自定义 实现上拉加载更多的功能
 */

public class LoadMoreRecyclerView extends RecyclerView implements Pullable {
    private OnLoadMoreListener listener;
    /**
     * While false, reaching the end does nothing. The listener is called again on each later stop
     * at the end as long as this stays true.
     */
    private boolean            canLoadMore = true;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LayoutManager layoutManager = recyclerView.getLayoutManager();

                // Only a LinearLayoutManager or a subclass is checked, and any other layout
                // manager never triggers a load. An adapter must be set, since its item count is
                // read.
                if (layoutManager instanceof LinearLayoutManager) {
                    int itemCount       = recyclerView.getAdapter().getItemCount();
                    int lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    int child           = recyclerView.getChildCount();
                    // The child count guards the empty case. With zero items, the last visible
                    // position is -1, which equals itemCount - 1, so without the guard an empty
                    // list would trigger a load.
                    if (newState == SCROLL_STATE_IDLE && lastVisibleItem == itemCount - 1 && child > 0) {
                        //load more;
                        if (listener != null && canLoadMore) {
                            listener.onLoadMore();
                        }
                    }
                }
            }
        });
    }

    public LoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * Scrolled to the top, so a PullToRefreshLayout around this list may pull down.
     */
    @Override
    public boolean canPullDown() {
        // canScrollVertically(-1) is false only when the list is already at its top.
        return !canScrollVertically(-1);
    }
}
