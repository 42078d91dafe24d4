/*
 * Shows a fixed title row for String items. It inflates item_topic_title and binds nothing, so the
 * string's content never reaches the view, and the holder keeps no view references.
 */
package com.solnevik.lilith.itembinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solnevik.lilith.R;

import me.drakeet.multitype.ItemViewBinder;

public class TopicTitleItemBinder extends ItemViewBinder<String, TopicTitleItemBinder.VH> {

    @NonNull
    @Override
    protected VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new VH(inflater.inflate(R.layout.item_topic_title, parent, false));
    }

    /**
     * The layout is static, so there is nothing to bind for each item.
     */
    @Override
    protected void onBindViewHolder(@NonNull VH holder, @NonNull String item) {

    }

    static class VH extends RecyclerView.ViewHolder {
        public VH(View itemView) {
            super(itemView);
        }
    }
}
