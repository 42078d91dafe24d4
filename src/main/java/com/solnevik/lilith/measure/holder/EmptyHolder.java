/*
 * Holder that inflates item_measure_empty without attaching it to the container; bind ignores its
 * arguments, so the row always shows the same static layout.
 */
package com.solnevik.lilith.measure.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.solnevik.lilith.R;
import com.solnevik.lilith.measure.bean.MeasureBean;

public class EmptyHolder extends BaseMeasureHolder {

    public EmptyHolder(Context context, ViewGroup container) {
        super(LayoutInflater.from(context).inflate(R.layout.item_measure_empty, container, false));
    }

    @Override
    public void bind(MeasureBean.DataBean bean, int position) {
    }
}
