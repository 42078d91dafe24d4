/*
 * Masks a whole image view, background included, to a rounded rectangle with a radius per corner.
 * draw renders into an offscreen layer, draws the path with DST_IN so only pixels inside it
 * remain, and restores the layer. The path and radii are protected, and MaskImageView fills mPath
 * with its mask color. Only the constructor taking attributes exists, and it reads the
 * RoundImageView styleable, where each unset corner falls back to the general radius.
 */
package com.solnevik.lilith.common.widgets.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.solnevik.lilith.R;

/**
 * A subclass of {@link AppCompatImageView}, which supports radius attributes
 * for top-left,top-right,bottom-left,bottom-right
 */
public class RoundImageView extends AppCompatImageView {
    private Context mContext;

    protected float mRadius, mRadiusTopLeft,
            mRadiusBottomLeft, mRadiusBottomRight = 0, mRadiusTopRight;


    protected Path mPath = new Path();
    protected RectF mRect = new RectF();

    private Paint mPaint;

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        readAttributes(attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // The size is still 0 here, so the real path is built by onSizeChanged once the view has a
        // non-zero size.
        updatePath();
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        mRadius = ta.getDimension(R.styleable.RoundImageView_radius, 0);

        mRadiusTopLeft = ta.getDimension(R.styleable.RoundImageView_radiusTopLeft, mRadius);
        mRadiusBottomLeft = ta.getDimension(R.styleable.RoundImageView_radiusBottomLeft, mRadius);
        mRadiusBottomRight = ta.getDimension(R.styleable.RoundImageView_radiusBottomRight, mRadius);
        mRadiusTopRight = ta.getDimension(R.styleable.RoundImageView_radiusTopRight, mRadius);
        ta.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size keeps the previous path instead of an empty one.
        if (w != 0 && h != 0) {
            updatePath();
        }
    }


    @Override
    public void draw(Canvas canvas) {
        // Without its own layer, DST_IN would also clear what was already drawn beneath this view.
        canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.drawPath(mPath, mPaint);
        canvas.restore();
    }

    private void updatePath() {
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        // Radii are x and y pairs in clockwise order from the top-left, with equal x and y for
        // circular corners.
        mPath.addRoundRect(
                mRect,
                new float[]{mRadiusTopLeft, mRadiusTopLeft,
                        mRadiusTopRight, mRadiusTopRight,
                        mRadiusBottomRight, mRadiusBottomRight,
                        mRadiusBottomLeft, mRadiusBottomLeft},
                Path.Direction.CCW);
    }
}
