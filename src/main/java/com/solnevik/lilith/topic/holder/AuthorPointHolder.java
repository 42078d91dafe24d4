/*
 * Binds one point row and lets the viewer like it: bindPoint fills the views from a
 * PointInfoBean.DataBean and keeps it, and a tap on the heart sends the like through TopicApi on
 * an io thread, then on the main thread updates the row, stores the like through TopicLikingDao
 * and posts an EventBus event. The static bindUser and bindZan draw the author line and the heart
 * for the other holders too.
 */
package com.solnevik.lilith.topic.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.rx.RxObserver;
import com.solnevik.lilith.common.util.AvatarLoader;
import com.solnevik.lilith.common.util.DateHelper;
import com.solnevik.lilith.common.util.NickNameFormatter;
import com.solnevik.lilith.cons.util.ConstellationUtil;
import com.solnevik.lilith.topic.PointDetailActivity;
import com.solnevik.lilith.topic.TopicApi;
import com.solnevik.lilith.topic.bean.ClickLikeBean;
import com.solnevik.lilith.topic.bean.PointInfoBean;
import com.solnevik.lilith.topic.bean.VoteType;
import com.solnevik.lilith.topic.db.TopicLikingDao;
import com.solnevik.lilith.topic.db.TopicLikingTable;
import com.solnevik.lilith.user.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * The point a comment thread is about: its author, the side voted for, the viewpoint, time and
 * likes. The heart likes it for the viewer.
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
    /**
     * The row last bound; likePoint changes its isClick and zan in place, so anything else holding
     * the same object sees the new values.
     */
    private PointInfoBean.DataBean point;

    public AuthorPointHolder(View itemView) {
        super(itemView);
        // Binds the @BindView fields before the listener below uses imageZan; for a subclass it
        // binds that subclass's fields as well.
        ButterKnife.bind(this, itemView);
        imageZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likePoint();
            }
        });
    }

    public void bindPoint(PointInfoBean.DataBean point) {
        this.point = point;
        bindUser(imageCommentUser, textUserName, imageUserSex, textUserConstellation, point.headImg, point.nickName, point.sex, point.signs);
        bindZan(imageZan, textZanCount, point.isClick, point.zan);
        // The prefix reads "voted for:" followed by the option's title.
        textVoteResult.setText("投票给: " + point.optionTitle);
        textCommentContent.setText(point.viewpoint);
        textCommentTime.setText(DateHelper.formatTimeAgoFromString(point.buildDate));
    }

    /**
     * A like the server takes is kept in like.db (posted), where the user's page reads it
     * (OtherUserTopicHolder); VoteType(TYPE_RIGHT) redraws that page.
     */
    private void likePoint() {
        // The request runs on an io thread and the callback on the main thread, since
        // onDataSuccess touches views.
        TopicApi.clickLike(String.valueOf(point.id), UserManager.getToken())
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<ClickLikeBean>() {
                    @Override
                    public void onDataSuccess(ClickLikeBean like) {
                        // A reply whose data is not exactly Boolean.TRUE, null included, changes
                        // nothing, so the heart and count stay as they were.
                        if (!Boolean.TRUE.equals(like.data)) {
                            return;
                        }
                        point.isClick = 1;
                        // Pre-increment stores the new count in point.zan before drawing it, e.g.
                        // 4 becomes 5 in both the field and the text.
                        bindZan(imageZan, textZanCount, point.isClick, ++point.zan);
                        // Both flags are 1, liked and accepted by the server; the type string
                        // comes from PointDetailActivity.likingType.
                        TopicLikingDao.getInstance(itemView.getContext()).saveLiking(new TopicLikingTable(point.id, 1, PointDetailActivity.likingType, 1));
                        EventBus.getDefault().post(new VoteType(VoteType.TYPE_RIGHT));
                    }
                });
    }

    /**
     * The author line the point and reply rows share; sex 1 is female.
     */
    static void bindUser(ImageView avatar, TextView name, ImageView sexIcon, TextView sign, String headImg, String nickName, int sex, int signs) {
        // Loads the avatar from headImg, formats the nickname, picks the sex icon and shows the
        // sign name; any sex other than 1, 0 included, gets the male icon.
        AvatarLoader.loadAvatar(avatar.getContext(), headImg, avatar);
        name.setText(NickNameFormatter.format(nickName));
        sexIcon.setImageResource(sex == 1 ? R.drawable.topic_female_icon : R.drawable.topic_male_icon);
        sign.setText(ConstellationUtil.getConstellationName(signs));
    }

    /**
     * Shows the filled heart only when isClick is exactly 1 and writes zan as plain text, e.g. 12
     * shows as "12".
     */
    static void bindZan(ImageView icon, TextView count, int isClick, int zan) {
        icon.setImageResource(isClick == 1 ? R.drawable.topic_liking_icon : R.drawable.topic_like_icon);
        count.setText(String.valueOf(zan));
    }
}
