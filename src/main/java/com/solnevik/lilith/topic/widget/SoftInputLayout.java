/*
 * Forwards each large height change of this layout to one optional listener as a shown or hidden
 * flag. Height change is its only signal, so it reacts only where the window resizes this layout
 * for the keyboard.
 */
package com.solnevik.lilith.topic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A root layout that tells when the soft keyboard opens or closes, seen as its height shrinking or
 * growing by more than 200 px.
 */
public class SoftInputLayout extends FrameLayout {

    private OnSoftInputListener listener;

    public SoftInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSoftInputListener(OnSoftInputListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // oldh is 0 on the first size pass, so the first layout never fires. A shrink past the
        // threshold reports shown, a growth reports hidden.
        if (listener != null && oldh > 0 && Math.abs(h - oldh) > 200) {
            listener.onSoftInputChanged(h < oldh);
        }
    }

    public interface OnSoftInputListener {
        void onSoftInputChanged(boolean shown);
    }
}
