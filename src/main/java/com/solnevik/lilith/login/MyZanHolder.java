/*
 * Fills one row of a likes list and handles taps on its avatar and like icon. bindData stores the
 * item and the view type, then fills the avatar, name, sex and sign line, the time line, the count
 * text and the like icon from that item. A tap on the like icon sends one like through UserApi if
 * today's count for the row is below 10. When the server accepts it, the row's view and item are
 * posted on EventBus so the list fragments can update their counts. The click handlers rely on
 * bindData having run, and on a user having been logged in when the holder was built.
 */
package com.solnevik.lilith.login;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnevik.lilith.LLApplication;
import com.solnevik.lilith.R;
import com.solnevik.lilith.user.UserManager;
import com.solnevik.lilith.common.GlideUtil;
import com.solnevik.lilith.common.rx.RxObserver;
import com.solnevik.lilith.common.util.DateHelper;
import com.solnevik.lilith.common.util.NickNameFormatter;
import com.solnevik.lilith.common.util.ToastUtil;
import com.solnevik.lilith.cons.util.ConstellationUtil;
import com.solnevik.lilith.glide.CircleCropTransformation;
import com.solnevik.lilith.info.model.ViewInfoPair;
import com.solnevik.lilith.login.api.UserApi;
import com.solnevik.lilith.login.bean.MyZanBean;
import com.solnevik.lilith.login.bean.UserBean;
import com.solnevik.lilith.topic.bean.VoteBean;
import com.solnevik.lilith.user.UserInfoActivity;
import com.solnevik.statistics.StatisticsAgent;

import org.greenrobot.eventbus.EventBus;

public class MyZanHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.head_img)
    ImageView headImg;

    @BindView(R.id.nick_name)
    TextView nickName;

    @BindView(R.id.signs)
    TextView signs;

    @BindView(R.id.signature)
    TextView signature;

    @BindView(R.id.time)
    TextView time;

    @BindView(R.id.image_zan)
    ImageView imageZan;

    private ValueAnimator zanAnimator;
    /**
     * Read once in the constructor. If no user was logged in then, onClick returns early for this
     * holder's whole life.
     */
    private UserBean.UserData.UserInfo currentUser = null;
    /**
     * The item from the last successful bindData. Both click handlers read it, and onClick also
     * posts it in the ViewInfoPair.
     */
    private MyZanBean.DataBean.InfosBean zanBean = null;
    private PointF downPoint;
    private PointF movePoint;
    /**
     * Set by bindData. A value of 1 picks the second count label in updateZanText, and any other
     * value keeps the first.
     */
    private int viewType = 0;

    public MyZanHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        if (UserManager.getUser() != null) {
            currentUser = UserManager.getUser().data.userInfo;
        }
    }

    public void bindData(MyZanBean.DataBean.InfosBean infosBean, int viewType) {
        // A null item returns before anything is set, so the views and zanBean keep what the
        // previous bind gave them.
        if (infosBean == null) {
            return;
        }
        zanBean = infosBean;
        this.viewType = viewType;
        // Both the placeholder and the error image are the default head, so a missing or failed
        // avatar shows that drawable, cropped to a circle.
        GlideUtil.with(itemView)
                .asBitmap()
                .load(infosBean.headImg)
                .dontAnimate()
                .transform(CircleCropTransformation.create(LLApplication.getInstance()))
                .placeholder(R.drawable.default_user_head_img)
                .error(R.drawable.default_user_head_img)
                .into(headImg);
        nickName.setText(NickNameFormatter.format(infosBean.nickName));
        // Only sex == 1 gets the female icon. Every other value, including 0 or unknown codes,
        // gets the male icon.
        if (infosBean.sex == 1) {
            signs.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topic_female_icon, 0, 0, 0);
        } else {
            signs.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topic_male_icon, 0, 0, 0);
        }
        signs.setText(ConstellationUtil.getSignName(infosBean.signs));
        updateTime(infosBean);
        updateZanText(infosBean);
        updateZanIcon(infosBean);
    }

    /**
     * The icon has three steps that match the daily cap in onClick: 0 gives the gray icon, any
     * other value below 10 the selected icon, and 10 or more the full icon.
     */
    private void updateZanIcon(MyZanBean.DataBean.InfosBean infosBean) {
        if (infosBean.todayzan == 0) {
            imageZan.setImageResource(R.drawable.mine_like_nor_icon_gray);
        } else if (infosBean.todayzan < 10) {
            imageZan.setImageResource(R.drawable.mine_like_sel_icon);
        } else {
            imageZan.setImageResource(R.drawable.mine_like_full_icon);
        }
    }

    /**
     * The text is the label, then the total zan count, then a suffix, with " | " and the signature
     * added only when the signature is non-empty. For example, zan = 3 with signature "hi" gives
     * label + "3" + suffix + " | hi".
     */
    private void updateZanText(MyZanBean.DataBean.InfosBean infosBean) {
        String zanText = "赞了我";
        if (viewType == 1) {
            zanText = "赞了TA";
        }
        if (TextUtils.isEmpty(infosBean.signature)) {
            signature.setText(zanText + infosBean.zan + "次");
        } else {
            signature.setText(zanText + infosBean.zan + "次" + " | " + infosBean.signature);
        }
    }

    /**
     * DateHelper turns lastDate into epoch milliseconds, and the shown text is that time relative
     * to the current clock.
     */
    private void updateTime(MyZanBean.DataBean.InfosBean infosBean) {
        long lastTime = DateHelper.parseToMillis(infosBean.lastDate);
        time.setText(DateHelper.formatTimeAgo(lastTime, System.currentTimeMillis()));
    }

    @OnClick(R.id.image_zan)
    public void onClick() {
        // These two events are counted on every tap, even when the login or bind checks below stop
        // the tap.
        StatisticsAgent.onEvent("Like.MineLike.C");
        StatisticsAgent.onEvent("Like.LikeMepage.C");
        if (currentUser == null || UserManager.getUser() == null) {
            return;
        }
        if (zanBean == null) {
            return;
        }
        // at most 10 likes per user and day
        if (zanBean.todayzan < 10) {
            // This event and the request happen only under the cap. The request's sender is the
            // user read at tap time, and its target is the row's userID.
            StatisticsAgent.onEvent("Likelistbutton.C");
            // todayzan is not changed locally. Counts move only when ZanFragment.onZanSent
            // handles the resulting ViewInfoPair.
            UserApi.sendZan(zanBean.userID, UserManager.getUser().data.userInfo.id, 0)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .toObservable()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new RxObserver<VoteBean>() {
                        @Override
                        protected void logFailure(Throwable throwable) {
                            super.logFailure(throwable);
                        }

                        @Override
                        public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void handleResult(VoteBean result) {
                            // A null result or null data ends the call with nothing posted. A data
                            // value of -1 is dropped in the same way.
                            if (result == null || result.data == null) {
                                return;
                            }
                            if (result.data == -1) {
                                return;
                            }
                            // EventBus delivers this on the main thread to every registered
                            // ViewInfoPair subscriber, such as each ZanFragment, whatever its list
                            // type.
                            EventBus.getDefault().post(new ViewInfoPair(imageZan, zanBean));
                        }
                    });

        } else {
            // Shown when todayzan is 10 or more, and no request is sent.
            ToastUtil.show("每天最多10个赞噢");
        }
    }

    @OnClick(R.id.head_img)
    public void clickHead() {
        // Before the first bind there is no user id, so the tap is ignored.
        if (zanBean == null) {
            return;
        }
        UserInfoActivity.start(itemView.getContext(), String.valueOf(zanBean.userID));
        StatisticsAgent.onEventWithValue("Avatar.C", "2");
    }
}
