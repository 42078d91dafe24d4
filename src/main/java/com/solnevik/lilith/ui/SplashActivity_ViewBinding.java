/*
 * Binds SplashActivity's ad image and countdown text to its fields, and clears them on unbind. The
 * one-argument constructor searches the window's decor view. findRequiredViewAsType throws when an
 * id is missing or the view has the wrong type, so both ids must exist in the layout.
 */
package com.solnevik.lilith.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.mSplashActivityImg = Utils.findRequiredViewAsType(source, R.id.splash_activity_img, "field 'mSplashActivityImg'", ImageView.class);
    target.mSplashActivityTime = Utils.findRequiredViewAsType(source, R.id.splash_activity_time, "field 'mSplashActivityTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call hits the exception above instead of nulling
    // the fields again.
    this.target = null;

    target.mSplashActivityImg = null;
    target.mSplashActivityTime = null;
  }
}
