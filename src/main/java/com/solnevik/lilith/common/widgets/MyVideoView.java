/*
 * A VideoView that measures to the size the parent's specs allow, ignoring the video's own size
 * and aspect ratio, so the video fills the view.
 */
package com.solnevik.lilith.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * <p> 自定义videoview 按父布局给定的尺寸测量, 使视频铺满控件</p>
 */
public class MyVideoView extends VideoView {

    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVideoView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with 0 returns the spec size for AT_MOST and EXACTLY, but 0 for
        // UNSPECIFIED. In an unconstrained direction the view therefore measures zero.
        int w = MyVideoView.getDefaultSize(0, widthMeasureSpec);
        int h = MyVideoView.getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

}
