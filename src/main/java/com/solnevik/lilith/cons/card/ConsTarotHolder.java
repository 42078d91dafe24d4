/*
 * Drives a card that shows one tarot result as a face-down image, flips it on the first tap of the
 * day, and opens a detail screen on later taps. The constructor fills the card from an embedded
 * JSON bean and then asks the server for the user's own card; both paths go through applyTarotBean
 * and showTarot, which store the bean and refresh the views. A per-day flag in PrefsManager
 * decides between the face-up and face-down layouts and between the flip and the detail screen.
 * Login changes reset the card to face-down and fetch again.
 */
package com.solnevik.lilith.cons.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.solnevik.lilith.R;
import com.solnevik.lilith.common.GlideUtil;
import com.solnevik.lilith.common.util.CardRegistry;
import com.solnevik.lilith.common.util.LoginGuard;
import com.solnevik.lilith.common.util.PrefsManager;
import com.solnevik.lilith.cons.ConsRepository;
import com.solnevik.lilith.cons.bean.ConsTarotsBean;
import com.solnevik.lilith.cons.event.FortuneEvent;
import com.solnevik.lilith.login.bean.UserBean;
import com.solnevik.lilith.login.event.LoginStateEvent;
import com.solnevik.lilith.user.UserManager;
import com.solnevik.statistics.StatisticsAgent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConsTarotHolder extends CardHolder {
    private static final String TAG = "ConsTarotHolder";
    @BindView(R.id.cons_tarot_card)
    ImageView mConsTarotCard;
    @BindView(R.id.cons_tarot_default)
    LinearLayout mConsTarotDefault;
    @BindView(R.id.cons_tarot_name)
    TextView mConsTarotName;
    @BindView(R.id.cons_tarot_keys)
    TextView mConsTarotKeys;
    @BindView(R.id.cons_tarot_signs)
    TextView mConsTarotSigns;
    @BindView(R.id.cons_tarot_element)
    TextView mConsTarotElement;
    @BindView(R.id.cons_tarot_detail)
    FrameLayout mConsTarotDetail;
    @BindView(R.id.root)
    LinearLayout mRoot;

    /**
     * Set to true by showTarot; clickRoot ignores taps while it is false.
     */
    private boolean dataLoaded = false;

    private ConsTarotsBean tarotsBean;
    private ConsTarotsBean.DataBean tarotData;

    /**
     * Bitmap of the card face preloaded while the card is face-down, handed to the flip animation;
     * it stays null until Glide delivers it.
     */
    private Bitmap cardBitmap = null;

    public ConsTarotHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.cons_tarot_holder);
        ButterKnife.bind(this, itemView);

        //如果接口未请求到数据，以本地数据填充
        if (tarotsBean == null) {
            String tarotString = "{\"data\":{\"id\":4,\"name\":\"皇帝\",\"isUp\":\"正\",\"element\":\"火\",\"signs\":\"白羊座\",\"keys\":\"热情、毅力、领导力、理想、服务\",\"describe\":\"皇帝是阳性和逻辑的原型，他也是人类开始发展律法、社会结构的第一张牌，王冠是人间权力的象征，他手中握的权丈代表男性的创造力和潜力，手握的圆球代表世界，山羊头是宙斯的象征，他正直、公平而实际，并明了人间没有不劳而获的事，所以皇帝的感情、理智，是一种经过训练的实际方式，他能够领导他人，是因为他把握内在真正的力量，“稳固性”为其特性。\",\"explain\":\"正位解释：透过自律和实际的努力达到成功。\",\"image\":\"\",\"state\":1},\"status\":200,\"msg\":\"\",\"dateTime\":\"2017-08-0714:48:14\",\"apiVersion\":\"1.0\",\"server\":7,\"serverDesc\":\"Local\",\"statusDesc\":\"成功\",\"sign\":\"0e2b7c656f2b122e7cb43674feb718f6\",\"t\":1502088494}";
            applyTarotBean(JSON.parseObject(tarotString, ConsTarotsBean.class));
        }

        // The server reply, if any, replaces the embedded bean through applyTarotBean.
        initTarot();

        // The camera distance is scaled by screen density so the 3D flip looks alike on every
        // screen: density 3 gives 3840 pixels.
        float scale = CardRegistry.getApplication().getResources().getDisplayMetrics().density;
        mConsTarotCard.setCameraDistance(1280 * scale);
        // Width and height are 0 until layout, so the pivot is set after layout to put the
        // rotation center mid-card.
        mConsTarotCard.post(new Runnable() {
            @Override
            public void run() {
                mConsTarotCard.setPivotX(mConsTarotCard.getWidth() / 2f);
                mConsTarotCard.setPivotY(mConsTarotCard.getHeight() / 2f);
            }
        });
    }


    /**
     * Puts the card back in its face-down state and refetches, since the signed-in user, and so
     * the card, may have changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStateChanged(LoginStateEvent loginEvent) {
        //init animation status
        mConsTarotDetail.setAlpha(1f);
        mConsTarotDefault.setAlpha(1f);

        //init default state
        mConsTarotDetail.setVisibility(View.INVISIBLE);
        mConsTarotDefault.setVisibility(View.VISIBLE);
        GlideUtil.with(context).load(R.drawable.tarot_reverse).into(mConsTarotCard);

        loadTarotData();
    }

    private void initTarot() {
        loadTarotData();
    }

    @OnClick(R.id.root)
    public void clickRoot() {
        // Taps count only when LoginGuard reports a login and a current user exists; with no user,
        // a FortuneEvent is posted instead.
        if (!LoginGuard.isLoggedIn()) {
            return;
        }

        UserBean bean = UserManager.getCurrentUser();
        if (bean == null) {
            //没有登录跳转登录
            EventBus.getDefault().post(new FortuneEvent());
            return;
        }

        //没有请求到数据
        if (!dataLoaded) {
            return;
        }

        // The first tap of the day flips the card and sets the flag; every later tap that day
        // opens the detail screen.
        if (PrefsManager.isTarotClickedToday()) {
            openTarotActivity();
            StatisticsAgent.onEvent("Tarotexplicate.C");
        } else {
            StatisticsAgent.onEvent("Tarot.c");
            flipCard();
            PrefsManager.markTarotClickedToday();
        }
    }

    private void loadTarotData() {
        // Without a current user nothing is fetched and the bean already shown stays.
        UserBean bean = UserManager.getCurrentUser();
        if (bean != null) {
            // The request runs on the io scheduler and its result is handled on the main thread,
            // where views may be touched.
            ConsRepository.fetchTarot(String.valueOf(bean.data.userInfo.id))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .toObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            Log.d(TAG, "onSubscribe() called with: d = [" + d + "]");
                        }

                        @Override
                        public void onNext(@NonNull Object o) {
                            // The Observer is raw, so the item arrives as Object and is cast to
                            // the bean type here.
                            onBeanReceived((ConsTarotsBean) o);
                        }

                        public void onBeanReceived(@NonNull ConsTarotsBean bean) {
                            // An empty reply leaves the previous bean on screen.
                            if (bean == null || bean.data == null) {
                                return;
                            }

                            applyTarotBean(bean);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // Failures are only logged; the card keeps whatever bean it had.
                            Log.d(TAG, "onError() called with: e = [" + e + "]");
                        }

                        @Override
                        public void onComplete() {
                            Log.d(TAG, "onComplete() called");
                        }
                    })
            ;
        }
    }

    private void openTarotActivity() {
        // The current tarotData is handed to the routed screen as the "data" extra.
        ARouter.getInstance().build("/con/TarotActivity")
                .withObject("data", tarotData).navigation();
    }

    /**
     * Keeps the bean and its data together, then shows the data; a null bean or null data changes
     * nothing.
     */
    private void applyTarotBean(ConsTarotsBean bean) {
        if (bean == null || bean.data == null) {
            return;
        }

        this.tarotsBean = bean;
        tarotData = tarotsBean.data;

        if (tarotData != null) {
            showTarot(tarotData);
        }
    }

    /**
     * Sets the four text lines, then picks the layout: if the card was tapped today, the detail is
     * shown with the face image from the URL, or a bundled drawable when the URL is empty;
     * otherwise the face-down drawable is shown and the face bitmap is preloaded for the flip.
     */
    public void showTarot(ConsTarotsBean.DataBean currentTarot) {
        dataLoaded = true;
        mConsTarotName.setText(String.format("牌名： %s (%s)", currentTarot.name, currentTarot.isUp));
        mConsTarotKeys.setText(String.format("关键词： %s", currentTarot.keys));
        mConsTarotSigns.setText(String.format("星座： %s", currentTarot.signs));
        mConsTarotElement.setText(String.format("元素： %s", currentTarot.element));

        if (PrefsManager.isTarotClickedToday()) {
            mConsTarotDetail.setVisibility(View.VISIBLE);
            mConsTarotDefault.setVisibility(View.GONE);
            if (TextUtils.isEmpty(currentTarot.image)) {
                GlideUtil.with(context).load(R.drawable.tarot_emperor).into(mConsTarotCard);
            } else {
                GlideUtil.with(context).load(currentTarot.image).into(mConsTarotCard);
            }
        } else {
            mConsTarotDetail.setVisibility(View.INVISIBLE);
            mConsTarotDefault.setVisibility(View.VISIBLE);
            GlideUtil.with(context).load(R.drawable.tarot_reverse).into(mConsTarotCard);
            GlideUtil.with(context).asBitmap().load(currentTarot.image).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if (resource != null) {
                        cardBitmap = resource;
                    }
                }
            });
        }

        // isUp must be non-null here; the reversed value turns the card upside down, and any other
        // value keeps it upright.
        if (currentTarot.isUp.equals("反")) {
            mConsTarotCard.setRotation(180);
        } else {
            mConsTarotCard.setRotation(0);
        }
    }

    private void flipCard() {
        playFlipAnimation(true);
    }

    private void playFlipAnimation(boolean toDetail) {

        // Turns the card 0 to 180 degrees about its center, using the preloaded cardBitmap, if
        // any.
        TarotCardFlipAnimation rotateAnim = new TarotCardFlipAnimation(0, 180,
                mConsTarotCard.getWidth() / 2, mConsTarotCard.getHeight() / 2,
                mConsTarotCard, cardBitmap);
        // All three animations last 1000 ms and keep their end state, so the flip, the fade-in and
        // the fade-out end together.
        rotateAnim.setFillAfter(true);
        rotateAnim.setDuration(1000);

        AlphaAnimation alphaShow = new AlphaAnimation(0f, 1f);
        alphaShow.setFillAfter(true);
        alphaShow.setDuration(1000);

        AlphaAnimation alphaHide = new AlphaAnimation(1f, 0f);
        alphaHide.setFillAfter(true);
        alphaHide.setDuration(1000);

        mConsTarotCard.startAnimation(rotateAnim);
        // The detail layer is made visible before its fade-in, so it starts at alpha 0 and does
        // not flash.
        mConsTarotDetail.setVisibility(View.VISIBLE);
        mConsTarotDetail.startAnimation(alphaShow);
        mConsTarotDefault.startAnimation(alphaHide);
    }

    @Override
    public void bind(Object data) {
        CardRegistry.register(this);
        if (tarotData != null) {
            showTarot(tarotData);
        }
    }
}
