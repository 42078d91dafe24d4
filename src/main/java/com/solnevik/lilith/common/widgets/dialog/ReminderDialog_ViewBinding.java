/*
 * Fills ReminderDialog's four TextView fields from a view tree and clears them again on unbind.
 * The single-argument constructor uses the dialog window's decor view as that tree. Each lookup is
 * required, so a missing id or a view of the wrong type fails during binding rather than leaving a
 * null field.
 */
package com.solnevik.lilith.common.widgets.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solnevik.lilith.R;

public class ReminderDialog_ViewBinding implements Unbinder {
  private ReminderDialog target;

  @UiThread
  public ReminderDialog_ViewBinding(ReminderDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReminderDialog_ViewBinding(ReminderDialog target, View source) {
    this.target = target;

    target.mReminderTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.reminder_title, "field 'mReminderTitle'", TextView.class);
    target.mReminderContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.reminder_content, "field 'mReminderContent'", TextView.class);
    target.mReminderCancel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.reminder_cancel, "field 'mReminderCancel'", TextView.class);
    target.mReminderConfirm = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.reminder_confirm, "field 'mReminderConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReminderDialog target = this.target;
    // unbind may succeed only once; after target is cleared, a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReminderTitle = null;
    target.mReminderContent = null;
    target.mReminderCancel = null;
    target.mReminderConfirm = null;
  }
}
