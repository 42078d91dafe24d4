/*
 * Base RecyclerView holder that keeps the context and applies a subclass's background resource at
 * construction; binding is left to subclasses.
 */
package com.solnevik.lilith.cons.card;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {

    public Context context;

    public BaseHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        // This runs from the constructor, before subclass fields exist, so overrides must return a
        // constant. A result of 0 keeps the layout's own background.
        if (getBackgroundRes() != 0) {
            itemView.setBackgroundResource(getBackgroundRes());
        }
    }

    public abstract void bind(T data);

    public int getBackgroundRes() {
        return 0;
    }

    public void onRecycle() {

    }

}
