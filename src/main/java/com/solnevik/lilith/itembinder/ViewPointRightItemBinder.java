/*
 * Binds one VoteUserBean to the right-side viewpoint layout. The shared ViewPointViewHolder fills
 * the avatar, name, viewpoint text and count, and this binder then picks the like icon: the red
 * selected image when isZan is true, otherwise the neutral one. TopicItemBinder's nested list
 * sends items with isCorrect false here.
 */
package com.solnevik.lilith.itembinder;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.solnevik.lilith.R;
import com.solnevik.lilith.topic.bean.TopicBean;

import me.drakeet.multitype.ItemViewBinder;

/**
 * <p>反方观点 ItemBinder
 */
public class ViewPointRightItemBinder extends ItemViewBinder<TopicBean.DataBean.VoteUserBean, ViewPointViewHolder> {

    @NonNull
    @Override
    protected ViewPointViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewPointViewHolder(inflater.inflate(R.layout.item_cons_view_point_right, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewPointViewHolder holder, @NonNull TopicBean.DataBean.VoteUserBean voteBean) {
        holder.bindData(voteBean);
        // Both branches set an image, so a recycled holder never keeps the previous item's icon.
        if (voteBean.isZan) {
            holder.iv_like.setImageResource(R.drawable.topic_icon_like_sel_red);
        } else {
            holder.iv_like.setImageResource(R.drawable.topic_icon_like_nor);
        }
    }
}
