/*
 * A RecyclerView that shows a calendar as a fixed 7-column grid fed by a ConsCalAdapter, with
 * ConsCalItemDecoration lines between cells. It takes every touch for itself:
 * onInterceptTouchEvent keeps events from the cells, and onTouchEvent hands them only to a
 * GestureDetector, which reports single taps to an OnTapListener. The RecyclerView's own touch
 * handling is never called, so the grid is not scrolled by touch.
 */
package com.solnevik.lilith.cons.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.solnevik.lilith.cons.ConsCalAdapter;
import com.solnevik.lilith.cons.bean.ConsPredictsBean;

/**
 * Describe:星象预测日历
 */

public class ConsCalendar extends RecyclerView {

    /**
     * These values reach the adapter through setCalType and its setViewMode.
     */
    public static final int CAL_TYPE_PRIMARY = 1;
    public static final int CAL_TYPE_SECONDARY = 2;

    private ConsCalAdapter adapter;
    private OnTapListener listener;

    /**
     * Field initializers run after the View super constructor, so getContext() is already
     * available here.
     */
    GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (listener != null) {
                listener.onSingleTap();
                // The tap counts as consumed only when a listener is set.
                return true;
            }
            return false;
        }
    });

    public ConsCalendar(@NonNull Context context) {
        this(context, null);
    }

    public ConsCalendar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setListener(OnTapListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        // Always true, so every event of a gesture keeps arriving here even when the detector did
        // not use it.
        return true;
    }

    private void init() {
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setLayoutManager(new GridLayoutManager(getContext(), 7));
        addItemDecoration(new ConsCalItemDecoration(getContext()));
        adapter = new ConsCalAdapter(getContext());
        setAdapter(adapter);
    }


    public void setCalType(int type) {
        adapter.setViewMode(type);
    }

    public void setData(ConsPredictsBean data) {
        // Null or empty predictions are ignored and the adapter keeps whatever data it had before.
        if (data == null || data.data == null || data.data.predicts == null ||
                data.data.predicts.isEmpty()) {
            return;
        }
        adapter.setData(data.data);
    }

    public void setData(ConsPredictsBean.DataBean data) {
        if (data == null || data.predicts == null || data.predicts.isEmpty()) {
            return;
        }
        adapter.setData(data);
    }


    public interface OnTapListener {
        void onSingleTap();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Returning true sends every touch event to this view's onTouchEvent instead of to the
        // cells.
        return true;
    }
}
