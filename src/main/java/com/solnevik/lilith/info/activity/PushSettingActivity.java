/*
 * Shows two on/off switches, one for notifications and one for push, drawn as ImageViews whose
 * selected state means on. Each switch starts from the value UserManager reports, and every tap
 * flips the switch and writes the new value back to UserManager. Views are bound in onCreate after
 * the layout is set, and setupToolBar and the listeners run only after that. A notify toggle also
 * posts a RefreshNotifiEvent on the default EventBus. Both toggles log the same statistics event,
 * told apart by its second argument.
 */
package com.solnevik.lilith.info.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solnevik.lilith.R;
import com.solnevik.lilith.common.base.BaseActivity;
import com.solnevik.lilith.common.event.RefreshNotifiEvent;
import com.solnevik.lilith.user.UserManager;
import com.solnevik.lilith.ui.view.BaseToolBar;
import com.solnevik.statistics.StatisticsAgent;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/test/PushSettingActivity")
public class PushSettingActivity extends BaseActivity {
    @BindView(R.id.btl_setting)
    BaseToolBar btlSetting;
    @BindView(R.id.switch_notify)
    ImageView switchNotify;
    @BindView(R.id.switch_push)
    ImageView switchPush;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_set);
        // The bind must follow setContentView, because it looks up views in the inflated layout;
        // setupToolBar and the switch code below use the bound fields.
        ButterKnife.bind(this);
        setupToolBar();

        // Initial selection mirrors the stored settings, so the screen opens showing the current
        // values rather than a layout default.
        switchNotify.setSelected(UserManager.isNotifyEnabled());
        switchPush.setSelected(UserManager.isPushEnabled());

        switchNotify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view is flipped first and its new selected state is then saved, so the
                // stored value matches what the switch shows after each tap.
                switchNotify.setSelected(!switchNotify.isSelected());
                UserManager.setNotifyEnabled(switchNotify.isSelected());
                // The event is posted after the value is saved, so any subscriber that reads
                // UserManager gets the new setting.
                EventBus.getDefault().post(new RefreshNotifiEvent());
                StatisticsAgent.onEvent("Set.Notice.C", "1");
            }
        });
        switchPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchPush.setSelected(!switchPush.isSelected());
                UserManager.setPushEnabled(switchPush.isSelected());
                // Unlike the notify switch, this one posts no refresh event; it only saves the
                // value and logs with the second argument.
                StatisticsAgent.onEvent("Set.Notice.C", "2");
            }
        });
    }

    private void setupToolBar() {
        btlSetting.setTitle("通知设置");
        btlSetting.setShowShareBtn(false);
        btlSetting.setShowTitleBtn(true);
        // The back button on the toolbar only closes this screen; settings are already saved on
        // each tap, so nothing is lost.
        btlSetting.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
