/*
 * Adds no behaviour to LinearLayout. Its only constructor is the two-argument one that inflation
 * uses.
 */
package com.solnevik.lilith.common.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout used from XML for the rows of the "mine" screen.
 */
public class BounceableLinearLayout extends LinearLayout {

    public BounceableLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
