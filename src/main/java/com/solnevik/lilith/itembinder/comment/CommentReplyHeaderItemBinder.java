/*
 * Shows a fixed header row above the replies using item_comment_detail_reply_header; the row
 * carries no data, so binding does nothing.
 */
package com.solnevik.lilith.itembinder.comment;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solnevik.lilith.R;

import me.drakeet.multitype.ItemViewBinder;

public class CommentReplyHeaderItemBinder extends ItemViewBinder<CommentReplyHeaderItemBinder.ItemBean, CommentReplyHeaderItemBinder.VH> {

    @NonNull
    @Override
    protected VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new VH(inflater.inflate(R.layout.item_comment_detail_reply_header, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull VH vh, @NonNull ItemBean itemBean) {

    }

    /**
     * Static, so holders keep no reference to a binder instance.
     */
    static class VH extends RecyclerView.ViewHolder {

        public VH(View view) {
            super(view);
        }
    }

    @Keep
    public static class ItemBean {

    }
}
