/*
 * Shows one ad as a row of icon, title, description and button. bind() keeps the first ad of the
 * section, and a later tap on the button opens that ad's link on the /ui/web route.
 */
package com.solnevik.lilith.measure.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solnevik.lilith.R;
import com.solnevik.lilith.common.GlideUtil;
import com.solnevik.lilith.measure.bean.MeasureBean;

/**
 * One ad as a row: icon, title, description and its button, which opens the ad's page.
 */
public class ImmediatelyMeasureHolder extends BaseMeasureHolder {
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.bt_measure)
    TextView btMeasure;

    /**
     * Set by bind and read by the click handler, so a tap always opens the ad bound most recently.
     */
    private MeasureBean.DataBean.Ad ad;

    public ImmediatelyMeasureHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.measure_immediately, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(MeasureBean.DataBean bean, int position) {
        // Only the first ad is shown, so the section must hold at least one ad; any further ads
        // are ignored.
        ad = bean.ads.get(0);
        GlideUtil.with(context).load(ad.adImage).into(ivIcon);
        tvTitle.setText(ad.adTitle);
        tvDesc.setText(ad.adInfos);
        btMeasure.setText(ad.adButton);
    }

    @OnClick(R.id.bt_measure)
    public void onViewClicked() {
        // Passes the ad's adUrl as the "url" extra of /ui/web.
        ARouter.getInstance().build("/ui/web").withString("url", ad.adUrl).navigation();
    }
}
