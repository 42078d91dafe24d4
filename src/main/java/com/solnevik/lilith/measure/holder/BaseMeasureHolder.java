/*
 * Common base for the measure list's view holders: it caches the item view's Context at
 * construction and makes each subclass supply bind, which receives one section and its adapter
 * position.
 */
package com.solnevik.lilith.measure.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solnevik.lilith.measure.bean.MeasureBean;

public abstract class BaseMeasureHolder extends RecyclerView.ViewHolder {
    public Context context;

    public BaseMeasureHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
    }

    public abstract void bind(MeasureBean.DataBean bean, int position);
}
