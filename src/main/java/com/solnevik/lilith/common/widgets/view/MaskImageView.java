/*
 * Draws a mask over a rounded image. The parent draw first renders the image clipped to the
 * rounded path. Then either the mask drawable, stretched over the full view rectangle, or the mask
 * color, filling only the rounded path, is painted on top. The drawable wins when both are set,
 * and setMaskColor changes the color at runtime.
 */
package com.solnevik.lilith.common.widgets.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.solnevik.lilith.R;

/**
 * A subclass of {@link RoundImageView} which draws a mask color or drawable
 */

public class MaskImageView extends RoundImageView {

    protected int mMaskColor;
    private final Drawable mMaskDrawable;
    private final Paint mMaskPaint;


    public MaskImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.MaskImageView);
        // The default 0 is transparent, which makes draw skip the color mask.
        this.mMaskColor = a.getColor(R.styleable.MaskImageView_maskColor, 0x0);
        this.mMaskDrawable = a.getDrawable(R.styleable.MaskImageView_maskDrawable);
        a.recycle();

        mMaskPaint = new Paint();
        mMaskPaint.setStyle(Paint.Style.FILL);
        mMaskPaint.setColor(mMaskColor);
    }

    public void setMaskColor(int color) {
        this.mMaskColor = color;
        mMaskPaint.setColor(mMaskColor);
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The drawable covers the full rectangle, so its corners are not rounded.
        if (mMaskDrawable != null) {
            mMaskDrawable.setBounds(0, 0, getWidth(), getHeight());
            mMaskDrawable.draw(canvas);
            return;
        }
        if (mMaskColor == Color.TRANSPARENT)
            return;

        // mPath is built by RoundImageView, so the color fills only the rounded area.
        canvas.drawPath(mPath, mMaskPaint);

    }
}
