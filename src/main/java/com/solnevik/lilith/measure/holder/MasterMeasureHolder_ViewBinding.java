/*
 * Wires MasterMeasureHolder to a layout of eight entries, each made of a container, an icon and a
 * label whose ids are numbered 01 to 08. The constructor sets the title view and gives each
 * container a debouncing click listener that passes the clicked view to the holder's
 * onViewClicked. It then fills three eight-element arrays with the icons, labels and containers in
 * numeric order. The container views are also kept in their own fields so unbind can detach their
 * listeners after clearing the holder's fields. A second unbind throws.
 */
package com.solnevik.lilith.measure.holder;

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

public class MasterMeasureHolder_ViewBinding implements Unbinder {
  private MasterMeasureHolder target;

  /**
   * master01View to master08View hold the click containers only for unbind; the holder reaches the
   * same views through llMasters.
   */
  private View master01View;

  private View master02View;

  private View master03View;

  private View master04View;

  private View master05View;

  private View master06View;

  private View master07View;

  private View master08View;

  @UiThread
  public MasterMeasureHolder_ViewBinding(final MasterMeasureHolder target, View source) {
    this.target = target;

    // Reused for each container lookup; target is final so the anonymous listeners can capture it.
    View view;
    target.toolsTitle = Utils.findRequiredViewAsType(source, R.id.tools_title, "field 'toolsTitle'", TextView.class);
    // The lookup throws if ll_master01 is absent, and the message names onViewClicked as the
    // binding that needed it.
    view = Utils.findRequiredView(source, R.id.ll_master01, "method 'onViewClicked'");
    master01View = view;
    // Passing v lets the single onViewClicked tell the eight containers apart, for example by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same pattern as the first container; the view variable is overwritten, so the copy in
    // master02View is the one unbind later uses.
    view = Utils.findRequiredView(source, R.id.ll_master02, "method 'onViewClicked'");
    master02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Containers 03 through 08 repeat this same sequence of lookup, field store and listener.
    view = Utils.findRequiredView(source, R.id.ll_master03, "method 'onViewClicked'");
    master03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_master04, "method 'onViewClicked'");
    master04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_master05, "method 'onViewClicked'");
    master05View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_master06, "method 'onViewClicked'");
    master06View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_master07, "method 'onViewClicked'");
    master07View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_master08, "method 'onViewClicked'");
    master08View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Array order follows the id suffix: index i holds the view whose suffix is i+1, so
    // ivMasters[0] is iv_master01 and ivMasters[7] is iv_master08.
    target.ivMasters = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.iv_master01, "field 'ivMasters'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_master02, "field 'ivMasters'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_master03, "field 'ivMasters'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_master04, "field 'ivMasters'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_master05, "field 'ivMasters'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_master06, "field 'ivMasters'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_master07, "field 'ivMasters'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_master08, "field 'ivMasters'", ImageView.class));
    // The labels use the same order, so tvMasters[3] is tv_master04 and matches ivMasters[3]; one
    // index addresses an icon and its label together.
    target.tvMasters = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.tv_master01, "field 'tvMasters'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_master02, "field 'tvMasters'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_master03, "field 'tvMasters'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_master04, "field 'tvMasters'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_master05, "field 'tvMasters'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_master06, "field 'tvMasters'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_master07, "field 'tvMasters'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_master08, "field 'tvMasters'", TextView.class));
    // The containers are looked up again here, this time checked as LinearLayout. These are the
    // same views that received click listeners above, so llMasters[i] and the matching
    // masterNNView refer to one view.
    target.llMasters = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.ll_master01, "field 'llMasters'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_master02, "field 'llMasters'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_master03, "field 'llMasters'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_master04, "field 'llMasters'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_master05, "field 'llMasters'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_master06, "field 'llMasters'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_master07, "field 'llMasters'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_master08, "field 'llMasters'", LinearLayout.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterMeasureHolder target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the holder's references to the title and the three arrays; the arrays themselves are
    // left unchanged.
    target.toolsTitle = null;
    target.ivMasters = null;
    target.tvMasters = null;
    target.llMasters = null;

    // Each listener is detached before its field is dropped, so the views no longer call into the
    // holder after unbind.
    master01View.setOnClickListener(null);
    master01View = null;
    master02View.setOnClickListener(null);
    master02View = null;
    master03View.setOnClickListener(null);
    master03View = null;
    master04View.setOnClickListener(null);
    master04View = null;
    master05View.setOnClickListener(null);
    master05View = null;
    master06View.setOnClickListener(null);
    master06View = null;
    master07View.setOnClickListener(null);
    master07View = null;
    master08View.setOnClickListener(null);
    master08View = null;
  }
}
