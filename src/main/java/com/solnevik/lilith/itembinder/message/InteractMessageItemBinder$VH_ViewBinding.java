/*
 * Binds the six view fields of an interaction-message row holder to views found by id in the row,
 * and nulls them on unbind. item_content and tv_del use findRequiredView without a type because
 * those fields are plain View. The remaining four are cast to AvatarView, TextView or ImageView.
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

public class InteractMessageItemBinder$VH_ViewBinding implements Unbinder {
  private InteractMessageItemBinder.VH target;

  @UiThread
  public InteractMessageItemBinder$VH_ViewBinding(InteractMessageItemBinder.VH target,
      View source) {
    this.target = target;

    target.item_content = Utils.findRequiredView(source, R.id.item_content, "field 'item_content'");
    // This throws if the id is missing from source or the view is not an AvatarView, and the
    // quoted field name appears in that error.
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", AvatarView.class);
    target.tv_nickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tv_nickName'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_del = Utils.findRequiredView(source, R.id.tv_del, "field 'tv_del'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractMessageItemBinder.VH target = this.target;
    // The holder reference is cleared before the fields, so a repeated unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_content = null;
    target.iv_avatar = null;
    target.tv_nickName = null;
    target.tv_message = null;
    target.iv_cover = null;
    target.tv_del = null;
  }
}
