/*
 * Binds the six view fields of a comment-message row holder to views looked up by id inside the
 * row, and clears them again on unbind. The constructor fills each field and casts it to the
 * field's declared type. unbind drops its holder reference before nulling the fields, so the
 * binding can be released only once.
 */
package com.solnevik.lilith.itembinder.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.widgets.AvatarView;

public class CommentMessageItemBinder$VH_ViewBinding implements Unbinder {
  private CommentMessageItemBinder.VH target;

  @UiThread
  public CommentMessageItemBinder$VH_ViewBinding(CommentMessageItemBinder.VH target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class, and the quoted field name appears in that error.
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", AvatarView.class);
    target.tv_nickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tv_nickName'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_replyName = Utils.findRequiredViewAsType(source, R.id.tv_replyName, "field 'tv_replyName'", TextView.class);
    target.tv_replyText = Utils.findRequiredViewAsType(source, R.id.tv_replyText, "field 'tv_replyText'", TextView.class);
    target.iv_commentMore = Utils.findRequiredViewAsType(source, R.id.iv_commentMore, "field 'iv_commentMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentMessageItemBinder.VH target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_avatar = null;
    target.tv_nickName = null;
    target.tv_comment = null;
    target.tv_replyName = null;
    target.tv_replyText = null;
    target.iv_commentMore = null;
  }
}
