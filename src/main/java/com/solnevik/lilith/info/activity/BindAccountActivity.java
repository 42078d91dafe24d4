/*
 * Shows which accounts the logged-in user has linked and lets them link more. The screen is
 * rebuilt from UserManager's stored user on every resume, so a phone bound in BindPhoneActivity
 * appears on return. A third-party row runs the platform login through SocialShare and sends the
 * returned auth data to the server. On success it copies the server's three bind flags into the
 * stored user before redrawing. An already-bound row only shows a toast; nothing here unbinds.
 */
package com.solnevik.lilith.info.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.base.BaseActivity;
import com.solnevik.lilith.common.util.ToastUtil;
import com.solnevik.lilith.login.activity.AccountObserver;
import com.solnevik.lilith.login.api.UserApi;
import com.solnevik.lilith.login.bean.UserBean;
import com.solnevik.lilith.ui.view.BaseToolBar;
import com.solnevik.lilith.user.UserManager;
import com.solnevik.socialize.SocialShare;
import com.solnevik.socialize.SocializePlatform;

import java.util.Map;

/**
 * The logged-in user's phone and WeChat/QQ/Weibo bind state; a row binds that account.
 */
public class BindAccountActivity extends BaseActivity {
    @BindView(R.id.btl_bind_account)
    BaseToolBar btlBindAccount;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_bind_weixin)
    TextView tvBindWeixin;
    @BindView(R.id.tv_bind_qq)
    TextView tvBindQQ;
    @BindView(R.id.tv_bind_wb)
    TextView tvBindWB;
    @BindView(R.id.ll_third_bind_container)
    LinearLayout llThirdBindContainer;

    /**
     * Snapshot taken by showUser; the click handlers read its bind flags, so it must be refreshed
     * whenever the stored user changes.
     */
    private UserBean.UserData.UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_account);
        ButterKnife.bind(this);
        btlBindAccount.setTitle("账号绑定");
        btlBindAccount.setShowShareBtn(false);
        btlBindAccount.setOnToolBarItemClickListener(new BaseToolBar.ToolBarItemClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        showUser();
    }

    private void showUser() {
        // Needs a stored user; with none, getUser().data throws. A null or empty phone both show
        // 未绑定.
        userInfo = UserManager.getUser().data.userInfo;
        tvPhoneNumber.setText(TextUtils.isEmpty(userInfo.phone) ? "未绑定" : userInfo.phone);
        tvBindWeixin.setText(userInfo.hasBindWx ? "已绑定" : "未绑定");
        tvBindQQ.setText(userInfo.hasBindQQ ? "已绑定" : "未绑定");
        tvBindWB.setText(userInfo.hasBindWB ? "已绑定" : "未绑定");
    }

    @OnClick({R.id.rl_bind_phone, R.id.rl_bind_wx, R.id.rl_bind_qq, R.id.rl_bind_wb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_bind_phone:
                // The phone row always opens BindPhoneActivity, even when a phone is already
                // shown; its outcome is picked up by onResume.
                startActivity(new Intent(this, BindPhoneActivity.class));
                break;
            case R.id.rl_bind_wx:
                bind(SocializePlatform.WEIXIN, userInfo.hasBindWx);
                break;
            case R.id.rl_bind_qq:
                bind(SocializePlatform.QQ, userInfo.hasBindQQ);
                break;
            case R.id.rl_bind_wb:
                bind(SocializePlatform.SINA, userInfo.hasBindWB);
                break;
        }
    }

    private void bind(SocializePlatform platform, boolean bound) {
        // A bound platform stops here, before any SDK login, so tapping it again never starts a
        // second bind.
        if (bound) {
            ToastUtil.show("已绑定");
            return;
        }
        SocialShare.with(this).login(platform, new SocialShare.AuthListener() {
            @Override
            public void onComplete(SocializePlatform p, Map<String, String> data) {
                // The platform's type and the SDK's auth map are passed unchanged to
                // bindOpenAccount, together with the stored user id.
                AccountObserver.send(BindAccountActivity.this, UserApi.bindOpenAccount(UserManager.getUserId(), p.getType(), data),
                        new AccountObserver<UserBean>(BindAccountActivity.this) {
                            @Override
                            protected void onData(UserBean result) {
                                // The server's message is shown whether or not the bind succeeded;
                                // only result 0 updates the local copy.
                                ToastUtil.show(result.data.message);
                                if (result.data.result == 0) {
                                    UserBean user = UserManager.getUser();
                                    // All three flags are taken from the server's answer, not just
                                    // the one tapped, so the stored user matches the server for
                                    // every platform.
                                    user.data.userInfo.hasBindWx = result.data.userInfo.hasBindWx;
                                    user.data.userInfo.hasBindQQ = result.data.userInfo.hasBindQQ;
                                    user.data.userInfo.hasBindWB = result.data.userInfo.hasBindWB;
                                    UserManager.saveUser(user);
                                    // Re-reads the saved user into userInfo, so a second tap on
                                    // the same row hits the bound branch.
                                    showUser();
                                }
                            }
                        });
            }

            @Override
            public void onError(SocializePlatform p, Throwable e) {
                ToastUtil.show("绑定失败，请稍后再试");
            }

            // Cancelling the platform login leaves the screen as it was, with no message.
            @Override
            public void onCancel(SocializePlatform p) {
            }
        });
    }
}
