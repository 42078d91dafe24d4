/*
 * Draws a row of tinted stars into a bitmap whose width matches a value scaled from a range onto a
 * star count. The builder-style setters set the star size, range, count and rounding, and they
 * must be called before renderBitmap for their values to apply.
 */
package com.solnevik.lilith.notify;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.util.DisplayUtils;

public class StarRenderer {
    private Drawable starDrawable = null;
    /**
     * Until setSize is called, these hold the drawable's own pixel size. After setSize, they hold
     * the dp values converted to pixels.
     */
    private float starWidth = 0;
    private float starHeight = 0;
    private Rect bounds = new Rect();
    /**
     * Reset to 0 at the start of each render and advanced by one star width plus margin per star.
     */
    int offsetX = 0;

    private int maxStars = 5;
    private int starCount = 5;
    private int minValue = 0;
    private int maxValue = 5;


    boolean roundSteps = false;

    public StarRenderer(Context context) {
        starDrawable = context.getResources().getDrawable(R.drawable.widget_whitestar_icon);
        starWidth = starDrawable.getIntrinsicWidth();
        starHeight = starDrawable.getIntrinsicHeight();

    }

    public StarRenderer setSize(float starWidth, float starHeight) {
        this.starWidth = DisplayUtils.dpToPx(starWidth);
        this.starHeight = DisplayUtils.dpToPx(starHeight);
        return this;
    }

    public StarRenderer setStarCount(int starCount) {
        this.starCount = starCount;
        return this;
    }

    public StarRenderer setRange(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        return this;
    }

    public StarRenderer setMaxStars(int maxStars) {
        this.maxStars = maxStars;
        return this;
    }


    public Bitmap renderBitmap(int value, int textColor, float starMargin) {
        try {
            // Clamps, then scales. With range 0..5 and 5 stars, value 3 gives 3/5*5 = 3 stars,
            // and value 5 gives all 5.
            float starSize = (float) Math.min(maxValue, Math.max(minValue, value)) / (float) (maxValue - minValue) * starCount;
            // Without rounding, a fractional size such as 2.4 still draws three stars. The bitmap
            // is sized for 2.4, so the third star is cut off part way.
            if (roundSteps) {
                starSize = Math.round(starSize);
            }
            // With 3 stars 20px wide and a 4px margin, the width is 3*20 + 4*2 = 68px. The margins
            // count is starSize - 1 because no margin follows the last star.
            int w = Math.round(starSize * starWidth + DisplayUtils.dpToPx(starMargin) * (starSize - 1));
            int hMargin = (int) DisplayUtils.dpToPx(starMargin);
            int h = (int) starHeight;
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bitmap);
            // mutate gives this drawable its own state, so the tint set below does not carry over
            // to other uses of the same icon resource.
            Drawable d = starDrawable.mutate();
            // Because the mode is MULTIPLY, a white star takes on the given color exactly.
            d.setColorFilter(textColor, PorterDuff.Mode.MULTIPLY);
            offsetX = 0;
            for (int i = 0; i < starSize; i++) {
                bounds.set(offsetX, 0, (int) (offsetX + starWidth), h);
                d.setBounds(bounds);
                d.draw(canvas);
                offsetX = (int) (offsetX + (hMargin + starWidth));
            }
            return bitmap;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public StarRenderer setRoundSteps(boolean roundSteps) {
        this.roundSteps = roundSteps;
        return this;
    }

}
