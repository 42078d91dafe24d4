/*
 * Base for holders that are fed the whole ConsPredictsBean. It inflates a layout by resource id
 * without attaching it to the parent. Its bind does nothing, so subclasses override it only when
 * they need the data.
 */
package com.solnevik.lilith.cons.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solnevik.lilith.cons.bean.ConsPredictsBean;

public class ConsBaseHolder extends BaseHolder<ConsPredictsBean> {

    public ConsBaseHolder(Context context, ViewGroup parent, int resId) {
        this(LayoutInflater.from(parent.getContext()).inflate(resId, parent, false), context);
    }

    public ConsBaseHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void bind(ConsPredictsBean data) {

    }


}
