/*
 * A full-view guide overlay that darkens the screen and cuts a clear, dash-outlined window over
 * either the cons_tarot_card view or the cons_rating_group view of the given activity, with white
 * hint text. setShowPage picks the page, finds both views in the activity, turns their screen
 * positions into rectangles and asks for a redraw. onDraw paints the mask in an offscreen layer
 * and clears the window with a transparent SRC_IN fill. setShowPage must run before the first
 * draw, since the rectangles are null until then.
 */
package com.solnevik.lilith.cons.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.base.BaseActivity;
import com.solnevik.lilith.common.util.DisplayUtils;

public class GuideMaskView extends View {

    private Paint maskPaint;

    /**
     * Sizes are converted from dp once, when the view is created.
     */
    private float cornerRadius = DisplayUtils.dpToPx(8);
    private float titleOffset = DisplayUtils.dpToPx(20);
    private float tipHalfWidth = DisplayUtils.dpToPx(45);
    private float tipHeight = DisplayUtils.dpToPx(35);
    private float tipMargin = DisplayUtils.dpToPx(10);
    private float textSize = DisplayUtils.dpToPx(18);
    private float thinStrokeWidth = DisplayUtils.dpToPx(1);
    private float strokeWidth = DisplayUtils.dpToPx(2);

    private Paint dashPaint; //虚线描边
    private Paint textPaint;
    private Paint thinStrokePaint;

    private RectF cardRect;
    private RectF ratingRect;
    private RectF tipRect;

    private String word1 = getResources().getString(R.string.guide_word_1);
    private String word2 = getResources().getString(R.string.guide_word_2);
    private String word3 = getResources().getString(R.string.guide_word_3);
    private final int maskColor;
    /**
     * 0 highlights the card; any other value highlights the rating group.
     */
    public int showPage = 0; //0:卡片    1:评分

    BaseActivity activity;

    public GuideMaskView(BaseActivity activity) {
        super(activity);
        this.activity = activity;

        maskPaint = new Paint();
        maskPaint.setAlpha(0);
        maskPaint.setColor(Color.TRANSPARENT);
        maskPaint.setStyle(Paint.Style.FILL);
        // SRC_IN multiplies the source by the destination alpha; a fully transparent source gives
        // alpha 0, so this paint erases whatever the layer holds under the shape.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        dashPaint = new Paint();
        dashPaint.setColor(Color.WHITE);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(strokeWidth);
        // Dashes of 10 pixels with 10-pixel gaps.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 1));

        thinStrokePaint = new Paint();
        thinStrokePaint.setColor(Color.WHITE);
        thinStrokePaint.setStyle(Paint.Style.STROKE);
        thinStrokePaint.setStrokeWidth(thinStrokeWidth);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSize);

        maskColor = getResources().getColor(R.color.black_70);
    }

    private void computeRects() {
        int[] l1 = new int[2];
        int[] l2 = new int[2];
        View card = activity.findViewById(R.id.cons_tarot_card);
        if(card != null){
            // Screen coordinates are used as drawing coordinates, so the rectangles line up with
            // the targets when this view's top-left corner sits at the screen origin.
            card.getLocationOnScreen(l1);
        }
        View rate = activity.findViewById(R.id.cons_rating_group);
        if(rate != null){
            rate.getLocationOnScreen(l2);
        }

        // A missing view leaves its location at 0,0 and its size at 0, giving an empty rectangle
        // in the top-left corner.
        cardRect = new RectF(l1[0], l1[1], l1[0] + (card == null ? 0 : card.getWidth()), l1[1] + (card == null ? 0 : card.getHeight()));
        // Grows the card window by 20 pixels on each side.
        cardRect.inset(-20, -20);
        ratingRect = new RectF(l2[0], l2[1], l2[0] + (rate == null ? 0 : rate.getWidth()), l2[1] + (rate == null ? 0 : rate.getHeight()));
        // The tip box is centred under the rating group, tipMargin below it, 2 × tipHalfWidth wide
        // and tipHeight tall.
        tipRect = new RectF(ratingRect.centerX() - tipHalfWidth, ratingRect.bottom + tipMargin, ratingRect.centerX() + tipHalfWidth, ratingRect.bottom + tipMargin + tipHeight);
    }

    public void setShowPage(int page) {
        showPage = page;
        computeRects();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The offscreen layer lets the SRC_IN fill clear only the mask, so the content beneath
        // shows through the window when the layer is composited on restore.
        canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        canvas.drawColor(maskColor);
        if (showPage == 0) {
            //卡片引导页显示 卡片位置描边
            DisplayUtils.drawCenteredText(canvas, word1, getWidth() / 2, cardRect.centerY(), textPaint);
            // The window is cut after the text, so any part of the text inside the rectangle is
            // cleared along with the mask.
            drawHighlight(canvas, cardRect);
        } else {
            //评分引导页显示 评分指示位置描边
            DisplayUtils.drawCenteredText(canvas, word2, ratingRect.centerX(), ratingRect.top - titleOffset, textPaint);
            DisplayUtils.drawCenteredText(canvas, word3, tipRect.centerX(), tipRect.centerY(), textPaint);
            canvas.drawRoundRect(tipRect, tipHeight, tipHeight, thinStrokePaint);
            drawHighlight(canvas, ratingRect);
        }

        canvas.restore();
    }

    private void drawHighlight(Canvas canvas, RectF rect) {
        // The outline is pushed out by strokeWidth so its centred stroke lies outside the cleared
        // window.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, maskPaint);
        // Outline on a copy so repeated draws do not grow the highlighted area
        RectF outline = new RectF(rect);
        outline.inset(-strokeWidth, -strokeWidth);
        canvas.drawRoundRect(outline, cornerRadius, cornerRadius, dashPaint);
    }
}
