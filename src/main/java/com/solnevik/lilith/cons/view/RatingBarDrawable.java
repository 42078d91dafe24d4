/*
 * Draws a row of five copies of one star bitmap, tinting the first rating stars with the rating
 * color and the rest with a fixed empty color through multiply color filters. setBounds derives
 * star size and spacing from the bounds, so it must run before draw gives a sensible layout.
 * setRating and setRatingColor change state without invalidating.
 */
package com.solnevik.lilith.cons.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.solnevik.lilith.R;

/**
 * 星星评分类
 */
public class RatingBarDrawable extends Drawable {

    /**
     * Stars with index below rating use the rating paint: 3 fills stars 0–2 and leaves 3–4 empty;
     * 0 or less leaves all empty, 5 or more fills all.
     */
    private int rating = 3;
    private int starCount = 5;
    private int starSize;
    private int starSpacing;
    private RectF starRect = new RectF();
    private Paint emptyPaint;
    private Paint ratingPaint;
    private Bitmap starBitmap;


    public RatingBarDrawable(Context context,int rating_color,int star_id) {
        emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        emptyPaint.setStyle(Paint.Style.FILL);
        // Multiply tints the bitmap's pixels with the color, which keeps the star's shape and
        // shading.
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(context.getResources().getColor(R.color.constellation_rating_bar_color), PorterDuff.Mode.MULTIPLY);
        emptyPaint.setColorFilter(colorFilter);

        ratingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ratingPaint.setColor(rating_color); // 主颜色
        ratingPaint.setStyle(Paint.Style.FILL); // 实心填充
        PorterDuffColorFilter filter = new PorterDuffColorFilter(rating_color, PorterDuff.Mode.MULTIPLY);
        ratingPaint.setColorFilter(filter);


        // Decoded once at its resource size; draw scales it into each starSize square.
        starBitmap = BitmapFactory.decodeResource(context.getResources(), star_id);
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    /**
     * Only the filter is replaced; the paint color set in the constructor stays as it was.
     */
    public void setRatingColor(int ratingColor) {
        // 设置主颜色画笔
        PorterDuffColorFilter filter = new PorterDuffColorFilter(ratingColor, PorterDuff.Mode.MULTIPLY);
        ratingPaint.setColorFilter(filter);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // 逐个绘制星星
        starRect.set(getBounds().left, getBounds().top, getBounds().left + starSize, getBounds().top + starSize);
        for (int i = 0; i < starCount; i++) {
            if (rating <= i) { // 使用不同的画笔
                canvas.drawBitmap(starBitmap,null,starRect, emptyPaint); // 未达评分
            } else {
                canvas.drawBitmap(starBitmap,null,starRect, ratingPaint); // 已达评分
            }
            // With bounds 120 wide and 20 tall, the stars start at 0, 25, 50, 75 and 100.
            starRect.offset(starSize+starSpacing, 0);
        }

    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        // Only the empty-star paint takes the alpha; filled stars keep theirs.
        emptyPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // 按照Size规定
        starSize = bottom - top;
        // Integer division spreads the leftover width over the four gaps: (120 - 5*20)/4 = 5. A
        // width below five times the height gives a negative spacing, so the stars overlap.
        starSpacing = (right -left - (starCount*starSize))/(starCount-1);
        invalidateSelf();
    }
}
