/*
 * Binds a right-side opinion row. It mirrors the left binder but uses the red selected like icon
 * and reports replyType 2 for comment taps. It sets no avatar tap handler.
 */
package com.solnevik.lilith.itembinder.topic;

import android.support.annotation.NonNull;
import android.view.View;

import com.solnevik.lilith.R;
import com.solnevik.lilith.topic.bean.PointBean;

public class TopicDetailPointRightItemBinder extends TopicDetailPointBaseItemBinder {
    public TopicDetailPointRightItemBinder(OnLikeClickListener likeListener, OnCommentClickListener commentListener) {
        super(likeListener, commentListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull final TopicDetailPointViewHolder holder, @NonNull final PointBean.DataBean item) {
        // isclick 0 gives the normal icon, and any other value gives the red selected icon.
        holder.bindData(item);
        //是否已点赞(0:未点赞, 1:已点赞)
        if (item.isclick == 0)
            holder.iv_like.setImageResource(R.drawable.topic_icon_like_nor);
        else
            holder.iv_like.setImageResource(R.drawable.topic_icon_like_sel_red);
        // getAdapterPosition is read when the tap happens, not when the row is bound, so the
        // position stays current after list changes.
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
                // 2 marks the right side for the comment listener.
                mOnCommentClickListener.onClick(item, holder.getAdapterPosition(), 2);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row body is forwarded to the comment area, so it reaches the same
                // comment callback with replyType 2.
                holder.view_comment.performClick();
            }
        });
    }

    @Override
    int getItemLayout() {
        return R.layout.item_topic_detail_point_right;
    }
}
