/*
 * Binds the views of a LogInOrCompleteDialog layout into the dialog's fields and sends clicks on
 * two of them to the dialog's close(), and unbind() undoes both. The one-argument constructor
 * searches the dialog window's decor view, and the two-argument one searches a given root. Each
 * lookup is required, so ButterKnife's Utils throws if an id is missing or a view has the wrong
 * type. unbind() may run only once per binding.
 */
package com.solnevik.lilith.cons.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.widgets.view.RoundImageView;

public class LogInOrCompleteDialog_ViewBinding implements Unbinder {
  private LogInOrCompleteDialog target;

  /**
   * Kept only so unbind() can remove its click listener.
   */
  private View loginJumpDialogView;

  private View loginJumpDialogCloseView;

  @UiThread
  public LogInOrCompleteDialog_ViewBinding(LogInOrCompleteDialog target) {
    // The whole window is the search root, so the dialog's content must already be set before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogInOrCompleteDialog_ViewBinding(final LogInOrCompleteDialog target, View source) {
    this.target = target;

    View view;
    // This one view is both a field and a close trigger, so the description names both for the
    // error message.
    view = Utils.findRequiredView(source, R.id.login_jump_dialog, "field 'mLoginJumpDialog' and method 'close'");
    target.mLoginJumpDialog = Utils.castView(view, R.id.login_jump_dialog, "field 'mLoginJumpDialog'", ImageView.class);
    loginJumpDialogView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the first has
    // been handled, so close() is not called twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    target.mLoginJumpDialogIcon = Utils.findRequiredViewAsType(source, R.id.login_jump_dialog_icon, "field 'mLoginJumpDialogIcon'", RoundImageView.class);
    target.mLoginJumpDialogNickname = Utils.findRequiredViewAsType(source, R.id.login_jump_dialog_nickname, "field 'mLoginJumpDialogNickname'", TextView.class);
    target.mLoginJumpDialogDescription = Utils.findRequiredViewAsType(source, R.id.login_jump_dialog_description, "field 'mLoginJumpDialogDescription'", TextView.class);
    target.mLoginJumpDialogBtn = Utils.findRequiredViewAsType(source, R.id.login_jump_dialog_btn, "field 'mLoginJumpDialogBtn'", Button.class);
    target.mLoginJumpDialogGroup = Utils.findRequiredViewAsType(source, R.id.login_jump_dialog_group, "field 'mLoginJumpDialogGroup'", FrameLayout.class);
    // The close view has no field in the dialog; only its click is bound.
    view = Utils.findRequiredView(source, R.id.login_jump_dialog_close, "method 'close'");
    loginJumpDialogCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogInOrCompleteDialog target = this.target;
    // A second unbind() fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginJumpDialog = null;
    target.mLoginJumpDialogIcon = null;
    target.mLoginJumpDialogNickname = null;
    target.mLoginJumpDialogDescription = null;
    target.mLoginJumpDialogBtn = null;
    target.mLoginJumpDialogGroup = null;

    // Removing the listeners stops these views from keeping the dialog reachable through the
    // anonymous listeners.
    loginJumpDialogView.setOnClickListener(null);
    loginJumpDialogView = null;
    loginJumpDialogCloseView.setOnClickListener(null);
    loginJumpDialogCloseView = null;
  }
}
