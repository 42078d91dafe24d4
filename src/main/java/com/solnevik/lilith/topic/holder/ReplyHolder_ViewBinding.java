/*
 * Binds the eight view fields of a ReplyHolder to child views of a row layout, and later clears
 * them. The constructor looks each view up by id under the source view and casts it to the field's
 * type. unbind then nulls every field and drops the target, so it can run only once per binding.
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

public class ReplyHolder_ViewBinding implements Unbinder {
  private ReplyHolder target;

  @UiThread
  public ReplyHolder_ViewBinding(ReplyHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class. The quoted field name appears in that error message.
    target.imageCommentUser = Utils.findRequiredViewAsType(source, R.id.image_comment_user, "field 'imageCommentUser'", ImageView.class);
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'textUserName'", TextView.class);
    target.imageUserSex = Utils.findRequiredViewAsType(source, R.id.image_user_sex, "field 'imageUserSex'", ImageView.class);
    target.textUserConstellation = Utils.findRequiredViewAsType(source, R.id.text_user_constellation, "field 'textUserConstellation'", TextView.class);
    target.textCommentTime = Utils.findRequiredViewAsType(source, R.id.text_comment_time, "field 'textCommentTime'", TextView.class);
    target.textVoteResult = Utils.findRequiredViewAsType(source, R.id.text_vote_result, "field 'textVoteResult'", TextView.class);
    target.textCommentContent = Utils.findRequiredViewAsType(source, R.id.text_comment_content, "field 'textCommentContent'", TextView.class);
    target.imagePoint = Utils.findRequiredViewAsType(source, R.id.image_point, "field 'imagePoint'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyHolder target = this.target;
    // A second unbind call ends here with an exception, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageCommentUser = null;
    target.textUserName = null;
    target.imageUserSex = null;
    target.textUserConstellation = null;
    target.textCommentTime = null;
    target.textVoteResult = null;
    target.textCommentContent = null;
    target.imagePoint = null;
  }
}
