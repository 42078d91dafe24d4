/*
 * Wraps a row view in a RecyclerView holder and adds no fields or behaviour of its own.
 */
package com.solnevik.lilith.topic.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class NoDataHolder extends RecyclerView.ViewHolder {

    public NoDataHolder(View itemView) {
        super(itemView);
    }
}
