/*
 * Hands the layout and title to SmsCodeActivity. In onCodeChecked it asks the server to bind the
 * phone to the stored user id.
 */
package com.solnevik.lilith.info.activity;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.util.ToastUtil;
import com.solnevik.lilith.login.activity.AccountObserver;
import com.solnevik.lilith.login.activity.SmsCodeActivity;
import com.solnevik.lilith.login.api.UserApi;
import com.solnevik.lilith.login.bean.UserBean;
import com.solnevik.lilith.user.UserManager;

/**
 * Binds a phone, proven by its SMS code, to the logged-in user.
 */
public class BindPhoneActivity extends SmsCodeActivity {

    public BindPhoneActivity() {
        super(R.layout.activity_register, "绑定手机号");
    }

    @Override
    protected void onCodeChecked(final String phone, String code) {
        AccountObserver.send(this, UserApi.bindPhone(UserManager.getUserId(), phone, code), new AccountObserver<UserBean>(this) {
            @Override
            protected void onData(UserBean result) {
                // A nonzero result shows the server's message and keeps the screen open for
                // another try.
                if (result.data.result != 0) {
                    ToastUtil.show(result.data.message);
                    return;
                }
                UserBean user = UserManager.getUser();
                // Only the phone is copied into the stored user; BindAccountActivity reads it on
                // its next resume.
                user.data.userInfo.phone = phone;
                UserManager.saveUser(user);
                ToastUtil.show("绑定成功");
                finish();
            }
        });
    }
}
