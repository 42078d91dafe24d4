/*
 * Binds the four view fields of a message-hub row holder to views found by id in the row, and
 * clears them again on unbind. Each lookup is typed as ImageView or TextView to match its field.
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

public class MessageItemBinder$VH_ViewBinding implements Unbinder {
  private MessageItemBinder.VH target;

  @UiThread
  public MessageItemBinder$VH_ViewBinding(MessageItemBinder.VH target, View source) {
    this.target = target;

    // This throws if the id is missing from source or the view has the wrong class.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.iv_news = Utils.findRequiredViewAsType(source, R.id.iv_news, "field 'iv_news'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageItemBinder.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the holder reference first makes a second unbind throw rather than run twice.
    this.target = null;

    target.iv_icon = null;
    target.tv_title = null;
    target.tv_message = null;
    target.iv_news = null;
  }
}
