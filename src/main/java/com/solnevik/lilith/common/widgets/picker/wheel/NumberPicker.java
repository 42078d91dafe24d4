/*
 * A custom View that keeps an int between minValue and maxValue, draws visibleItems rows around
 * it, and turns touches into row steps. Setters clamp through setValue and redraw without
 * notifying anyone. Touch goes through move, which steps one row at a time and tells the listener
 * once per step. Drawing and touch both split the height into visibleItems equal rows, with the
 * current value in row visibleItems / 2. Subclasses may change visibleItems and restyle paint
 * before drawing.
 */
package com.solnevik.lilith.common.widgets.picker.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.solnevik.lilith.common.util.DisplayUtils;

/**
 * A wheel of whole numbers from the minimum to the maximum value: the value sits in the middle row
 * between its neighbours. Dragging moves it a row at a time and a tap on another row moves it
 * there; each step is reported to the value listener, setValue is not.
 */
public class NumberPicker extends View {

    /**
     * Shared with subclasses, which may restyle it before each draw; centred alignment makes
     * drawText's x the middle of the row.
     */
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Read by both drawing and touch; the middle row is visibleItems / 2, so with 4 rows it is the
     * third.
     */
    protected int visibleItems = 3;
    private int minValue;
    private int maxValue;
    private int value;
    private boolean wrapSelectorWheel;
    private NumberPickerFormatter formatter;
    private NumberPickerValueListener listener;
    /**
     * Y of the last whole-row step in a drag. It advances by whole rows only, so leftover distance
     * carries into the next move event.
     */
    private float lastY;
    /**
     * Set once a drag has stepped a row, so lifting the finger afterwards is not also read as a
     * tap.
     */
    private boolean dragged;

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DisplayUtils.spToPx(17));
        paint.setColor(Color.parseColor("#191919"));
    }

    public int getMinValue() {
        return minValue;
    }

    /**
     * Re-clamps the current value into the new range without notifying. If min exceeds max the
     * value ends at min, because Math.max is applied last.
     */
    public void setMinValue(int minValue) {
        this.minValue = minValue;
        setValue(value);
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        setValue(value);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        // Clamped inner-first: with range 0..9, 12 becomes 9 and -3 becomes 0.
        this.value = Math.max(minValue, Math.min(maxValue, value));
        invalidate();
    }

    public void setWrapSelectorWheel(boolean wrapSelectorWheel) {
        this.wrapSelectorWheel = wrapSelectorWheel;
        invalidate();
    }

    public void setFormatter(NumberPickerFormatter formatter) {
        this.formatter = formatter;
        invalidate();
    }

    public void setOnValueChangedListener(NumberPickerValueListener listener) {
        this.listener = listener;
    }

    /**
     * Moves the value by the given number of rows, one step at a time, wrapping past an end or
     * stopping there.
     */
    private void move(int rows) {
        // Steps one row per pass, so wrapping is exact: range 0..9, value 9 and rows +2 give 0,
        // then 1, with two reports.
        for (int i = 0; i < Math.abs(rows); i++) {
            int next = value + Integer.signum(rows);
            if (next > maxValue) next = wrapSelectorWheel ? minValue : maxValue;
            if (next < minValue) next = wrapSelectorWheel ? maxValue : minValue;
            // Reached at an end without wrapping, or when the range has one value; it stops early
            // so no change is reported.
            if (next == value) return;
            int old = value;
            value = next;
            invalidate();
            // Fires after value is set, so a listener calling getValue sees the new value.
            if (listener != null) listener.onValueChanged(this, old, next);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Shared with onDraw: a height of 300 with 3 rows gives 100-pixel rows.
        float rowHeight = (float) getHeight() / visibleItems;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = false;
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // An upward finger gives positive rows and a larger value; from lastY 250 to y 120
                // with 100-pixel rows, the cast truncates 1.3 to 1.
                int rows = (int) ((lastY - event.getY()) / rowHeight);
                if (rows != 0) {
                    dragged = true;
                    // lastY becomes 150, so the remaining 30 pixels count toward the next step.
                    lastY -= rows * rowHeight;
                    move(rows);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A tap turns its row into an offset from the middle: y 250 is row 2, minus 1, so
                // one step forward. A tap on the middle row moves 0.
                if (!dragged) move((int) (event.getY() / rowHeight) - visibleItems / 2);
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowHeight = (float) getHeight() / visibleItems;
        // The number of values in the range, used only when wrapping.
        int count = maxValue - minValue + 1;
        for (int row = 0; row < visibleItems; row++) {
            int shown = value + row - visibleItems / 2;
            if (shown < minValue || shown > maxValue) {
                // Without wrapping, rows beyond either end are left blank.
                if (!wrapSelectorWheel) continue;
                // The double modulo corrects Java's negative remainder: range 1..12, value 1, top
                // row gives shown 0, then 1 + ((-1 % 12) + 12) % 12 = 12.
                shown = minValue + ((shown - minValue) % count + count) % count;
            }
            // The middle row is fully opaque and the others are dimmed.
            paint.setAlpha(row == visibleItems / 2 ? 255 : 100);
            String text = formatter == null ? String.valueOf(shown) : formatter.format(shown);
            // Subtracting half of ascent plus descent puts the text's vertical centre on the row
            // centre, because ascent is negative.
            canvas.drawText(text, getWidth() / 2f, rowHeight * (row + 0.5f) - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    public interface NumberPickerFormatter {
        String format(int value);
    }

    public interface NumberPickerValueListener {
        void onValueChanged(NumberPicker picker, int oldVal, int newVal);
    }
}
