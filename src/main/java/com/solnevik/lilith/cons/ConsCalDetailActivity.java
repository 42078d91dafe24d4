/*
 * Shows one sign's fortune over the days that follow the first two entries of its scores. Data
 * arrives only through the static fields that start fills, so onCreate reads whatever the last
 * start call stored. It shows the data in a secondary-type ConsCalendar and a title, and tendency
 * turns the scores into three rising, falling or steady lines. The content root then scales up
 * from where the caller's calendar sat. Close finishes the activity, and share hands a screen
 * capture to ShareBuilder.
 */
package com.solnevik.lilith.cons;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnevik.lilith.R;
import com.solnevik.lilith.bean.ConsBean;
import com.solnevik.lilith.common.base.BaseActivity;
import com.solnevik.lilith.cons.bean.ConsPredictsBean;
import com.solnevik.lilith.cons.view.ConsCalendar;
import com.solnevik.lilith.share.ShareBuilder;

import java.util.List;

/**
 * The coming four weeks of a sign's fortune, opened from the home's week calendar: it grows from
 * where the calendar was, over a blurred picture of the home, with the love, wealth and career
 * tendencies of the period.
 */
public class ConsCalDetailActivity extends BaseActivity {
    @BindView(R.id.cons_detail_bg_img)
    ImageView mConsDetailBgImg;
    @BindView(R.id.cons_detail_title)
    TextView mConsDetailTitle;
    @BindView(R.id.cons_detail_cal_view)
    ConsCalendar mConsDetailCalView;
    @BindView(R.id.cons_detail_cons_love_tendency)
    TextView mConsDetailConsLoveTendency;
    @BindView(R.id.cons_detail_cons_money_tendency)
    TextView mConsDetailConsMoneyTendency;
    @BindView(R.id.cons_detail_cons_work_tendency)
    TextView mConsDetailConsWorkTendency;
    @BindView(R.id.cons_detail_share)
    ImageView mConsDetailShare;
    @BindView(R.id.cons_detail_top)
    FrameLayout mConsDetailContentTop;
    @BindView(R.id.cons_detail_bottom)
    LinearLayout mConsDetailContentBottom;
    @BindView(R.id.cons_detail_close)
    ImageView mConsDetailClose;
    @BindView(R.id.cons_detail_content_root)
    LinearLayout mConsDetailContentRoot;
    @BindView(R.id.root)
    FrameLayout mRoot;
    @BindView(R.id.cons_detail_title1)
    TextView mConsDetailTitle1;
    @BindView(R.id.cons_detail_true_title)
    FrameLayout mConsDetailTrueTitle;

    /**
     * Too big for an intent: handed over in static fields by start.
     */
    private static int[] location;
    private static Bitmap background;
    private static ConsPredictsBean predicts;

    /**
     * The fields are set before startActivity because onCreate reads them. A second start before
     * the activity is created replaces the first call's values.
     */
    public static void start(Context context, int[] loc, Bitmap bg, ConsPredictsBean data) {
        location = loc;
        background = bg;
        predicts = data;
        context.startActivity(new Intent(context, ConsCalDetailActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cons_cal_detail_activity);
        ButterKnife.bind(this);
        // With no bitmap, the image view keeps whatever the layout gives it.
        if (background != null) {
            mConsDetailBgImg.setImageBitmap(background);
        }
        mConsDetailCalView.setCalType(ConsCalendar.CAL_TYPE_SECONDARY);
        // All three levels are checked. Without a predicts list, the calendar, titles and tendency
        // lines keep their layout text.
        if (predicts != null && predicts.data != null && predicts.data.predicts != null) {
            mConsDetailCalView.setData(predicts);
            // The sign number goes through ConsBean to its name, followed by 四周运势 (four-week
            // fortune).
            mConsDetailTitle.setText(ConsBean.getConsBean(predicts.data.signs).consName + " 四周运势");
            mConsDetailTitle1.setText(predicts.data.msgAvg);
            List<ConsPredictsBean.DataBean.PredictsBean> days = predicts.data.predicts;
            // Over the days the calendar shows, from the third on (ConsCalAdapter).
            days = days.subList(Math.min(2, days.size()), days.size());
            // Each line joins a fixed area word with tendency's result, for example 爱情 plus 上升.
            mConsDetailConsLoveTendency.setText("爱情" + tendency(days, 0));
            mConsDetailConsMoneyTendency.setText("财富" + tendency(days, 1));
            mConsDetailConsWorkTendency.setText("事业" + tendency(days, 2));
        }
        mConsDetailClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mConsDetailShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing goes ahead only when the capture returns a bitmap; a null result does
                // nothing.
                Bitmap image = captureScreen(true, 0);
                if (image != null) {
                    new ShareBuilder(ConsCalDetailActivity.this).setImage(image).setThumbnail(image)
                            .setShowSaveButton(true).open();
                }
            }
        });
        // location[0] is the screen x of the caller's week calendar and becomes the pivot, with
        // pivot y at the top edge. The content therefore grows right and down from that point,
        // from 20% to full size in 300 ms. With no location there is no animation and the content
        // shows at full size.
        if (location != null) {
            mConsDetailContentRoot.setPivotX(location[0]);
            mConsDetailContentRoot.setPivotY(0);
            mConsDetailContentRoot.setScaleX(0.2f);
            mConsDetailContentRoot.setScaleY(0.2f);
            mConsDetailContentRoot.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        }
    }

    /**
     * Rising, falling or steady: the second half of the four weeks against the first; kind 0 love,
     * 1 wealth, 2 career.
     */
    private static String tendency(List<ConsPredictsBean.DataBean.PredictsBean> days, int kind) {
        // The window is capped at 28 days and split into two equal halves. With the 28 days left
        // from 30 entries, half is 14: days 0..13 are summed against days 14..27. With 27 days,
        // half is 13 and the last day is not used. An empty list gives half 0 and two sums of 0.
        int half = Math.min(days.size(), 28) / 2;
        int first = 0;
        int second = 0;
        for (int i = 0; i < half * 2; i++) {
            ConsPredictsBean.DataBean.PredictsBean day = days.get(i);
            // Any kind other than 0 or 1 reads the career score.
            int score = kind == 0 ? day.ptlove : kind == 1 ? day.ptwealth : day.ptcareer;
            if (i < half) {
                first += score;
            } else {
                second += score;
            }
        }
        // The comparisons are strict, so equal sums, including the empty case, give 平稳.
        return second > first ? "上升" : second < first ? "下降" : "平稳";
    }
}
