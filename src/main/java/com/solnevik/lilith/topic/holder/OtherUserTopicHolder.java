/*
 * Shows one vote entry in a RecyclerView row: the chosen option, an optional viewpoint, the topic
 * title, the like count, the reply count and a relative time. bind copies a topic's fields into
 * the views and stores the topic, user and position that the click handler later reads, so bind
 * must run before any click is handled. The like state comes from a local liking cache that may
 * override the server values. A cached like that has not been posted is sent again through
 * TopicApi, and the answer is written back to the cache. Clicks on the like or reply views open
 * the point detail screen, and clicks on the vote views open the topic detail screen.
 */
package com.solnevik.lilith.topic.holder;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.rx.RxObserver;
import com.solnevik.lilith.common.util.DateHelper;
import com.solnevik.lilith.common.util.DisplayUtils;
import com.solnevik.lilith.login.bean.UserBasicInfoBean;
import com.solnevik.lilith.topic.PointDetailActivity;
import com.solnevik.lilith.topic.TopicApi;
import com.solnevik.lilith.topic.bean.ClickLikeBean;
import com.solnevik.lilith.topic.bean.MyTopicBean;
import com.solnevik.lilith.topic.bean.PointBean;
import com.solnevik.lilith.topic.bean.TopicDetailBean;
import com.solnevik.lilith.topic.db.TopicLikingDao;
import com.solnevik.lilith.topic.db.TopicLikingTable;

public class OtherUserTopicHolder extends RecyclerView.ViewHolder
  implements
    View.OnClickListener {

  @BindView(R.id.vote_result) TextView voteResult;

  @BindView(R.id.vote_view_point) TextView voteViewPoint;

  @BindView(R.id.vote_topic_title) TextView voteTopicTitle;

  @BindView(R.id.image_zan) ImageView imageZan;

  @BindView(R.id.zan_count) TextView textZanCount;

  @BindView(R.id.text_comment_answer_count) TextView textCommentAnswerCount;

  @BindView(R.id.text_comment_time) TextView textCommentTime;

  @BindView(R.id.divider_bottom) View dividerBottom;

  private TopicDetailBean.DataBean topicDetail;

  private PointBean.DataBean pointData;

  private MyTopicBean.Topic topic;

  private UserBasicInfoBean userInfo;

  /**
   * 1 means liked; any other value shows the unliked icon.
   */
  private int likeState;

  private int position;

  /**
   * Set by each bind and passed on by onClick as pointDelete.
   */
  private boolean pointDeleted = false;

  public OtherUserTopicHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    bindClickListeners();
  }

  private void bindClickListeners() {
    voteResult.setOnClickListener(this);
    voteTopicTitle.setOnClickListener(this);
    voteViewPoint.setOnClickListener(this);
    textZanCount.setOnClickListener(this);
    imageZan.setOnClickListener(this);
    textCommentAnswerCount.setOnClickListener(this);
  }

  public void bind(MyTopicBean.Topic topic, UserBasicInfoBean userInfo, int position) {
    // With a null topic or user, the row keeps whatever a previous bind showed.
    if (topic == null || userInfo == null) return;
    this.topic = topic;
    this.userInfo = userInfo;
    this.position = position;
    voteResult.setText("投票给: " + topic.optionTitle);
    String point = topic.viewpoint;
    if (TextUtils.isEmpty(point)) {
      voteViewPoint.setVisibility(View.GONE);
    } else {
      voteViewPoint.setVisibility(View.VISIBLE);
      voteViewPoint.setText(point);
    }
    // A state of -1 marks a deleted point
    if (topic.state == - 1) {
      pointDeleted = true;
      voteResult.setText(point);
      // A deleted point is shown in voteResult itself, with a 6dp left inset and a background. The
      // else branch resets the inset to 0 and removes the background, because a recycled row may
      // still carry them.
      voteResult.setPadding((int) DisplayUtils.dpToPx(6.0F), voteResult.getPaddingTop(),
          voteResult.getPaddingRight(), voteResult.getPaddingBottom());
      voteViewPoint.setVisibility(View.GONE);
      voteResult.setBackgroundResource(R.drawable.delete_text_bg);
    } else {
      pointDeleted = false;
      if (!TextUtils.isEmpty(point)) {
        voteViewPoint.setVisibility(View.VISIBLE);
      } else {
        voteViewPoint.setVisibility(View.GONE);
      }
      voteResult.setPadding(0, voteResult.getPaddingTop(), voteResult.getPaddingRight(),
          voteResult.getPaddingBottom());
      voteResult.setBackground(null);
    }
    // The side's colour: an even option id is the right (red) side.
    if ((topic.topicOptionId % 2) == 0) {
      // For example, option id 4 gives 4 % 2 == 0 and red text; 3, or -3 whose remainder is -1,
      // gives blue.
      voteResult.setTextColor(Color.parseColor("#ff8282"));
    } else {
      voteResult.setTextColor(Color.parseColor("#5696df"));
    }
    // A deleted point overrides either colour with half-transparent white.
    if (pointDeleted)
      voteResult.setTextColor(0x80ffffff);
    voteTopicTitle.setText(topic.topicIdTitle);
    updateLikeState(topic);
    // Zero replies shows the reply label instead of the digit 0.
    if (topic.reply == 0) {
      textCommentAnswerCount.setText(
          itemView.getContext().getResources().getString(R.string.reply));
    } else {
      textCommentAnswerCount.setText(String.valueOf(topic.reply));
    }
    textCommentTime.setText(DateHelper.formatTimeAgo(DateHelper.parseToMillis(topic.date),
        System.currentTimeMillis()));
  }

  /**
   * Shows the like state, preferring a locally cached like; a cached like that matches the
   * server is dropped, one that differs and was not posted yet is sent again.
   */
  private void updateLikeState(MyTopicBean.Topic topic) {
    int pointId = topic.id;
    TopicLikingTable liking =
        TopicLikingDao.getInstance(itemView.getContext()).getLiking(pointId, PointDetailActivity.likingType);
    int likeCount = topic.zan;
    if (liking == null) {
      // With no cached entry, the server's flag is shown as it is.
      likeState = topic.isClick;
    } else {
      likeState = liking.mIsLike;
      if (liking.mIsLike == topic.isClick) {
        // The cache agrees with the server, so the entry has served its purpose and is removed.
        TopicLikingDao.getInstance(itemView.getContext()).deleteLiking(pointId, PointDetailActivity.likingType);
      } else {
        if (liking.mIsPost != 1) {
          // likeState already holds the cached value here, and requestLike reads it, so this call
          // must stay after the assignment above.
          requestLike();
        }
        if (liking.mIsLike == 1) {
          // Only an added like changes the count: server zan 5 with a cached like shows 6, while a
          // cached unlike keeps 5.
          likeCount = topic.zan + 1;
        }
      }
    }
    int likeResId = likeState == 1 ? R.drawable.topic_liking_icon : R.drawable.topic_like_icon;
    imageZan.setImageResource(likeResId);
    textZanCount.setText(String.valueOf(likeCount));
  }

  /**
   * Sends the like for topic.id as the viewer (UserManager's token), then caches the outcome.
   */
  private void requestLike() {
    if (userInfo == null) return;
    // Kept for the answer: by then the recycled row may show another topic.
    final int pointId = topic.id;
    final int state = likeState;
    // The request runs on the IO scheduler and its result is handled on the main thread.
    TopicApi.clickLike(String.valueOf(pointId),
        com.solnevik.lilith.user.UserManager.getToken()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .toObservable()
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new RxObserver() {
          @Override protected void logFailure(Throwable e) {
            super.logFailure(e);
            // A failed request is cached with isPost 0, so the next updateLikeState that finds it
            // differing from the server sends it again.
            saveLike(pointId, state, 0);
          }

          @Override public void onResult(Object o) {
            handleLikeResult((ClickLikeBean) o);
          }

          public void handleLikeResult(ClickLikeBean bean) {
            if (bean.data == true) {
              // Only a true data flag marks the like as posted.
              saveLike(pointId, state, 1);
            } else {
              saveLike(pointId, state, 0);
            }
          }
        });
  }

  /**
   * Any nonzero likeState is stored as 1. The entry is keyed by the point's id and likingType.
   */
  public void saveLike(int pointId, int likeState, int isPost) {
    TopicLikingTable table;
    // For example, a likeState of 2 is saved as 1.
    if (likeState == 0) {
      table = new TopicLikingTable(pointId, 0, PointDetailActivity.likingType, isPost);
    } else {
      table = new TopicLikingTable(pointId, 1, PointDetailActivity.likingType, isPost);
    }
    TopicLikingDao.getInstance(itemView.getContext()).saveLiking(table);
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.image_zan:
      case R.id.zan_count:
      case R.id.text_comment_answer_count:
        // The like and reply views open the point detail screen with this row's point id, list
        // position and deleted flag.
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
            .build("/test/PointDetailActivity")
            .withInt("pid", topic.id)
            .withInt("position", position)
            .withBoolean("fromUserInfo", true)
            .withBoolean("pointDelete", pointDeleted)
            .navigation();
        break;
      case R.id.vote_topic_title:
      case R.id.vote_result:
      case R.id.vote_view_point:
        // A closed topic (isClose 1) ignores clicks on its vote views.
        if (topic.isClose == 1) return;
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
            .build("/test/TopicDetailActivity")
            .withString("tid", topic.topicId)
            .navigation();
        break;
      default:
        break;
    }
  }
}
