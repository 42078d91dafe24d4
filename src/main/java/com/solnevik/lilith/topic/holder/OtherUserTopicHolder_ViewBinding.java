/*
 * Binds an OtherUserTopicHolder's views to its fields by resource id and clears them again on
 * unbind. It registers no click listeners, since the holder attaches its own in
 * bindClickListeners.
 */
package com.solnevik.lilith.topic.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;

public class OtherUserTopicHolder_ViewBinding implements Unbinder {
  private OtherUserTopicHolder target;

  @UiThread
  public OtherUserTopicHolder_ViewBinding(OtherUserTopicHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view has another type.
    target.voteResult = Utils.findRequiredViewAsType(source, R.id.vote_result, "field 'voteResult'", TextView.class);
    target.voteViewPoint = Utils.findRequiredViewAsType(source, R.id.vote_view_point, "field 'voteViewPoint'", TextView.class);
    target.voteTopicTitle = Utils.findRequiredViewAsType(source, R.id.vote_topic_title, "field 'voteTopicTitle'", TextView.class);
    target.imageZan = Utils.findRequiredViewAsType(source, R.id.image_zan, "field 'imageZan'", ImageView.class);
    target.textZanCount = Utils.findRequiredViewAsType(source, R.id.zan_count, "field 'textZanCount'", TextView.class);
    target.textCommentAnswerCount = Utils.findRequiredViewAsType(source, R.id.text_comment_answer_count, "field 'textCommentAnswerCount'", TextView.class);
    target.textCommentTime = Utils.findRequiredViewAsType(source, R.id.text_comment_time, "field 'textCommentTime'", TextView.class);
    // dividerBottom needs only the View type, so no cast is made.
    target.dividerBottom = Utils.findRequiredView(source, R.id.divider_bottom, "field 'dividerBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherUserTopicHolder target = this.target;
    // The target is nulled before the fields, so a second unbind throws here instead of touching a
    // released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voteResult = null;
    target.voteViewPoint = null;
    target.voteTopicTitle = null;
    target.imageZan = null;
    target.textZanCount = null;
    target.textCommentAnswerCount = null;
    target.textCommentTime = null;
    target.dividerBottom = null;
  }
}
