/*
 * Shows one tarot card's details on a full screen: its image, its upright or reversed orientation,
 * name, keywords, signs, element, explanation and description. onCreate sets the layout, binds the
 * views and then injects tarotData from the intent. Only after both of those steps does it call
 * populateViews, which reads the views and the data. The toolbar title switches between a fixed
 * heading at the top of the scroll and the card's name with its orientation once the page is
 * scrolled. Back and the toolbar back button both just finish the screen.
 */
package com.solnevik.lilith.cons;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solnevik.lilith.R;
import com.solnevik.lilith.common.base.BaseActivity;
import com.solnevik.lilith.common.GlideUtil;
import com.solnevik.lilith.cons.bean.ConsTarotsBean;
import com.solnevik.lilith.cons.view.ObservableScrollView;
import com.solnevik.lilith.glide.BlurImageViewTarget;
import com.solnevik.lilith.ui.view.BaseToolBar;
import com.solnevik.statistics.StatisticsAgent;

@Route(path = "/con/TarotActivity")
public class TarotActivity extends BaseActivity implements BaseToolBar.ToolBarItemClickListener {
    /**
     * ARouter injection fills this from the "data" extra; if the parse yields nothing it stays
     * null, and populateViews then leaves the card views unfilled.
     */
    @com.alibaba.android.arouter.facade.annotation.Autowired(name = "data")
    public ConsTarotsBean.DataBean tarotData;
    @BindView(R.id.tarot_toolbar)
    BaseToolBar mToolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tarot_activity);
        // Must come before populateViews, because the listener and the text setters use the bound
        // views; the injection on the next line fills tarotData.
        ButterKnife.bind(this);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);
        mToolbar.setOnToolBarItemClickListener(this);
        populateViews();

        StatisticsAgent.onEvent("Tarotexplicate.IM");
    }

    private void populateViews() {
        mToolbar.setTitle("今日塔罗提示");
        // Only the vertical offset t matters here: t > 0 with data present gives a title like
        // "Name (orientation)", while t == 0 or missing data restores the fixed heading.
        mTarotActivityScroll.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrolled(ObservableScrollView v, int l, int t, int oldl, int oldt) {
                if (t > 0 && tarotData != null) {
                    mToolbar.setTitle(String.format("%s (%s)", tarotData.name, tarotData.isUp));
                } else {
                    mToolbar.setTitle("今日塔罗提示");
                }
            }
        });

        if (tarotData != null) {
            // A null or empty image string falls back to the bundled emperor drawable, and the
            // same drawable is shown as the error image if loading the URL fails.
            Object url = TextUtils.isEmpty(tarotData.image) ? R.drawable.tarot_emperor : tarotData.image;
            GlideUtil.with(this)
                    .asBitmap()
                    .dontAnimate()
                    .load(url)
                    .error(R.drawable.tarot_emperor)
                    .into(new BlurImageViewTarget(mTarotCard, mTarotActivityBg));
            // Only the exact value "反" turns both views upside down; any other value sets rotation
            // back to 0. isUp must be non-null here, or the equals call throws.
            if (tarotData.isUp.equals("反")) {
                mTarotCard.setRotation(180);
                mTarotActivityBg.setRotation(180);
            } else {
                mTarotCard.setRotation(0);
                mTarotActivityBg.setRotation(0);
            }

            mTarotActivityName.setText(String.format("牌名： %s (%s)", tarotData.name, tarotData.isUp));
            mTarotActivityKeys.setText(String.format("关键词： %s", tarotData.keys));
            mTarotActivitySigns.setText(String.format("星座： %s", tarotData.signs));
            mTarotActivityElement.setText(String.format("元素： %s", tarotData.element));
            String explainStr = tarotData.explain;
            // show only the text after the first full-width colon
            int index = explainStr.indexOf("：");
            // explain must be non-null for the indexOf call. Without a full-width colon the text
            // is shown whole; for "A：B" the view gets "B", and a colon at the very end leaves an
            // empty string.
            if (index >= 0) {
                explainStr = explainStr.substring(index + 1, explainStr.length());
            }
            mTarotActivityExplain.setText(explainStr);
            mTarotActivityDescribe.setText(tarotData.describe);
        }
    }


    @BindView(R.id.tarot_activity_bg)
    ImageView mTarotActivityBg;
    @BindView(R.id.cons_tarot_card)
    ImageView mTarotCard;
    @BindView(R.id.tarot_activity_name)
    TextView mTarotActivityName;
    @BindView(R.id.tarot_activity_keys)
    TextView mTarotActivityKeys;
    @BindView(R.id.tarot_activity_signs)
    TextView mTarotActivitySigns;
    @BindView(R.id.tarot_activity_element)
    TextView mTarotActivityElement;
    @BindView(R.id.tarot_activity_explain)
    TextView mTarotActivityExplain;
    @BindView(R.id.tarot_activity_describe)
    TextView mTarotActivityDescribe;
    @BindView(R.id.tarot_activity_scroll)
    ObservableScrollView mTarotActivityScroll;

    @Override
    public void onRightClickFirst() {

    }

    @Override
    public void onRightClickSecond() {

    }

    @Override
    public void onRightClickThird() {

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onBackClick() {
        finish();
    }
}
