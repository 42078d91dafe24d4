/*
 * Shows a tarot entry in a MultiType list. Each row gets a ConsTarotHolder built from the parent's
 * context, and bind fills it from the item. An impression event is logged every time a row is
 * bound, including each rebind of a recycled row.
 */
package com.solnevik.lilith.itembinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solnevik.lilith.cons.bean.ConsTarotsBean;
import com.solnevik.lilith.cons.card.ConsTarotHolder;
import com.solnevik.statistics.StatisticsAgent;

import me.drakeet.multitype.ItemViewBinder;

public class TarotItemBinder extends ItemViewBinder<ConsTarotsBean.DataBean, ConsTarotHolder> {

    @NonNull
    @Override
    protected ConsTarotHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ConsTarotHolder(parent.getContext(), parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull ConsTarotHolder holder, @NonNull ConsTarotsBean.DataBean item) {
        holder.bind(item);
        StatisticsAgent.onEvent("Tarotexplicate.IM");
    }

    static class VH extends RecyclerView.ViewHolder {

        public VH(View itemView) {
            super(itemView);

        }
    }
}
