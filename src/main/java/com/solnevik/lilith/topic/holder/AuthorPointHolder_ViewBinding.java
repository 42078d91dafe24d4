/*
 * Connects an AuthorPointHolder to the views inside its item layout. The constructor looks up each
 * view by id and stores it in the holder's field of the same role. unbind later clears those
 * fields so the holder stops referencing the views. unbind works once, and a second call throws
 * because the stored target is already null.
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

public class AuthorPointHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here means the bindings are already
   * gone.
   */
  private AuthorPointHolder target;

  @UiThread
  public AuthorPointHolder_ViewBinding(AuthorPointHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from the layout or the view has another
    // type, and the quoted field name is used in that failure message.
    target.imageCommentUser = Utils.findRequiredViewAsType(source, R.id.image_comment_user, "field 'imageCommentUser'", ImageView.class);
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'textUserName'", TextView.class);
    target.imageUserSex = Utils.findRequiredViewAsType(source, R.id.image_user_sex, "field 'imageUserSex'", ImageView.class);
    target.textUserConstellation = Utils.findRequiredViewAsType(source, R.id.text_user_constellation, "field 'textUserConstellation'", TextView.class);
    target.imageZan = Utils.findRequiredViewAsType(source, R.id.image_zan, "field 'imageZan'", ImageView.class);
    target.textZanCount = Utils.findRequiredViewAsType(source, R.id.text_zan_count, "field 'textZanCount'", TextView.class);
    target.textVoteResult = Utils.findRequiredViewAsType(source, R.id.text_vote_result, "field 'textVoteResult'", TextView.class);
    target.textCommentContent = Utils.findRequiredViewAsType(source, R.id.text_comment_content, "field 'textCommentContent'", TextView.class);
    target.textCommentTime = Utils.findRequiredViewAsType(source, R.id.text_comment_time, "field 'textCommentTime'", TextView.class);
    // The divider is kept as a plain View, so no type check is applied to it.
    target.commentDividerBottom = Utils.findRequiredView(source, R.id.comment_divider_bottom, "field 'commentDividerBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorPointHolder target = this.target;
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
    target.textCommentTime = null;
    target.commentDividerBottom = null;
  }
}
