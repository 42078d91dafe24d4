/*
 * Wires ImmediatelyMeasureHolder to its layout. Three display views are found by id and assigned.
 * The bt_measure view is both stored as btMeasure and given a click listener that calls the
 * holder's onViewClicked. unbind clears every field and detaches that listener.
 */
package com.solnevik.lilith.measure.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;

public class ImmediatelyMeasureHolder_ViewBinding implements Unbinder {
  private ImmediatelyMeasureHolder target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View btMeasureView;

  @UiThread
  public ImmediatelyMeasureHolder_ViewBinding(final ImmediatelyMeasureHolder target, View source) {
    this.target = target;

    View view;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_measure, "field 'btMeasure' and method 'onViewClicked'");
    target.btMeasure = Utils.castView(view, R.id.bt_measure, "field 'btMeasure'", TextView.class);
    btMeasureView = view;
    // The debouncing listener drops a click that arrives right after another one, so a quick
    // double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImmediatelyMeasureHolder target = this.target;
    // A second unbind throws, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.btMeasure = null;

    btMeasureView.setOnClickListener(null);
    btMeasureView = null;
  }
}
