/*
 * A ScrollView whose requestChildFocus does nothing, so a child gaining focus does not make it
 * scroll to that child. Each constructor passes straight through to ScrollView.
 */
package com.solnevik.lilith.common.widgets;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * <h2>FixScrollView</h2> 子 View 获取焦点时不自动滚动
 */

public class FixScrollView extends ScrollView {
    public FixScrollView(Context context) {
        super(context);
    }

    public FixScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FixScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * No super call is made, so the request is neither acted on here nor passed on to this view's
     * parent.
     */
    @Override
    public void requestChildFocus(View child, View focused) {
        // Overridden to do nothing so the view does not scroll to the focused child
    }
}
