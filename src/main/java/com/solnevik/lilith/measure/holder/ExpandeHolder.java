/*
 * Holder for an expand row. bind does nothing, so the adapter must call setupExpand to give the
 * row its behavior. A click splices expandItems into the shared list at this row's position,
 * removes the expand row's own entry and redraws the whole list.
 */
package com.solnevik.lilith.measure.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.util.ListUtils;
import com.solnevik.lilith.measure.adapter.MeasureAdapter;
import com.solnevik.lilith.measure.bean.MeasureBean;

import java.util.List;

public class ExpandeHolder extends BaseMeasureHolder {

    private MeasureAdapter adapter;

    public ExpandeHolder(Context context, ViewGroup container,MeasureAdapter adapter) {
        super(LayoutInflater.from(context).inflate(R.layout.item_expand_layout, container, false));
        this.adapter = adapter;
    }
    public void setupExpand(final List<MeasureBean.DataBean> items, final List<MeasureBean.DataBean> expandItems, final int position){
        if (items == null || items.size() == 0) return;
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MeasureBean.DataBean bean = ListUtils.get(items,position);
                // Example: with items [A, E, C], position 1 and expandItems [X, Y], addAll gives
                // [A, X, Y, E, C], and removing E gives [A, X, Y, C].
                items.addAll(position,expandItems);
                items.remove(bean);
                adapter.notifyDataSetChanged();
            }
        });
    }
    @Override
    public void bind(MeasureBean.DataBean bean, int position) {
    }
}
