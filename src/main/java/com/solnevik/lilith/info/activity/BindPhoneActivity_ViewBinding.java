/*
 * Puts the phone-binding screen's views into the activity's fields and sends clicks on four of
 * them to activity methods, then undoes all of it on unbind. The constructor finds each view by id
 * in the source tree and casts it to the field's type. It also keeps each clickable view in a
 * field of its own, so unbind can remove its listener later. Call unbind only once after
 * construction, because the target reference is what marks the bindings as still live.
 */
package com.solnevik.lilith.info.activity;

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

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * The constructor sets this and unbind clears it first, so null means the bindings are already
   * cleared.
   */
  private BindPhoneActivity target;

  private View viewCleanNumber;

  private View viewGetCode;

  private View viewLogin;

  private View viewBack;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Searches from the window's decor view, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is of another type, and the quoted string names the
    // member in that error.
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    // The view is fetched once as a plain View, then cast for the field and kept for removing its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_clean_number, "field 'ivCleanNumber' and method 'onViewClicked'");
    target.ivCleanNumber = Utils.castView(view, R.id.iv_clean_number, "field 'ivCleanNumber'", ImageView.class);
    viewCleanNumber = view;
    // The debouncing listener drops rapid repeated taps, so onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'getCode'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getCode();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onButtonClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewLogin = view;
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
    // The back view has no field on the target, so viewBack is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
    viewBack = view;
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
    BindPhoneActivity target = this.target;
    // A second unbind call fails here rather than running the null assignments again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call trips the check above.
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

    // Removing each listener drops the anonymous class's reference to the activity, so a retained
    // view no longer keeps it alive.
    viewCleanNumber.setOnClickListener(null);
    viewCleanNumber = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
