/*
 * Connects a ModifyPasswordActivity to its layout. The constructor finds the old, new and confirm
 * password fields, the right and error marker images, and a set of clickable views. Four image
 * toggles route through onViewClicked(View), the confirm button through the no-argument
 * onViewClicked, and the back view through onBackClicked, each with a debouncing listener. Every
 * clickable view is also kept in a private field so that unbind can remove its listener after
 * clearing the activity's view fields. unbind may run only once.
 */
package com.solnevik.lilith.info.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  /**
   * This field and the five View fields below are set only in the two-argument constructor, and
   * unbind reads each of them, so unbind must not run on a partly built binding.
   */
  private View ivIsShowPwd01View;

  private View ivCleanPassword01View;

  private View ivIsShowPwd02View;

  private View ivCleanPassword02View;

  private View btnConfirmView;

  private View ivBackView;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    // The decor view is the lookup root, so the layout must be inflated before this call or the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
    target.ivOldError = Utils.findRequiredViewAsType(source, R.id.iv_old_error, "field 'ivOldError'", ImageView.class);
    target.ivOldRight = Utils.findRequiredViewAsType(source, R.id.iv_old_right, "field 'ivOldRight'", ImageView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // The message names both the field and the method, so a missing id reports both uses. The same
    // view is then cast into the activity's ImageView field and also kept here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_is_show_pwd01, "field 'ivIsShowPwd01' and method 'onViewClicked'");
    target.ivIsShowPwd01 = Utils.castView(view, R.id.iv_is_show_pwd01, "field 'ivIsShowPwd01'", ImageView.class);
    ivIsShowPwd01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four image toggles call this same overload and pass the clicked view, so the
        // activity has to tell them apart by that view.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clean_password01, "field 'ivCleanPassword01' and method 'onViewClicked'");
    target.ivCleanPassword01 = Utils.castView(view, R.id.iv_clean_password01, "field 'ivCleanPassword01'", ImageView.class);
    ivCleanPassword01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_is_show_pwd02, "field 'ivIsShowPwd02' and method 'onViewClicked'");
    target.ivIsShowPwd02 = Utils.castView(view, R.id.iv_is_show_pwd02, "field 'ivIsShowPwd02'", ImageView.class);
    ivIsShowPwd02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clean_password02, "field 'ivCleanPassword02' and method 'onViewClicked'");
    target.ivCleanPassword02 = Utils.castView(view, R.id.iv_clean_password02, "field 'ivCleanPassword02'", ImageView.class);
    ivCleanPassword02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The confirm button is both stored on the activity as a Button and clickable, so it goes
    // through findRequiredView and castView rather than a single typed lookup.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the image toggles, the confirm button calls the no-argument overload, so it gets
        // its own handler and never passes through the view-based branch.
        target.onViewClicked();
      }
    });
    // The back view has no field on the activity; after binding, only ivBackView refers to it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind throws above instead of clearing the fields
    // again.
    this.target = null;

    target.etOldPassword = null;
    target.ivOldError = null;
    target.ivOldRight = null;
    target.etPassword = null;
    target.ivIsShowPwd01 = null;
    target.ivCleanPassword01 = null;
    target.etConfirmPassword = null;
    target.ivIsShowPwd02 = null;
    target.ivCleanPassword02 = null;
    target.btnConfirm = null;

    // Removing each listener drops the anonymous listeners, and each of those captured the
    // activity, so the views no longer reference it.
    ivIsShowPwd01View.setOnClickListener(null);
    ivIsShowPwd01View = null;
    ivCleanPassword01View.setOnClickListener(null);
    ivCleanPassword01View = null;
    ivIsShowPwd02View.setOnClickListener(null);
    ivIsShowPwd02View = null;
    ivCleanPassword02View.setOnClickListener(null);
    ivCleanPassword02View = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
