/*
 * Glide target that shows the loaded bitmap in one view. When a second view was given, it also
 * posts a blurred copy of the bitmap there, and on failure it clears that second view.
 */
package com.solnevik.lilith.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import jp.wasabeef.blurry.Blurry;

/**
 * Loads into the main view and also hands the bitmap, with sampling and radius, to Blurry for a
 * second view.
 */
public class BlurImageViewTarget extends BitmapImageViewTarget {

    /**
     * The second view that receives the blur; when null, both the blur and the clearing are
     * skipped.
     */
    private ImageView imageView = null;
    private int radius = 5;
    private int sampling = 5;

    public BlurImageViewTarget(ImageView view, ImageView transitionView) {
        super(view);
        this.imageView = transitionView;
    }

    /**
     * Fluent setters. They only affect loads that finish after they are called, since
     * onResourceReady reads the values at that point.
     */
    public BlurImageViewTarget setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    public BlurImageViewTarget setSampling(int sampling) {
        this.sampling = sampling;
        return this;
    }

    @Override
    public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // Super runs first, so the main view shows the unblurred bitmap while Blurry renders the
        // copy off the main thread.
        super.onResourceReady(resource, transition);
        if (imageView != null) {
            Blurry.with(getView().getContext())
                    .sampling(sampling)
                    .async()
                    .radius(radius)
                    .from(resource)
                    .into(imageView);
        }

    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        if (imageView != null) {
            imageView.setImageBitmap(null);
        }

    }
}
