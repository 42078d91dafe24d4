/*
 * Looks up views in the BindAccountActivity layout, stores them in the activity's fields and
 * routes clicks on four rows to its onViewClicked method. The one-argument constructor searches
 * the window's decor view. The four clickable views are kept here so unbind can detach their
 * listeners after nulling the activity's fields, and unbind may run only once.
 */
package com.solnevik.lilith.info.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;
import com.solnevik.lilith.ui.view.BaseToolBar;

public class BindAccountActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; afterwards it is null, which marks the binding as cleared and is what
   * unbind checks.
   */
  private BindAccountActivity target;

  /**
   * Kept only so unbind can remove this row's click listener; the other three view fields serve
   * the same role.
   */
  private View bindPhoneView;

  private View bindWxView;

  private View bindQqView;

  private View bindWbView;

  @UiThread
  public BindAccountActivity_ViewBinding(BindAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAccountActivity_ViewBinding(final BindAccountActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted string names the field in that error.
    target.btlBindAccount = Utils.findRequiredViewAsType(source, R.id.btl_bind_account, "field 'btlBindAccount'", BaseToolBar.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvBindWeixin = Utils.findRequiredViewAsType(source, R.id.tv_bind_weixin, "field 'tvBindWeixin'", TextView.class);
    target.tvBindQQ = Utils.findRequiredViewAsType(source, R.id.tv_bind_qq, "field 'tvBindQQ'", TextView.class);
    target.tvBindWB = Utils.findRequiredViewAsType(source, R.id.tv_bind_wb, "field 'tvBindWB'", TextView.class);
    target.llThirdBindContainer = Utils.findRequiredViewAsType(source, R.id.ll_third_bind_container, "field 'llThirdBindContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_bind_phone, "method 'onViewClicked'");
    bindPhoneView = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been handled.
    // All four rows call the same onViewClicked and pass it the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_wx, "method 'onViewClicked'");
    bindWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_qq, "method 'onViewClicked'");
    bindQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_wb, "method 'onViewClicked'");
    bindWbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAccountActivity target = this.target;
    // A second unbind throws here rather than reaching the already nulled listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btlBindAccount = null;
    target.tvPhone = null;
    target.tvPhoneNumber = null;
    target.tvBindWeixin = null;
    target.tvBindQQ = null;
    target.tvBindWB = null;
    target.llThirdBindContainer = null;

    // Removing each listener drops the anonymous class that holds a reference to the activity.
    bindPhoneView.setOnClickListener(null);
    bindPhoneView = null;
    bindWxView.setOnClickListener(null);
    bindWxView = null;
    bindQqView.setOnClickListener(null);
    bindQqView = null;
    bindWbView.setOnClickListener(null);
    bindWbView = null;
  }
}
