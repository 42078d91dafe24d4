/*
 * A ScrollView that passes every change of its scroll offsets, new and old, to one optional
 * listener.
 */
package com.solnevik.lilith.cons.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

    public interface ScrollViewListener {
        void onScrolled(ObservableScrollView scrollView, int l, int t, int oldl, int oldt);
    }


    /**
     * Only one listener is kept; each call to setScrollViewListener replaces it, and null stops
     * the callbacks.
     */
    private ScrollViewListener listener = null;


    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context,
                                AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.listener = scrollViewListener;
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs before the listener, which then gets the new x and y followed by the old
        // ones.
        super.onScrollChanged(l, t, oldl, oldt);
        if ( listener!=null){
            listener.onScrolled(this,l,t,oldl,oldt);
        }
    }
}
