/*
 * Shared base for the left and right opinion rows of a topic. It keeps the like and comment
 * listeners and inflates the layout that each subclass names through getItemLayout into a
 * TopicDetailPointViewHolder. Subclasses supply onBindViewHolder.
 */
package com.solnevik.lilith.itembinder.topic;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.solnevik.lilith.topic.bean.PointBean;

import me.drakeet.multitype.ItemViewBinder;

public abstract class TopicDetailPointBaseItemBinder extends ItemViewBinder<PointBean.DataBean, TopicDetailPointViewHolder> {


    /**
     * Either listener may be null; the subclasses check for that before calling.
     */
    protected OnLikeClickListener mOnLikeClickListener;
    protected OnCommentClickListener mOnCommentClickListener;

    public TopicDetailPointBaseItemBinder(OnLikeClickListener likeListener, OnCommentClickListener commentListener) {
        mOnLikeClickListener = likeListener;
        mOnCommentClickListener = commentListener;
    }

    @NonNull
    @Override
    protected TopicDetailPointViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        return new TopicDetailPointViewHolder(inflater.inflate(getItemLayout(), viewGroup, false));
    }

    /**
     * Layout resource inflated for each row; it must contain every view id that
     * TopicDetailPointViewHolder binds.
     */
    abstract int getItemLayout();

    public interface OnLikeClickListener {
        void onClick(PointBean.DataBean item, int position);
    }

    public interface OnCommentClickListener {
        /**
         * @param replyType 1左边 2右边
         */
        void onClick(PointBean.DataBean item, int position, int replyType);
    }
}
