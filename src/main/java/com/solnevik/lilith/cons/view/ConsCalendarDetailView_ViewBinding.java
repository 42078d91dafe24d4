/*
 * Connects a ConsCalendarDetailView to the views of its layout through ButterKnife. The
 * constructor looks up each view by id under source, casts it to its field type and stores it in
 * the target's field, and wires the close view so a click calls target.close(). unbind reverses
 * this by clearing those fields and the click listener and dropping the target, after which a
 * second unbind throws.
 */
package com.solnevik.lilith.cons.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;

public class ConsCalendarDetailView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; it also marks whether the bindings are still live.
   */
  private ConsCalendarDetailView target;

  /**
   * Kept so unbind can remove the click listener after the target's own field has been cleared.
   */
  private View closeView;

  @UiThread
  public ConsCalendarDetailView_ViewBinding(ConsCalendarDetailView target) {
    // The target is itself a View, so it serves as the root searched for the child ids.
    this(target, target);
  }

  @UiThread
  public ConsCalendarDetailView_ViewBinding(final ConsCalendarDetailView target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here with a message
    // naming the field, rather than leaving a null field.
    target.mConsDetailBgImg = Utils.findRequiredViewAsType(source, R.id.cons_detail_bg_img, "field 'mConsDetailBgImg'", ImageView.class);
    target.mConsDetailTitle = Utils.findRequiredViewAsType(source, R.id.cons_detail_title, "field 'mConsDetailTitle'", TextView.class);
    target.mConsDetailCalView = Utils.findRequiredViewAsType(source, R.id.cons_detail_cal_view, "field 'mConsDetailCalView'", ConsCalendar.class);
    target.mConsDetailConsLoveTendency = Utils.findRequiredViewAsType(source, R.id.cons_detail_cons_love_tendency, "field 'mConsDetailConsLoveTendency'", TextView.class);
    target.mConsDetailConsMoneyTendency = Utils.findRequiredViewAsType(source, R.id.cons_detail_cons_money_tendency, "field 'mConsDetailConsMoneyTendency'", TextView.class);
    target.mConsDetailConsWorkTendency = Utils.findRequiredViewAsType(source, R.id.cons_detail_cons_work_tendency, "field 'mConsDetailConsWorkTendency'", TextView.class);
    target.mConsDetailShare = Utils.findRequiredViewAsType(source, R.id.cons_detail_share, "field 'mConsDetailShare'", TextView.class);
    target.mConsDetailContentTop = Utils.findRequiredViewAsType(source, R.id.cons_detail_top, "field 'mConsDetailContentTop'", LinearLayout.class);
    target.mConsDetailContentBottom = Utils.findRequiredViewAsType(source, R.id.cons_detail_bottom, "field 'mConsDetailContentBottom'", LinearLayout.class);
    View view;
    // Found as a plain View first so one reference can be cast for the field and also kept for the
    // listener.
    view = Utils.findRequiredView(source, R.id.cons_detail_close, "field 'mConsDetailClose' and method 'close'");
    target.mConsDetailClose = Utils.castView(view, R.id.cons_detail_close, "field 'mConsDetailClose'", ImageView.class);
    closeView = view;
    // The click passes through ButterKnife's DebouncingOnClickListener, whose doClick forwards it
    // to close.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.mConsDetailContentRoot = Utils.findRequiredViewAsType(source, R.id.cons_detail_content_root, "field 'mConsDetailContentRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsCalendarDetailView target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Removing the listener drops the anonymous listener's reference to the target.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
