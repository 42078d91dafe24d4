/*
 * Loads fonts/han.ttf from the app assets in the constructor and applies it as the typeface; if
 * loading throws, the stack trace is printed and the default typeface stays.
 */
package com.solnevik.lilith.common.widgets.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class HanTextView extends AppCompatTextView {
    public HanTextView(Context context) {
        this(context, null);
    }

    public HanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            Typeface tf= Typeface.createFromAsset(context.getAssets(), "fonts/han.ttf");
            setTypeface(tf);
        }catch (Exception e){
            e.printStackTrace();
        }

    }



}
