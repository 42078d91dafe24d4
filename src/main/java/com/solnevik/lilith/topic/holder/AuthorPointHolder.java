package com.solnevik.lilith.topic.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.util.AvatarLoader;
import com.solnevik.lilith.common.util.DateHelper;
import com.solnevik.lilith.common.util.NickNameFormatter;
import com.solnevik.lilith.cons.util.ConstellationUtil;
import com.solnevik.lilith.topic.bean.PointInfoBean;

/**
 * The point a comment thread is about: its author, the side voted for, the viewpoint, time and
 * likes.
 */
public class AuthorPointHolder extends RecyclerView.ViewHolder {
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
    @BindView(R.id.text_comment_time)
    TextView textCommentTime;
    @BindView(R.id.comment_divider_bottom)
    View commentDividerBottom;

    public AuthorPointHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindPoint(PointInfoBean.DataBean point) {
        bindUser(imageCommentUser, textUserName, imageUserSex, textUserConstellation, point.headImg, point.nickName, point.sex, point.signs);
        bindZan(imageZan, textZanCount, point.isClick, point.zan);
        textVoteResult.setText("投票给: " + point.optionTitle);
        textCommentContent.setText(point.viewpoint);
        textCommentTime.setText(DateHelper.formatTimeAgoFromString(point.buildDate));
    }

    /**
     * The author line the point and reply rows share; sex 1 is female.
     */
    static void bindUser(ImageView avatar, TextView name, ImageView sexIcon, TextView sign, String headImg, String nickName, int sex, int signs) {
        AvatarLoader.loadAvatar(avatar.getContext(), headImg, avatar);
        name.setText(NickNameFormatter.format(nickName));
        sexIcon.setImageResource(sex == 1 ? R.drawable.topic_female_icon : R.drawable.topic_male_icon);
        sign.setText(ConstellationUtil.getConstellationName(signs));
    }

    static void bindZan(ImageView icon, TextView count, int isClick, int zan) {
        icon.setImageResource(isClick == 1 ? R.drawable.topic_liking_icon : R.drawable.topic_like_icon);
        count.setText(String.valueOf(zan));
    }
}
