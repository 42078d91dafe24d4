/*
 * Inflates its own layout into itself and binds the title, background, calendar and three tendency
 * texts, which callers fill in. The only behaviour defined here is closing, which detaches the
 * view from whatever parent holds it.
 */
package com.solnevik.lilith.cons.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnevik.lilith.R;

/**
 * The four weeks' calendar with the love, wealth and career tendencies as a view laid over a
 * screen (ConsCalDetailActivity shows them as a screen of its own); close takes it away.
 */
public class ConsCalendarDetailView extends FrameLayout {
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
    TextView mConsDetailShare;
    @BindView(R.id.cons_detail_top)
    LinearLayout mConsDetailContentTop;
    @BindView(R.id.cons_detail_bottom)
    LinearLayout mConsDetailContentBottom;
    @BindView(R.id.cons_detail_close)
    ImageView mConsDetailClose;
    @BindView(R.id.cons_detail_content_root)
    LinearLayout mConsDetailContentRoot;

    public ConsCalendarDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root adds the layout's views as children of this FrameLayout.
        // ButterKnife.bind must come after, since the bound ids only exist once the layout is
        // inflated.
        inflate(context, R.layout.cons_calendar_detail_view, this);
        ButterKnife.bind(this);
    }

    /**
     * Removes the view from its parent. It must be attached to a ViewGroup when close is tapped,
     * since a null getParent() would throw here.
     */
    @OnClick(R.id.cons_detail_close)
    void close() {
        ((ViewGroup) getParent()).removeView(this);
    }
}
