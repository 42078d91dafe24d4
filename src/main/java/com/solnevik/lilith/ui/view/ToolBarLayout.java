/*
 * Passes the XML attributes on to RelativeLayout so that a subclass declared in a layout file can
 * be inflated; it adds no behaviour of its own.
 */
package com.solnevik.lilith.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Base of the app's tool bars: a RelativeLayout, so inflated bar contents take RelativeLayout
 * params; screens fade it through its alpha.
 */
public class ToolBarLayout extends RelativeLayout {

    public ToolBarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
