/*
 * Binds one reply row from a ReplyBean.DataBean, reusing the author and heart drawing from
 * AuthorPointHolder; it has no click handling of its own.
 */
package com.solnevik.lilith.topic.holder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.util.DateHelper;
import com.solnevik.lilith.topic.bean.ReplyBean;

/**
 * One reply in a comment thread: its author, "回复 name" when it answers another reply, the text,
 * time and likes. The first reply row carries the replies' heading.
 */
public class PointAnswerNormalHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.text_comment_hot)
    TextView textCommentHot;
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
    @BindView(R.id.text_answer_content)
    TextView textAnswerContent;
    @BindView(R.id.text_answer_time)
    TextView textAnswerTime;
    @BindView(R.id.text_reply)
    TextView textReply;
    @BindView(R.id.text_to_name)
    TextView textToName;
    @BindView(R.id.ll_reply)
    LinearLayout llReply;

    public PointAnswerNormalHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindReply(ReplyBean.DataBean reply, boolean first) {
        // Every row other than the first hides the heading, so a recycled row does not keep it.
        textCommentHot.setVisibility(first ? View.VISIBLE : View.GONE);
        AuthorPointHolder.bindUser(imageCommentUser, textUserName, imageUserSex, textUserConstellation, reply.headImg, reply.nickName, reply.sex, reply.signs);
        AuthorPointHolder.bindZan(imageZan, textZanCount, reply.isclick, reply.zan);
        // The "reply to" strip shows only when pName is non-empty; a null or empty pName hides it,
        // whatever pid holds.
        llReply.setVisibility(TextUtils.isEmpty(reply.pName) ? View.GONE : View.VISIBLE);
        // Set even when hidden, so the text always matches the bound reply.
        textToName.setText(reply.pName);
        textAnswerContent.setText(reply.contents);
        // A null or empty date shows "刚刚" ("just now") instead of being passed to DateHelper.
        textAnswerTime.setText(TextUtils.isEmpty(reply.date) ? "刚刚" : DateHelper.formatTimeAgoFromString(reply.date));
    }
}
