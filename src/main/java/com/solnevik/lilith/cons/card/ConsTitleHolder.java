/*
 * bind ignores its data. The text depends only on whether UserManager has a user: 登录查看你的运势 when
 * logged out, otherwise "Hi，" plus the formatted nickname. A tap posts FortuneEvent only when
 * there is no user info.
 */
package com.solnevik.lilith.cons.card;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.util.NickNameFormatter;
import com.solnevik.lilith.cons.bean.ConsPredictsBean;
import com.solnevik.lilith.cons.event.FortuneEvent;
import com.solnevik.lilith.login.bean.UserBean;
import com.solnevik.lilith.user.UserManager;

import org.greenrobot.eventbus.EventBus;

/**
 * A greeting title; logged out, a tap asks to log in.
 */
public class ConsTitleHolder extends ConsBaseHolder {
    @BindView(R.id.cons_title_text)
    TextView mConsTitleText;
    @BindView(R.id.cons_title_root)
    ViewGroup mConsTitleRoot;

    public ConsTitleHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.cons_title_holder);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(ConsPredictsBean data) {
        UserBean user = UserManager.getUser();
        // The text checks getUser, while the tap handler checks getUserInfo.
        mConsTitleText.setText(user == null ? "登录查看你的运势" : "Hi，" + NickNameFormatter.format(user.data.userInfo.nickName));
    }

    @OnClick(R.id.cons_title_root)
    void checkLogStatus() {
        // For a logged-in user the tap does nothing.
        if (UserManager.getUserInfo() == null) {
            EventBus.getDefault().post(new FortuneEvent());
        }
    }
}
