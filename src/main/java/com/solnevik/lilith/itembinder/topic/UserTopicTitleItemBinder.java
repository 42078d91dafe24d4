package com.solnevik.lilith.itembinder.topic;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solnevik.lilith.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Header row for the list; the String item is never shown.
 */
public class UserTopicTitleItemBinder extends ItemViewBinder<String, UserTopicTitleItemBinder.VH> {

    @NonNull
    @Override
    protected VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new VH(inflater.inflate(R.layout.item_user_topic_title, parent, false));
    }

    /**
     * Nothing to bind, because the layout holds its own fixed content.
     */
    @Override
    protected void onBindViewHolder(@NonNull VH holder, @NonNull String item) {
    }

    class VH extends RecyclerView.ViewHolder {
        public VH(View itemView) {
            super(itemView);
        }
    }
}
