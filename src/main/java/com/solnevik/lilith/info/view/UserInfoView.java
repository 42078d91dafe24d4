/*
 * Shows one user's profile header and lets the logged-in user like that profile. setBasicUserInfo
 * stores the data and fills the name, avatar, background, sign icons, like count and signature. It
 * then calls loadVoteState, which calls UserApi.vote with last argument 1 and sets the heart icon
 * and voteState from the reply. Tapping the like area calls UserApi.vote with 0 and disables the
 * area until the call ends; on success it raises the shown count, updates the icon and voteState,
 * and posts an IntPair on EventBus. Tapping the rise, sun or moon row opens ConsExplainDialog for
 * that sign. Every handler returns early until userInfo is set.
 */
package com.solnevik.lilith.info.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.view.RxView;
import com.solnevik.lilith.LLApplication;
import com.solnevik.lilith.R;
import com.solnevik.lilith.common.GlideUtil;
import com.solnevik.lilith.common.util.NickNameFormatter;
import com.solnevik.lilith.common.util.ToastUtil;
import com.solnevik.lilith.common.rx.RxObserver;
import com.solnevik.lilith.common.widgets.view.MaskImageView;
import com.solnevik.lilith.common.widgets.view.ZanAnimatorVeiw;
import com.solnevik.lilith.cons.util.ConstellationUtil;
import com.solnevik.lilith.user.UserManager;
import com.solnevik.lilith.glide.CircleCropTransformation;
import com.solnevik.lilith.info.model.IntPair;
import com.solnevik.lilith.login.api.UserApi;
import com.solnevik.lilith.login.bean.UserBasicInfoBean;
import com.solnevik.lilith.login.bean.UserBean;
import com.solnevik.lilith.topic.bean.VoteBean;
import com.solnevik.statistics.StatisticsAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class UserInfoView extends FrameLayout {

    @BindView(R.id.iv_blur_bg)
    MaskImageView ivBlurBg;
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.iv_constellation)
    CircleImageView ivConstellation;
    @BindView(R.id.fl_header_container)
    FrameLayout flHeaderContainer;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.iv_rise)
    CircleImageView ivRise;
    @BindView(R.id.ll_rise)
    LinearLayout llRise;
    @BindView(R.id.iv_sun)
    CircleImageView ivSun;
    @BindView(R.id.ll_sun)
    LinearLayout llSun;
    @BindView(R.id.iv_moon)
    CircleImageView ivMoon;
    @BindView(R.id.ll_moon)
    LinearLayout llMoon;
    @BindView(R.id.fl_anim)
    FrameLayout flAnim;
    @BindView(R.id.zan)
    TextView zan;
    @BindView(R.id.signature)
    TextView signature;
    @BindView(R.id.image_zan)
    ImageView imageZan;
    @BindView(R.id.zan_root)
    RelativeLayout zanRoot;
    @BindView(R.id.zan_view)
    ZanAnimatorVeiw zanView;
    /**
     * Set only by setBasicUserInfo and null before that, which loadVoteState and each click
     * handler check first.
     */
    private UserBean.UserData.UserInfo userInfo;
    public static int VOTE_TYPE_ZAN = 1;
    public static int VOTE_TYPE_CANCEL = 2;

    public UserInfoView(@NonNull Context context) {
        this(context, null);
    }

    public UserInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserInfoView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.user_info_view, this);
        // inflate with this as root attaches the layout and returns this, so the binding searches
        // the view itself.
        ButterKnife.bind(this, view);

        bindClickListeners();
    }

    private void bindClickListeners() {
        // throttleFirst passes the first click and drops further ones for 800 ms, so a quick
        // double tap opens a single dialog.
        RxView.clicks(llRise).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                if (userInfo == null) return;
                // Slot code 3 makes the dialog show the rise icon and text; true selects the TA
                // wording and the topic statistics event.
                new ConsExplainDialog(getContext(), userInfo.asceSigns, 3, true)
                        .show();
            }
        });

        RxView.clicks(llSun).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                if (userInfo == null) return;
                // Slot code 1 selects the sun icon and explanation in the dialog.
                new ConsExplainDialog(getContext(), userInfo.sunSigns, 1,true)
                        .show();
            }
        });

        RxView.clicks(llMoon).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                if (userInfo == null) return;
                // Slot code 2 selects the moon icon and explanation in the dialog.
                new ConsExplainDialog(getContext(), userInfo.moonSigns, 2,true)
                        .show();
            }
        });
    }

    public void setBasicUserInfo(UserBasicInfoBean basicUserInfo) {
        // A null response or null data returns at once, leaving the previous content and userInfo
        // unchanged.
        if (basicUserInfo == null || basicUserInfo.data == null) return;
        this.userInfo = basicUserInfo.data;

        String headUrl = userInfo.headImg;
        String name = basicUserInfo.data.nickName;
        tvNickName.setText(NickNameFormatter.format(name));
        // An empty or null avatar URL falls back to the bundled default head image.
        if (!TextUtils.isEmpty(headUrl)) {
            GlideUtil.with(getContext())
                    .asBitmap()
                    .dontAnimate()
                    .load(headUrl)
                    .transform(new CircleCropTransformation(LLApplication.getInstance()))
                    .into(ivHeader);
        } else {
            ivHeader.setImageResource(R.drawable.default_user_head_img);
        }

        String bgUrl = userInfo.bgImages;
        // Without a background URL, neither the image nor the dark mask is changed.
        if (!TextUtils.isEmpty(bgUrl)) {
            GlideUtil.with(getContext()).asBitmap().dontAnimate().load(bgUrl).into(ivBlurBg);
            ivBlurBg.setMaskColor(getResources().getColor(R.color.black_50));
        }

        ivRise.setImageResource(ConstellationUtil.getRiseIcon(userInfo.asceSigns));
        ivSun.setImageResource(ConstellationUtil.getSunIcon(userInfo.sunSigns));
        ivMoon.setImageResource(ConstellationUtil.getMoonIcon(userInfo.moonSigns));
        // sex 1 takes its sign icon from a separate set; every other value, including 0, uses
        // getSignIcon.
        if (userInfo.sex==1){
            ivConstellation.setImageResource(ConstellationUtil.getSignIconForSexOne(userInfo.signs));
        }else {
            ivConstellation.setImageResource(ConstellationUtil.getSignIcon(userInfo.signs));
        }

        zan.setText(String.valueOf(userInfo.zan));
        signature.setText(userInfo.signature);

        //获取投票状态
        loadVoteState();
    }


    private void loadVoteState() {
        // A vote lookup needs a logged-in user, whose id goes as the second argument; with no
        // user, nothing is requested.
        if(UserManager.getUserBean()==null) return;
        if(userInfo==null) return;
        UserApi.vote(userInfo.id,
                UserManager.getUserBean().data.userInfo.id, 1)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .toObservable()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RxObserver() {
                    @Override
                    public void onResult(Object o) {
                        handleVote((VoteBean) o);
                    }

                    public void handleVote(VoteBean votedBean) {
                        if (votedBean != null && votedBean.data != null) {
                            // 10 matches the daily cap in onClick's toast and sets the full icon;
                            // 0 and other values set the empty or the selected one.
                            if(votedBean.data==10){
                                imageZan.setImageResource(R.drawable.mine_like_full_icon);
                            }else if (votedBean.data==0){
                                imageZan.setImageResource(R.drawable.mine_like_nor_icon);
                            }else {
                                imageZan.setImageResource(R.drawable.mine_like_sel_icon);
                            }
                            // onClick compares this stored value with 10 to refuse another like
                            // without a request.
                            voteState = votedBean.data;
                        }
                    }

                    @Override
                    protected void logFailure(Throwable throwable) {
                        super.logFailure(throwable);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * The last vote value from the server; it is 0 until loadVoteState or a like reply sets it.
     */
    private int voteState = 0;

    @OnClick(R.id.zan_root)
    public void onClick() {
        if(userInfo==null) return;
        if (UserManager.getUserBean() == null) {
            return;
        }
        StatisticsAgent.onEvent("Detailspagelike.C");
        // At 10 the cap toast is shown and no request is sent.
        if(voteState==10){
            ToastUtil.show("每天最多给TA点10个赞哦");
            return;
        }
        // Disabled until a reply or error re-enables it, so each tap sends at most one request.
        zanRoot.setClickable(false);
        UserApi.vote(userInfo.id,
                UserManager.getUserBean().data.userInfo.id, 0)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .toObservable()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RxObserver() {
                    @Override
                    public void onResult(Object o) {
                        handleVote((VoteBean) o);
                    }

                    public void handleVote(VoteBean votedBean) {
                        // Re-enabled first, so a null reply, null data or -1 still unlocks the
                        // area.
                        zanRoot.setClickable(true);
                        if (votedBean != null && votedBean.data != null) {
                            // -1 leaves the count, icon and state as they were.
                            if(votedBean.data!=-1){
                                // Increments the local count instead of reloading it; for example,
                                // 5 becomes 6 on screen and in userInfo.
                                zan.setText(String.valueOf(++userInfo.zan));
                                if(votedBean.data==10){
                                    imageZan.setImageResource(R.drawable.mine_like_full_icon);
                                }else {
                                    imageZan.setImageResource(R.drawable.mine_like_sel_icon);
                                }
                                voteState = votedBean.data;
                                zanView.setPoint(imageZan);
                                // Subscribers to IntPair receive the liked user's id and the new
                                // vote state.
                                org.greenrobot.eventbus.EventBus.getDefault().post(new IntPair(userInfo.id,voteState));
                                zanRoot.setClickable(true);
                            }
                        }
                    }

                    @Override
                    protected void logFailure(Throwable throwable) {
                        super.logFailure(throwable);
                        // Re-enabled on failure so the user can tap again.
                        zanRoot.setClickable(true);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        super.onError(e);
                        // Re-enabled on error as well, since no reply will arrive to do it.
                        zanRoot.setClickable(true);
                    }
                });
    }
}
