/*
 * Generic raw-typed holder that inflates a layout given by resource id and binds nothing; the
 * adapter calls bind(null) on it.
 */
package com.solnevik.lilith.cons.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solnevik.lilith.common.util.CardRegistry;

public class CardHolder extends BaseHolder {

    public CardHolder(Context context, ViewGroup parent, int resId) {
        this(LayoutInflater.from(parent.getContext()).inflate(resId, parent, false), context);
    }

    public CardHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void bind(Object data) {

    }

    /**
     * After the base hook runs, this removes the holder from CardRegistry so it is no longer
     * tracked once recycled.
     */
    @Override
    public void onRecycle() {
        super.onRecycle();
        CardRegistry.unregister(this);
    }
}
