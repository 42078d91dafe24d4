/*
 * Rebuilds the row of voter avatars from a list, one ImageView per user, and leaves overlap and
 * placement to StackViewGroup.
 */
package com.solnevik.lilith.topic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.solnevik.lilith.common.util.AvatarLoader;
import com.solnevik.lilith.common.util.DisplayUtils;
import com.solnevik.lilith.cons.view.StackViewGroup;
import com.solnevik.lilith.topic.bean.TopicBean;

import java.util.List;

/**
 * The voters' avatars, overlapping in a row (StackViewGroup lays them out).
 */
public class UserImageStackViewGroup extends StackViewGroup {

    public UserImageStackViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsers(List<TopicBean.DataBean.VoteUserBean> users) {
        // Clearing first makes each call replace the earlier avatars, so a null list leaves the
        // stack empty.
        removeAllViews();
        if (users == null) {
            return;
        }
        // Converted once per call, so every avatar is the same 24 dp square.
        int size = (int) DisplayUtils.dpToPx(24);
        for (TopicBean.DataBean.VoteUserBean user : users) {
            ImageView avatar = new ImageView(getContext());
            AvatarLoader.loadAvatar(getContext(), user.headImg, avatar);
            addView(avatar, size, size);
        }
    }
}
