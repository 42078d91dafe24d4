/*
 * A NumberPicker whose values are adapter indexes 0..count-1. The formatter turns an index into
 * the adapter's text, and the value listener relays each touch step to every registered
 * OnWheelChangedListener. setCurrentItem reports programmatic changes itself, because setValue is
 * silent. The adapter also supplies the paint style and row height.
 */
package com.solnevik.lilith.common.widgets.picker.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.solnevik.lilith.common.widgets.picker.wheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel over the items of an adapter, drawn in the adapter's text style; every change of the
 * current item, by the user or by setCurrentItem, is reported to the changing listeners.
 */
public class WheelView extends NumberPicker {

    /**
     * Called in the order added; duplicates are not filtered, so a listener added twice hears each
     * change twice.
     */
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private ArrayWheelAdapter<?> adapter;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFormatter(new NumberPickerFormatter() {
            @Override
            public String format(int value) {
                // Reads the field at draw time, so the text always comes from the adapter set
                // last.
                return adapter.getItemText(value);
            }
        });
        setOnValueChangedListener(new NumberPickerValueListener() {
            @Override
            public void onValueChanged(NumberPicker picker, int oldVal, int newVal) {
                for (OnWheelChangedListener listener : changingListeners) {
                    listener.onItemChanged(WheelView.this, oldVal, newVal);
                }
            }
        });
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void setCyclic(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }

    public void setVisibleItems(int count) {
        // Measured height depends on this count, so the view needs a relayout as well as a redraw.
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        // Min is set while max is still the old bound; setMaxValue then clamps again, so the value
        // ends inside 0..count-1.
        setMinValue(0);
        setMaxValue(adapter.getItemsCount() - 1);
        requestLayout();
    }

    public void setCurrentItem(int index) {
        // old is taken before clamping; an index clamped back to the current value counts as no
        // change and is not reported.
        int old = getValue();
        setValue(index);
        if (getValue() != old) {
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onItemChanged(this, old, getValue());
            }
        }
    }

    /**
     * Without a fixed height the wheel is as tall as its visible items with their padding.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // applyStyle runs first, because Java evaluates the left operand first, so ascent and
        // descent reflect the adapter's text size. For example, 10-pixel padding and 40-pixel text
        // give 60 per row, and 180 for three rows.
        int row = adapter == null ? 0 : 2 * adapter.applyStyle(paint) + (int) (paint.descent() - paint.ascent());
        // resolveSize lets an exact height win and caps the wish at an at-most bound; the width
        // takes the parent's size.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(row * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Replaces the colour and size the NumberPicker constructor gave the paint before every
        // draw.
        if (adapter != null) adapter.applyStyle(paint);
        super.onDraw(canvas);
    }
}
