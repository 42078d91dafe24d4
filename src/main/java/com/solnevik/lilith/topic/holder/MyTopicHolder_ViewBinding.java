/*
 * Binds the views of a MyTopicHolder's row layout to its fields by resource id, and sends clicks
 * on the topic title, comment time and answer count to the holder's onClick. The constructor fills
 * every field and keeps its own references to the three clickable views. unbind may run only once;
 * it clears the holder's fields and removes those listeners.
 */
package com.solnevik.lilith.topic.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;

public class MyTopicHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind fails fast.
   */
  private MyTopicHolder target;

  /**
   * Kept apart from the holder's fields so unbind can still detach the listener after those fields
   * are nulled.
   */
  private View topicTitleView;

  private View commentTimeView;

  private View answerCountView;

  @UiThread
  public MyTopicHolder_ViewBinding(final MyTopicHolder target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent from source or
    // the view has another type, so a layout change shows up at bind time rather than as a later
    // null.
    target.imageCommentUser = Utils.findRequiredViewAsType(source, R.id.image_comment_user, "field 'imageCommentUser'", ImageView.class);
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'textUserName'", TextView.class);
    target.imageUserSex = Utils.findRequiredViewAsType(source, R.id.image_user_sex, "field 'imageUserSex'", ImageView.class);
    target.textUserConstellation = Utils.findRequiredViewAsType(source, R.id.text_user_constellation, "field 'textUserConstellation'", TextView.class);
    target.imageZan = Utils.findRequiredViewAsType(source, R.id.image_zan, "field 'imageZan'", ImageView.class);
    target.textZanCount = Utils.findRequiredViewAsType(source, R.id.text_zan_count, "field 'textZanCount'", TextView.class);
    target.textVoteResult = Utils.findRequiredViewAsType(source, R.id.text_vote_result, "field 'textVoteResult'", TextView.class);
    target.textCommentContent = Utils.findRequiredViewAsType(source, R.id.text_comment_content, "field 'textCommentContent'", TextView.class);
    // Each clickable view is found once, then cast, stored and given a listener; the description
    // string names both the field and onClick for the error message.
    view = Utils.findRequiredView(source, R.id.text_topic_title, "field 'textTopicTitle' and method 'onClick'");
    target.textTopicTitle = Utils.castView(view, R.id.text_topic_title, "field 'textTopicTitle'", TextView.class);
    topicTitleView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding them; target is
    // final so the anonymous class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_comment_time, "field 'textCommentTime' and method 'onClick'");
    target.textCommentTime = Utils.castView(view, R.id.text_comment_time, "field 'textCommentTime'", TextView.class);
    commentTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_comment_answer_count, "field 'textCommentAnswerCount' and method 'onClick'");
    target.textCommentAnswerCount = Utils.castView(view, R.id.text_comment_answer_count, "field 'textCommentAnswerCount'", TextView.class);
    answerCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Stored as a plain View, so no cast is made.
    target.commentDividerBottom = Utils.findRequiredView(source, R.id.comment_divider_bottom, "field 'commentDividerBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTopicHolder target = this.target;
    // Reading target into a local and nulling the field first makes any second call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageCommentUser = null;
    target.textUserName = null;
    target.imageUserSex = null;
    target.textUserConstellation = null;
    target.imageZan = null;
    target.textZanCount = null;
    target.textVoteResult = null;
    target.textCommentContent = null;
    target.textTopicTitle = null;
    target.textCommentTime = null;
    target.textCommentAnswerCount = null;
    target.commentDividerBottom = null;

    // Listeners are removed through the stored views, because the holder's own fields were already
    // set to null above.
    topicTitleView.setOnClickListener(null);
    topicTitleView = null;
    commentTimeView.setOnClickListener(null);
    commentTimeView = null;
    answerCountView.setOnClickListener(null);
    answerCountView = null;
  }
}
