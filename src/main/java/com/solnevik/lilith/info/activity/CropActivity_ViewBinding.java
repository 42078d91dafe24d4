/*
 * Binds the crop screen's CropImageView to the activity and sends clicks on the cancel and confirm
 * views to one onViewClicked handler. The clicked view is passed to the handler so it can tell the
 * two apart. unbind may be called once, and it clears the field and removes both listeners.
 */
package com.solnevik.lilith.info.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.solnevik.lilith.R;

public class CropActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is what makes a second call throw.
   */
  private CropActivity target;

  private View viewCancel;

  private View viewConfirm;

  @UiThread
  public CropActivity_ViewBinding(CropActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CropActivity_ViewBinding(final CropActivity target, View source) {
    this.target = target;

    View view;
    target.civCrop = Utils.findRequiredViewAsType(source, R.id.civ_crop, "field 'civCrop'", CropImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // v is the tapped view, so its id tells cancel apart from confirm in the shared handler.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CropActivity target = this.target;
    // Stops a repeated unbind from going on to the listener removal below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civCrop = null;

    // Removing the listeners releases the anonymous classes' hold on the activity.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
