/*
 * Shows a small row of up to three fortune icons for one day. setData keeps love, money and work,
 * in that order, for each score of 3 or more, then asks for a new layout and a redraw. onMeasure
 * and onDraw both branch on the same icon count, so the measured width (14, 10, 20 or 27 dp, 10 dp
 * high in each case) matches the drawing method that runs. With no icons a thin bar is drawn
 * instead. Otherwise each bitmap is scaled to an iconSize square by scaleMatrix and shifted along
 * x.
 */
package com.solnevik.lilith.common.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.solnevik.lilith.R;
import com.solnevik.lilith.bean.MoreDayFortuneBean;
import com.solnevik.lilith.common.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * ======================================================
 * 日期下边的几个运势图标
 */

public class DayFortuneView extends View {
    /**
     * Shared by every draw method. drawEmpty resets it after use, which also clears the anti-alias
     * flag set here, so later bitmap draws start from a default paint.
     */
    private Paint   paint    = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Filled only by setData and holds at most three bitmaps, in love, money, work order. Its size
     * picks both the measured width and the draw method.
     */
    private List<Bitmap>  icons          = new ArrayList<>();
    /**
     * Icon side in pixels. It is the scale target in scaleMatrix and the x offset of the second
     * icon in drawTwo.
     */
    private int           iconSize       = (int) DisplayUtils.dpToPx(10);
    private Bitmap        loveIcon;
    private Bitmap        moneyIcon;
    private Bitmap        workIcon;

    public DayFortuneView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Decoded once per view and reused by every later setData call.
        loveIcon = BitmapFactory.decodeResource(getResources(), R.drawable.calendar_love_icon);
        moneyIcon = BitmapFactory.decodeResource(getResources(), R.drawable.calendar_money_icon);
        workIcon = BitmapFactory.decodeResource(getResources(), R.drawable.calendar_work_icon);

    }

    public DayFortuneView(Context context) {
        this(context, null);
    }

    /**
     * Ignores both measure specs. The size comes only from the current icon count.
     */
    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width  = 0;
        int height = 0;
        if (icons.isEmpty()) {
            // An empty row still gets 14 dp of width, so the bar in drawEmpty has room to show.
            width = (int) DisplayUtils.dpToPx(14);
            height = (int) DisplayUtils.dpToPx(10);
        } else if (icons.size() == 1) {
            width = (int) DisplayUtils.dpToPx(10);
            height = (int) DisplayUtils.dpToPx(10);
        } else if (icons.size() == 2) {
            width = (int) DisplayUtils.dpToPx(20);
            height = (int) DisplayUtils.dpToPx(10);
        } else if (icons.size() == 3) {
            width = (int) DisplayUtils.dpToPx(27);
            height = (int) DisplayUtils.dpToPx(10);
        }
        setMeasuredDimension(width, height);
    }

    /**
     * bean must not be null, since its fields are read directly. For example, feelingScore 3,
     * wealthScore 2 and workScore 5 give love and work: two icons, measured 20 dp wide.
     */
    public void setData(MoreDayFortuneBean.DataBean bean){
        icons.clear();
        // 3 分及以上 love 图标
        // 3 分及以上 money图标
        // 3 分及以上 work图标
        if (bean.feelingScore >= 3){
            icons.add(loveIcon);
        }
         if (bean.wealthScore >= 3){
            icons.add(moneyIcon);
        }
        if (bean.workScore >= 3){
            icons.add(workIcon);
        }
        // Needed because the width depends on the icon count. invalidate alone would keep the old
        // size.
        requestLayout();
        invalidate();

    }



    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (icons.isEmpty()) {
            drawEmpty(canvas);
        } else if (icons.size() == 1) {
            drawOne(canvas);
        } else if (icons.size() == 2) {
            drawTwo(canvas);
        } else if (icons.size() == 3) {
            drawThree(canvas);
        }
    }

    private void drawEmpty(Canvas canvas) {
        paint.setColor(Color.parseColor("#aa3c3c3c"));
        // The bar spans the full view width and is 2 dp tall, at the top edge.
        RectF rectF = new RectF(0, 0, getWidth(), DisplayUtils.dpToPx(2));
        canvas.drawRoundRect(rectF, 0, getWidth() / 2 - DisplayUtils.dpToPx(2), paint);
        paint.reset();
    }

    private void drawOne(Canvas canvas) {
        Bitmap bitmap1 = icons.get(0);
        Matrix matrix1 = this.scaleMatrix(bitmap1);
        canvas.drawBitmap(bitmap1, matrix1, paint);
    }

    private void drawTwo(Canvas canvas) {
        Bitmap bitmap1 = icons.get(0);
        Bitmap bitmap2 = icons.get(1);

        Matrix matrix1 = this.scaleMatrix(bitmap1);
        Matrix matrix2 = this.scaleMatrix(bitmap2);
        // Shifted right by one icon width, so the two icons sit side by side across the 20 dp
        // width.
        matrix2.postTranslate(iconSize, 0);

        canvas.drawBitmap(bitmap1, matrix1, paint);
        canvas.drawBitmap(bitmap2, matrix2, paint);
    }

    private void drawThree(Canvas canvas) {
        Bitmap bitmap1 = icons.get(0);
        Bitmap bitmap2 = icons.get(1);
        Bitmap bitmap3 = icons.get(2);

        Matrix matrix1 = this.scaleMatrix(bitmap1);
        Matrix matrix2 = this.scaleMatrix(bitmap2);
        // At the measured 27 dp width, the icons land at 0, 9 dp (width / 3, integer pixels) and
        // 17 dp. Neighbours overlap by about 1 dp, and on screen the order is love, work, money.
        matrix2.postTranslate(this.getWidth() - iconSize, 0);
        Matrix matrix3 = this.scaleMatrix(bitmap3);
        matrix3.postTranslate(this.getWidth() / 3, 0);

        canvas.drawBitmap(bitmap1, matrix1, paint);
        canvas.drawBitmap(bitmap2, matrix2, paint);
        canvas.drawBitmap(bitmap3, matrix3, paint);
    }

    /**
     * Scales x and y separately to iconSize, so a non-square bitmap is stretched into a square.
     * For example, a 60-pixel-wide bitmap with a 30-pixel iconSize gives sx 0.5. A new Matrix is
     * returned each time, so a caller's postTranslate affects only its own icon.
     */
    @NonNull private Matrix scaleMatrix(Bitmap bitmap) {
        int width  = bitmap.getWidth();
        int height = bitmap.getHeight();

        float sx     = (float) iconSize / width;
        float sy     = (float) iconSize / height;
        Matrix matrix = new Matrix();
        matrix.postScale(sx, sy);
        return matrix;
    }
}
