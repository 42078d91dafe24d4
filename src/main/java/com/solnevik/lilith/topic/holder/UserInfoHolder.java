package com.solnevik.lilith.topic.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.solnevik.lilith.info.view.UserInfoView;
import com.solnevik.lilith.login.bean.UserBasicInfoBean;

/**
 * 查看userInfo
 */

public class UserInfoHolder extends RecyclerView.ViewHolder {
    public UserInfoHolder(View itemView) {
        super(itemView);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the row spans the list.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
    }

    public void bindUserInfo(UserBasicInfoBean userInfo) {
        // Item views of any other type are left untouched and the bean is ignored.
        if (itemView instanceof UserInfoView) {
            UserInfoView userInfoView = (UserInfoView) itemView;
            userInfoView.setBasicUserInfo(userInfo);
        }
    }
}
