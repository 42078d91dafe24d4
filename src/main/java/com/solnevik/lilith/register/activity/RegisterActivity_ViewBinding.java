/*
 * Binds views from the activity's layout into RegisterActivity's fields and sends four view clicks
 * to its handler methods, then undoes both on request. The two-argument constructor finds each
 * view by resource id under a source view and casts it to the field's type. It keeps the four
 * clickable views in private fields so unbind can detach their listeners later. The one-argument
 * constructor uses the activity window's decor view as that source. unbind may run once; a second
 * call throws.
 */
package com.solnevik.lilith.register.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View cleanNumberView;

  private View getCodeView;

  private View loginView;

  private View backView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searching from the decor view covers the whole window, so every required id must exist
    // somewhere in the activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is absent or the view has
    // another type, so binding stops at the first missing view.
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clean_number, "field 'ivCleanNumber' and method 'onViewClicked'");
    target.ivCleanNumber = Utils.castView(view, R.id.iv_clean_number, "field 'ivCleanNumber'", ImageView.class);
    // Kept so unbind can still reach this view after the activity's field has been nulled.
    cleanNumberView = view;
    // DebouncingOnClickListener ignores a further click until the previous one has been handled,
    // so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'getCode'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getCode();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onButtonClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick();
      }
    });
    target.ivCodeRight = Utils.findRequiredViewAsType(source, R.id.iv_code_right, "field 'ivCodeRight'", ImageView.class);
    target.ivCodeError = Utils.findRequiredViewAsType(source, R.id.iv_code_error, "field 'ivCodeError'", ImageView.class);
    target.tvExistNumber = Utils.findRequiredViewAsType(source, R.id.tv_exist_number, "field 'tvExistNumber'", TextView.class);
    target.ivNumberRight = Utils.findRequiredViewAsType(source, R.id.iv_number_right, "field 'ivNumberRight'", ImageView.class);
    // The back view has no field on the activity, so this private reference is the only way unbind
    // can reach its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
    backView = view;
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
    // Copying to a local and nulling this.target first makes any repeated call fail on the check
    // instead of clearing fields twice.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etVerificationCode = null;
    target.etPhoneNumber = null;
    target.ivCleanNumber = null;
    target.tvGetCode = null;
    target.tvTitle = null;
    target.btnLogin = null;
    target.ivCodeRight = null;
    target.ivCodeError = null;
    target.tvExistNumber = null;
    target.ivNumberRight = null;

    // The anonymous listeners capture target, so removing them stops views that outlive the
    // binding from keeping the activity reachable.
    cleanNumberView.setOnClickListener(null);
    cleanNumberView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
