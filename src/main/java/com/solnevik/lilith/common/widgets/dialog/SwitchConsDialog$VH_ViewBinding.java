/*
 * Fills the cons-name and date TextViews and the underline view of a SwitchConsDialog.VH from an
 * item view, and clears them on unbind. Each lookup is required, so a missing id fails during
 * binding. unbind may run once per binding.
 */
package com.solnevik.lilith.common.widgets.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solnevik.lilith.R;

public class SwitchConsDialog$VH_ViewBinding implements Unbinder {
  private SwitchConsDialog.VH target;

  @UiThread
  public SwitchConsDialog$VH_ViewBinding(SwitchConsDialog.VH target, View source) {
    this.target = target;

    target.tv_consName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_consName, "field 'tv_consName'", TextView.class);
    target.tv_date = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    // The underline is bound as a plain View, so no type check is done on it.
    target.view_line = butterknife.internal.Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchConsDialog.VH target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_consName = null;
    target.tv_date = null;
    target.view_line = null;
  }
}
