package com.solnevik.lilith.cons.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solnevik.lilith.R;

/**
 * The four weeks' calendar with the love, wealth and career tendencies as a view laid over a
 * screen (ConsCalDetailActivity shows them as a screen of its own); close takes it away.
 */
public class ConsCalendarDetailView extends FrameLayout {
    ImageView mConsDetailBgImg;
    TextView mConsDetailTitle;
    ConsCalendar mConsDetailCalView;
    TextView mConsDetailConsLoveTendency;
    TextView mConsDetailConsMoneyTendency;
    TextView mConsDetailConsWorkTendency;
    TextView mConsDetailShare;
    LinearLayout mConsDetailContentTop;
    LinearLayout mConsDetailContentBottom;
    ImageView mConsDetailClose;
    LinearLayout mConsDetailContentRoot;

    public ConsCalendarDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.cons_calendar_detail_view, this);
        ButterKnife.bind(this);
    }

    void close() {
        ((ViewGroup) getParent()).removeView(this);
    }
}
