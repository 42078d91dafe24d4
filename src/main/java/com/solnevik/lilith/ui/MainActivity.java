/*
 * Main host activity. After filling the bottom bar, it hands fragment switching to
 * FragmentTabController. It listens on EventBus for tab changes, topic requests, login changes and
 * notification refreshes, each of which selects a tab or rebuilds the week notification. On create
 * it also counts the launch event the intent carries, stores the master page address in
 * preferences and pushes the week notification once. Registration lasts from onCreate to
 * onDestroy.
 */
package com.solnevik.lilith.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.base.BaseActivity;
import com.solnevik.lilith.common.event.RefreshNotifiEvent;
import com.solnevik.lilith.common.event.SeeTopicsEvent;
import com.solnevik.lilith.common.event.TabChangeEvent;
import com.solnevik.lilith.common.rx.RxObserver;
import com.solnevik.lilith.common.util.PrefsManager;
import com.solnevik.lilith.cons.ConsRepository;
import com.solnevik.lilith.cons.util.ConstellationUtil;
import com.solnevik.lilith.itembinder.FortuneItemBean;
import com.solnevik.lilith.login.bean.UserBean;
import com.solnevik.lilith.login.event.LoginStateEvent;
import com.solnevik.lilith.notify.WeekPushNotifier;
import com.solnevik.lilith.ui.view.NavBarLayout;
import com.solnevik.lilith.ui.view.TabItem;
import com.solnevik.lilith.user.UserManager;
import com.solnevik.statistics.StatisticsAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Arrays;

/**
 * The launcher: the four tabs over the bottom bar, with the splash overlay on a fresh start.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.main_content)
    FrameLayout mContent;
    @BindView(R.id.main_nav_bar)
    NavBarLayout mNavBar;

    private FragmentTabController tabController;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        int color = Color.parseColor("#6C6BE5");
        // The tab order here is the bar's order. Each item carries its FragmentTabController
        // constant, the same values the handlers below pass to onTabSelected.
        mNavBar.setTabs(Arrays.asList(
                new TabItem("星座", color, R.drawable.tab_cons_icon, FragmentTabController.TAB_CONS, true, true),
                new TabItem("大师", color, R.drawable.tab_master_icon, FragmentTabController.TAB_MASTER, false, true),
                new TabItem("测测", color, R.drawable.tab_cc_icon, FragmentTabController.TAB_CC, false, true),
                new TabItem("我的", color, R.drawable.tab_me_icon, FragmentTabController.TAB_ME, false, true)));
        // The controller is created before EventBus registration, so the handlers that use it
        // never meet a null controller.
        tabController = new FragmentTabController(this);
        EventBus.getDefault().register(this);
        SplashActivity.start(this, savedInstanceState);
        // The same check runs in onNewIntent, so a launch that reuses this activity is counted
        // too.
        trackLaunchEvent(getIntent());
        loadMasterUrl();
        // Called directly with a null event; the handler never reads its argument.
        refreshWeekNotify(null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        trackLaunchEvent(intent);
    }

    /**
     * The widget and the week notification open this screen with the statistics event to count.
     */
    private void trackLaunchEvent(Intent intent) {
        String event = intent.getStringExtra("event");
        if (!TextUtils.isEmpty(event)) {
            StatisticsAgent.onEvent(event);
        }
    }

    /**
     * The master tab shows the page whose address the server gives; it is kept under master_url.
     */
    private void loadMasterUrl() {
        MasterApi.getMasterData().compose(this.<MasterBean>bindToLifecycle()).subscribeOn(Schedulers.io())
                .toObservable().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<MasterBean>() {
                    @Override
                    public void onDataSuccess(MasterBean result) {
                        // A failed reply or an empty address leaves any address stored earlier in
                        // place.
                        if (result.isSuccess() && !TextUtils.isEmpty(result.data)) {
                            PrefsManager.getInstance().getPrefs().edit()
                                    .putString(PrefsManager.KEY_MASTER_URL, result.data).apply();
                        }
                    }
                });
    }

    /**
     * The week's fortune of the user's sign in the notification bar (its no-data view when logged
     * out or offline), or none with the bar switched off.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshWeekNotify(RefreshNotifiEvent event) {
        UserBean user = UserManager.getUser();
        // Passing null asks the notifier for its no-data state, used both when logged out and when
        // the bar is turned off.
        if (user == null || !UserManager.isNotificationBarEnabled()) {
            WeekPushNotifier.pushWeekNotify(null);
            return;
        }
        // The user's signs value is mapped to a sign name for the fortune request. The reply
        // arrives on the main thread and is dropped once the activity's lifecycle ends.
        ConsRepository.getFortune(ConstellationUtil.getSignName(user.data.userInfo.signs))
                .compose(this.<FortuneItemBean>bindToLifecycle()).subscribeOn(Schedulers.io()).toObservable()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<FortuneItemBean>() {
                    @Override
                    public void onDataSuccess(FortuneItemBean result) {
                        WeekPushNotifier.pushWeekNotify(result.data);
                    }

                    @Override
                    protected void onDataError(Throwable e) {
                        // A failed request falls back to the same no-data notification as a
                        // logged-out user.
                        WeekPushNotifier.pushWeekNotify(null);
                    }
                });
    }

    public FragmentTabController getTabController() {
        return tabController;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabChange(TabChangeEvent event) {
        tabController.onTabSelected(event.position);
    }

    /**
     * The hot topics are on the horoscope tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSeeTopics(SeeTopicsEvent event) {
        tabController.onTabSelected(FragmentTabController.TAB_CONS);
    }

    /**
     * Logged out (or the account deleted): back to the horoscope tab, as the Me tab needs a user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginState(LoginStateEvent event) {
        if (!event.isLogin) {
            tabController.onTabSelected(FragmentTabController.TAB_CONS);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super ends the subscription that onCreate started, so no handler
        // runs on a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
