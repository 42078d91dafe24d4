/*
 * bind keeps the predicts, shows the average message or the no-data image, feeds the primary-type
 * week calendar and shows the login mask when there is no user info. showLuck then draws the
 * curve. The four title taps set type, which chooses the plotted score and stays across binds.
 * Taps that need a login post FortuneEvent or GotoLoginTouchEvent. Show more opens
 * ConsCalDetailActivity with the calendar's screen position, a blurred screen from
 * ConsCalWeekHolder and these same predicts.
 */
package com.solnevik.lilith.cons.card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnevik.lilith.R;
import com.solnevik.lilith.cons.ConsCalDetailActivity;
import com.solnevik.lilith.cons.bean.ConsPredictsBean;
import com.solnevik.lilith.cons.bean.DateLabels;
import com.solnevik.lilith.cons.event.FortuneEvent;
import com.solnevik.lilith.cons.util.GotoLoginTouchEvent;
import com.solnevik.lilith.cons.util.ShareBarTouchEvent;
import com.solnevik.lilith.cons.view.ConsCalendar;
import com.solnevik.lilith.cons.view.LuckView;
import com.solnevik.lilith.user.UserManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * The fortune card: the luck curve from yesterday on (total, love, work or money, picked by the
 * four titles), the average message and the coming week; logged out, a mask asks to log in.
 */
public class ConsYSHolder extends ConsBaseHolder {
    @BindView(R.id.cons_week_view)
    ConsCalendar mWeekView;
    @BindView(R.id.cons_luck_view)
    LuckView mConsLuckView;
    @BindView(R.id.cons_luck_msg)
    TextView mConsLuckMsg;
    @BindView(R.id.cons_luck_msg_no_data)
    ImageView mConsNoData;
    @BindView(R.id.cons_luck_bg_group)
    FrameLayout mConsTextGroup;
    @BindView(R.id.root)
    LinearLayout mRoot;
    @BindView(R.id.root1)
    FrameLayout mRoot1;
    @BindView(R.id.select_item_1)
    TextView mSelectItem1;
    @BindView(R.id.select_item_2)
    TextView mSelectItem2;
    @BindView(R.id.select_item_3)
    TextView mSelectItem3;
    @BindView(R.id.select_item_4)
    TextView mSelectItem4;
    @BindView(R.id.cons_cal_group)
    LinearLayout mConsCalGroup;
    @BindView(R.id.share_group)
    FrameLayout mShareGroup;
    @BindView(R.id.login_btn)
    TextView mLoginBtn;
    @BindView(R.id.mask_group)
    RelativeLayout mMaskGroup;
    @BindView(R.id.mask_img)
    ImageView mMaskImage;

    /**
     * Used only in the report key; for example, 3 gives "fortune3".
     */
    private final int reportType;
    private ConsPredictsBean predicts;
    /**
     * 1 plots avg, 2 love, 3 career and 4 wealth; the card starts at 1.
     */
    private int type = 1;

    public ConsYSHolder(Context context, ViewGroup parent, int reportType) {
        super(context, parent, R.layout.cons_ys_holder);
        this.reportType = reportType;
        ButterKnife.bind(this, itemView);
        mWeekView.setCalType(ConsCalendar.CAL_TYPE_PRIMARY);
    }

    @Override
    public int getBackgroundRes() {
        return R.drawable.card_shadow_center_pic;
    }

    public String getReportKey() {
        return "fortune" + reportType;
    }

    @Override
    public void bind(ConsPredictsBean data) {
        predicts = data;
        // bind expects data.data to be non-null. A null or empty list shows the no-data image,
        // while the message and calendar are still set.
        boolean noData = data.data.predicts == null || data.data.predicts.isEmpty();
        mConsNoData.setVisibility(noData ? View.VISIBLE : View.GONE);
        mConsLuckMsg.setText(data.data.msgAvg);
        mWeekView.setData(data);
        // The mask follows getUserInfo at bind time, so a later login shows only after the next
        // bind.
        mMaskGroup.setVisibility(UserManager.getUserInfo() == null ? View.VISIBLE : View.GONE);
        showLuck();
    }

    /**
     * The curve of the chosen score over the nine days from yesterday.
     */
    private void showLuck() {
        // With no list, the curve keeps its previous labels.
        if (predicts == null || predicts.data.predicts == null) {
            return;
        }
        DateLabels labels = new DateLabels();
        labels.dates = new ArrayList<>();
        labels.type = type;
        GregorianCalendar day = new GregorianCalendar();
        // The first point is dated yesterday, matching the list's first entry, and each later
        // entry is one day on. Thirty entries give nine points, from yesterday to seven days
        // ahead; five entries give five points.
        day.add(Calendar.DAY_OF_YEAR, -1);
        for (int i = 0; i < 9 && i < predicts.data.predicts.size(); i++) {
            ConsPredictsBean.DataBean.PredictsBean predict = predicts.data.predicts.get(i);
            int score = type == 2 ? predict.ptlove : type == 3 ? predict.ptcareer : type == 4 ? predict.ptwealth : predict.avg;
            // The clone gives each item its own date. Without it, every item would share the one
            // calendar that the next add moves.
            labels.dates.add(new DateLabels.DateItem((GregorianCalendar) day.clone(), score));
            day.add(Calendar.DAY_OF_YEAR, 1);
        }
        mConsLuckView.setDate(labels);
    }

    @OnClick({R.id.select_item_1, R.id.select_item_2, R.id.select_item_3, R.id.select_item_4})
    void changeType(View view) {
        // Any view other than items 2 to 4 maps to type 1.
        type = view == mSelectItem2 ? 2 : view == mSelectItem3 ? 3 : view == mSelectItem4 ? 4 : 1;
        mConsLuckView.setType(type);
        showLuck();
    }

    @OnClick(R.id.root)
    void checkLogStatus() {
        if (UserManager.getUserInfo() == null) {
            EventBus.getDefault().post(new FortuneEvent());
        }
    }

    @OnClick(R.id.share_group)
    void share() {
        if (UserManager.getUserInfo() == null) {
            // Unlike the other taps, a logged-out share posts GotoLoginTouchEvent rather than
            // FortuneEvent.
            EventBus.getDefault().post(new GotoLoginTouchEvent());
        } else {
            EventBus.getDefault().post(new ShareBarTouchEvent("1"));
        }
    }

    @OnClick(R.id.login_btn)
    void login() {
        EventBus.getDefault().post(new GotoLoginTouchEvent());
    }

    /**
     * The coming four weeks, growing from the week calendar; logged out, the login instead.
     */
    @OnClick(R.id.click_show_more)
    void calDetail() {
        if (UserManager.getUserInfo() == null) {
            EventBus.getDefault().post(new FortuneEvent());
            return;
        }
        int[] location = new int[2];
        mWeekView.getLocationOnScreen(location);
        // predicts is null if the card was never bound, and the detail screen then skips its data.
        ConsCalDetailActivity.start(context, location, ConsCalWeekHolder.blurredScreen(context), predicts);
    }
}
