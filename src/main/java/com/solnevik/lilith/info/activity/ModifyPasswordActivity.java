/*
 * Sets a new password in one of two modes, chosen by whether the start intent carries a phone.
 * Without a phone, the user types the old password; its md5 is checked against the server with the
 * current user id, and only then is the password replaced. With the phone and SMS code from
 * startReset, the old-password row is hidden and the new password goes out with that phone and
 * code. Both modes end in change, which closes the screen on success.
 */
package com.solnevik.lilith.info.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.base.BaseActivity;
import com.solnevik.lilith.common.util.DigestCodec;
import com.solnevik.lilith.common.util.ToastUtil;
import com.solnevik.lilith.info.bean.OldPasswordBean;
import com.solnevik.lilith.login.activity.AccountObserver;
import com.solnevik.lilith.login.activity.LoginActivity;
import com.solnevik.lilith.login.api.UserApi;
import com.solnevik.lilith.login.bean.ModifyPasswordBean;
import com.solnevik.lilith.user.UserManager;

import io.reactivex.Flowable;

/**
 * Changes the logged-in user's password after checking the old one; started with a phone and its
 * checked SMS code (startReset), it sets a forgotten password instead and hides the old one.
 */
public class ModifyPasswordActivity extends BaseActivity {
    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.iv_old_error)
    ImageView ivOldError;
    @BindView(R.id.iv_old_right)
    ImageView ivOldRight;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_is_show_pwd01)
    ImageView ivIsShowPwd01;
    @BindView(R.id.iv_clean_password01)
    ImageView ivCleanPassword01;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.iv_is_show_pwd02)
    ImageView ivIsShowPwd02;
    @BindView(R.id.iv_clean_password02)
    ImageView ivCleanPassword02;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Intent extra keys read in onCreate. A plain start without them leaves phone null, which
     * selects the old-password mode.
     */
    public static final String EXTRA_PHONE = "phone";
    public static final String EXTRA_CODE = "code";

    private String phone;
    private String code;

    public static void startReset(Context context, String phone, String code) {
        context.startActivity(new Intent(context, ModifyPasswordActivity.class)
                .putExtra(EXTRA_PHONE, phone).putExtra(EXTRA_CODE, code));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        ButterKnife.bind(this);
        phone = getIntent().getStringExtra(EXTRA_PHONE);
        code = getIntent().getStringExtra(EXTRA_CODE);
        // Hides the old-password field's parent rather than the field itself, so the whole row
        // goes away in reset mode, status icons included.
        if (phone != null) {
            ((View) etOldPassword.getParent()).setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_is_show_pwd01, R.id.iv_clean_password01, R.id.iv_is_show_pwd02, R.id.iv_clean_password02})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_is_show_pwd01:
                LoginActivity.togglePassword(etPassword, ivIsShowPwd01);
                break;
            case R.id.iv_clean_password01:
                etPassword.setText("");
                break;
            case R.id.iv_is_show_pwd02:
                LoginActivity.togglePassword(etConfirmPassword, ivIsShowPwd02);
                break;
            case R.id.iv_clean_password02:
                etConfirmPassword.setText("");
                break;
        }
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        // Passwords are read untrimmed, so surrounding spaces become part of the password that
        // gets hashed.
        final String oldPassword = etOldPassword.getText().toString();
        final String password = etPassword.getText().toString();
        if (phone == null && TextUtils.isEmpty(oldPassword)) {
            ToastUtil.show("请输入原密码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show("请输入新密码");
            return;
        }
        // The confirmation must match exactly. For example, "abc1" and "abc1 " differ, and the
        // check stops here before any request is made.
        if (!password.equals(etConfirmPassword.getText().toString())) {
            ToastUtil.show("两次输入的密码不一致");
            return;
        }
        // Reset mode sends no old password; the phone and code take its place in the request.
        if (phone != null) {
            change(UserApi.changePwd(phone, code, DigestCodec.md5(password)));
            return;
        }
        AccountObserver.send(this, UserApi.checkPwd(UserManager.getUserId(), DigestCodec.md5(oldPassword)),
                new AccountObserver<OldPasswordBean>(this) {
                    @Override
                    protected void onData(OldPasswordBean result) {
                        // Here result.data.result is a boolean, while the ModifyPasswordBean used
                        // in change has an int where 0 means success. The two icons are set
                        // opposite each other so exactly one of them shows.
                        ivOldRight.setVisibility(result.data.result ? View.VISIBLE : View.GONE);
                        ivOldError.setVisibility(result.data.result ? View.GONE : View.VISIBLE);
                        if (result.data.result) {
                            // The old password is hashed and sent again with the change, so the
                            // server receives it twice: once to check it, and once alongside the
                            // new one.
                            change(UserApi.changeOldPwd(UserManager.getUserId(), DigestCodec.md5(oldPassword), DigestCodec.md5(password)));
                        } else {
                            ToastUtil.show("原密码错误");
                        }
                    }
                });
    }

    /**
     * Shared end of both modes. A data.result of 0 shows success and closes the screen; any other
     * value shows the server's message and keeps the form open.
     */
    private void change(Flowable<ModifyPasswordBean> request) {
        AccountObserver.send(this, request, new AccountObserver<ModifyPasswordBean>(this) {
            @Override
            protected void onData(ModifyPasswordBean result) {
                if (result.data.result == 0) {
                    ToastUtil.show("密码修改成功");
                    finish();
                } else {
                    ToastUtil.show(result.data.message);
                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onBackClicked() {
        finish();
    }
}
