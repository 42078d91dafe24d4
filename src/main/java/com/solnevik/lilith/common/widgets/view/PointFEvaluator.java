/*
 * Animates a PointF along a straight line for ValueAnimator. evaluate casts its arguments and
 * interpolate builds a fresh point each frame, moving from the point passed to the constructor
 * toward the end value.
 */
package com.solnevik.lilith.common.widgets.view;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class PointFEvaluator implements TypeEvaluator {
    private PointF startPoint = new PointF();

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        return interpolate(fraction, (PointF) startValue, (PointF) endValue);
    }


    public PointFEvaluator(PointF point) {
        this.startPoint = point;
    }


    /**
     * Starts from the constructor's startPoint, not startValue. From (0,0) to (0,-450) at fraction
     * 0.5 it returns (0,-225).
     */
    public PointF interpolate(float fraction, PointF startValue, PointF endValue) {
        PointF point = new PointF();
        point.x = startPoint.x + (endValue.x - startPoint.x) * (fraction);
        point.y = startPoint.y + (endValue.y - startPoint.y) * (fraction);
        return point;
    }
}
