/*
 * Footer row that inflates the bottom empty layout and ignores the predictions it is bound to.
 */
package com.solnevik.lilith.cons.card;

import android.content.Context;
import android.view.ViewGroup;

import com.solnevik.lilith.R;

public class ConsBottomEmptyHolder extends ConsBaseHolder {

    public ConsBottomEmptyHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.cons_bottom_empty);


    }
}
