/*
 * Image view that draws its picture as usual and then paints a fixed red label over it, placed
 * from the size recorded during the last measure pass.
 */
package com.solnevik.lilith.topic.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class MessageImageView extends AppCompatImageView {

    private Paint paint;
    private int viewWidth;
    private int viewHeight;

    public MessageImageView(Context context) {
        super(context);

    }

    public MessageImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setClipToOutline(false);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured size is cached here so onDraw can place the label without asking for it
        // again.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint= new Paint();
        paint.setColor(Color.RED);
        paint.setTextSize(50);

        // drawText treats the point as the left end of the text baseline, so on a 200×100 view the
        // label starts at (100, 50) and extends right and up from there.
        canvas.drawText("11", viewWidth/2, viewHeight/2, paint);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

    }
}
