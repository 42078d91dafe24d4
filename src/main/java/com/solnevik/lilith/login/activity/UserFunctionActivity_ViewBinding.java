/*
 * Connects a UserFunctionActivity to its layout by finding each view by id under a root view and
 * storing it in the activity's fields. Four clickable views are wired to activity methods through
 * debouncing click listeners. The binding keeps the activity and those four views so unbind can
 * later clear the fields and detach the listeners. It is built once on the UI thread and unbound
 * once, and a second unbind throws.
 */
package com.solnevik.lilith.login.activity;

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

public class UserFunctionActivity_ViewBinding implements Unbinder {
    private UserFunctionActivity target;
    /**
     * The clickable views are held here, apart from the activity's fields, because unbind must
     * still reach them after it has nulled those fields; the back view has no activity field at
     * all.
     */
    private View cleanNumberView;
    private View getCodeView;
    private View loginButtonView;
    private View backView;

    @UiThread
    public UserFunctionActivity_ViewBinding(UserFunctionActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set or each required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserFunctionActivity_ViewBinding(final UserFunctionActivity target, View source) {
        this.target = target;

        View view;
        target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
        // The view is found untyped first because the same view both fills ivCleanNumber and
        // receives the listener; the description names both for the error message.
        view = Utils.findRequiredView(source, R.id.iv_clean_number, "field 'ivCleanNumber' and method 'onViewClicked'");
        target.ivCleanNumber = Utils.castView(view, R.id.iv_clean_number, "field 'ivCleanNumber'", ImageView.class);
        this.cleanNumberView = view;
        // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
        // thread, so a fast double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'getCode'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        this.getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getCode();
            }
        });
        target.ivCodeRight = Utils.findRequiredViewAsType(source, R.id.iv_code_right, "field 'ivCodeRight'", ImageView.class);
        target.ivCodeError = Utils.findRequiredViewAsType(source, R.id.iv_code_error, "field 'ivCodeError'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onButtonClick'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        this.loginButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        UserFunctionActivity target = this.target;
        // Clearing target first makes unbind one-shot: a repeat call finds null and throws instead
        // of touching the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etVerificationCode = null;
        target.etPhoneNumber = null;
        target.ivCleanNumber = null;
        target.tvGetCode = null;
        target.ivCodeRight = null;
        target.ivCodeError = null;
        target.btnLogin = null;

        // Each listener captures the activity, so removing it stops the views from keeping the
        // activity reachable.
        this.cleanNumberView.setOnClickListener(null);
        this.cleanNumberView = null;
        this.getCodeView.setOnClickListener(null);
        this.getCodeView = null;
        this.loginButtonView.setOnClickListener(null);
        this.loginButtonView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
