/*
 * Compound view that inflates a fixed layout into itself and, as a VoterView, fills a stack of
 * voter avatars and a vote-count label from the same call.
 */
package com.solnevik.lilith.topic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solnevik.lilith.R;
import com.solnevik.lilith.topic.bean.TopicBean;

import java.util.List;

public class HotUserImageStackViewGroup extends FrameLayout implements VoterView {

    private Context context;
    UserImageStackViewGroup userImageStack;
    TextView userNumberText;

    public HotUserImageStackViewGroup(Context context) {
        this(context, null);
    }

    public HotUserImageStackViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_topic_user_image_hot, this);
        userNumberText = findViewById(R.id.user_number);
        userImageStack = findViewById(R.id.cons_hot_topic_user_stack);
    }

    @Override
    public void showVoters(List<TopicBean.DataBean.VoteUserBean> userList,int voteCount) {
        userImageStack.setUsers(userList);
        // The label comes from voteCount, not from the size of userList, so it can differ from the
        // number of avatars shown; a count of 12 reads 12人.
        userNumberText.setText(voteCount + "人");
    }
}
