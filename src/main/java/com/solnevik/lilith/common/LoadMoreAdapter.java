/*
 * Passes its item list to MultiTypeAdapter. The three show methods return without changing adapter
 * state.
 */
package com.solnevik.lilith.common;

import android.support.annotation.NonNull;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class LoadMoreAdapter extends MultiTypeAdapter {
    public LoadMoreAdapter(@NonNull List<?> items) {
        super(items);
    }

    public void showLoading() {

    }

    public void showNoMore() {

    }

    public void showError() {

    }
}
