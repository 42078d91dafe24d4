/*
 * Binds one footer row whose root view is itself a TextView. On every bind it relabels the row
 * from the bean and attaches a fresh click listener, so a recycled row never keeps an older item.
 */
package com.solnevik.lilith.itembinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnevik.lilith.R;
import com.solnevik.lilith.bean.LoadMoreItemBean;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The load-more footer: its text follows the item's status, and a tap while more can be loaded
 * goes to the listener.
 */
public class LoadMoreItemBinder extends ItemViewBinder<LoadMoreItemBean, LoadMoreItemBinder.VH> {

    /**
     * May be null, in which case taps are ignored.
     */
    private OnLoadMoreClickListener listener;

    public LoadMoreItemBinder(OnLoadMoreClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new VH(inflater.inflate(R.layout.item_load_more, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull VH holder, @NonNull final LoadMoreItemBean item) {
        // The cast requires the root of item_load_more to be a TextView.
        TextView text = (TextView) holder.itemView;
        if (item.loading_status == LoadMoreItemBean.LOADING) {
            text.setText("加载中…");
        } else if (item.loading_status == LoadMoreItemBean.NO_MORE_DATA) {
            text.setText("没有更多了");
        } else {
            // Any status other than LOADING and NO_MORE_DATA uses the item's own text, falling
            // back to the default label when that text is null.
            text.setText(item.text == null ? "加载更多" : item.text);
        }
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read when the tap happens, not at bind time. The captured item is
                // the same object, so a bean switched to LOADING after binding stops further taps
                // even before the row is rebound.
                if (item.loading_status == LoadMoreItemBean.CAN_LOAD_MORE && listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    static class VH extends RecyclerView.ViewHolder {
        VH(View itemView) {
            super(itemView);
        }
    }

    public interface OnLoadMoreClickListener {
        void onClick(View view);
    }
}
