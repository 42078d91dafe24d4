/*
 * Holder that inflates item_default into the given container without attaching it, as RecyclerView
 * requires; bind does nothing, so the row shows only its static layout.
 */
package com.solnevik.lilith.measure.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.solnevik.lilith.R;
import com.solnevik.lilith.measure.bean.MeasureBean;

public class DefaultHolder extends BaseMeasureHolder {

    public DefaultHolder(Context context, ViewGroup container) {
        super(LayoutInflater.from(context).inflate(R.layout.item_default, container, false));
    }

    @Override
    public void bind(MeasureBean.DataBean bean, int position) {
    }
}
