/*
 * Handles phone-and-password login and social login through SocialShare, both ending in saveLogin,
 * which stores the user and posts LoginStateEvent(true). The screen stays registered on EventBus
 * for its whole life, so that event closes it even when the login happened on a screen it opened.
 * Its static helpers start, saveLogin and togglePassword are shared with the other account
 * screens.
 */
package com.solnevik.lilith.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solnevik.lilith.R;
import com.solnevik.lilith.common.base.BaseActivity;
import com.solnevik.lilith.common.net.ApiEndpoints;
import com.solnevik.lilith.common.util.DigestCodec;
import com.solnevik.lilith.common.util.ToastUtil;
import com.solnevik.lilith.login.api.UserApi;
import com.solnevik.lilith.login.bean.UserBean;
import com.solnevik.lilith.login.event.LoginStateEvent;
import com.solnevik.lilith.register.activity.RegisterActivity;
import com.solnevik.lilith.user.UserManager;
import com.solnevik.socialize.SocialShare;
import com.solnevik.socialize.SocializePlatform;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Log in with phone and password; leads to SMS login, password reset, register and the privacy
 * terms. Closes when a login succeeds here or on a screen opened from here.
 */
@Route(path = "/test/LoginActivity")
public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_clean_number)
    ImageView ivCleanNumber;
    @BindView(R.id.iv_is_show_pwd)
    ImageView ivIsShowPwd;
    @BindView(R.id.iv_clean_password)
    ImageView ivCleanPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // An activity context starts within its own task. Any other context, such as the
        // application context, needs FLAG_ACTIVITY_NEW_TASK, or startActivity fails.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Keeps the user of a login answer (result 0) and tells the app; otherwise shows the answer's
     * message. True when logged in.
     */
    public static boolean saveLogin(UserBean userBean) {
        // Any result other than 0 returns before UserManager is touched, so a refused login saves
        // nothing.
        if (userBean.data.result != 0) {
            ToastUtil.show(userBean.data.message);
            return false;
        }
        UserManager.saveUser(userBean);
        // Posted after the save, so subscribers, including this screen's onLoginStateChange, see
        // the new user.
        EventBus.getDefault().post(new LoginStateEvent(true));
        return true;
    }

    /**
     * Shows or hides the typed password, with the icon telling which.
     */
    public static void togglePassword(EditText edit, ImageView icon) {
        // show is true while the field masks its text. For example, a masked field switches to
        // plain display with the show icon, and a plain one switches back to masking with the hide
        // icon.
        boolean show = edit.getTransformationMethod() instanceof PasswordTransformationMethod;
        edit.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        icon.setImageResource(show ? R.drawable.login_pwd_show_icon : R.drawable.login_pwd_hide_icon);
        // Replacing the transformation method can move the cursor, so it is put back at the end of
        // the text.
        edit.setSelection(edit.length());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Registered here and released in onDestroy rather than in onStart and onStop, so events
        // still arrive while another account screen covers this one.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStateChange(LoginStateEvent event) {
        // A logged-out state is ignored; only a login closes the screen.
        if (event.isLogin) {
            finish();
        }
    }

    @OnClick({R.id.iv_clean_number, R.id.iv_is_show_pwd, R.id.iv_clean_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clean_number:
                etPhoneNumber.setText("");
                break;
            case R.id.iv_clean_password:
                etPassword.setText("");
                break;
            case R.id.iv_is_show_pwd:
                togglePassword(etPassword, ivIsShowPwd);
                break;
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @OnClick(R.id.btn_login)
    public void login(View view) {
        String phone = etPhoneNumber.getText().toString().trim();
        // The phone is trimmed but the password is not, so surrounding spaces become part of the
        // hashed password.
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show("请输入密码");
            return;
        }
        // Only the md5 of the password is sent. On success the screen finishes here and also
        // through the posted event.
        AccountObserver.send(this, UserApi.pwdLogin(phone, DigestCodec.md5(password)), new AccountObserver<UserBean>(this) {
            @Override
            protected void onData(UserBean result) {
                if (saveLogin(result)) {
                    finish();
                }
            }
        });
    }

    @OnClick(R.id.ll_privacy_terms)
    public void privacyTerms(View view) {
        // Opens the shared web screen by route, with the policy address as its url extra and this
        // activity as the navigation context.
        ARouter.getInstance().build("/ui/web").withString("url", ApiEndpoints.policyUrl).navigation(this);
    }

    @OnClick(R.id.tv_forget_password)
    public void forgetPassword(View view) {
        // Reset and SMS login both open UserFunctionActivity, told apart by the type constant.
        UserFunctionActivity.start(this, UserFunctionActivity.TYPE_RESET_PASSWORD);
    }

    @OnClick(R.id.tv_register)
    public void register(View view) {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    @OnClick(R.id.ll_quick_login)
    public void quickLogin(View view) {
        UserFunctionActivity.start(this, UserFunctionActivity.TYPE_SMS_LOGIN);
    }

    @OnClick({R.id.ll_wechat_login, R.id.ll_qq_login, R.id.ll_weibo_login})
    public void socialLogin(View view) {
        // The tapped row picks the platform: the QQ and Weibo rows by id, and any other row, which
        // among the three bound ids is the WeChat one, falls to WEIXIN.
        SocializePlatform platform = view.getId() == R.id.ll_qq_login ? SocializePlatform.QQ
                : view.getId() == R.id.ll_weibo_login ? SocializePlatform.SINA : SocializePlatform.WEIXIN;
        SocialShare.with(this).login(platform, new SocialShare.AuthListener() {
            @Override
            public void onComplete(SocializePlatform p, Map<String, String> data) {
                // The platform's type and its auth data map go to openLogin, and the server's
                // answer follows the same saveLogin path as a password login.
                AccountObserver.send(LoginActivity.this, UserApi.openLogin(p.getType(), data), new AccountObserver<UserBean>(LoginActivity.this) {
                    @Override
                    protected void onData(UserBean result) {
                        if (saveLogin(result)) {
                            finish();
                        }
                    }
                });
            }

            @Override
            public void onError(SocializePlatform p, Throwable e) {
                // Authorization errors show a retry message. A cancel does nothing, so backing out
                // of the platform leaves the screen as it was.
                ToastUtil.show("登录失败，请稍后再试");
            }

            @Override
            public void onCancel(SocializePlatform p) {
            }
        });
    }
}
