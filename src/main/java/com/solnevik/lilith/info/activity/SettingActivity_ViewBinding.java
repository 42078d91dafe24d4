/*
 * Connects SettingActivity's layout to it. The toolbar goes into its btlSetting field, and each of
 * the six settings rows gets a click listener that passes the tapped view to onViewClicked, which
 * switches on its id. Each row view is kept in a field so that unbind can detach its listener and
 * drop the reference. unbind may run only once: the target reference is cleared first, so a second
 * call throws.
 */
package com.solnevik.lilith.info.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;
import com.solnevik.lilith.ui.view.BaseToolBar;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View viewRlPushSetting;
  private View viewRlModifyPassword;
  private View viewRlBindAccount;
  private View viewRlFeedback;
  private View viewRlDestroyUser;
  private View viewRlLogout;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no explicit root, views are looked up from the activity window's decor view, so
    // setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType fail with the given description when an id is
    // absent from the layout, so every id here must exist in activity_setting.
    target.btlSetting = Utils.findRequiredViewAsType(source, R.id.btl_setting, "field 'btlSetting'", BaseToolBar.class);
    view = Utils.findRequiredView(source, R.id.rl_push_setting, "method 'onViewClicked'");
    viewRlPushSetting = view;
    // Debouncing listeners drop repeat taps until the main thread re-enables them, so a fast
    // double tap on a row starts one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_modify_password, "method 'onViewClicked'");
    viewRlModifyPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_account, "method 'onViewClicked'");
    viewRlBindAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onViewClicked'");
    viewRlFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_destroy_user, "method 'onViewClicked'");
    viewRlDestroyUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_logout, "method 'onViewClicked'");
    viewRlLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // The field is read into a local before being nulled, so the rest of the method can still
    // clear views after the binding is marked as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btlSetting = null;

    viewRlPushSetting.setOnClickListener(null);
    viewRlPushSetting = null;
    viewRlModifyPassword.setOnClickListener(null);
    viewRlModifyPassword = null;
    viewRlBindAccount.setOnClickListener(null);
    viewRlBindAccount = null;
    viewRlFeedback.setOnClickListener(null);
    viewRlFeedback = null;
    viewRlDestroyUser.setOnClickListener(null);
    viewRlDestroyUser = null;
    viewRlLogout.setOnClickListener(null);
    viewRlLogout = null;
  }
}
