package com.solnevik.lilith.cons.drawable;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * The two lines beside LuckView's title: white, fading out away from the title. LuckView sets
 * their bounds.
 */
public class LuckIcons {

    public static Drawable getLeftLine() {
        return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.TRANSPARENT, Color.WHITE});
    }

    public static Drawable getRightLine() {
        return new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, new int[]{Color.TRANSPARENT, Color.WHITE});
    }
}
