/*
 * Lets a user act on a phone number whose SMS code has been checked: the "type" extra chosen in
 * start() decides whether that code logs the user in or is carried on to setting a new password.
 * The SMS form and code check are inherited from SmsCodeActivity, which calls onCodeChecked with
 * the phone and code.
 */
package com.solnevik.lilith.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solnevik.lilith.R;
import com.solnevik.lilith.info.activity.ModifyPasswordActivity;
import com.solnevik.lilith.login.api.UserApi;
import com.solnevik.lilith.login.bean.UserBean;

/**
 * Phone and SMS code: logs in with the code ("quick login"), or, for a forgotten password, leads
 * on to setting a new one.
 */
public class UserFunctionActivity extends SmsCodeActivity {

    public static final String EXTRA_TYPE = "type";
    public static final int TYPE_SMS_LOGIN = 0;
    public static final int TYPE_RESET_PASSWORD = 1;

    private int type;

    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, UserFunctionActivity.class).putExtra(EXTRA_TYPE, type));
    }

    public UserFunctionActivity() {
        super(R.layout.activity_user_function, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra falls back to TYPE_SMS_LOGIN, so any value other than
        // TYPE_RESET_PASSWORD behaves as login.
        type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_SMS_LOGIN);
        // Must run after super.onCreate, because btnLogin is the inherited button and is only
        // usable once the base activity has set up its layout.
        btnLogin.setText(type == TYPE_SMS_LOGIN ? "登录" : "下一步");
    }

    @Override
    protected void onCodeChecked(String phone, String code) {
        if (type == TYPE_RESET_PASSWORD) {
            // No request is made here: the phone and code are handed on, so the new password is
            // sent together with the code in one later call.
            ModifyPasswordActivity.startReset(this, phone, code);
            finish();
            return;
        }
        AccountObserver.send(this, UserApi.phoneLogin(phone, code), new AccountObserver<UserBean>(this) {
            @Override
            protected void onData(UserBean result) {
                // The screen closes only when saveLogin reports true; otherwise the user stays on
                // this form.
                if (LoginActivity.saveLogin(result)) {
                    finish();
                }
            }
        });
    }
}
