/*
 * Keeps an append-only list of replies to the user; each page passed to setData is appended and
 * every row rebinds. No method here clears the list.
 */
package com.solnevik.lilith.topic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.solnevik.lilith.R;
import com.solnevik.lilith.topic.bean.MyReplyBean;
import com.solnevik.lilith.topic.holder.ReplyHolder;

import java.util.ArrayList;

/**
 * Replies to the user as ReplyHolder rows; each page given to setData is appended.
 */
public class MyReplyAdapter extends RecyclerView.Adapter<ReplyHolder> {
    private final Context context;
    private final ArrayList<MyReplyBean.Reply> replies = new ArrayList<>();

    public MyReplyAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends rather than replaces; passing the same page twice shows its rows twice.
     */
    public void setData(ArrayList<MyReplyBean.Reply> page) {
        replies.addAll(page);
        notifyDataSetChanged();
    }

    @Override
    public ReplyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReplyHolder(LayoutInflater.from(context).inflate(R.layout.item_my_reply, parent, false));
    }

    @Override
    public void onBindViewHolder(ReplyHolder holder, int position) {
        // Positions map one to one onto the list, since there are no header rows.
        holder.bind(replies.get(position));
    }

    @Override
    public int getItemCount() {
        return replies.size();
    }
}
