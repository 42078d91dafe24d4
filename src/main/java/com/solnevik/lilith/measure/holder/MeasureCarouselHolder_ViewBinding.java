/*
 * Looks up the carousel pager and five dot image views in a view holder's item view, stores them
 * in the holder's fields, and clears those fields on unbind. Each lookup is required and checked
 * against the field's type, so a layout that lacks one of these ids fails when the binding is
 * built.
 */
package com.solnevik.lilith.measure.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;

public class MeasureCarouselHolder_ViewBinding implements Unbinder {
  private MeasureCarouselHolder target;

  @UiThread
  public MeasureCarouselHolder_ViewBinding(MeasureCarouselHolder target, View source) {
    this.target = target;

    target.vpCarousel = Utils.findRequiredViewAsType(source, R.id.vp_carousel, "field 'vpCarousel'", ViewPager.class);
    // The dots keep layout order, with dot01 at index 0 through dot05 at index 4.
    target.ivDots = Utils.arrayOf(new ImageView[]{Utils.findRequiredViewAsType(source, R.id.iv_dot01, "field 'ivDots'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_dot02, "field 'ivDots'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_dot03, "field 'ivDots'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_dot04, "field 'ivDots'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_dot05, "field 'ivDots'", ImageView.class)});
  }

  @Override
  @CallSuper
  public void unbind() {
    MeasureCarouselHolder target = this.target;
    // A second unbind throws, because the first call clears the target reference before it nulls
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpCarousel = null;
    target.ivDots = null;
  }
}
