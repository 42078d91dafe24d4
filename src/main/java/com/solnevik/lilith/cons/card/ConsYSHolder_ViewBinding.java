/*
 * Binds a ConsYSHolder to its layout in the Butter Knife style. The constructor finds each
 * required view under source by id, casts it, stores it in the holder's field, and gives the
 * clickable ones debounced listeners that call back into the holder. unbind reverses this by
 * nulling the holder's fields and detaching every listener it attached. It must run at most once
 * after construction, because a second call finds target already null and throws.
 */
package com.solnevik.lilith.cons.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;
import com.solnevik.lilith.cons.view.ConsCalendar;
import com.solnevik.lilith.cons.view.LuckView;

public class ConsYSHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which treats null as the sign that the bindings are already cleared.
   */
  private ConsYSHolder target;

  /**
   * This and the following view fields keep each view that got a listener, so unbind can detach it
   * without another lookup.
   */
  private View rootView;

  private View selectItem1View;

  private View selectItem2View;

  private View selectItem3View;

  private View selectItem4View;

  private View shareGroupView;

  private View loginBtnView;

  private View showMoreView;

  @UiThread
  public ConsYSHolder_ViewBinding(final ConsYSHolder target, View source) {
    this.target = target;

    target.mWeekView = Utils.findRequiredViewAsType(source, R.id.cons_week_view, "field 'mWeekView'", ConsCalendar.class);
    target.mConsLuckView = Utils.findRequiredViewAsType(source, R.id.cons_luck_view, "field 'mConsLuckView'", LuckView.class);
    target.mConsLuckMsg = Utils.findRequiredViewAsType(source, R.id.cons_luck_msg, "field 'mConsLuckMsg'", TextView.class);
    target.mConsNoData = Utils.findRequiredViewAsType(source, R.id.cons_luck_msg_no_data, "field 'mConsNoData'", ImageView.class);
    target.mConsTextGroup = Utils.findRequiredViewAsType(source, R.id.cons_luck_bg_group, "field 'mConsTextGroup'", FrameLayout.class);
    // Reused as a scratch holder for every view that needs both a field and a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.root, "field 'mRoot' and method 'checkLogStatus'");
    target.mRoot = Utils.castView(view, R.id.root, "field 'mRoot'", LinearLayout.class);
    rootView = view;
    // The debouncing listener collapses rapid repeated taps, so checkLogStatus is not queued
    // several times by one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkLogStatus();
      }
    });
    target.mRoot1 = Utils.findRequiredViewAsType(source, R.id.root1, "field 'mRoot1'", FrameLayout.class);
    // The four selector items share changeType and pass the tapped view, so the holder must tell
    // them apart through v.
    view = Utils.findRequiredView(source, R.id.select_item_1, "field 'mSelectItem1' and method 'changeType'");
    target.mSelectItem1 = Utils.castView(view, R.id.select_item_1, "field 'mSelectItem1'", TextView.class);
    selectItem1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeType(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_item_2, "field 'mSelectItem2' and method 'changeType'");
    target.mSelectItem2 = Utils.castView(view, R.id.select_item_2, "field 'mSelectItem2'", TextView.class);
    selectItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeType(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_item_3, "field 'mSelectItem3' and method 'changeType'");
    target.mSelectItem3 = Utils.castView(view, R.id.select_item_3, "field 'mSelectItem3'", TextView.class);
    selectItem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeType(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_item_4, "field 'mSelectItem4' and method 'changeType'");
    target.mSelectItem4 = Utils.castView(view, R.id.select_item_4, "field 'mSelectItem4'", TextView.class);
    selectItem4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeType(v);
      }
    });
    target.mConsCalGroup = Utils.findRequiredViewAsType(source, R.id.cons_cal_group, "field 'mConsCalGroup'", LinearLayout.class);
    // A tap on the share group calls share and a tap on the login button calls login. Their views
    // are kept in shareGroupView and loginBtnView for unbind.
    view = Utils.findRequiredView(source, R.id.share_group, "field 'mShareGroup' and method 'share'");
    target.mShareGroup = Utils.castView(view, R.id.share_group, "field 'mShareGroup'", FrameLayout.class);
    shareGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'login'");
    target.mLoginBtn = Utils.castView(view, R.id.login_btn, "field 'mLoginBtn'", TextView.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
    target.mMaskGroup = Utils.findRequiredViewAsType(source, R.id.mask_group, "field 'mMaskGroup'", RelativeLayout.class);
    target.mMaskImage = Utils.findRequiredViewAsType(source, R.id.mask_img, "field 'mMaskImage'", ImageView.class);
    // click_show_more has no field on the holder and is bound only for its calDetail listener, so
    // showMoreView is its only reference here.
    view = Utils.findRequiredView(source, R.id.click_show_more, "method 'calDetail'");
    showMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.calDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is read into a local and this.target is cleared before its fields are nulled, so
    // a repeated call throws instead of touching the holder twice.
    ConsYSHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeekView = null;
    target.mConsLuckView = null;
    target.mConsLuckMsg = null;
    target.mConsNoData = null;
    target.mConsTextGroup = null;
    target.mRoot = null;
    target.mRoot1 = null;
    target.mSelectItem1 = null;
    target.mSelectItem2 = null;
    target.mSelectItem3 = null;
    target.mSelectItem4 = null;
    target.mConsCalGroup = null;
    target.mShareGroup = null;
    target.mLoginBtn = null;
    target.mMaskGroup = null;
    target.mMaskImage = null;

    // Detaching the listeners matters because each anonymous listener captures target and would
    // keep the holder reachable from its view.
    rootView.setOnClickListener(null);
    rootView = null;
    selectItem1View.setOnClickListener(null);
    selectItem1View = null;
    selectItem2View.setOnClickListener(null);
    selectItem2View = null;
    selectItem3View.setOnClickListener(null);
    selectItem3View = null;
    selectItem4View.setOnClickListener(null);
    selectItem4View = null;
    shareGroupView.setOnClickListener(null);
    shareGroupView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    showMoreView.setOnClickListener(null);
    showMoreView = null;
  }
}
