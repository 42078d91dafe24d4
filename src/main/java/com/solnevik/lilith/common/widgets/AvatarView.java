/*
 * Image view that shows a user's avatar through AvatarLoader and, once a user id is set, opens
 * that user's profile screen when tapped. Each setter returns the view so calls can be chained.
 */
package com.solnevik.lilith.common.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.solnevik.lilith.user.UserManager;
import com.solnevik.lilith.common.util.AvatarLoader;
import com.solnevik.lilith.user.UserInfoActivity;

public class AvatarView extends AppCompatImageView {
    public AvatarView(Context context) {
        super(context);
    }

    public AvatarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarView setUserId(final String userId){
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null id makes the click do nothing, and so does the current user's
                // own id.
                if(TextUtils.isEmpty(userId)){
                    return;
                }
                if(TextUtils.equals(UserManager.getUserId(),userId)){
                    return;
                }
                UserInfoActivity.start(getContext(),userId);
            }
        });
        return this;
    }

    /**
     * The number becomes its decimal text, so 42 gives "42"; 0 gives "0", which is not empty, so a
     * tap still opens a profile.
     */
    public AvatarView setUserIdValue(long id){
        setUserId(String.valueOf(id));
        return this;
    }

    public AvatarView setAvatarUrl(String url){
        AvatarLoader.loadAvatar(getContext(),url,this);
        return this;
    }
}
