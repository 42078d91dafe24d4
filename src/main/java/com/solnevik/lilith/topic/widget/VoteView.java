/*
 * Custom view with two drawing modes, chosen by progress. Below zero it draws the two circles and
 * their wave rings, whose radii and alphas callers feed through drawWave1..3. From zero up it
 * draws the split result bar. Every setter stores its values and invalidates, so a caller animates
 * the view by calling the setters frame by frame. A release reports only which half of the width
 * it fell in.
 */
package com.solnevik.lilith.topic.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.solnevik.lilith.common.util.DisplayUtils;

/**
 * The two sides of a topic: a blue circle on the left and a red one on the right, each with its
 * option's short title. Before a vote three ripples spread from both circles (drawWave1..3); once
 * a result is set, a bar splits the width by the left side's share instead (setResult). A tap on
 * the left or right half goes to the listener.
 */
public class VoteView extends View {
    private static final int LEFT_COLOR = 0xff5696df;
    private static final int RIGHT_COLOR = 0xffff8282;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index i holds the extra radius beyond the base circle and the alpha of wave i+1. Both start
     * at 0, so an unset wave draws fully transparent.
     */
    private final float[] waveRadius = new float[3];
    private final int[] waveAlpha = new int[3];
    private String leftTitle = "";
    private String rightTitle = "";
    /**
     * Below 0 until a result is set.
     */
    private float progress = -1;
    private float leftShare;
    private VoteViewListener listener;

    public VoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DisplayUtils.dpToPx(14));
    }

    public void drawWave1(float radius, int alpha) {
        setWave(0, radius, alpha);
    }

    public void drawWave2(float radius, int alpha) {
        setWave(1, radius, alpha);
    }

    public void drawWave3(float radius, int alpha) {
        setWave(2, radius, alpha);
    }

    private void setWave(int index, float radius, int alpha) {
        waveRadius[index] = radius;
        waveAlpha[index] = alpha;
        invalidate();
    }

    /**
     * progress runs from 0 to 1 while the split moves from the middle to leftShare.
     */
    public void setResult(float progress, float leftShare) {
        this.progress = progress;
        this.leftShare = leftShare;
        invalidate();
    }

    public void setTitles(String leftTitle, String rightTitle) {
        this.leftTitle = leftTitle;
        this.rightTitle = rightTitle;
        invalidate();
    }

    public void setInterface(VoteViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float middle = getHeight() / 2f;
        // Baseline that centres the text on middle; ascent is negative and descent positive.
        float textY = middle - (paint.descent() + paint.ascent()) / 2;
        if (progress >= 0) {
            float half = middle / 2;
            // The split moves linearly from the centre toward leftShare. For example, width 1000,
            // leftShare 0.7 and progress 0.5 give 1000 × (0.5 + 0.2 × 0.5) = 600.
            float split = width * (0.5f + (leftShare - 0.5f) * progress);
            paint.setColor(LEFT_COLOR);
            // The bar is half the view height, centred on middle.
            canvas.drawRect(0, middle - half, split, middle + half, paint);
            paint.setColor(RIGHT_COLOR);
            canvas.drawRect(split, middle - half, width, middle + half, paint);
            paint.setColor(Color.WHITE);
            // The labels show the final shares at once, not the animated split: leftShare 0.7
            // prints 70% and 30%.
            canvas.drawText(leftTitle + " " + Math.round(leftShare * 100) + "%", width / 4, textY, paint);
            canvas.drawText(rightTitle + " " + Math.round((1 - leftShare) * 100) + "%", width * 3 / 4, textY, paint);
            return;
        }
        // The radius leaves 24 dp above and below for the waves and is floored at 1 px on short
        // views.
        float radius = Math.max(middle - DisplayUtils.dpToPx(24), 1);
        drawSide(canvas, width / 4, middle, radius, LEFT_COLOR, leftTitle, textY);
        drawSide(canvas, width * 3 / 4, middle, radius, RIGHT_COLOR, rightTitle, textY);
    }

    private void drawSide(Canvas canvas, float x, float y, float radius, int color, String title, float textY) {
        for (int i = 0; i < waveRadius.length; i++) {
            paint.setColor(color);
            // setColor resets the alpha to the colour's opaque value, so the wave alpha must be
            // set after it. The rings are drawn first so the solid circle covers their inner part.
            paint.setAlpha(waveAlpha[i]);
            canvas.drawCircle(x, y, radius + waveRadius[i], paint);
        }
        paint.setColor(color);
        // Setting the colour again restores full opacity after the last wave's alpha.
        canvas.drawCircle(x, y, radius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(title, x, textY, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            if (event.getX() < getWidth() / 2f) {
                listener.onLeftClick();
            } else {
                listener.onRightClick();
            }
        }
        // Consuming every event, ACTION_DOWN included, is what lets this view receive the later
        // ACTION_UP.
        return true;
    }

    public interface VoteViewListener {
        void onLeftClick();

        void onRightClick();
    }
}
