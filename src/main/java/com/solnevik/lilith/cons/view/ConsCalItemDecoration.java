/*
 * Draws grid divider lines with one drawable over a RecyclerView and reserves room for them around
 * each item. getItemOffsets gives every item a bottom gap of the divider's intrinsic height and,
 * unless isLastColumn puts the item in the last column, a right gap of its intrinsic width.
 * onDrawOver then paints a line across the top of the list, one under each attached child and one
 * to the right of each. All draws share the one drawable, so its bounds are reset before every
 * draw call.
 */
package com.solnevik.lilith.cons.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.solnevik.lilith.R;

public class ConsCalItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * One drawable supplies both line thicknesses: its intrinsic height for horizontal lines and
     * its intrinsic width for vertical ones.
     */
    private Drawable divider;

    public ConsCalItemDecoration(Context context) {
        divider = context.getResources().getDrawable(R.drawable.cons_cal_division);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // Drawn in onDrawOver, after the children, so the lines sit on top of item content; the
        // passes run in this order, so vertical lines paint over horizontal ones where they cross.
        drawTop(c, parent);
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }

    private void drawTop(Canvas c, RecyclerView parent) {
        // Bounds are in the RecyclerView's own coordinates, so this line stays at the top edge
        // while items scroll under it.
        divider.setBounds(0, 0, parent.getWidth(), divider.getIntrinsicHeight());
        divider.draw(c);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // In a grid, a view with no adapter position gives -1, and (-1 + 1) % spanCount is 0, so
        // it is treated as last column and gets no right gap. The adapter must already be set,
        // since its item count is read here.
        if (isLastColumn(parent, parent.getChildAdapterPosition(view), getSpanCount(parent), parent.getAdapter().getItemCount())) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
        }
    }

    //获取列数
    private int getSpanCount(RecyclerView parent) {
        // Stays -1 for any layout manager other than the two grid kinds; isLastColumn then returns
        // false without using it.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    //画横线
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            // Stretched right by the divider's width so the line also covers the vertical line's
            // gap, closing the corner where the two meet.
            final int right = child.getRight() + params.rightMargin + divider.getIntrinsicWidth();
            // Starts below the child's bottom margin, inside the bottom offset that getItemOffsets
            // reserved.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    //画竖线
    public void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            // Placed in the right gap reserved by getItemOffsets, spanning only the child's height
            // plus its margins.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Positions run across rows, so with 7 spans positions 6, 13 and 20 are last in their
            // row: (6 + 1) % 7 == 0.
            if ((pos + 1) % spanCount == 0) {// 如果是最后一列，则不需要绘制右边
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0) {// 如果是最后一列，则不需要绘制右边
                    return true;
                }
            } else {
                // Rounds the item count down to a multiple of spanCount: 10 items with 3 spans
                // gives 9, so only position 9 counts as last; 9 items stay 9 and no position
                // qualifies.
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount)// 如果是最后一列，则不需要绘制右边
                    return true;
            }
        }
        return false;
    }

}
