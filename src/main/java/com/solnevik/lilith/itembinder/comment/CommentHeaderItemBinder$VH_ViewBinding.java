/*
 * Fills the @BindView fields of a CommentHeaderItemBinder.VH from its row view and clears them
 * again. The constructor looks up each field's view by id inside the source view and stores it on
 * the target. Unbind then sets all those fields to null and drops the target, so one instance
 * binds and releases only once.
 */
package com.solnevik.lilith.itembinder.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.widgets.AvatarView;

public class CommentHeaderItemBinder$VH_ViewBinding implements Unbinder {
  private CommentHeaderItemBinder.VH target;

  @UiThread
  public CommentHeaderItemBinder$VH_ViewBinding(CommentHeaderItemBinder.VH target, View source) {
    this.target = target;

    // A required lookup: if the id is absent from the layout or the view is not an AvatarView, the
    // library throws instead of leaving the field null.
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", AvatarView.class);
    target.tv_nickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tv_nickName'", TextView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_viewPoint = Utils.findRequiredViewAsType(source, R.id.tv_viewPoint, "field 'tv_viewPoint'", TextView.class);
    target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'iv_like'", ImageView.class);
    target.tv_likeNum = Utils.findRequiredViewAsType(source, R.id.tv_likeNum, "field 'tv_likeNum'", TextView.class);
    target.tv_commentNum = Utils.findRequiredViewAsType(source, R.id.tv_commentNum, "field 'tv_commentNum'", TextView.class);
    target.tv_signs = Utils.findRequiredViewAsType(source, R.id.tv_signs, "field 'tv_signs'", TextView.class);
    // view_like and view_comment are kept as plain View, so no type cast is checked.
    target.view_like = Utils.findRequiredView(source, R.id.view_like, "field 'view_like'");
    target.view_comment = Utils.findRequiredView(source, R.id.view_comment, "field 'view_comment'");
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentHeaderItemBinder.VH target = this.target;
    // A second unbind call fails here, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_avatar = null;
    target.tv_nickName = null;
    target.iv_sex = null;
    target.tv_viewPoint = null;
    target.iv_like = null;
    target.tv_likeNum = null;
    target.tv_commentNum = null;
    target.tv_signs = null;
    target.view_like = null;
    target.view_comment = null;
    target.tv_time = null;
  }
}
