/*
 * Binds MeasureBean.DataBean items to MeasureCarouselHolder rows in a MultiType list, the same
 * item type the banner and master-measure binders take.
 */
package com.solnevik.lilith.itembinder.cece;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.solnevik.lilith.measure.bean.MeasureBean;
import com.solnevik.lilith.measure.holder.MeasureCarouselHolder;

import me.drakeet.multitype.ItemViewBinder;

public class CeCeTopBannerItemBinder extends ItemViewBinder<MeasureBean.DataBean, MeasureCarouselHolder> {

    @NonNull
    @Override
    protected MeasureCarouselHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new MeasureCarouselHolder(parent.getContext(), parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull MeasureCarouselHolder holder, @NonNull MeasureBean.DataBean item) {
        // Position is read from the holder at bind time, so it reflects where the row sits now.
        holder.bind(item, holder.getAdapterPosition());
    }
}
