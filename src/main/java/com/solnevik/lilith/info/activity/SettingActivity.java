/*
 * Lists the settings rows and routes each tap. Push settings and account deletion open through
 * ARouter paths; password change, bound accounts and feedback start their activities directly; log
 * out calls the server before dropping the local user. The toolbar shows a title, hides its share
 * button and closes the screen on back.
 */
package com.solnevik.lilith.info.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solnevik.lilith.R;
import com.solnevik.lilith.common.base.BaseActivity;
import com.solnevik.lilith.common.event.RefreshNotifiEvent;
import com.solnevik.lilith.common.rx.RxObserver;
import com.solnevik.lilith.common.util.ToastUtil;
import com.solnevik.lilith.info.api.UserInfoApi;
import com.solnevik.lilith.info.bean.LogoutBean;
import com.solnevik.lilith.login.event.LoginStateEvent;
import com.solnevik.lilith.ui.view.BaseToolBar;
import com.solnevik.lilith.user.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * The Me tab's settings: notifications, password, bound accounts, feedback, account deletion and
 * log out.
 */
public class SettingActivity extends BaseActivity {
    @BindView(R.id.btl_setting)
    BaseToolBar btlSetting;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        btlSetting.setTitle("设置");
        btlSetting.setShowShareBtn(false);
        btlSetting.setOnToolBarItemClickListener(new BaseToolBar.ToolBarItemClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
    }

    @OnClick({R.id.rl_push_setting, R.id.rl_modify_password, R.id.rl_bind_account, R.id.rl_feedback,
            R.id.rl_destroy_user, R.id.rl_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_push_setting:
                // These two rows are opened by path strings, so a renamed route breaks them
                // without a compile error, unlike the class-based Intents below.
                ARouter.getInstance().build("/test/PushSettingActivity").navigation();
                break;
            case R.id.rl_modify_password:
                // A plain start with no phone extra, so ModifyPasswordActivity asks for the old
                // password.
                startActivity(new Intent(this, ModifyPasswordActivity.class));
                break;
            case R.id.rl_bind_account:
                startActivity(new Intent(this, BindAccountActivity.class));
                break;
            case R.id.rl_feedback:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.rl_destroy_user:
                ARouter.getInstance().build("/test/DestroyUserActivity").navigation();
                break;
            case R.id.rl_logout:
                logout();
                break;
        }
    }

    /**
     * The server disables the user's token (/DisableToken); then the user is cleared here.
     */
    private void logout() {
        // The dialog is hidden in both onResult and logFailure, so every outcome of the request
        // takes it down.
        showLoadingDialog();
        // Same pipeline as AccountObserver.send, written out directly because the answer's
        // contents are never inspected: any answer counts as logged out.
        UserInfoApi.logout(UserManager.getToken())
                .compose(this.<LogoutBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<LogoutBean>() {
                    @Override
                    public void onResult(LogoutBean bean) {
                        hideLoadingDialog();
                        // The user is cleared before the events go out, so subscribers to
                        // LoginStateEvent(false) already see no user. RefreshNotifiEvent is posted
                        // afterwards for anything that refreshes on it.
                        UserManager.clearUser();
                        EventBus.getDefault().post(new LoginStateEvent(false));
                        EventBus.getDefault().post(new RefreshNotifiEvent());
                        finish();
                    }

                    @Override
                    protected void logFailure(Throwable e) {
                        super.logFailure(e);
                        // On failure the local user is kept, so the user stays logged in and can
                        // tap log out again.
                        hideLoadingDialog();
                        ToastUtil.show("网络异常");
                    }
                });
    }
}
