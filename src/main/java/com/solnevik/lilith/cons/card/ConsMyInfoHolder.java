/*
 * bind fills the card from one ConsPredictsBean. The date and weekday come from the device clock,
 * the sign name and range from ConsBean, and the stars and the two area lists from today's entry.
 * The bound sign is kept in signs for the picker dialog. Picking a sign saves it through saveSign
 * for a logged-in user, but fetches and rebinds that sign's scores directly when logged out. Taps
 * that need a login post FortuneEvent.
 */
package com.solnevik.lilith.cons.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solnevik.lilith.R;
import com.solnevik.lilith.bean.ConsBean;
import com.solnevik.lilith.common.GlideUtil;
import com.solnevik.lilith.common.rx.RxObserver;
import com.solnevik.lilith.common.util.DateHelper;
import com.solnevik.lilith.common.util.NickNameFormatter;
import com.solnevik.lilith.cons.ConsRepository;
import com.solnevik.lilith.cons.bean.ConsPredictsBean;
import com.solnevik.lilith.cons.event.ConsShareEvent;
import com.solnevik.lilith.cons.event.FortuneEvent;
import com.solnevik.lilith.cons.view.ConsIndexSeekBar;
import com.solnevik.lilith.cons.view.SignsSelectDialog;
import com.solnevik.lilith.info.api.UserInfoApi;
import com.solnevik.lilith.info.bean.UpdateUserInfoBean;
import com.solnevik.lilith.info.model.InfoChangedEvent;
import com.solnevik.lilith.login.bean.UserBean;
import com.solnevik.lilith.user.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

/**
 * The sign card: the day, the sign (tap to pick another), today's love, wealth and career stars,
 * what they favour (宜, score 6 and up) and warn of (忌, 3 and below), and on the user's birthday a
 * hint that opens the birthday wish.
 */
public class ConsMyInfoHolder extends ConsBaseHolder {
    @BindView(R.id.cons_my_info_bg)
    ImageView mConsMyInfoBg;
    @BindView(R.id.cons_my_info_root)
    FrameLayout mRoot;
    @BindView(R.id.cons_my_info_date)
    TextView mConsMyInfoDate;
    @BindView(R.id.cons_my_info_week)
    TextView mConsMyInfoWeek;
    @BindView(R.id.cons_my_info_xz)
    TextView mConsMyInfoXz;
    @BindView(R.id.cons_my_info_date_range)
    TextView mConsMyInfoDateRange;
    @BindView(R.id.cons_my_info_cn_word)
    TextView mConsMyInfoCnWord;
    @BindView(R.id.cons_my_info_content_root)
    LinearLayout mConsMyInfoContentRoot;
    @BindView(R.id.cons_my_info_en_blur_word)
    ImageView mConsBlurEnWord;
    @BindView(R.id.cons_my_info_share_icon)
    ImageView mConsMyInfoShareIcon;
    @BindView(R.id.cons_my_info_share_icon1)
    ImageView mConsMyInfoShareIcon1;
    @BindView(R.id.cons_title_text1)
    TextView mConsTitleText1;
    @BindView(R.id.cons_title_text_nickname)
    TextView mConsTitleText;
    @BindView(R.id.cons_title_text2)
    TextView mConsTitleText2;
    @BindView(R.id.cons_rating_love)
    ConsIndexSeekBar mConsRatingLove;
    @BindView(R.id.cons_rating_money)
    ConsIndexSeekBar mConsRatingMoney;
    @BindView(R.id.cons_rating_work)
    ConsIndexSeekBar mConsRatingWork;
    @BindView(R.id.cons_my_info_birthday)
    TextView mConsMyInfoBirthday;
    @BindView(R.id.cons_my_info_birthday_hint)
    FrameLayout mConsMyInfoBirthdayHint;
    @BindView(R.id.suit_love)
    TextView mSuitLove;
    @BindView(R.id.suit_money)
    TextView mSuitMoney;
    @BindView(R.id.suit_work)
    TextView mSuitWork;
    @BindView(R.id.suit_no_data)
    ImageView mSuitNoData;
    @BindView(R.id.attention_love)
    TextView mAttentionLove;
    @BindView(R.id.attention_money)
    TextView mAttentionMoney;
    @BindView(R.id.attention_work)
    TextView mAttentionWork;
    @BindView(R.id.attention_no_data)
    ImageView mAttentionNoData;
    @BindView(R.id.cons_rating_group)
    LinearLayout mConsRatingGroup;

    /**
     * The sign last bound, 1-based; changeSign uses it to preselect the dialog row.
     */
    private int signs;

    public ConsMyInfoHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.cons_my_info_holder);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public int getBackgroundRes() {
        return R.drawable.card_shadow_center_pic;
    }

    @Override
    public void bind(ConsPredictsBean predicts) {
        ConsPredictsBean.DataBean data = predicts.data;
        signs = data.signs;
        GlideUtil.with(context).load(data.bgImg).into(mConsMyInfoBg);
        GregorianCalendar today = new GregorianCalendar();
        mConsMyInfoDate.setText(DateHelper.formatDate(today.getTime(), "MM月dd日"));
        mConsMyInfoWeek.setText(DateHelper.getChineseWeekdayName(today));
        ConsBean sign = ConsBean.getConsBean(signs);
        mConsMyInfoXz.setText(sign.consName);
        mConsMyInfoDateRange.setText(sign.dateDesc);
        mConsMyInfoCnWord.setText(data.msgAvg);
        UserBean user = UserManager.getUser();
        // A logged-out user is greeted with 亲爱的 instead of a nickname.
        mConsTitleText.setText(user == null ? "亲爱的" : NickNameFormatter.format(user.data.userInfo.nickName));

        ConsPredictsBean.DataBean.PredictsBean predict = data.getCurrentPredict();
        // When there is no entry for today, every score is 0.
        int love = predict == null ? 0 : predict.ptlove;
        int money = predict == null ? 0 : predict.ptwealth;
        int work = predict == null ? 0 : predict.ptcareer;
        mConsRatingLove.setProgress(love);
        mConsRatingMoney.setProgress(money);
        mConsRatingWork.setProgress(work);
        // For example, love 7, money 4 and work 2 show only love under 宜 and only work under 忌,
        // hiding both no-data images. With no entry for today, hasData is false, so every area is
        // hidden and both no-data images show, even though 0 <= 3.
        showAreas(predict != null, love >= 6, money >= 6, work >= 6, mSuitLove, mSuitMoney, mSuitWork, mSuitNoData);
        showAreas(predict != null, love <= 3, money <= 3, work <= 3,
                mAttentionLove, mAttentionMoney, mAttentionWork, mAttentionNoData);

        // The birthday is null when logged out or when no birthday is stored, and the hint then
        // stays hidden.
        Calendar birthday = user == null || TextUtils.isEmpty(user.data.userInfo.birthDay) ? null
                : DateHelper.parseToCalendar("yyyy-MM-dd", user.data.userInfo.birthDay);
        boolean isBirthday = birthday != null && DateHelper.isSameDayInCurrentYear(birthday);
        mConsMyInfoBirthdayHint.setVisibility(isBirthday ? View.VISIBLE : View.GONE);
        // The wish text is set on every bind; only the hint's visibility changes.
        mConsMyInfoBirthday.setText("生日快乐，来许个愿吧");
    }

    /**
     * Each area view is visible only when both its flag and hasData are true. The noData image
     * shows when no flag is set or there is no data.
     */
    private void showAreas(boolean hasData, boolean love, boolean money, boolean work,
                           TextView loveView, TextView moneyView, TextView workView, ImageView noData) {
        loveView.setVisibility(love && hasData ? View.VISIBLE : View.GONE);
        moneyView.setVisibility(money && hasData ? View.VISIBLE : View.GONE);
        workView.setVisibility(work && hasData ? View.VISIBLE : View.GONE);
        noData.setVisibility((love || money || work) && hasData ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.cons_my_info_root)
    void checkLogStatus() {
        // For a logged-in user the tap does nothing.
        if (UserManager.getUserInfo() == null) {
            EventBus.getDefault().post(new FortuneEvent());
        }
    }

    /**
     * Another sign: the user's own from then on; logged out, this card shows its scores.
     */
    @OnClick(R.id.cons_my_info_xz)
    void changeSign() {
        // Dialog rows are 0-based and sign numbers 1-based, hence signs - 1 here and index + 1
        // below.
        new SignsSelectDialog(context).setSelectedIndex(signs - 1).setListener(new SignsSelectDialog.SelectListener() {
            @Override
            public void onSignSelected(int index) {
                // The logged-in branch returns without fetching, so the card is left unchanged
                // here until saveSign succeeds.
                if (UserManager.getUser() != null) {
                    saveSign(index + 1);
                    return;
                }
                // Logged out, the chosen sign's scores are fetched and bound into this card, which
                // also moves signs to the new sign.
                ConsRepository.getConsPredicts(index + 1).subscribeOn(Schedulers.io()).toObservable()
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<ConsPredictsBean>() {
                    @Override
                    public void onDataSuccess(ConsPredictsBean result) {
                        // A reply without data leaves the card showing the previous sign.
                        if (result.data != null) {
                            bind(result);
                        }
                    }
                });
            }
        }).show();
    }

    /**
     * The user's pick becomes their sign, on the server and here; the home cards reload for it.
     */
    private void saveSign(final int sign) {
        Map<String, String> fields = new HashMap<>();
        fields.put("Signs", String.valueOf(sign));
        // Only the Signs field is sent.
        UserInfoApi.changeUserInfo(UserManager.getUserId(), fields).subscribeOn(Schedulers.io()).toObservable()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<UpdateUserInfoBean>() {
            @Override
            public void onDataSuccess(UpdateUserInfoBean result) {
                UserBean user = UserManager.getUser();
                // The local user changes only when the server reports result 0 and someone is
                // still logged in. It is saved before the event is posted, so listeners that read
                // UserManager see the new sign.
                if (result.data != null && result.data.result == 0 && user != null) {
                    user.data.userInfo.signs = sign;
                    UserManager.saveUser(user);
                    EventBus.getDefault().post(new InfoChangedEvent());
                }
            }
        });
    }

    @OnClick({R.id.cons_my_info_share_icon, R.id.cons_my_info_share_icon1})
    void share() {
        // Logged out, share asks for a login. Otherwise ConsShareEvent carries "2" to name this
        // card.
        if (UserManager.getUserInfo() == null) {
            EventBus.getDefault().post(new FortuneEvent());
        } else {
            EventBus.getDefault().post(new ConsShareEvent("2"));
        }
    }

    @OnClick(R.id.cons_my_info_birthday_hint)
    void birthday() {
        // Opens the birthday screen by its ARouter path.
        ARouter.getInstance().build("/cons/BirthdayActivity").navigation();
    }
}
