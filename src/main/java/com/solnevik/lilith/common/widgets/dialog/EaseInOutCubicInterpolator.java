/*
 * Maps animation progress t in 0..1 to a cubic ease-in-out curve that starts slow, speeds up, and
 * slows near the end.
 */
package com.solnevik.lilith.common.widgets.dialog;

import android.view.animation.Interpolator;

public class EaseInOutCubicInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float t) {
        return t < .5f ? (float) (4 * Math.pow(t, 3))
                : (float) ((t - 1) * Math.pow(2 * t - 2, 2) + 1);
    }
}
