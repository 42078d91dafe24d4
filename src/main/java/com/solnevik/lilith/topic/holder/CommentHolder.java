/*
 * Shows one comment from a MyCommentBean in a RecyclerView row: the comment text, a line naming
 * the topic option, and how long ago the comment was written.
 */
package com.solnevik.lilith.topic.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.util.DateHelper;
import com.solnevik.lilith.topic.bean.MyCommentBean;

public class CommentHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.text_vote_result)
  TextView textVoteResult;
  @BindView(R.id.text_comment_content)
  TextView textCommentContent;
  @BindView(R.id.text_comment_time)
  TextView textCommentTime;

  public CommentHolder(View rootView) {
    super(rootView);
    ButterKnife.bind(this, rootView);
  }

  public void bindComment(MyCommentBean.Comment comment) {
    if (comment == null){
      return;
    }
    textVoteResult.setText(comment.contents);
    // A tid of 0 shows a fixed notice that the topic is closed in place of the option line.
    if (comment.tid == 0){
      textCommentContent.setText("抱歉！此话题已关闭");
    } else {
      // A pid of 0 selects the voted-for prefix, and any other pid selects the said prefix.
      String type = comment.pid == 0 ? "TA投票给: " : "TA说: ";
      textCommentContent.setText(type + comment.optionTitle);
    }

    long currentTime = System.currentTimeMillis();
    long time = DateHelper.parseToMillis(comment.buildDate);
    // The age is measured against the clock at bind time and is not updated while the row stays on
    // screen.
    textCommentTime.setText(DateHelper.formatTimeAgo(time,currentTime));
  }
}
