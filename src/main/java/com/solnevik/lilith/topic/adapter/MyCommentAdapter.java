/*
 * Keeps an append-only list of the user's comments; the caller passes each fetched page to
 * setData, which appends it and rebinds every row. Nothing in this class removes rows.
 */
package com.solnevik.lilith.topic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.solnevik.lilith.R;
import com.solnevik.lilith.topic.bean.MyCommentBean;
import com.solnevik.lilith.topic.holder.CommentHolder;

import java.util.ArrayList;

/**
 * The user's comments as CommentHolder rows; each page given to setData is appended.
 */
public class MyCommentAdapter extends RecyclerView.Adapter<CommentHolder> {
    private final Context context;
    private final ArrayList<MyCommentBean.Comment> comments = new ArrayList<>();

    public MyCommentAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends rather than replaces; passing the same page twice shows its rows twice.
     */
    public void setData(ArrayList<MyCommentBean.Comment> page) {
        comments.addAll(page);
        notifyDataSetChanged();
    }

    @Override
    public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentHolder(LayoutInflater.from(context).inflate(R.layout.item_my_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(CommentHolder holder, int position) {
        // Positions map one to one onto the list, since there are no header rows.
        holder.bindComment(comments.get(position));
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }
}
