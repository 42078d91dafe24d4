/*
 * A dialog whose text and button adapt to whether UserManager holds a user. show() fills the text
 * from the stored type and the current user. The button picks the login or profile route by
 * checking the user again at the moment it is tapped. Callers set the type through setType or
 * setFrom, then call show.
 */
package com.solnevik.lilith.cons.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solnevik.lilith.R;
import com.solnevik.lilith.common.util.AvatarLoader;
import com.solnevik.lilith.common.widgets.dialog.BaseDialog;
import com.solnevik.lilith.common.widgets.view.RoundImageView;
import com.solnevik.lilith.login.bean.UserBean;
import com.solnevik.lilith.user.UserManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Shown where an action needs more than the user has: a logged-out user is sent to the login screen,
 * a logged-in one to the profile editor. The type names the action: 3 joining a topic, 4 its messages.
 */
public class LogInOrCompleteDialog extends BaseDialog {

    @BindView(R.id.login_jump_dialog)
    ImageView mLoginJumpDialog;
    @BindView(R.id.login_jump_dialog_icon)
    RoundImageView mLoginJumpDialogIcon;
    @BindView(R.id.login_jump_dialog_nickname)
    TextView mLoginJumpDialogNickname;
    @BindView(R.id.login_jump_dialog_description)
    TextView mLoginJumpDialogDescription;
    @BindView(R.id.login_jump_dialog_btn)
    Button mLoginJumpDialogBtn;
    @BindView(R.id.login_jump_dialog_group)
    FrameLayout mLoginJumpDialogGroup;

    /**
     * 0 until set, which gives the generic wording in show().
     */
    private int type;

    public LogInOrCompleteDialog(Context context) {
        super(context, R.style.PickDialog);
        setContentView(R.layout.login_or_complete_dialog);
        ButterKnife.bind(this);
        mLoginJumpDialogBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The route is chosen at tap time, not at show time, and close() then dismisses
                // the dialog once navigation has been requested.
                ARouter.getInstance().build(UserManager.getUser() == null ? "/test/LoginActivity" : "/test/EditInformationActivity").navigation();
                close();
            }
        });
    }

    /**
     * Returns this so calls can be chained, e.g. new LogInOrCompleteDialog(ctx).setType(3).show().
     */
    public LogInOrCompleteDialog setType(int type) {
        this.type = type;
        return this;
    }

    public LogInOrCompleteDialog setFrom(int from) {
        return setType(from);
    }

    @Override
    public void show() {
        // Example: type 3 with no user gives 登录后才能参与话题讨论; any type but 3 or 4 falls back to
        // 使用这项功能.
        String action = type == 3 ? "参与话题讨论" : type == 4 ? "查看话题消息" : "使用这项功能";
        UserBean user = UserManager.getUser();
        if (user == null) {
            mLoginJumpDialogNickname.setText("你还没有登录");
            mLoginJumpDialogDescription.setText("登录后才能" + action);
            mLoginJumpDialogBtn.setText("立即登录");
        } else {
            // Only the logged-in branch loads an avatar; the logged-out branch leaves the icon as
            // the layout sets it.
            AvatarLoader.loadAvatar(getContext(), user.data.userInfo.headImg, mLoginJumpDialogIcon);
            mLoginJumpDialogNickname.setText(user.data.userInfo.nickName);
            mLoginJumpDialogDescription.setText("完善资料后才能" + action);
            mLoginJumpDialogBtn.setText("完善资料");
        }
        // The texts are set before super.show(), so the dialog appears already filled.
        super.show();
    }

    /**
     * Both the backdrop image and the close control dismiss without navigating.
     */
    @OnClick({R.id.login_jump_dialog, R.id.login_jump_dialog_close})
    void close() {
        dismiss();
    }
}
