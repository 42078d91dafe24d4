/*
 * A star rating display that draws one RatingBarDrawable across its whole area. The constructor
 * builds the drawable from the starDrawable and starColor attributes, onSizeChanged stretches it
 * to the view's size, and setProgress turns a progress value into a rating and redraws.
 */
package com.solnevik.lilith.cons.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.util.DisplayUtils;

public class ConsIndexSeekBar extends View {

    private int starCount = 5;
    private int defaultStars = 3;
    private int starSize = (int) DisplayUtils.dpToPx(15);
    private float starGap = DisplayUtils.dpToPx(2);
    private int starResId;
    private int starColor;
    private RatingBarDrawable starDrawable;
    private int progress = 0;

    public ConsIndexSeekBar(Context context) {
        this(context, null);
    }

    public ConsIndexSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConsIndexSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.ConsIndexSeekBar);
        // The star drawable defaults to widget_whitestar_icon, the colour to red.
        starResId = arr.getResourceId(R.styleable.ConsIndexSeekBar_starDrawable, R.drawable.widget_whitestar_icon);
        starColor = arr.getColor(R.styleable.ConsIndexSeekBar_starColor, Color.RED);
        starDrawable = new RatingBarDrawable(context,starColor,starResId);
    }

    public void setProgress(int p) {
        // Integer division halves progress, rounding up: 0 gives 0, 1 and 2 give 1, 9 and 10 give
        // 5.
        starDrawable.setRating((p + 1) / 2);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            // The drawable's bounds are set only here, so nothing shows until the view has been
            // laid out with a size.
            starDrawable.setBounds(0, 0, w, h);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(starDrawable != null){
            starDrawable.draw(canvas);
        }
    }
}
