/*
 * Binds MeasureBean.DataBean items to MasterMeasureHolder rows in a MultiType list, passing each
 * item with its current adapter position.
 */
package com.solnevik.lilith.itembinder.cece;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.solnevik.lilith.measure.bean.MeasureBean;
import com.solnevik.lilith.measure.holder.MasterMeasureHolder;

import me.drakeet.multitype.ItemViewBinder;

public class CeCeMasterMeasureItemBinder extends ItemViewBinder<MeasureBean.DataBean, MasterMeasureHolder> {

    @NonNull
    @Override
    protected MasterMeasureHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The inflater is not used; the holder gets the parent and its context and creates its own
        // view.
        return new MasterMeasureHolder(parent.getContext(), parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull MasterMeasureHolder holder, @NonNull MeasureBean.DataBean item) {
        holder.bind(item, holder.getAdapterPosition());
    }
}
