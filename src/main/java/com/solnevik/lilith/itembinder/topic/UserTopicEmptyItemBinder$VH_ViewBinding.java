/*
 * Finds the single button of the empty user topic row and stores it in the holder, then clears it
 * on unbind. Unbind throws on a second call because the target is nulled on the first.
 */
package com.solnevik.lilith.itembinder.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;

public class UserTopicEmptyItemBinder$VH_ViewBinding implements Unbinder {
  private UserTopicEmptyItemBinder.VH target;

  @UiThread
  public UserTopicEmptyItemBinder$VH_ViewBinding(UserTopicEmptyItemBinder.VH target, View source) {
    this.target = target;

    // The lookup throws when the id is missing or the view is not a Button.
    target.btn_toTopics = Utils.findRequiredViewAsType(source, R.id.btn_toTopics, "field 'btn_toTopics'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserTopicEmptyItemBinder.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_toTopics = null;
  }
}
