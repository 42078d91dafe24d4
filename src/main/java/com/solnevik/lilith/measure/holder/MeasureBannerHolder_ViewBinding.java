/*
 * Wires MeasureBannerHolder to its layout. iv_banner becomes ivBanner, and the view with id root
 * gets a debouncing listener that calls onViewClicked without arguments, so a tap on that view
 * counts as one banner click.
 */
package com.solnevik.lilith.measure.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;

public class MeasureBannerHolder_ViewBinding implements Unbinder {
  private MeasureBannerHolder target;

  /**
   * Held only so unbind can detach the listener; the holder has no field for this view.
   */
  private View rootView;

  @UiThread
  public MeasureBannerHolder_ViewBinding(final MeasureBannerHolder target, View source) {
    this.target = target;

    View view;
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.root, "method 'onViewClicked'");
    rootView = view;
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
    MeasureBannerHolder target = this.target;
    // A repeated unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBanner = null;

    rootView.setOnClickListener(null);
    rootView = null;
  }
}
