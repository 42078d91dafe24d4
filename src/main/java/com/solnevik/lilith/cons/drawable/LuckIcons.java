/*
 * Each call builds a new GradientDrawable from a fully transparent colour to the same colour
 * opaque. The left line runs that way left to right and the right line mirrors it.
 */
package com.solnevik.lilith.cons.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * The lines on both sides of LuckView's title, fading out away from it; LuckView sets their bounds.
 */
public class LuckIcons {

    private static final int[] FADE_IN = {0x00cccccc, 0xffcccccc};

    public static Drawable getLeftLine() {
        return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, FADE_IN);
    }

    public static Drawable getRightLine() {
        return new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, FADE_IN);
    }
}
