/*
 * Draws the ImageView's drawable as a square knob whose side equals the measured height. The knob
 * sits at the left edge when unselected and at the right edge when selected. onMeasure records the
 * width and height from the measure specs. onDraw places the drawable from those values on every
 * draw and skips ImageView's own drawing, so scaleType and the image matrix have no effect.
 */
package com.solnevik.lilith.info.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SwitchView extends ImageView {

    public SwitchView(Context context) {
        super(context);
        init();
    }

    public SwitchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwitchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);

        bounds = new Rect();

    }

    /**
     * 测量得到的控件宽高，高度同时作为滑块的边长.
     */
    private int viewWidth;
    private int viewHeight;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the sizes offered by the specs rather than the final measured size, so onDraw
        // works from the parent's constraints.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    private Paint paint;
    private Rect bounds;

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: width 100 and height 40 give bounds (0,0,40,40); when selected, the offset of
        // 60 moves them to (60,0,100,40).
        bounds.set(0, 0, viewHeight, viewHeight);
        if (this.isSelected()) {
            bounds.offset(viewWidth - viewHeight, 0);
        }
        Drawable drawable = getDrawable();
        // Without a drawable nothing is painted in onDraw.
        if (drawable != null) {
            drawable.setBounds(bounds);
            drawable.draw(canvas);
        }
    }
}
