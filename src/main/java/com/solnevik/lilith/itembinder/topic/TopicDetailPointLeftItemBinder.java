/*
 * Binds a left-side opinion row. It fills the shared fields through the holder, shows the like
 * state in blue, and wires the like, comment, row and avatar taps. Comment taps report replyType
 * 1. An avatar tap opens the author's profile and records a statistics event.
 */
package com.solnevik.lilith.itembinder.topic;

import android.support.annotation.NonNull;
import android.view.View;

import com.solnevik.lilith.R;
import com.solnevik.lilith.topic.bean.PointBean;
import com.solnevik.lilith.user.UserInfoActivity;
import com.solnevik.statistics.StatisticsAgent;

public class TopicDetailPointLeftItemBinder extends TopicDetailPointBaseItemBinder {


    public TopicDetailPointLeftItemBinder(OnLikeClickListener likeListener, OnCommentClickListener commentListener) {
        super(likeListener, commentListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull final TopicDetailPointViewHolder holder, @NonNull final PointBean.DataBean item) {
        // The shared fields are filled first; then isclick picks the icon, where 0 gives the
        // normal icon and any other value gives the blue selected icon.
        holder.bindData(item);
        //是否已点赞(0:未点赞, 1:已点赞)
        if (item.isclick == 0)
            holder.iv_like.setImageResource(R.drawable.topic_icon_like_nor);
        else
            holder.iv_like.setImageResource(R.drawable.topic_icon_like_sel_blue);
        // The listeners are set on every bind and read getAdapterPosition at click time, so the
        // reported position matches the row's current place in the adapter rather than its place
        // when bound.
        holder.view_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnLikeClickListener == null) return;
                mOnLikeClickListener.onClick(item, holder.getAdapterPosition());
            }
        });
        holder.view_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCommentClickListener == null) return;
                // 1 marks the left side, as the base listener documents.
                mOnCommentClickListener.onClick(item, holder.getAdapterPosition(), 1);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the row is routed through the comment area, so it takes the
                // same listener path, including the null check.
                holder.view_comment.performClick();
            }
        });
        holder.iv_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The numeric userId is passed as a string, and the statistics event is logged
                // after the profile screen is started.
                UserInfoActivity.start(holder.itemView.getContext(), String.valueOf(item.userId));
                StatisticsAgent.onEvent("Avatar.C", "1");
            }
        });
    }

    @Override
    int getItemLayout() {
        return R.layout.item_topic_detail_point_left;
    }
}
