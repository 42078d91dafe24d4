/*
 * Draws up to three category icons across its bounds, chosen from a prediction's love, wealth and
 * career scores, or a short rounded line when none qualifies. The three bitmaps are static and
 * shared by all instances: loadIcons decodes any that are null or recycled, and recycleIcons frees
 * them all, so a later setPredicts reloads them. setPredicts fills the icon list, setBounds
 * derives the icon width from the bounds' height, and draw lays the list out from those two. One
 * static helper renders once into a new bitmap; the other returns a configured drawable for a host
 * to bound and draw.
 */
package com.solnevik.lilith.cons.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.util.DisplayUtils;
import com.solnevik.lilith.common.util.ListUtils;
import com.solnevik.lilith.cons.bean.ConsPredictsBean;

import java.util.ArrayList;

public class PredictIconDrawable extends Drawable {
    /**
     * Shared across instances; decoded when first needed and freed only by recycleIcons.
     */
    private static Bitmap loveIcon;
    private static Bitmap workIcon;
    private static Bitmap moneyIcon;

    /**
     * Reused for every icon placement in draw.
     */
    private RectF iconRect;
    /**
     * Thickness of the placeholder line drawn when no icon qualifies, also used as its corner
     * radius.
     */
    private float lineHeight = DisplayUtils.dpToPx(1.0F);
    /**
     * Icons to draw, in the order love, money, work. It holds references to the static bitmaps,
     * which recycleIcons can recycle underneath it, hence the isRecycled checks in draw.
     */
    private ArrayList<Bitmap> icons;
    /**
     * Side of each square icon in pixels, equal to the bounds' height; 0 until setBounds runs.
     */
    private int iconWidth;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Context context;
    /**
     * Placeholder line color; starts as the resource color and can be replaced by setColor.
     */
    private int color;

    public PredictIconDrawable(Context context) {
        iconRect = new RectF();
        icons = new ArrayList<>();
        color = context.getResources().getColor(R.color.black_333_50);
        this.context = context;
        // loadIcons reads context, so it is assigned just above.
        loadIcons();
    }

    /**
     * Decodes each shared icon only when missing or recycled, so repeated construction reuses the
     * same bitmaps.
     */
    private void loadIcons() {
        if (loveIcon == null || loveIcon.isRecycled()) {
            loveIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.calendar_love_icon);
        }

        if (workIcon == null || workIcon.isRecycled()) {
            workIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.calendar_work_icon);
        }
        if (moneyIcon == null || moneyIcon.isRecycled()) {
            moneyIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.calendar_money_icon);
        }
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    /**
     * 手动资源,在不需要的时候释放
     */
    public static void recycleIcons() {
        // Recycles and nulls each icon so the next loadIcons decodes fresh copies; lists held by
        // live instances keep pointing at the recycled bitmaps until their next setPredicts.
        if (moneyIcon != null) {
            moneyIcon.recycle();
            moneyIcon = null;
        }
        if (workIcon != null) {
            workIcon.recycle();
            workIcon = null;
        }
        if (loveIcon != null) {
            loveIcon.recycle();
            loveIcon = null;
        }
    }

    /**
     * Rebuilds the icon list from the three scores; a null bean empties it, so draw falls back to
     * the placeholder line.
     */
    public void setPredicts(ConsPredictsBean.DataBean.PredictsBean predicts) {
        if (predicts == null) {
            icons.clear();
            return;
        }
        icons.clear();
        // Reloads any icon recycled since construction before it is added.
        loadIcons();
        //勾选出应当显示的icon
        if (predicts.ptlove >= 8) {
            icons.add(loveIcon);
        }
        if (predicts.ptwealth >= 8) {
            icons.add(moneyIcon);
        }
        if (predicts.ptcareer >= 8) {
            icons.add(workIcon);
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (!icons.isEmpty()) {
            // Clears any filter on the paint so bitmaps draw in their own colors.
            paint.setColorFilter(null);
            if (icons.size() == 1) {
                //居中显示
                int left = getBounds().centerX() - iconWidth / 2;
                // The rect is built at x 0 with width iconWidth, then shifted by left; for example
                // bounds 0..100 with height 20 give an icon at 40..60.
                Bitmap icon = ListUtils.getItem(icons, 0);
                iconRect.set(0, getBounds().top, iconWidth, getBounds().bottom);
                iconRect.offset(left, 0);
                if (icon != null && !icon.isRecycled()) {
                    canvas.drawBitmap(icon, null, iconRect, paint);
                }
            } else {
                // Spreads the icons so the first starts at the left edge and the last ends at the
                // right edge. For example width 100, height 20 (iconWidth 20) and three icons give
                // step 40 and lefts at 0, 40 and 80; narrower bounds make them overlap.
                int step = (getBounds().width() - iconWidth) / (icons.size() - 1);
                //逆序绘制种类性icon
                for (int i = icons.size() - 1; i >= 0; i--) {
                    // Drawing from the last index down puts lower indexes on top where icons
                    // overlap.
                    Bitmap icon = ListUtils.getItem(icons, i);
                    iconRect.set(getBounds().left, getBounds().top, getBounds().left + iconWidth, getBounds().bottom);
                    iconRect.offset(step * i, 0);
                    if (icon != null && !icon.isRecycled()) {
                        canvas.drawBitmap(icon, null, iconRect, paint);
                    }
                }
            }
        } else {
            // With no icons, a horizontal bar iconWidth long and lineHeight thick is drawn
            // centered, with corners rounded by lineHeight.
            paint.setColor(color);
            canvas.drawRoundRect(new RectF(getBounds().centerX() - iconWidth / 2, getBounds().centerY() - lineHeight / 2,
                    getBounds().centerX() + iconWidth / 2, getBounds().centerY() + lineHeight / 2),
                    lineHeight, lineHeight,
                    paint);
        }
    }

    @Override
    public void setAlpha(@IntRange(from = 0L, to = 255L) int alpha) {
        // This one paint draws both the bitmaps and the line, so alpha affects both.
        paint.setAlpha(alpha);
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
        // Icons are square with the bounds' height as their side, and the placeholder line takes
        // the same length.
        iconWidth = bottom - top;
    }

    public static Bitmap createIconBitmap(Context context, int width, int height, ConsPredictsBean.DataBean.PredictsBean predictsBean) {
        // ARGB_4444 keeps transparency at half the memory of ARGB_8888.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        PredictIconDrawable drawable = new PredictIconDrawable(context);
        drawable.setPredicts(predictsBean);
        // Bounds are set before draw so that iconWidth equals height.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Drawable createDrawable(Context context, int height, int color, ConsPredictsBean.DataBean.PredictsBean predictsBean) {
        PredictIconDrawable drawable = new PredictIconDrawable(context);
        drawable.setPredicts(predictsBean);
        // Here height becomes the line thickness, not the icon size; icon size comes from whatever
        // bounds the host sets later.
        drawable.setLineHeight(height);
        drawable.setColor(color);
        return drawable;
    }
}
