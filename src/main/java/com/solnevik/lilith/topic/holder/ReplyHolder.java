/*
 * Shows one row in a list of the user's own replies as a RecyclerView item. The constructor binds
 * the child views with ButterKnife, and bind fills them from a MyReplyBean.Reply. That fills the
 * avatar, name, sex icon, constellation, an unread dot, the reply text, a status line and a
 * relative time.
 */
package com.solnevik.lilith.topic.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnevik.lilith.LLApplication;
import com.solnevik.lilith.R;
import com.solnevik.lilith.common.util.NickNameFormatter;
import com.solnevik.lilith.common.util.DateHelper;
import com.solnevik.lilith.common.GlideUtil;
import com.solnevik.lilith.cons.util.ConstellationUtil;
import com.solnevik.lilith.user.UserManager;
import com.solnevik.lilith.glide.CircleCropTransformation;
import com.solnevik.lilith.topic.bean.MyReplyBean;

public class ReplyHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.image_comment_user)
    ImageView imageCommentUser;
    @BindView(R.id.text_user_name)
    TextView textUserName;
    @BindView(R.id.image_user_sex)
    ImageView imageUserSex;
    @BindView(R.id.text_vote_result)
    TextView textVoteResult;
    @BindView(R.id.text_user_constellation)
    TextView textUserConstellation;
    @BindView(R.id.text_comment_content)
    TextView textCommentContent;
    @BindView(R.id.text_comment_time)
    TextView textCommentTime;
    @BindView(R.id.image_point)
    ImageView imagePoint;

    public ReplyHolder(View itemView) {
        super(itemView);
        // Binding in the constructor means every field is set before bind is first called.
        ButterKnife.bind(this, itemView);
    }

    public void bind(MyReplyBean.Reply myReply) {
        // A null reply returns early, which leaves whatever a recycled row showed before.
        if (myReply == null)return;
        // The avatar is loaded as a circle-cropped bitmap, and the default head image is shown
        // while loading and on failure.
        GlideUtil.with(itemView)
                .asBitmap()
                .transform(CircleCropTransformation.create(LLApplication.getInstance()))
                .load(myReply.headImg)
                .placeholder(R.drawable.default_user_head_img)
                .error(R.drawable.default_user_head_img)
                .into(imageCommentUser);
        // Replies written by the logged-in user show the user's current nickname
        if (UserManager.getCurrentUser() != null && UserManager.getCurrentUser().data.userInfo.id == myReply.userId){
            textUserName.setText(NickNameFormatter.format(UserManager.getCurrentUser().data.userInfo.nickName));
        }else {
            textUserName.setText(NickNameFormatter.format(myReply.nickName));
        }
        // Only sex 1 gets the female icon; any other value, including 0, gets the male icon.
        if (myReply.sex == 1) {
            imageUserSex.setImageResource(R.drawable.topic_female_icon);
        } else {
            imageUserSex.setImageResource(R.drawable.topic_male_icon);
        }

        // Unread marker
        if (myReply.isRead == 0) {
            imagePoint.setVisibility(View.VISIBLE);
        } else {
            imagePoint.setVisibility(View.GONE);
        }
        // The reply's own text goes in textVoteResult, while textCommentContent gets the status
        // line built below.
        textVoteResult.setText(myReply.contents);
        textUserConstellation.setText(ConstellationUtil.getConstellationName(myReply.signs));
        String comment;
        if (myReply.tid == 0) {
            comment = "抱歉！此话题已关闭";
        } else {
            if (myReply.pid == 0) {
                comment = "我投票给: ";
            } else {
                comment = "我说: ";
            }
            comment += myReply.optionTitle;
        }
        textCommentContent.setText(comment);
        // buildDate is parsed to milliseconds and shown relative to the current clock time.
        textCommentTime.setText(DateHelper.formatTimeAgo(DateHelper.parseToMillis(myReply.buildDate), System.currentTimeMillis()));
    }
}
