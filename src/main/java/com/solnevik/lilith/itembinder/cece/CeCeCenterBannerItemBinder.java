/*
 * Binds MeasureBean.DataBean items to MeasureBannerHolder rows in a MultiType list, passing each
 * item with its current adapter position.
 */
package com.solnevik.lilith.itembinder.cece;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.solnevik.lilith.measure.bean.MeasureBean;
import com.solnevik.lilith.measure.holder.MeasureBannerHolder;

import me.drakeet.multitype.ItemViewBinder;

public class CeCeCenterBannerItemBinder extends ItemViewBinder<MeasureBean.DataBean, MeasureBannerHolder> {

    @NonNull
    @Override
    protected MeasureBannerHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The inflater is not used; the holder gets the parent and its context and builds its own
        // view.
        return new MeasureBannerHolder(parent.getContext(), parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull MeasureBannerHolder holder, @NonNull MeasureBean.DataBean item) {
        holder.bind(item, holder.getAdapterPosition());
    }
}
