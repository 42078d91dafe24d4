/*
 * Wires the eight view fields of UserHeaderItemBinder.VH to views found by id inside a row, and
 * clears them again on unbind. Each lookup throws with the field name in its message if the id is
 * missing or the view has another type. unbind works once: it nulls target first, so a second call
 * throws IllegalStateException.
 */
package com.solnevik.lilith.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.widgets.AvatarView;

public class UserHeaderItemBinder$VH_ViewBinding implements Unbinder {
  private UserHeaderItemBinder.VH target;

  @UiThread
  public UserHeaderItemBinder$VH_ViewBinding(UserHeaderItemBinder.VH target, View source) {
    this.target = target;

    // The order of lookups does not matter, since each one is independent. The first failing one
    // stops the constructor, leaving the earlier fields set.
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", AvatarView.class);
    target.tv_nickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tv_nickName'", TextView.class);
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    target.iv_rise = Utils.findRequiredViewAsType(source, R.id.iv_rise, "field 'iv_rise'", ImageView.class);
    target.iv_moon = Utils.findRequiredViewAsType(source, R.id.iv_moon, "field 'iv_moon'", ImageView.class);
    target.iv_sun = Utils.findRequiredViewAsType(source, R.id.iv_sun, "field 'iv_sun'", ImageView.class);
    target.iv_myCons = Utils.findRequiredViewAsType(source, R.id.iv_myCons, "field 'iv_myCons'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHeaderItemBinder.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_bg = null;
    target.iv_avatar = null;
    target.tv_nickName = null;
    target.tv_sign = null;
    target.iv_rise = null;
    target.iv_moon = null;
    target.iv_sun = null;
    target.iv_myCons = null;
  }
}
