/*
 * Shows the header of a topic's comment list in a RecyclerView row: a blurred background image,
 * the topic title and two voting options. The constructor binds the views through ButterKnife, and
 * bindTopic then fills them from a TopicDetailBean.DataBean.
 */
package com.solnevik.lilith.topic.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solnevik.lilith.R;
import com.solnevik.lilith.common.GlideUtil;
import com.solnevik.lilith.glide.BlurTransformation;
import com.solnevik.lilith.topic.bean.TopicDetailBean;

public class CommentHeadHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.image_top)
  ImageView imageTop;
  @BindView(R.id.text_topic_title)
  TextView textTopicTitle;
  @BindView(R.id.text_option1)
  TextView textOption1;
  @BindView(R.id.text_option2)
  TextView textOption2;
  public CommentHeadHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this,itemView);
  }

  public void bindTopic(TopicDetailBean.DataBean dataBean) {
    if (dataBean == null){
      return;
    }

    // The background is loaded as a bitmap, blurred, cached on disk as both source and result, and
    // sized to 188 by 75 pixels.
    GlideUtil.with(itemView)
        .asBitmap()
        .transform(new BlurTransformation(itemView.getContext()))
        .load(dataBean.backImg)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .override(188, 75)
        .into(imageTop);
    textTopicTitle.setText(dataBean.title);
    // When there are fewer than two options, the title and image are still set, but the option
    // texts are left unchanged.
    if (dataBean.option == null || dataBean.option.size() < 2){
      return;
    }
    // The option with an odd id is shown first.
    if (dataBean.option.get(0).id%2 == 1){
      textOption1.setText(dataBean.option.get(0).shortTitle+": "+dataBean.option.get(0).title);
      textOption2.setText(dataBean.option.get(1).shortTitle+": "+dataBean.option.get(1).title);
    } else {
      textOption1.setText(dataBean.option.get(1).shortTitle+": "+dataBean.option.get(1).title);
      textOption2.setText(dataBean.option.get(0).shortTitle+": "+dataBean.option.get(0).title);
    }
  }
}
