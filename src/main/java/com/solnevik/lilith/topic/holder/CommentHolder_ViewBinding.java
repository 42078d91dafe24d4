/*
 * Connects a CommentHolder to its three text views by id in the constructor. unbind clears them
 * along with the stored target, and a second unbind throws because the target is already null.
 */
package com.solnevik.lilith.topic.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;

public class CommentHolder_ViewBinding implements Unbinder {
  private CommentHolder target;

  @UiThread
  public CommentHolder_ViewBinding(CommentHolder target, View source) {
    this.target = target;

    // Each lookup fails, reporting the quoted field name, when an id is missing or names a view of
    // another type. Order does not matter, since each lookup sets a separate field.
    target.textCommentTime = Utils.findRequiredViewAsType(source, R.id.text_comment_time, "field 'textCommentTime'", TextView.class);
    target.textVoteResult = Utils.findRequiredViewAsType(source, R.id.text_vote_result, "field 'textVoteResult'", TextView.class);
    target.textCommentContent = Utils.findRequiredViewAsType(source, R.id.text_comment_content, "field 'textCommentContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textCommentTime = null;
    target.textVoteResult = null;
    target.textCommentContent = null;
  }
}
