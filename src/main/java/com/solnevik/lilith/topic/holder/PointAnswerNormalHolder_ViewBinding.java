/*
 * Binds a PointAnswerNormalHolder's view fields to child views of a layout and later releases
 * them, following ButterKnife's Unbinder contract. The constructor finds each id under the source
 * view and casts it to the expected widget type. unbind clears the same twelve fields and drops
 * the holder reference, so it must come after construction and may run only once.
 */
package com.solnevik.lilith.topic.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;

public class PointAnswerNormalHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs, and null afterwards marks the bindings as cleared.
   */
  private PointAnswerNormalHolder target;

  @UiThread
  public PointAnswerNormalHolder_ViewBinding(PointAnswerNormalHolder target, View source) {
    this.target = target;

    // Every lookup is required: Utils.findRequiredViewAsType throws if the id is missing or the
    // view is another type, and the quoted field name goes into that error message.
    target.textCommentHot = Utils.findRequiredViewAsType(source, R.id.text_comment_hot, "field 'textCommentHot'", TextView.class);
    target.imageCommentUser = Utils.findRequiredViewAsType(source, R.id.image_comment_user, "field 'imageCommentUser'", ImageView.class);
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'textUserName'", TextView.class);
    target.imageUserSex = Utils.findRequiredViewAsType(source, R.id.image_user_sex, "field 'imageUserSex'", ImageView.class);
    target.textUserConstellation = Utils.findRequiredViewAsType(source, R.id.text_user_constellation, "field 'textUserConstellation'", TextView.class);
    target.imageZan = Utils.findRequiredViewAsType(source, R.id.image_zan, "field 'imageZan'", ImageView.class);
    target.textZanCount = Utils.findRequiredViewAsType(source, R.id.text_zan_count, "field 'textZanCount'", TextView.class);
    target.textAnswerContent = Utils.findRequiredViewAsType(source, R.id.text_answer_content, "field 'textAnswerContent'", TextView.class);
    target.textAnswerTime = Utils.findRequiredViewAsType(source, R.id.text_answer_time, "field 'textAnswerTime'", TextView.class);
    target.textReply = Utils.findRequiredViewAsType(source, R.id.text_reply, "field 'textReply'", TextView.class);
    target.textToName = Utils.findRequiredViewAsType(source, R.id.text_to_name, "field 'textToName'", TextView.class);
    target.llReply = Utils.findRequiredViewAsType(source, R.id.ll_reply, "field 'llReply'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointAnswerNormalHolder target = this.target;
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer refers to the holder.
    this.target = null;

    // Nulling each field releases the views, and this list must match the fields set in the
    // constructor.
    target.textCommentHot = null;
    target.imageCommentUser = null;
    target.textUserName = null;
    target.imageUserSex = null;
    target.textUserConstellation = null;
    target.imageZan = null;
    target.textZanCount = null;
    target.textAnswerContent = null;
    target.textAnswerTime = null;
    target.textReply = null;
    target.textToName = null;
    target.llReply = null;
  }
}
