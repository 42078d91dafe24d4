/*
 * Shows a section's first ad as a full banner image. A tap anywhere on the root view opens that
 * ad's link on /ui/web.
 */
package com.solnevik.lilith.measure.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solnevik.lilith.R;
import com.solnevik.lilith.common.GlideUtil;
import com.solnevik.lilith.measure.bean.MeasureBean;

/**
 * The banner section (location 3): the first ad's image; a tap opens its page.
 */
public class MeasureBannerHolder extends BaseMeasureHolder {
    @BindView(R.id.iv_banner)
    ImageView ivBanner;

    /**
     * Stays null until the first bind; the click handler checks it before use.
     */
    private MeasureBean.DataBean.Ad ad;

    public MeasureBannerHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.measure_banner, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(MeasureBean.DataBean bean, int position) {
        // The section must hold at least one ad; ads after the first are ignored.
        ad = bean.ads.get(0);
        GlideUtil.with(context).load(ad.adImage).into(ivBanner);
    }

    @OnClick(R.id.root)
    public void onViewClicked() {
        // Guards a tap that arrives before any bind, which would otherwise read a null ad.
        if (ad != null) {
            ARouter.getInstance().build("/ui/web").withString("url", ad.adUrl).navigation();
        }
    }
}
