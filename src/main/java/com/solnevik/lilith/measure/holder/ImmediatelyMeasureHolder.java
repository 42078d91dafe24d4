package com.solnevik.lilith.measure.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solnevik.lilith.R;
import com.solnevik.lilith.common.GlideUtil;
import com.solnevik.lilith.measure.bean.MeasureBean;

/**
 * One ad as a row: icon, title, description and its button, which opens the ad's page.
 */
public class ImmediatelyMeasureHolder extends BaseMeasureHolder {
    ImageView ivIcon;
    TextView tvTitle;
    TextView tvDesc;
    TextView btMeasure;

    private MeasureBean.DataBean.Ad ad;

    public ImmediatelyMeasureHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.measure_immediately, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(MeasureBean.DataBean bean, int position) {
        ad = bean.ads.get(0);
        GlideUtil.with(context).load(ad.adImage).into(ivIcon);
        tvTitle.setText(ad.adTitle);
        tvDesc.setText(ad.adInfos);
        btMeasure.setText(ad.adButton);
    }

    public void onViewClicked() {
        ARouter.getInstance().build("/ui/web").withString("url", ad.adUrl).navigation();
    }
}
