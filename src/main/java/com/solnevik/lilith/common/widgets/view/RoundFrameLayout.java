/*
 * Clips a frame layout's children to a rounded rectangle with a separate radius per corner. Radii
 * come from the RoundImageView styleable, and the general radius is the default for any corner
 * left unset, so radius=8dp with radiusTopLeft=0 rounds three corners. dispatchDraw draws the
 * children into an offscreen layer and then draws the path with DST_IN, which keeps only pixels
 * inside it. The layout's own background is drawn before dispatchDraw and stays square.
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
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.solnevik.lilith.R;

/**
 * A subclass of {@link android.widget.FrameLayout},
 * which supports radius attributes for top-left,top-right,bottom-left,bottom-right
 */

public class RoundFrameLayout extends FrameLayout {

    private float mRadius, mRadiusTopLeft,
            mRadiusBottomLeft, mRadiusBottomRight, mRadiusTopRight;


    protected Path mPath = new Path();
    protected RectF mRect = new RectF();


    private Paint mPaint;

    public RoundFrameLayout(@NonNull Context context) {
        super(context);
        readAttributes(context, null, 0);
    }


    public RoundFrameLayout(@NonNull Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0);

    }

    public RoundFrameLayout(@NonNull Context context,  @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);

    }


    private void readAttributes(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr){
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        mRadius = ta.getDimension(R.styleable.RoundImageView_radius, 0);

        mRadiusTopLeft = ta.getDimension(R.styleable.RoundImageView_radiusTopLeft, mRadius);
        mRadiusBottomLeft = ta.getDimension(R.styleable.RoundImageView_radiusBottomLeft, mRadius);
        mRadiusBottomRight = ta.getDimension(R.styleable.RoundImageView_radiusBottomRight, mRadius);
        mRadiusTopRight = ta.getDimension(R.styleable.RoundImageView_radiusTopRight, mRadius);
        ta.recycle();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // Width and height are still 0 during construction, so this path stays empty until
        // onSizeChanged rebuilds it.
        updatePath();
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size would give an empty rectangle, so the previous path is kept instead.
        if (w != 0 && h != 0) {
            updatePath();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The separate layer makes DST_IN erase only the children's pixels, not whatever lies
        // beneath this view.
        canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        canvas.drawPath(mPath, mPaint);
        canvas.restore();
    }

    private void updatePath() {
        mRect.set(0, 0, getWidth(), getHeight());

        mPath.reset();
        // The array holds x and y radius pairs for top-left, top-right, bottom-right and
        // bottom-left, with x equal to y for circular corners.
        mPath.addRoundRect(
                mRect,
                new float[]{mRadiusTopLeft, mRadiusTopLeft,
                        mRadiusTopRight, mRadiusTopRight,
                        mRadiusBottomRight, mRadiusBottomRight,
                        mRadiusBottomLeft, mRadiusBottomLeft},
                Path.Direction.CCW);
    }

}
