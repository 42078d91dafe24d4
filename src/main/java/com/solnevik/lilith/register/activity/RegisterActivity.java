/*
 * Registers a new account from a phone and its checked SMS code. The UserBean that comes back is
 * saved as the login, so registering also logs the user in.
 */
package com.solnevik.lilith.register.activity;

import com.solnevik.lilith.R;
import com.solnevik.lilith.login.activity.AccountObserver;
import com.solnevik.lilith.login.activity.LoginActivity;
import com.solnevik.lilith.login.activity.SmsCodeActivity;
import com.solnevik.lilith.login.api.UserApi;
import com.solnevik.lilith.login.bean.UserBean;

/**
 * Register with a phone that is not yet registered and its SMS code; the new account is logged in.
 */
public class RegisterActivity extends SmsCodeActivity {

    public RegisterActivity() {
        // Passes this screen's layout and its title, "注册", to the shared SMS-code form.
        super(R.layout.activity_register, "注册");
    }

    @Override
    protected void onCodeChecked(String phone, String code) {
        // Requested only after the base form has checked the code.
        AccountObserver.send(this, UserApi.phoneRegister(phone, code), new AccountObserver<UserBean>(this) {
            @Override
            protected void onData(UserBean result) {
                if (LoginActivity.saveLogin(result)) {
                    // Closes only when saveLogin reports success; otherwise the user stays on the
                    // form.
                    finish();
                }
            }
        });
    }
}
