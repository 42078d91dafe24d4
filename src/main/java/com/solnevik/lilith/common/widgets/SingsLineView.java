/*
 * A plain View that adds no behaviour of its own. Its two constructors pass straight through to
 * View.
 */
package com.solnevik.lilith.common.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class SingsLineView extends View {
    public SingsLineView(Context context) {
        super(context);
    }

    public SingsLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
