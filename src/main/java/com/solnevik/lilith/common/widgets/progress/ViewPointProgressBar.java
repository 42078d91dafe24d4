/*
 * Stores two vote counts and redraws on each setter. onDraw turns their ratio into a split point,
 * recolouring one paint between the two rectangles.
 */
package com.solnevik.lilith.common.widgets.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Vote split of a topic: the left side's share of the total in blue, the rest in red. With no
 * votes the bar is split in half.
 */
public class ViewPointProgressBar extends View {

    public static final int LEFT_COLOR = Color.parseColor("#4D8DF7");
    public static final int RIGHT_COLOR = Color.parseColor("#F25A5A");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int totalVote;
    private int leftVote;

    public ViewPointProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTotalVote(int totalVote) {
        this.totalVote = totalVote;
        invalidate();
    }

    public void setLeftVote(int leftVote) {
        this.leftVote = leftVote;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 10 of 40 gives 0.25; left votes above the total are capped at a fully left bar, and a
        // total of zero or less falls back to half.
        float share = totalVote > 0 ? Math.min(1f, (float) leftVote / totalVote) : 0.5f;
        // At a width of 400 and a share of 0.25, the split is 100 pixels from the left.
        float split = getWidth() * share;
        paint.setColor(LEFT_COLOR);
        canvas.drawRect(0, 0, split, getHeight(), paint);
        paint.setColor(RIGHT_COLOR);
        canvas.drawRect(split, 0, getWidth(), getHeight(), paint);
    }
}
