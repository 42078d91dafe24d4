package com.solnevik.lilith.itembinder.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.widgets.progress.ViewPointProgressBar;

/**
 * Looks up each annotated view of a VH by id and sets its field, then clears those fields again on
 * unbind.
 */
public class UserTopicItemBinder$VH_ViewBinding implements Unbinder {
  private UserTopicItemBinder.VH target;

  @UiThread
  public UserTopicItemBinder$VH_ViewBinding(UserTopicItemBinder.VH target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the inflated layout or the view has another
    // type, so layout and fields must stay in step; the string names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.tv_zhengResult = Utils.findRequiredViewAsType(source, R.id.tv_zhengResult, "field 'tv_zhengResult'", TextView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.tv_fanResult = Utils.findRequiredViewAsType(source, R.id.tv_fanResult, "field 'tv_fanResult'", TextView.class);
    target.pb_result = Utils.findRequiredViewAsType(source, R.id.pb_result, "field 'pb_result'", ViewPointProgressBar.class);
    // These two fields are plain View, so no type check is made.
    target.view_pointLeft = Utils.findRequiredView(source, R.id.view_pointLeft, "field 'view_pointLeft'");
    target.view_pointRight = Utils.findRequiredView(source, R.id.view_pointRight, "field 'view_pointRight'");
    target.iv_leftAvatar = Utils.findRequiredViewAsType(source, R.id.iv_leftAvatar, "field 'iv_leftAvatar'", ImageView.class);
    target.tv_leftNickName = Utils.findRequiredViewAsType(source, R.id.tv_leftNickName, "field 'tv_leftNickName'", TextView.class);
    target.tv_leftViewPoint = Utils.findRequiredViewAsType(source, R.id.tv_leftViewPoint, "field 'tv_leftViewPoint'", TextView.class);
    target.iv_rightAvatar = Utils.findRequiredViewAsType(source, R.id.iv_rightAvatar, "field 'iv_rightAvatar'", ImageView.class);
    target.tv_rightNickName = Utils.findRequiredViewAsType(source, R.id.tv_rightNickName, "field 'tv_rightNickName'", TextView.class);
    target.tv_rightViewPoint = Utils.findRequiredViewAsType(source, R.id.tv_rightViewPoint, "field 'tv_rightViewPoint'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_comment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'iv_comment'", ImageView.class);
    target.tv_commentNum = Utils.findRequiredViewAsType(source, R.id.tv_commentNum, "field 'tv_commentNum'", TextView.class);
    target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'iv_like'", ImageView.class);
    target.tv_likeNum = Utils.findRequiredViewAsType(source, R.id.tv_likeNum, "field 'tv_likeNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserTopicItemBinder.VH target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the binding no longer refers to the holder.
    this.target = null;

    target.tv_title = null;
    target.iv_left = null;
    target.tv_zhengResult = null;
    target.iv_right = null;
    target.tv_fanResult = null;
    target.pb_result = null;
    target.view_pointLeft = null;
    target.view_pointRight = null;
    target.iv_leftAvatar = null;
    target.tv_leftNickName = null;
    target.tv_leftViewPoint = null;
    target.iv_rightAvatar = null;
    target.tv_rightNickName = null;
    target.tv_rightViewPoint = null;
    target.tv_time = null;
    target.iv_comment = null;
    target.tv_commentNum = null;
    target.iv_like = null;
    target.tv_likeNum = null;
  }
}
