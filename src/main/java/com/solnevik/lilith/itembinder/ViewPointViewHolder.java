/*
 * Holds the views of one viewpoint row and is shared by the left and right viewpoint binders. The
 * constructor binds the annotated fields through ButterKnife, and bindData fills everything except
 * the like icon from a VoteUserBean. Each binder calls bindData first and then sets iv_like in its
 * own colour.
 */
package com.solnevik.lilith.itembinder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.util.AvatarLoader;
import com.solnevik.lilith.topic.bean.TopicBean;

public class ViewPointViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_nickName)
    TextView tv_nickName;
    @BindView(R.id.tv_viewPoint)
    TextView tv_viewPoint;
    @BindView(R.id.iv_like)
    ImageView iv_like;
    @BindView(R.id.tv_likeNum)
    TextView tv_likeNum;

    public ViewPointViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Leaves iv_like untouched, because the icon depends on which side's binder is calling.
     */
    void bindData(TopicBean.DataBean.VoteUserBean voteBean) {
        // The avatar is loaded with the image view's own context, so this holder needs no context
        // of its own.
        AvatarLoader.loadAvatar(iv_avatar.getContext(), voteBean.headImg, iv_avatar);
        tv_nickName.setText(voteBean.nickName);
        tv_viewPoint.setText(voteBean.viewpoint);
        // zan is passed through String.valueOf before it is shown.
        tv_likeNum.setText(String.valueOf(voteBean.zan));
    }
}
