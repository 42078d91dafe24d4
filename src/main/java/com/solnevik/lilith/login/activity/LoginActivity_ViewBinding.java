/*
 * Binds LoginActivity's views and click handlers from a view hierarchy, then releases them in
 * unbind. The constructor looks up each required view by id, stores six typed views into the
 * activity's fields and attaches debouncing click listeners to twelve views, each forwarding to an
 * activity method. It keeps its own reference to every clickable view so that unbind can detach
 * the listeners later. unbind may run once per instance; a second call throws.
 */
package com.solnevik.lilith.login.activity;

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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set for the binding's lifetime; null means unbind has already run, which the guard in unbind
   * checks.
   */
  private LoginActivity target;

  /**
   * Each of the twelve view fields is kept only so unbind can detach that view's click listener.
   */
  private View viewCleanNumber;

  private View viewShowPwd;

  private View viewCleanPassword;

  private View viewLogin;

  private View viewPrivacyTerms;

  private View viewForgetPassword;

  private View viewRegister;

  private View viewQuickLogin;

  private View viewWechatLogin;

  private View viewQqLogin;

  private View viewWeiboLogin;

  private View viewBack;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so any view in the activity's whole hierarchy can be
    // bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers fail with an error naming the described field when the id is absent
    // or the view has the wrong type, so layout mismatches surface here rather than as later
    // nulls.
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // Looked up once and then cast, so the same instance serves as both the activity field and the
    // click source.
    view = Utils.findRequiredView(source, R.id.iv_clean_number, "field 'ivCleanNumber' and method 'onViewClicked'");
    target.ivCleanNumber = Utils.castView(view, R.id.iv_clean_number, "field 'ivCleanNumber'", ImageView.class);
    viewCleanNumber = view;
    // The debouncing listener suppresses a second click arriving in quick succession, so a double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view so the handler can tell which of the clean-number, show-password
        // and clean-password images fired.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_is_show_pwd, "field 'ivIsShowPwd' and method 'onViewClicked'");
    target.ivIsShowPwd = Utils.castView(view, R.id.iv_is_show_pwd, "field 'ivIsShowPwd'", ImageView.class);
    viewShowPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clean_password, "field 'ivCleanPassword' and method 'onViewClicked'");
    target.ivCleanPassword = Utils.castView(view, R.id.iv_clean_password, "field 'ivCleanPassword'", ImageView.class);
    viewCleanPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'login'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.login(clicked);
      }
    });
    // Click-only binding: the activity gets no field for this view, just the handler.
    view = Utils.findRequiredView(source, R.id.ll_privacy_terms, "method 'privacyTerms'");
    viewPrivacyTerms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.privacyTerms(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'forgetPassword'");
    viewForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.forgetPassword(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'register'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.register(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_quick_login, "method 'quickLogin'");
    viewQuickLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.quickLogin(clicked);
      }
    });
    // The three social views share one handler and are told apart by the clicked view passed in.
    view = Utils.findRequiredView(source, R.id.ll_wechat_login, "method 'socialLogin'");
    viewWechatLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.socialLogin(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq_login, "method 'socialLogin'");
    viewQqLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.socialLogin(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weibo_login, "method 'socialLogin'");
    viewWeiboLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.socialLogin(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Unlike the other onViewClicked bindings, the back view calls the no-argument overload.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against unbinding twice, which would otherwise dereference already-cleared view
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views bound above.
    target.etPhoneNumber = null;
    target.etPassword = null;
    target.ivCleanNumber = null;
    target.ivIsShowPwd = null;
    target.ivCleanPassword = null;
    target.btnLogin = null;

    // Listeners are anonymous classes capturing the activity, so clearing them stops the views
    // from keeping it reachable.
    viewCleanNumber.setOnClickListener(null);
    viewCleanNumber = null;
    viewShowPwd.setOnClickListener(null);
    viewShowPwd = null;
    viewCleanPassword.setOnClickListener(null);
    viewCleanPassword = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewPrivacyTerms.setOnClickListener(null);
    viewPrivacyTerms = null;
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewQuickLogin.setOnClickListener(null);
    viewQuickLogin = null;
    viewWechatLogin.setOnClickListener(null);
    viewWechatLogin = null;
    viewQqLogin.setOnClickListener(null);
    viewQqLogin = null;
    viewWeiboLogin.setOnClickListener(null);
    viewWeiboLogin = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
