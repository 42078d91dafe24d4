/*
 * Hosts any content view inside a shared layout that pins it to the bottom over a full-size
 * background. showing and dismissing both run one animation that fades the background and slides
 * the content vertically. setContentView builds the wrapper and sets contentView, container and
 * background, so it must run before show(), which reads container. dismiss() only starts the exit
 * animation, and the dialog is really closed through the base class once that animation ends.
 * Tapping the background takes the same animated dismiss path.
 */
package com.solnevik.lilith.common.widgets.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solnevik.lilith.R;

public class PickerBaseDialog extends BaseDialog {

    public View contentView;
    public FrameLayout container;
    public ImageView background;

    public PickerBaseDialog(@NonNull Context context) {
        // The PickDialog style is always used, and callers cannot choose another theme.
        super(context, R.style.PickDialog);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Inflating with a null parent drops any layout params from the XML root, so the View
        // overload supplies its own full-width, bottom-aligned params instead.
        setContentView(LayoutInflater.from(getContext()).inflate(layoutResID, null));
    }

    @Override
    public void setContentView(@NonNull View view) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        setContentView(view, params);
    }

    @Override
    public void setContentView(@NonNull View view, @Nullable ViewGroup.LayoutParams params) {
        // The wrapper layout replaces the window content each time, so the container holds only
        // the view passed in this call.
        super.setContentView(R.layout.picker_base_dialog);
        container = findViewById(R.id.picker_base_root);
        background = findViewById(R.id.picker_base_bg);
        container.addView(view, params);
        contentView = view;
        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Posting defers the entry animation until after the view has been laid out, so
        // contentView.getHeight() is its measured height rather than 0.
        container.post(new Runnable() {
            @Override
            public void run() {
                animate(true);
            }
        });
    }

    // Fades the background and slides the content in from, or out to, the bottom;
    // the dialog is really dismissed once the exit animation ends.
    private void animate(final boolean entering) {
        ValueAnimator va = ValueAnimator.ofFloat(entering ? 0F : 1F, entering ? 1F : 0F);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                background.setAlpha(value);
            }
        });
        // For a content height of 600 px, entering moves translationY from 600 to 0, and exiting
        // moves it from 0 to 600, in step with the alpha change.
        ObjectAnimator translation = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y, entering ? contentView.getHeight() : 0, entering ? 0 : contentView.getHeight());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(350);
        animatorSet.setInterpolator(new EaseInOutCubicInterpolator());
        animatorSet.playTogether(va, translation);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (!entering) {
                    // Calling the superclass dismiss directly closes the window; calling the
                    // overridden dismiss() here would only start another exit animation.
                    PickerBaseDialog.super.dismiss();
                }
            }
        });
        animatorSet.start();
    }

    @Override
    public void dismiss() {
        // The dialog stays visible for the 350 ms exit animation before it actually closes.
        animate(false);
    }
}
