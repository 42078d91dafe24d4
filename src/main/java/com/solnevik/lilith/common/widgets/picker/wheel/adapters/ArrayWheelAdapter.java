/*
 * Holds an item array and text style values. WheelView asks it for the count, the text of an index
 * and, before measuring and drawing, for the paint style and padding.
 */
package com.solnevik.lilith.common.widgets.picker.wheel.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * The items of a WheelView and the style of their text (colour, size in sp, padding in dp).
 */
public class ArrayWheelAdapter<T> {

    private final Context context;
    private final T[] items;
    private int textColor = 0xFF585858;
    /**
     * Size is in sp and padding in dp, both converted in applyStyle. The setters do not redraw, so
     * changes show at the wheel's next measure or draw.
     */
    private int textSize = 18;
    private int itemPadding = 5;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setItemPadding(int itemPadding) {
        this.itemPadding = itemPadding;
    }

    public int getItemsCount() {
        return items.length;
    }

    public String getItemText(int index) {
        // String.valueOf turns a null item into "null"; an index outside the array throws.
        return String.valueOf(items[index]);
    }

    /**
     * Sets the paint to the items' colour and size; returns the padding above and below an item in
     * pixels.
     */
    public int applyStyle(Paint paint) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        paint.setColor(textColor);
        // On a screen where both densities are 2, 18 sp becomes 36 pixels and 5 dp of padding
        // becomes 10; the cast drops any fraction of the padding.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, metrics));
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, itemPadding, metrics);
    }
}
