/*
 * Connects a FeedBackActivity to its layout. The constructor looks up the toolbar and two text
 * fields by id and stores them in the activity's fields, then routes clicks on the commit button
 * to the activity's onViewClicked through a debouncing listener. unbind undoes this exactly once:
 * it clears those fields and detaches the listener, and a second call throws.
 */
package com.solnevik.lilith.info.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;
import com.solnevik.lilith.ui.view.BaseToolBar;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View btnCommitView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // The window's decor view is the lookup root, so the activity's content must already be set;
    // otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.btlFeedback = Utils.findRequiredViewAsType(source, R.id.btl_feedback, "field 'btlFeedback'", BaseToolBar.class);
    target.etFeedbackContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'etFeedbackContent'", EditText.class);
    target.etFeedbackPhone = Utils.findRequiredViewAsType(source, R.id.et_feedback_phone, "field 'etFeedbackPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    // Only this binding keeps the button, and only so unbind can detach its listener; the activity
    // never gets a field for it.
    btnCommitView = view;
    // DebouncingOnClickListener drops quick repeated taps, so a double tap on commit reaches
    // onViewClicked only once.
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
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind hit the exception above instead
    // of touching the views again.
    this.target = null;

    target.btlFeedback = null;
    target.etFeedbackContent = null;
    target.etFeedbackPhone = null;

    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
