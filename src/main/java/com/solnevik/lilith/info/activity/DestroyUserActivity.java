/*
 * Lets a signed-in user delete their account after re-entering the password. The watcher on the
 * password field enables and recolors the confirm button as text appears or disappears. A click
 * sends the MD5 digest of the text and the stored user's id through UserInfoApi.destroyUser on an
 * io thread, and the reply is handled on the main thread. A reply whose result is 0 calls
 * clearLocalData, which clears the stored user and four local tables and posts four EventBus
 * events, then closes the screen. Any other result shows the server's message.
 */
package com.solnevik.lilith.info.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solnevik.lilith.R;
import com.solnevik.lilith.user.UserManager;
import com.solnevik.lilith.common.base.BaseActivity;
import com.solnevik.lilith.common.event.RefreshNotifiEvent;
import com.solnevik.lilith.common.event.TabChangeEvent;
import com.solnevik.lilith.common.rx.RxObserver;
import com.solnevik.lilith.common.util.DigestCodec;
import com.solnevik.lilith.common.util.ToastUtil;
import com.solnevik.lilith.info.api.UserInfoApi;
import com.solnevik.lilith.login.event.LoginStateEvent;
import com.solnevik.lilith.login.bean.UserBean;
import com.solnevik.lilith.topic.bean.Counter;
import com.solnevik.lilith.topic.db.PointAnswerDao;
import com.solnevik.lilith.topic.db.PointDao;
import com.solnevik.lilith.topic.db.TopicDao;
import com.solnevik.lilith.topic.db.TopicLikingDao;
import com.solnevik.lilith.ui.FragmentTabController;
import com.solnevik.lilith.ui.view.BaseToolBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered as an ARouter route, so other screens open it by this path string rather than by
 * class.
 */
@Route(path = "/test/DestroyUserActivity")
public class DestroyUserActivity extends BaseActivity {
    /**
     * These three fields are filled by DestroyUserActivity_ViewBinding when ButterKnife.bind runs
     * and set back to null by its unbind, so they can only be used between those calls.
     */
    @BindView(R.id.btl_destroy)
    BaseToolBar btlDestroy;
    @BindView(R.id.password_edt)
    EditText passwordEdt;
    @BindView(R.id.comfirm_destroy_btn)
    Button confirmBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, which looks the ids up in the inflated
        // layout, and binding must come before setupToolBar and the listener, which use the bound
        // fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_destroy_user);
        ButterKnife.bind(this);
        setupToolBar();
        // The watcher only fires on edits, so until the first keystroke the button keeps whatever
        // state and background the layout gives it.
        passwordEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is enabled exactly when the field is non-empty; deleting the last
                // character disables it and swaps in the negative background.
                confirmBtn.setEnabled(!TextUtils.isEmpty(s.toString()));
                if (TextUtils.isEmpty(s.toString())) {
                    confirmBtn.setBackground(getResources().getDrawable(R.drawable.bg_comfirm_destroy_user_negative));
                } else {
                    confirmBtn.setBackground(getResources().getDrawable(R.drawable.bg_comfirm_destroy_user));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Only the back callback does anything; the share button is hidden and the title, share and
     * menu callbacks are left empty.
     */
    private void setupToolBar() {
        btlDestroy.setTitle(getResources().getString(R.string.password_verify));
        btlDestroy.setShowShareBtn(false);
        btlDestroy.setOnToolBarItemClickListener(new BaseToolBar.ToolBarItemClickListener() {

            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onTitleClick() {

            }

            @Override
            public void onShareClick() {

            }

            @Override
            public void onMenuClick() {

            }
        });
    }


    @OnClick({R.id.comfirm_destroy_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comfirm_destroy_btn:
                // The text is checked for emptiness again here even though the watcher disables
                // the button on empty text.
                if (TextUtils.isEmpty(passwordEdt.getText().toString())) {
                    ToastUtil.show("请输入密码");
                    return;
                }
                // The loading dialog is shown before the request starts; destroyAccount's reply
                // and failure callbacks both hide it.
                showLoadingDialog();
                // The server receives the MD5 digest of the typed text, not the text itself.
                destroyAccount(DigestCodec.md5(passwordEdt.getText().toString()));
                break;
        }
    }

    /**
     * The password argument is already the digest. No request is made when UserManager holds no
     * user.
     */
    private void destroyAccount(String password) {
        UserBean userBean = UserManager.getUser();
        if (userBean == null) {
            return;
        }
        // The numeric id is sent as its decimal string, for example 42 becomes "42".
        String userId=String.valueOf(userBean.data.userInfo.id);
        // bindToLifecycle ties the subscription to the activity's lifecycle. The request runs on
        // the io scheduler, and observeOn moves the callbacks to the main thread so they can touch
        // dialogs and toasts.
        UserInfoApi.destroyUser(userId, password)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<UserBean>() {
                    @Override
                    public void onResult(UserBean userBean) {
                        hideLoadingDialog();
                        if (userBean == null) {
                            ToastUtil.show("网络异常");
                            return;
                        }
                        UserBean.UserData data=userBean.data;
                        if (data.result == 0) {
                            // Local data is cleared before finish, so the screens beneath no
                            // longer find the deleted user when they resume.
                            clearLocalData();
                            ToastUtil.show("账户注销成功");
                            finish();
                        } else {
                            ToastUtil.show(data.message);
                        }
                    }

                    @Override
                    protected void logFailure(Throwable e) {
                        super.logFailure(e);
                        hideLoadingDialog();
                        ToastUtil.show("网络异常");
                    }
                });
    }

    /**
     * Storage is cleared before any event is posted, so a subscriber that reloads on these events
     * reads the emptied state.
     */
    private void clearLocalData() {
        UserManager.clearUser();
        PointDao.getInstance(this).clear();
        TopicLikingDao.getInstance(this).clearLikings();
        PointAnswerDao.getInstance(this).clear();
        TopicDao.getInstance(this).clearTopics();
        // The events announce a logged-out state, a switch to the TAB_ME tab, a Counter of 0 and a
        // notification refresh, in that order.
        EventBus.getDefault().post(new LoginStateEvent(false));
        EventBus.getDefault().post(new TabChangeEvent(FragmentTabController.TAB_ME));
        EventBus.getDefault().post(new Counter(0));
        EventBus.getDefault().post(new RefreshNotifiEvent());
    }

    /**
     * The toolbar's back callback also comes through here. finish is called after the default
     * handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
