/*
 * Binds one of the user's own points and routes its taps through ARouter: bind keeps the
 * MyTopicBean.Topic and draws the row, and onClick reads that kept topic to choose the route. The
 * author line comes from the logged-in user rather than from the topic.
 */
package com.solnevik.lilith.topic.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solnevik.lilith.R;
import com.solnevik.lilith.common.util.DateHelper;
import com.solnevik.lilith.login.bean.UserBean;
import com.solnevik.lilith.topic.bean.MyTopicBean;
import com.solnevik.lilith.user.UserManager;

/**
 * One of the user's own points: the topic, the side voted for, the viewpoint, likes and replies.
 * The title opens the topic (unless it is closed), the time and reply count open the point.
 */
public class MyTopicHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.image_comment_user)
    ImageView imageCommentUser;
    @BindView(R.id.text_user_name)
    TextView textUserName;
    @BindView(R.id.image_user_sex)
    ImageView imageUserSex;
    @BindView(R.id.text_user_constellation)
    TextView textUserConstellation;
    @BindView(R.id.image_zan)
    ImageView imageZan;
    @BindView(R.id.text_zan_count)
    TextView textZanCount;
    @BindView(R.id.text_vote_result)
    TextView textVoteResult;
    @BindView(R.id.text_comment_content)
    TextView textCommentContent;
    @BindView(R.id.text_topic_title)
    TextView textTopicTitle;
    @BindView(R.id.text_comment_time)
    TextView textCommentTime;
    @BindView(R.id.text_comment_answer_count)
    TextView textCommentAnswerCount;
    @BindView(R.id.comment_divider_bottom)
    View commentDividerBottom;

    private MyTopicBean.Topic topic;

    public MyTopicHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(MyTopicBean.Topic topic) {
        this.topic = topic;
        // With no logged-in user the author views are left as they were, which in a recycled row
        // may still show the previous binding.
        UserBean me = UserManager.getUser();
        if (me != null) {
            UserBean.UserData.UserInfo info = me.data.userInfo;
            AuthorPointHolder.bindUser(imageCommentUser, textUserName, imageUserSex, textUserConstellation, info.headImg, info.nickName, info.sex, info.signs);
        }
        AuthorPointHolder.bindZan(imageZan, textZanCount, topic.isClick, topic.zan);
        // Prefixes "#" to the topic title, e.g. "Cats" shows as "#Cats".
        textTopicTitle.setText("#" + topic.topicIdTitle);
        textVoteResult.setText("投票给: " + topic.optionTitle);
        textCommentContent.setText(topic.viewpoint);
        textCommentTime.setText(DateHelper.formatTimeAgoFromString(topic.date));
        textCommentAnswerCount.setText(String.valueOf(topic.reply));
    }

    /**
     * One handler for three views: the title goes one way, the time and the reply count the other.
     */
    @OnClick({R.id.text_topic_title, R.id.text_comment_time, R.id.text_comment_answer_count})
    void onClick(View view) {
        if (view.getId() == R.id.text_topic_title) {
            // isClose 1 makes the title tap do nothing; any other value, 0 included, opens the
            // topic by its string id.
            if (topic.isClose != 1) {
                ARouter.getInstance().build("/test/TopicDetailActivity").withString("tid", topic.topicId).navigation();
            }
        } else {
            // Passes the point id and the row's adapter position to the detail screen.
            ARouter.getInstance().build("/test/PointDetailActivity").withInt("pid", topic.id)
                    .withInt("position", getAdapterPosition()).navigation();
        }
    }
}
