/*
 * Binds one topic's vote card in a list: a blurred header image, the title, and a VoteView whose
 * left option has an odd id and whose right option has an even id. Until a result is shown, three
 * looping animators draw staggered ripple waves on the VoteView. Showing a result cancels them and
 * runs a two-second result animation. Tapping a side either asks the user to log in or opens
 * VoteDialog for that side's option. The dialog's vote callback sends the vote, updates the
 * counts, stores local records, posts an event and hands a new comment to the adapter. bindTopic
 * must run before a vote can go out, because the callback reads the topic that bindTopic stores.
 */
package com.solnevik.lilith.topic.holder;

import android.animation.ValueAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.solnevik.lilith.LLApplication;
import com.solnevik.lilith.R;
import com.solnevik.lilith.common.GlideUtil;
import com.solnevik.lilith.common.rx.RxObserver;
import com.solnevik.lilith.common.util.DateHelper;
import com.solnevik.lilith.common.util.DisplayUtils;
import com.solnevik.lilith.common.util.ToastUtil;
import com.solnevik.lilith.cons.view.LogInOrCompleteDialog;
import com.solnevik.lilith.user.UserManager;
import com.solnevik.lilith.glide.BlurTransformation;
import com.solnevik.lilith.login.bean.UserBean;
import com.solnevik.lilith.topic.TopicApi;
import com.solnevik.lilith.topic.adapter.TopicDetailAdapter;
import com.solnevik.lilith.topic.bean.PointBean;
import com.solnevik.lilith.topic.bean.Position;
import com.solnevik.lilith.topic.bean.TopicDetailBean;
import com.solnevik.lilith.topic.bean.VoteBean;
import com.solnevik.lilith.topic.db.PointDao;
import com.solnevik.lilith.topic.db.PointTable;
import com.solnevik.lilith.topic.db.TopicDao;
import com.solnevik.lilith.topic.db.TopicTable;
import com.solnevik.lilith.topic.widget.VoteDialog;
import com.solnevik.lilith.topic.widget.VoteView;

import java.util.ArrayList;

public class VoteHolder extends RecyclerView.ViewHolder   {

    private ImageView imageTop;
    private TextView textTitle;
    private VoteView voteView;

    private VoteDialog voteDialog;
    private UserBean.UserData.UserInfo userInfo;


    /**
     * Set to 1 after a vote succeeds in this holder. It blocks further taps and votes even though
     * the topic's isVote field is left unchanged.
     */
    private int hasVoted = 0;

    /**
     * Short titles of the last odd-id and last even-id options seen by bindTopic. If several
     * options share a parity, the later one wins.
     */
    private String oddOptionTitle;
    private String evenOptionTitle;
    /**
     * Cleared once a result has been shown, so a later bindTopic does not replay the result
     * animation for a topic that is already voted.
     */
    private boolean needsResultInit = true;
    /**
     * Cleared once the first header load starts, so the header image is requested only once in
     * this holder's life.
     */
    private boolean needsBackground = true;
    private ValueAnimator wave1Animator, wave2Animator, wave3Animator;
    private TopicDetailBean.DataBean topicData;

    private TopicDetailAdapter adapter;

    public VoteHolder(View itemView, TopicDetailAdapter adapter) {
        super(itemView);
        initViews();
        this.adapter = adapter;

        // The three waves share one 4 s loop whose value runs from 0 to 1. Each maps its own
        // window of that value to a radius from 0 to 1, passed to the VoteView as a size of up to
        // 24 dp (radius × 12 dp × 2) and an alpha that falls from 255 to 0.
        wave1Animator = new ValueAnimator();
        wave1Animator.setFloatValues(0f, 1f);
        wave1Animator.setDuration(4000);
        wave1Animator.setRepeatMode(ValueAnimator.RESTART);
        wave1Animator.setRepeatCount(ValueAnimator.INFINITE);
        wave1Animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Wave 1 grows over the first half of the loop. At value 0.25 the radius is 0.5,
                // giving size 0.5 × 12 dp × 2 = 12 dp and alpha (int)(255 × 0.5) = 127. From value
                // 0.5 on it stays at full size with alpha 0.
                float radius = value * 2;
                if (radius > 1) radius = 1;

                voteView.drawWave1(radius * (int) DisplayUtils.dpToPx(12) * 2, (int) (255 * (1 - radius)));

            }
        });


        wave2Animator = new ValueAnimator();
        wave2Animator.setFloatValues(0f, 1f);
        wave2Animator.setDuration(4000);
        wave2Animator.setRepeatMode(ValueAnimator.RESTART);
        wave2Animator.setRepeatCount(ValueAnimator.INFINITE);
        wave2Animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                double value = (float) animation.getAnimatedValue();
                float radius;
                // Wave 2 starts 0.125 of the loop (0.5 s) later and also grows over half the loop.
                // Value 0.375 gives radius (0.375 − 0.125) × 2 = 0.5.
                if (value < 0.125) radius = 0f;
                else if (value > 0.625) radius = 1f;
                else radius = (float) ((value - 0.125) * 2);
                voteView.drawWave2(radius * (int) DisplayUtils.dpToPx(12) * 2, (int) (255 * (1 - radius)));

            }
        });


        wave3Animator = new ValueAnimator();
        wave3Animator.setFloatValues(0f, 1f);
        wave3Animator.setDuration(4000);
        wave3Animator.setRepeatMode(ValueAnimator.RESTART);
        wave3Animator.setRepeatCount(ValueAnimator.INFINITE);
        wave3Animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                double value = (float) animation.getAnimatedValue();
                float radius;
                // Wave 3 lags by 0.375 of the loop (1.5 s). Its window runs from 0.375 to 0.875,
                // so value 0.625 gives radius 0.5.
                if (value < 0.375) radius = 0f;
                else if (value > 0.875) radius = 1f;
                else radius = (float) ((value - 0.375) * 2);
                voteView.drawWave3(radius * (int) DisplayUtils.dpToPx(12) * 2, (int) (255 * (1 - radius)));

            }
        });
        wave1Animator.start();
        wave2Animator.start();
        wave3Animator.start();
        // The loops never end by themselves: they pause while the row is off the window (scrolled
        // away or the screen gone) and go on when it is back. A cancelled loop stays cancelled.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                wave1Animator.resume();
                wave2Animator.resume();
                wave3Animator.resume();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                wave1Animator.pause();
                wave2Animator.pause();
                wave3Animator.pause();
            }
        });
    }


    private void initViews() {
        // The dialog is built once per holder and reused for whichever option a tap selects.
        voteDialog = new VoteDialog(itemView.getContext(), R.style.VoteDialog);
        voteDialog.setVoteListener(new VoteDialog.VoteDialogListener() {
            @Override
            public void onVote(String viewpoint, final int optionId, final String optionTitle) {
                //如果已经投过票则不做处理
                if (topicData != null && topicData.isVote == TopicDetailBean.DataBean.isVoted) return;
                // A missing topic, a vote already made here, or no logged-in user stops the vote
                // before any request is sent.
                if (topicData == null) return;
                if (hasVoted == 1) return;
                UserBean userBean = UserManager.getCurrentUser();
                if (userBean == null) return;
                userInfo = userBean.data.userInfo;
                // The request runs on the io scheduler and its result is handled on the main
                // thread, because the handler updates views and shows toasts.
                TopicApi.vote(topicData.id, String.valueOf(optionId), String.valueOf(userInfo.id), viewpoint)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .toObservable()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new RxObserver() {
                            @Override
                            public void onResult(Object o) {
                                VoteBean voteBean = (VoteBean) o;
                                int resultId = voteBean.data;
                                // A data value of 0 means no vote was recorded, so nothing changes
                                // and no toast appears. A nonzero value is kept as the id of the
                                // stored record.
                                if (0 != resultId) {
                                    topicData.totalVote = topicData.totalVote + 1;
                                    int voteNum = incrementVote(optionId);
                                    // The VoteView result is always the left side's share. A left
                                    // (odd) vote with 4 of 10 votes after counting gives 0.4. A
                                    // right (even) vote with 6 of 10 gives 1 − 0.6 = 0.4.
                                    if (optionId % 2 == 1) {
                                        animateResult((float) voteNum / topicData.totalVote);
                                    } else animateResult(1 - (float) voteNum / topicData.totalVote);
                                    needsResultInit = false;
                                    //保存投票记录到db
                                    String buildDate = DateHelper.currentDateTime();
                                    saveVote(optionId, topicData.id, resultId, viewpoint, buildDate, voteBean.t, topicData.title, optionTitle);
                                    hasVoted = 1;
                                    org.greenrobot.eventbus.EventBus.getDefault().post(new Position(1));
                                    saveTopicRecord(topicData, optionId);
                                    ToastUtil.show("投票成功！");
                                }
                            }

                            @Override
                            protected void logFailure(Throwable t) {
                                // On failure a toast is shown and RxObserver's own logging
                                // follows. No state changes, so the user can vote again.
                                ToastUtil.show("投票失败！");
                                super.logFailure(t);
                            }
                        });
            }
        });
        imageTop = itemView.findViewById(R.id.image_top);
        textTitle = itemView.findViewById(R.id.text_topic_title);
        voteView = itemView.findViewById(R.id.vote_view);
    }

    //保存评论
    private void saveVote(int topicOptionId, String topicId, int id, String viewpoint, String buildDate, long t, String title, String optionTitle) {
        // Stores the vote locally, then builds a comment entry for the current user with zero
        // likes and replies and an empty reply list, and hands it to the adapter to show. It reads
        // the current user again, so it relies on the login checked in onVote still holding.
        PointTable pointTable = new PointTable(topicOptionId, topicId, id, viewpoint, buildDate, t, title, optionTitle);
        PointDao.getInstance(itemView.getContext()).save(pointTable);

        UserBean.UserData.UserInfo userInfo = UserManager.getCurrentUser().data.userInfo;
        PointBean.DataBean dataBean = new PointBean.DataBean();
        dataBean.userId = userInfo.id;
        dataBean.isclick = 0;
        dataBean.zan = 0;
        dataBean.buildDate = buildDate;
        dataBean.nickName = userInfo.nickName;
        dataBean.reply = 0;
        dataBean.headImg = userInfo.headImg;
        dataBean.replyList = new ArrayList<>();
        dataBean.sex = userInfo.sex;
        dataBean.signs = userInfo.signs;
        dataBean.topicOptionId = topicOptionId;
        dataBean.topicId = topicId;
        dataBean.viewpoint = viewpoint;
        dataBean.id = id;
        adapter.showFortune(dataBean);

    }

    private void saveTopicRecord(TopicDetailBean.DataBean data, int topicOptionId) {
        TopicTable topicTable = new TopicTable(data, topicOptionId);
        TopicDao.getInstance(itemView.getContext()).saveTopic(topicTable);
    }


    /**
     * Adds one to the matching option's local count and returns the new count. It returns 0,
     * leaving every count unchanged, when the topic has no options or no option has the given id.
     */
    private int incrementVote(int votedOption) {

        if (topicData.option == null || topicData.option.size() == 0)
            return 0;
        for (int i = 0; i < topicData.option.size(); i++) {
            if (votedOption == topicData.option.get(i).id) {
                topicData.option.get(i).vote = topicData.option.get(i).vote + 1;
                return topicData.option.get(i).vote;
            }
        }
        return 0;
    }


    /**
     * Cancels the waves before drawing the result. For 2 s each frame passes progress from 0 to 1
     * together with the fixed share to setResult.
     */
    private void animateResult(float result) {
        wave1Animator.cancel();
        wave2Animator.cancel();
        wave3Animator.cancel();

        ValueAnimator resultAnimator = new ValueAnimator();
        resultAnimator.setDuration(2000);
        resultAnimator.setFloatValues(0f, 1f);
        resultAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                voteView.setResult(value, result);
            }
        });
        resultAnimator.start();
    }


    public void bindTopic(TopicDetailBean.DataBean topic, String imageUrl) {
        // An empty imageUrl falls back to the topic's backImg. The image loads as a blurred 188×75
        // bitmap, cached on disk in all forms, with a cache signature keyed to the URL.
        if (TextUtils.isEmpty(imageUrl) && topic != null)
            imageUrl = topic.backImg;

        if (!TextUtils.isEmpty(imageUrl)  && needsBackground) {
            GlideUtil.with(itemView.getContext())
                    .asBitmap()
                    .priority(Priority.HIGH)
                    .load(imageUrl)
                    .signature(new com.bumptech.glide.signature.ObjectKey("list:" + imageUrl))
                    .dontAnimate()
                    .transform(BlurTransformation.create(LLApplication.getInstance()))
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .override(188, 75)
                    .into(imageTop);
            needsBackground = false;
        }

        // Returns before the title, tap listeners and result are set, so a topic without options
        // leaves those as they were.
        if (topic == null || topic.option == null || topic.option.size() == 0)
            return;
        topicData = topic;

        //奇数id为左侧选项，偶数id为右侧选项
        for (int i = 0; i < topic.option.size(); i++) {
            if (topic.option.get(i).id % 2 == 1) oddOptionTitle = topic.option.get(i).shortTitle;
            else evenOptionTitle = topic.option.get(i).shortTitle;
        }

        voteView.setTitles(oddOptionTitle, evenOptionTitle);

        // The listeners capture this topic, not topicData. Each side opens the dialog with the
        // first option of its parity, and a logged-out user gets a login dialog instead.
        voteView.setInterface(new VoteView.VoteViewListener() {
            @Override
            public void onLeftClick() {
                if (topic.isVote == TopicDetailBean.DataBean.isVoted) return;
                if (hasVoted == 1) return;
                if (UserManager.getCurrentUser() == null) {
                    new LogInOrCompleteDialog(itemView.getContext())
                            .setType(3)
                            .show();
                } else {
                    for (int i = 0; i < topic.option.size(); i++) {
                        if (topic.option.get(i).id % 2 == 1) {
                            voteDialog.show();
                            voteDialog.setOption(topic.option.get(i).shortTitle, topic.option.get(i).title, topic.option.get(i).id);
                            return;
                        }
                    }
                }
            }

            @Override
            public void onRightClick() {
                if (topic.isVote == TopicDetailBean.DataBean.isVoted) return;
                if (hasVoted == 1) return;
                if (UserManager.getCurrentUser() == null) {
                    new LogInOrCompleteDialog(itemView.getContext())
                            .setType(3)
                            .show();
                } else {
                    for (int j = 0; j < topic.option.size(); j++) {
                        if (topic.option.get(j).id % 2 == 0) {
                            voteDialog.show();
                            voteDialog.setOption(topic.option.get(j).shortTitle, topic.option.get(j).title, topic.option.get(j).id);
                            return;
                        }

                    }


                }
            }
        });

        //设置结果
        if (topic.isVote == TopicDetailBean.DataBean.isVoted && needsResultInit) {
            // For a topic the user has already voted on, the result is drawn once from the server
            // counts. Each option gives the same left share when the counts add up to totalVote:
            // odd 3 and even 7 of 10 give 0.3 and 1 − 0.7 = 0.3.
            for (int i = 0; i < topic.option.size(); i++) {
                if (topic.option.get(i).id % 2 == 1){
                    animateResult((float) topic.option.get(i).vote / topic.totalVote);
                }
                else animateResult(1f - (float) topic.option.get(i).vote / topic.totalVote);
            }
            needsResultInit = false;
        }

        // The title is set last, so an early return above leaves the previous title showing.
        textTitle.setText(topic.title);
    }
}
