/*
 * Extends AuthorPointHolder's row with a reply preview and a load-more footer. bind keeps its own
 * PointBean.DataBean, separate from the superclass's private field, and draws everything; the like
 * area, the row body and the footer each get a listener once in the constructor that reads the
 * kept point at tap time. Likes go through TopicApi.likePoint by user id on an io thread and are
 * drawn on the main thread only if the holder still shows the same point.
 */
package com.solnevik.lilith.topic.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solnevik.lilith.R;
import com.solnevik.lilith.common.rx.RxObserver;
import com.solnevik.lilith.common.util.DateHelper;
import com.solnevik.lilith.cons.view.LogInOrCompleteDialog;
import com.solnevik.lilith.topic.TopicApi;
import com.solnevik.lilith.topic.bean.ClickLikeBean;
import com.solnevik.lilith.topic.bean.PointBean;
import com.solnevik.lilith.topic.bean.ReplyBean;
import com.solnevik.lilith.user.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * A point in the old topic detail: author, side, viewpoint, time, likes, reply count, its newest
 * three replies and how many more there are; the last row also holds the load-more footer. The like
 * area likes the point once; the rest opens the point (PointDetailActivity). Its binding also
 * sets the point row fields it shares with AuthorPointHolder.
 */
public class PointHolder extends AuthorPointHolder {
    @BindView(R.id.text_comment_answer_count)
    TextView textCommentAnswerCount;
    @BindView(R.id.text_answer1)
    TextView textAnswer1;
    @BindView(R.id.text_answer2)
    TextView textAnswer2;
    @BindView(R.id.text_answer3)
    TextView textAnswer3;
    @BindView(R.id.text_comment_answer_remain)
    TextView textCommentAnswerRemain;
    @BindView(R.id.ll_comment_answer_root)
    LinearLayout llCommentAnswerRoot;
    @BindView(R.id.ll_load_more)
    FrameLayout llLoadMore;
    @BindView(R.id.text_load_more)
    TextView textLoadMore;
    @BindView(R.id.image_loading)
    ImageView imageLoading;
    @BindView(R.id.rl_Zan)
    RelativeLayout rlZan;
    @BindView(R.id.comment_root)
    LinearLayout commentRoot;

    private PointBean.DataBean point;

    /**
     * The super constructor has already bound these fields, so rlZan, commentRoot and llLoadMore
     * can take listeners here; loadMoreListener is captured and called on each footer tap.
     */
    public PointHolder(View itemView, final LoadMoreListener loadMoreListener) {
        super(itemView);
        rlZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                like(point);
            }
        });
        commentRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/test/PointDetailActivity").withInt("pid", point.id)
                        .withInt("position", getAdapterPosition()).navigation();
            }
        });
        llLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the footer text for the spinner before asking for more; bind resets both,
                // so the spinner lasts until the row is bound again.
                textLoadMore.setVisibility(View.GONE);
                imageLoading.setVisibility(View.VISIBLE);
                loadMoreListener.onLoadMore();
            }
        });
    }

    public void bind(PointBean.DataBean point, String optionTitle, boolean footer) {
        this.point = point;
        AuthorPointHolder.bindUser(imageCommentUser, textUserName, imageUserSex, textUserConstellation, point.headImg, point.nickName, point.sex, point.signs);
        // Uses the PointBean spelling isclick, not the isClick of PointInfoBean.
        AuthorPointHolder.bindZan(imageZan, textZanCount, point.isclick, point.zan);
        textVoteResult.setText("投票给: " + optionTitle);
        textCommentContent.setText(point.viewpoint);
        textCommentTime.setText(DateHelper.formatTimeAgoFromString(point.buildDate));
        // Appends "条回复" (replies), e.g. 7 shows as "7条回复".
        textCommentAnswerCount.setText(point.reply + "条回复");
        List<ReplyBean.DataBean> replies = point.replyList;
        TextView[] answers = {textAnswer1, textAnswer2, textAnswer3};
        // Fills up to three preview lines as "name：text"; with two replies the third line is
        // hidden, and replies past three are not shown.
        for (int i = 0; i < answers.length; i++) {
            answers[i].setVisibility(i < replies.size() ? View.VISIBLE : View.GONE);
            if (i < replies.size()) {
                answers[i].setText(replies.get(i).nickName + "：" + replies.get(i).contents);
            }
        }
        llCommentAnswerRoot.setVisibility(replies.isEmpty() ? View.GONE : View.VISIBLE);
        // The "N more replies" line shows only when reply exceeds the previewed count: reply 7
        // with 3 listed gives "还有4条回复"; with reply 2 and 2 listed it is hidden, though its text is
        // still set to 0.
        textCommentAnswerRemain.setVisibility(point.reply > replies.size() ? View.VISIBLE : View.GONE);
        textCommentAnswerRemain.setText("还有" + (point.reply - replies.size()) + "条回复");
        // Only the row the adapter flags as footer shows load-more, always reset to its idle text.
        llLoadMore.setVisibility(footer ? View.VISIBLE : View.GONE);
        textLoadMore.setVisibility(View.VISIBLE);
        imageLoading.setVisibility(View.GONE);
    }

    private void like(final PointBean.DataBean liked) {
        // An already liked point is not sent again.
        if (liked.isclick == 1) {
            return;
        }
        // Without a user id, the login-or-complete dialog opens instead of a request.
        if (UserManager.getUserId() == null) {
            new LogInOrCompleteDialog(itemView.getContext()).setFrom(3).show();
            return;
        }
        TopicApi.likePoint(String.valueOf(liked.id), UserManager.getUserId())
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<ClickLikeBean>() {
                    @Override
                    public void onDataSuccess(ClickLikeBean result) {
                        // Only a data of Boolean.TRUE marks the point liked and adds one, e.g. zan
                        // 5 becomes 6.
                        if (Boolean.TRUE.equals(result.data)) {
                            liked.isclick = 1;
                            liked.zan++;
                        }
                        // The holder may have been rebound to another point while the request ran;
                        // the heart is redrawn only if it still shows the liked one, while the
                        // data change stays on the liked object.
                        if (liked == point) {
                            AuthorPointHolder.bindZan(imageZan, textZanCount, liked.isclick, liked.zan);
                        }
                    }
                });
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }
}
