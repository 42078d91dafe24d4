/*
 * Fills the @BindView fields of a CommentItemBinder.VH from its row view and clears them on
 * unbind. Each field's view is looked up by id inside the source and stored on the target. Unbind
 * nulls those fields and drops the target, so each instance releases once.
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

public class CommentItemBinder$VH_ViewBinding implements Unbinder {
  private CommentItemBinder.VH target;

  @UiThread
  public CommentItemBinder$VH_ViewBinding(CommentItemBinder.VH target, View source) {
    this.target = target;

    // iv_avatar is read as a plain ImageView here, unlike the header row's AvatarView; a missing
    // id or a wrong view type throws.
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.tv_nickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tv_nickName'", TextView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_viewPoint = Utils.findRequiredViewAsType(source, R.id.tv_viewPoint, "field 'tv_viewPoint'", TextView.class);
    target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'iv_like'", ImageView.class);
    target.tv_likeNum = Utils.findRequiredViewAsType(source, R.id.tv_likeNum, "field 'tv_likeNum'", TextView.class);
    target.tv_signs = Utils.findRequiredViewAsType(source, R.id.tv_signs, "field 'tv_signs'", TextView.class);
    // view_like is kept as a plain View, so no cast is checked.
    target.view_like = Utils.findRequiredView(source, R.id.view_like, "field 'view_like'");
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentItemBinder.VH target = this.target;
    // Calling unbind twice throws, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_avatar = null;
    target.tv_nickName = null;
    target.iv_sex = null;
    target.tv_viewPoint = null;
    target.iv_like = null;
    target.tv_likeNum = null;
    target.tv_signs = null;
    target.view_like = null;
    target.tv_time = null;
  }
}
