/*
 * Holds a row that shows a measure entry's title: it inflates the title layout into the parent
 * without attaching it, then looks up its text view once.
 */
package com.solnevik.lilith.measure.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnevik.lilith.R;
import com.solnevik.lilith.measure.bean.MeasureBean;

public class TitleHolder extends BaseMeasureHolder {

    private TextView titleView;

    public TitleHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.measure_title, parent, false));
        titleView = (TextView) itemView.findViewById(R.id.title);
    }

    @Override
    public void bind(MeasureBean.DataBean dataBean, int position) {
        // A null bean leaves whatever text the view already had.
        if (dataBean != null) {
            titleView.setText(dataBean.title);
        }
    }
}
