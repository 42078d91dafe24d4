package com.solnevik.lilith.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.request.a.c;
import com.bumptech.glide.request.b.f;

import jp.wasabeef.a.a_2;

/**
 * Loads into the main view and also hands the bitmap, with sampling and radius, to a_2 for a
 * second view.
 */
public class BlurImageViewTarget extends c {

    private ImageView imageView = null;
    private int radius = 5;
    private int sampling = 5;

    /**
     * transitionView may be null; then only the main view is updated.
     */
    public BlurImageViewTarget(ImageView view, ImageView transitionView) {
        super(view);
        this.imageView = transitionView;
    }

    /**
     * Setters return this so they can be chained; both default to 5.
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
    public void a(Bitmap resource, @Nullable f<? super Bitmap> transition) {
        super.a(resource, transition);
        if (imageView != null) {
            a_2.a(c().getContext())
                    .b(sampling)
                    .a()
                    .a(radius)
                    .a(resource)
                    .a(imageView);
        }

    }

    @Override
    public void c(@Nullable Drawable errorDrawable) {
        super.c(errorDrawable);
        // On failure the second view is cleared so it does not keep an earlier image.
        if (imageView != null) {
            imageView.setImageBitmap(null);
        }

    }
}
