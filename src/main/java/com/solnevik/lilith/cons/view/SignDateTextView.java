/*
 * A TextView whose three constructors each set the number font from the app's assets, so the text
 * it shows is drawn in that font.
 */
package com.solnevik.lilith.cons.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

public class SignDateTextView extends TextView{
    public SignDateTextView(Context context) {
        super(context);
        // This runs after super, so it replaces any typeface set through XML;
        // Typeface.createFromAsset throws if the font asset is missing.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/lilisi_number.ttf"));
    }

    public SignDateTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/lilisi_number.ttf"));
    }

    public SignDateTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/lilisi_number.ttf"));
    }
}
