package com.solnevik.lilith.measure.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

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
    TextView toolsTitle;
    ImageView[] ivMasters;
    TextView[] tvMasters;
    LinearLayout[] llMasters;

    private List<MeasureBean.DataBean.Ad> ads;

    public MasterMeasureHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.measure_master, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(MeasureBean.DataBean bean, int position) {
        ads = bean.ads;
        toolsTitle.setText(bean.title);
        for (int i = 0; i < llMasters.length; i++) {
            if (i < ads.size()) {
                llMasters[i].setVisibility(View.VISIBLE);
                tvMasters[i].setText(ads.get(i).adTitle);
                GlideUtil.with(context).load(ads.get(i).adImage).into(ivMasters[i]);
            } else {
                llMasters[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    public void onViewClicked(View view) {
        for (int i = 0; i < llMasters.length && i < ads.size(); i++) {
            if (llMasters[i] == view) {
                ARouter.getInstance().build("/ui/web").withString("url", ads.get(i).adUrl).navigation();
            }
        }
    }
}
