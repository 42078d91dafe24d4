/*
 * Holds a list row showing a user's basic info. bindUserInfo passes the bean to the row view only
 * when that view is a UserInfoView; otherwise it does nothing.
 */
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
        // MATCH_PARENT width and WRAP_CONTENT height, so the row spans the list.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void bindUserInfo(UserBasicInfoBean userInfo) {
        if (itemView instanceof UserInfoView) {
            ((UserInfoView) itemView).setBasicUserInfo(userInfo);
        }
    }
}
