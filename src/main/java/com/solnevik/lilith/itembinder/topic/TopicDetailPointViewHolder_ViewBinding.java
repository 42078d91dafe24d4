/*
 * Looks up the eleven child views of an opinion row inside a source view and stores each one in
 * the matching field of TopicDetailPointViewHolder, then clears those fields on unbind. Both the
 * left and right layouts must provide all of these ids, since every lookup is required. Unbind can
 * succeed only once per binding.
 */
package com.solnevik.lilith.itembinder.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.widgets.AvatarView;

public class TopicDetailPointViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second call is detected.
   */
  private TopicDetailPointViewHolder target;

  @UiThread
  public TopicDetailPointViewHolder_ViewBinding(TopicDetailPointViewHolder target, View source) {
    this.target = target;

    // The lookup throws, naming the quoted field, when the id is missing or the view is not of the
    // class given. For example, an iv_avatar that is not an AvatarView fails here.
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", AvatarView.class);
    target.tv_nickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tv_nickName'", TextView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_viewPoint = Utils.findRequiredViewAsType(source, R.id.tv_viewPoint, "field 'tv_viewPoint'", TextView.class);
    target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'iv_like'", ImageView.class);
    target.tv_likeNum = Utils.findRequiredViewAsType(source, R.id.tv_likeNum, "field 'tv_likeNum'", TextView.class);
    target.tv_commentNum = Utils.findRequiredViewAsType(source, R.id.tv_commentNum, "field 'tv_commentNum'", TextView.class);
    target.tv_signs = Utils.findRequiredViewAsType(source, R.id.tv_signs, "field 'tv_signs'", TextView.class);
    // The like and comment areas are kept as plain Views because they only receive click
    // listeners.
    target.view_like = Utils.findRequiredView(source, R.id.view_like, "field 'view_like'");
    target.view_comment = Utils.findRequiredView(source, R.id.view_comment, "field 'view_comment'");
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailPointViewHolder target = this.target;
    // Repeat unbind calls fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so later calls hit the guard above.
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
