package com.solnevik.lilith.common.widgets.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.solnevik.lilith.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws like icons that float upward and fade out from a given view. Each call to setPoint runs
 * its own 1500 ms animation. On its first frame that animation appends one point and one paint to
 * two parallel lists, then mutates those same objects on later frames. onDraw pairs the two lists
 * by index, and the end callback removes both entries so the pairing holds. Icons are drawn at
 * screen coordinates on this view's canvas, so they line up with the source view only when this
 * view's origin is at the screen origin.
 */
public class ZanAnimatorVeiw extends View {
    private Bitmap likeBitmap;
    /**
     * Index i here and in paints belongs to one running animation, so both lists must keep the
     * same size.
     */
    private List<PointF> points;
    private List<Paint> paints;
    /**
     * Reused buffer for getLocationOnScreen: x goes in slot 0 and y in slot 1.
     */
    private int[] location = new int[2];

    public ZanAnimatorVeiw(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        points = new ArrayList<>();
        paints = new ArrayList<>();
        likeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mine_like_sel_icon);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < points.size(); i++) {
            PointF point = points.get(i);
            // The bitmap's top-left corner goes at the point, truncated to whole pixels.
            canvas.drawBitmap(likeBitmap, (int) point.x, (int) point.y, paints.get(i));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

    }

    public void setPoint(View v) {
        v.getLocationOnScreen(location);
        final PointF start = new PointF(location[0], location[1]);
        // The icon rises 450 pixels straight up.
        final PointF end = new PointF(location[0], location[1] - 450);
        // One object is updated in place each frame, so the entry already in points follows the
        // animation.
        final PointF current = new PointF();
        final Paint paint = new Paint();


        final ValueAnimator animator = ValueAnimator.ofObject(new PointFEvaluator(start), start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                current.set((PointF) animation.getAnimatedValue());
                // Alpha falls with the distance risen. At 225 of 450 pixels it is 255 - 127 = 128,
                // and at the top it is 0.
                paint.setAlpha(255 - (int) (((start.y - current.y) / (start.y - end.y)) * 255));
                // These checks keep the shared point and paint from being appended again on each
                // later frame.
                if (!points.contains(current)) {
                    points.add(current);
                }
                if (!paints.contains(paint)) {
                    paints.add(paint);
                }
                invalidate();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing both entries on end restores the index pairing for the animations still
                // running.
                if (points.contains(current)) {
                    points.remove(current);
                    animator.cancel();
                }

                if (paints.contains(paint)) {
                    paints.remove(paint);
                }
                invalidate();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setDuration(1500);
        animator.start();
    }
}
