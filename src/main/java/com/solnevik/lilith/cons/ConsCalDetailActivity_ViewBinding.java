/*
 * Binds the calendar detail screen's views to fields of ConsCalDetailActivity and later clears
 * them again. The one-argument constructor searches the activity's window decor view, and the
 * two-argument one searches any given root. Each constructor looks up fourteen ids and stores the
 * typed views straight into the activity's fields, so those fields cannot be private. unbind
 * reverses this and may run only once per binding.
 */
package com.solnevik.lilith.cons;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;
import com.solnevik.lilith.cons.view.ConsCalendar;

public class ConsCalDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private ConsCalDetailActivity target;

  @UiThread
  public ConsCalDetailActivity_ViewBinding(ConsCalDetailActivity target) {
    // Uses the whole window decor view as the search root, so the activity's content view must
    // already be set or every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsCalDetailActivity_ViewBinding(ConsCalDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent under source or
    // the view is not of the given class, so a layout missing any one of these ids stops the whole
    // binding here.
    target.mConsDetailBgImg = Utils.findRequiredViewAsType(source, R.id.cons_detail_bg_img, "field 'mConsDetailBgImg'", ImageView.class);
    target.mConsDetailTitle = Utils.findRequiredViewAsType(source, R.id.cons_detail_title, "field 'mConsDetailTitle'", TextView.class);
    target.mConsDetailCalView = Utils.findRequiredViewAsType(source, R.id.cons_detail_cal_view, "field 'mConsDetailCalView'", ConsCalendar.class);
    target.mConsDetailConsLoveTendency = Utils.findRequiredViewAsType(source, R.id.cons_detail_cons_love_tendency, "field 'mConsDetailConsLoveTendency'", TextView.class);
    target.mConsDetailConsMoneyTendency = Utils.findRequiredViewAsType(source, R.id.cons_detail_cons_money_tendency, "field 'mConsDetailConsMoneyTendency'", TextView.class);
    target.mConsDetailConsWorkTendency = Utils.findRequiredViewAsType(source, R.id.cons_detail_cons_work_tendency, "field 'mConsDetailConsWorkTendency'", TextView.class);
    target.mConsDetailShare = Utils.findRequiredViewAsType(source, R.id.cons_detail_share, "field 'mConsDetailShare'", ImageView.class);
    target.mConsDetailContentTop = Utils.findRequiredViewAsType(source, R.id.cons_detail_top, "field 'mConsDetailContentTop'", FrameLayout.class);
    target.mConsDetailContentBottom = Utils.findRequiredViewAsType(source, R.id.cons_detail_bottom, "field 'mConsDetailContentBottom'", LinearLayout.class);
    target.mConsDetailClose = Utils.findRequiredViewAsType(source, R.id.cons_detail_close, "field 'mConsDetailClose'", ImageView.class);
    target.mConsDetailContentRoot = Utils.findRequiredViewAsType(source, R.id.cons_detail_content_root, "field 'mConsDetailContentRoot'", LinearLayout.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", FrameLayout.class);
    target.mConsDetailTitle1 = Utils.findRequiredViewAsType(source, R.id.cons_detail_title1, "field 'mConsDetailTitle1'", TextView.class);
    target.mConsDetailTrueTitle = Utils.findRequiredViewAsType(source, R.id.cons_detail_true_title, "field 'mConsDetailTrueTitle'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and the field cleared before the view fields are nulled, so a second
    // call finds null and throws instead of clearing twice.
    ConsCalDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference lets the activity stop holding its views; any code that reads these
    // fields after unbind gets null.
    target.mConsDetailBgImg = null;
    target.mConsDetailTitle = null;
    target.mConsDetailCalView = null;
    target.mConsDetailConsLoveTendency = null;
    target.mConsDetailConsMoneyTendency = null;
    target.mConsDetailConsWorkTendency = null;
    target.mConsDetailShare = null;
    target.mConsDetailContentTop = null;
    target.mConsDetailContentBottom = null;
    target.mConsDetailClose = null;
    target.mConsDetailContentRoot = null;
    target.mRoot = null;
    target.mConsDetailTitle1 = null;
    target.mConsDetailTrueTitle = null;
  }
}
