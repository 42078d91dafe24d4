/*
 * Fills a fixed grid of eight entry slots from the section's ads and opens the tapped entry's link
 * on /ui/web. The three view arrays are bound in the same order, so index i names the icon, label
 * and container of one slot, and slot i shows ads.get(i).
 */
package com.solnevik.lilith.measure.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solnevik.lilith.R;
import com.solnevik.lilith.common.GlideUtil;
import com.solnevik.lilith.measure.bean.MeasureBean;

import java.util.List;

/**
 * The master tools section (location 2): its title and up to eight entries (icon and name); a tap
 * opens the entry's page.
 */
public class MasterMeasureHolder extends BaseMeasureHolder {
    @BindView(R.id.tools_title)
    TextView toolsTitle;
    /**
     * The three arrays must stay the same length and in the same order, because bind and the click
     * handler index all of them with one i.
     */
    @BindViews({R.id.iv_master01, R.id.iv_master02, R.id.iv_master03, R.id.iv_master04, R.id.iv_master05,
            R.id.iv_master06, R.id.iv_master07, R.id.iv_master08})
    ImageView[] ivMasters;
    @BindViews({R.id.tv_master01, R.id.tv_master02, R.id.tv_master03, R.id.tv_master04, R.id.tv_master05,
            R.id.tv_master06, R.id.tv_master07, R.id.tv_master08})
    TextView[] tvMasters;
    @BindViews({R.id.ll_master01, R.id.ll_master02, R.id.ll_master03, R.id.ll_master04, R.id.ll_master05,
            R.id.ll_master06, R.id.ll_master07, R.id.ll_master08})
    LinearLayout[] llMasters;

    /**
     * The ads from the last bind; the click handler looks up the tapped slot's ad here.
     */
    private List<MeasureBean.DataBean.Ad> ads;

    public MasterMeasureHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.measure_master, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(MeasureBean.DataBean bean, int position) {
        ads = bean.ads;
        toolsTitle.setText(bean.title);
        // With 5 ads, slots 0 to 4 are filled and slots 5 to 7 hidden. Ads past the eighth are
        // never shown.
        for (int i = 0; i < llMasters.length; i++) {
            if (i < ads.size()) {
                // Visibility is set on every pass because a recycled holder may still hide slots
                // left over from a shorter list.
                llMasters[i].setVisibility(View.VISIBLE);
                tvMasters[i].setText(ads.get(i).adTitle);
                GlideUtil.with(context).load(ads.get(i).adImage).into(ivMasters[i]);
            } else {
                // INVISIBLE rather than GONE keeps the empty slots' space, so the filled entries
                // keep their grid positions.
                llMasters[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    @OnClick({R.id.ll_master01, R.id.ll_master02, R.id.ll_master03, R.id.ll_master04, R.id.ll_master05,
            R.id.ll_master06, R.id.ll_master07, R.id.ll_master08})
    public void onViewClicked(View view) {
        // Compares the tapped view with each container by identity; the ads.size() bound also
        // stops a stale slot from reading past the current list.
        for (int i = 0; i < llMasters.length && i < ads.size(); i++) {
            if (llMasters[i] == view) {
                ARouter.getInstance().build("/ui/web").withString("url", ads.get(i).adUrl).navigation();
            }
        }
    }
}
