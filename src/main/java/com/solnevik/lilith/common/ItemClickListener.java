/*
 * Callback for a tap on a list row, passing the tapped view, its item and position.
 */
package com.solnevik.lilith.common;

import android.view.View;

public interface ItemClickListener<T> {
    void onItemClick(View view, T item, int position);
}
