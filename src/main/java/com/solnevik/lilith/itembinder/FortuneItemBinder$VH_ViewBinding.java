/*
 * Connects a FortuneItemBinder.VH to the views of one inflated item row and later releases them.
 * The constructor looks up each view by resource id under the given root and stores it in the
 * matching holder field. unbind nulls those same fields. ButterKnife.bind in the VH constructor
 * creates this object, so it runs once per holder, and unbind may succeed only once afterward.
 */
package com.solnevik.lilith.itembinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.widgets.FortuneView;
import com.solnevik.lilith.common.widgets.progress.CircleProgressBar;
import com.solnevik.lilith.common.widgets.progress.HorizontalProgressBar;

public class FortuneItemBinder$VH_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set to null once unbind has run, which is how a second unbind
   * is detected.
   */
  private FortuneItemBinder.VH target;

  @UiThread
  public FortuneItemBinder$VH_ViewBinding(FortuneItemBinder.VH target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the layout lacks the id or the view is not of
    // the requested class, naming the field from the description string. item_fortune must
    // therefore contain every id listed here.
    target.iv_consBg = Utils.findRequiredViewAsType(source, R.id.iv_consBg, "field 'iv_consBg'", ImageView.class);
    target.iv_cons = Utils.findRequiredViewAsType(source, R.id.iv_cons, "field 'iv_cons'", ImageView.class);
    target.tv_cons = Utils.findRequiredViewAsType(source, R.id.tv_cons, "field 'tv_cons'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_week = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tv_week'", TextView.class);
    target.tv_good = Utils.findRequiredViewAsType(source, R.id.tv_good, "field 'tv_good'", TextView.class);
    target.tv_bad = Utils.findRequiredViewAsType(source, R.id.tv_bad, "field 'tv_bad'", TextView.class);
    target.tv_fortune = Utils.findRequiredViewAsType(source, R.id.tv_fortune, "field 'tv_fortune'", TextView.class);
    target.tv_fortuneNum = Utils.findRequiredViewAsType(source, R.id.tv_fortuneNum, "field 'tv_fortuneNum'", TextView.class);
    target.tv_typeDesc = Utils.findRequiredViewAsType(source, R.id.tv_typeDesc, "field 'tv_typeDesc'", TextView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    // The holder field is a plain View, so this is fetched without a type check and any view class
    // in the layout fits. view_mask below works the same way.
    target.iv_changeCons = Utils.findRequiredView(source, R.id.iv_changeCons, "field 'iv_changeCons'");
    target.circleProgressBar = Utils.findRequiredViewAsType(source, R.id.circleProgressBar, "field 'circleProgressBar'", CircleProgressBar.class);
    target.pb_love = Utils.findRequiredViewAsType(source, R.id.pb_love, "field 'pb_love'", HorizontalProgressBar.class);
    target.pb_money = Utils.findRequiredViewAsType(source, R.id.pb_money, "field 'pb_money'", HorizontalProgressBar.class);
    target.pb_work = Utils.findRequiredViewAsType(source, R.id.pb_work, "field 'pb_work'", HorizontalProgressBar.class);
    target.tv_love = Utils.findRequiredViewAsType(source, R.id.tv_love, "field 'tv_love'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_work = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'tv_work'", TextView.class);
    target.rg_type = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rg_type'", RadioGroup.class);
    target.rb_comp = Utils.findRequiredViewAsType(source, R.id.rb_comp, "field 'rb_comp'", RadioButton.class);
    target.fortuneView = Utils.findRequiredViewAsType(source, R.id.fortuneView, "field 'fortuneView'", FortuneView.class);
    target.view_mask = Utils.findRequiredView(source, R.id.view_mask, "field 'view_mask'");
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
    target.iv_divination = Utils.findRequiredViewAsType(source, R.id.iv_divination, "field 'iv_divination'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FortuneItemBinder.VH target = this.target;
    // A second call throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding keeps no link to the
    // holder once the call returns.
    this.target = null;

    // After these assignments the views can be collected with their layout. Any holder method that
    // touches one of these fields afterward throws NullPointerException.
    target.iv_consBg = null;
    target.iv_cons = null;
    target.tv_cons = null;
    target.tv_date = null;
    target.tv_week = null;
    target.tv_good = null;
    target.tv_bad = null;
    target.tv_fortune = null;
    target.tv_fortuneNum = null;
    target.tv_typeDesc = null;
    target.iv_share = null;
    target.iv_changeCons = null;
    target.circleProgressBar = null;
    target.pb_love = null;
    target.pb_money = null;
    target.pb_work = null;
    target.tv_love = null;
    target.tv_money = null;
    target.tv_work = null;
    target.rg_type = null;
    target.rb_comp = null;
    target.fortuneView = null;
    target.view_mask = null;
    target.btn_login = null;
    target.iv_divination = null;
  }
}
