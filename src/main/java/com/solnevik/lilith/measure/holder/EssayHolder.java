/*
 * Shows a section as an article row. bind takes the section's first ad, loads its image with
 * Glide, fills the title and description, and logs an impression the first time a position is
 * bound. A click logs a click event and opens the /ui/web route with the ad's url and needShare
 * set to true. The impression bookkeeping lives in the adapter passed in, so every holder of that
 * adapter shares it.
 */
package com.solnevik.lilith.measure.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solnevik.lilith.R;
import com.solnevik.lilith.common.GlideUtil;
import com.solnevik.lilith.measure.adapter.MeasureAdapter;
import com.solnevik.lilith.measure.bean.MeasureBean;
import com.solnevik.statistics.StatisticsAgent;

public class EssayHolder extends BaseMeasureHolder {
    @BindView(R.id.essay_image)
    ImageView essayImage;
    @BindView(R.id.essay_title)
    TextView essayTitle;
    @BindView(R.id.essay_info)
    TextView essayInfo;
    private MeasureAdapter adapter;

    public EssayHolder(Context context, ViewGroup container,MeasureAdapter adapter) {
        super(LayoutInflater.from(context).inflate(R.layout.essay_item_layout, container, false));
        ButterKnife.bind(this,itemView);
        this.adapter = adapter;
    }

    @Override
    public void bind(final MeasureBean.DataBean bean, final int position) {
        // A null section, or one with no ads, returns before any logging or view update.
        if (bean==null||bean.ads==null||bean.ads.size()==0)
            return;
        // Logs the impression once per position for the adapter's lifetime. loggedPositions holds
        // positions as strings, so rebinding on scroll repeats nothing.
        if (!adapter.loggedPositions.contains(String.valueOf(position))){
            StatisticsAgent.onEvent("CC.news.IM",String.valueOf(position));
            adapter.loggedPositions.add(String.valueOf(position));
        }
        final MeasureBean.DataBean.Ad ad = bean.ads.get(0);
        GlideUtil.with(itemView.getContext())
                 .asBitmap().load(ad.adImage)
                 .into(essayImage);
        essayTitle.setText(ad.adTitle);
        essayInfo.setText(ad.adInfos);
        // The listener is replaced on every bind and captures this bind's ad and position, so a
        // recycled view opens the row it currently shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsAgent.onEvent("CC.news.C", String.valueOf(position));
                ARouter.getInstance()
                       .build("/ui/web")
                       .withString("url", ad.adUrl)
                       .withBoolean("needShare",true)
                       .navigation();
            }
        });
    }
}
