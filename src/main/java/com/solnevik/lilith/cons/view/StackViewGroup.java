/*
 * Lays out children in a horizontal stack using FrameLayout's measuring. No children means nothing
 * is placed, one child is centered horizontally, and several are spread leftward from the right
 * edge, with the first child at the right and the last at the left. Each child spans the full
 * padded height whatever its measured height.
 */
package com.solnevik.lilith.cons.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class StackViewGroup extends FrameLayout {
    public StackViewGroup(@NonNull Context context) {
        super(context);
    }

    public StackViewGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StackViewGroup(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children are placed in this group's own coordinates.
        layoutChildren(0, 0, right - left, bottom - top);
    }

    private void layoutChildren(int left, int top, int right, int bottom) {
        int count = getChildCount();
        // Width inside the horizontal padding; with left 0 from onLayout, right is the group's
        // width.
        int width = right - left - getPaddingLeft() - getPaddingRight();
        if (count == 0) {
            //无子view,不做处理
            return;
        }
        if (count == 1) {
            //只有一个子view,居中显示
            View child = getChildAt(0);
            // Centered within the padded width and offset by the left padding; for example width
            // 100 and a child 30 wide give 35..65.
            child.layout((width - child.getMeasuredWidth()) / 2 + getPaddingLeft(), top + getPaddingTop(),
                    (width + child.getMeasuredWidth()) / 2 + getPaddingLeft(), bottom - getPaddingBottom());
        } else {
            //多个子view,横向排列
            int itemSpace = 0;//item之间的排列宽度
            if (count > 1) {
                // The step between right edges uses only the first child's width. For example
                // width 100, children 20 wide and three children give 40, so they occupy 80..100,
                // 40..60 and 0..20; less width makes them overlap.
                itemSpace = (width - getChildAt(0).getMeasuredWidth()) / (count - 1);
            }
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                // Child i's right edge sits i steps left of the padded right edge, and later
                // children draw over earlier ones where they overlap.
                child.layout(
                        right - child.getMeasuredWidth() - i * itemSpace - getPaddingRight(),
                        top + getPaddingTop(),
                        right - i * itemSpace - getPaddingRight(),
                        bottom - getPaddingBottom());
            }
        }
    }
}
