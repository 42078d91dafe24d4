package com.solnevik.lilith.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.e_2;
import com.bumptech.glide.load.engine.q;
import com.bumptech.glide.load.i;
import com.bumptech.glide.load.resource.bitmap.f;
import com.bumptech.glide.load.resource.bitmap.s;

import java.security.MessageDigest;

import jp.wasabeef.a.a.a;
import jp.wasabeef.a.a.b;

/**
 * Glide bitmap transformation that blurs after fitting the source to the target size.
 */
public class BlurTransformation implements i<Bitmap> {

    private static BlurTransformation instance;

    /**
     * Each call returns a new instance bound to the application context.
     */
    public static i<Bitmap> create(Context mContext) {
        return new BlurTransformation(mContext.getApplicationContext());
    }

    private final Context context;
    private int sampling = 1;
    private int radius = 5;

    private static String cacheId = "com.solnevik.glide.load.resource.bitmap.blur";
    private static byte[] idBytes = cacheId.getBytes(CHARSET);

    public BlurTransformation(Context context) {
        this.context = context;
    }

    public BlurTransformation(Context context, int sampling, int radius) {
        this.context = context;
        this.sampling = sampling;
        this.radius = radius;
    }

    @Override
    public void a(MessageDigest messageDigest) {
        messageDigest.update(idBytes);
    }

    @Override
    public q<Bitmap> a(Context context, q<Bitmap> source, int outWidth, int outHeight) {
        Bitmap toTransform = source.c();
        Bitmap bitmap = s.a(e_2.b(this.context).b(), toTransform, outWidth, outHeight);
        b params = new b();
        params.c = bitmap.getWidth();
        params.d = bitmap.getHeight();
        // This is how many times larger the bitmap is than the target on its larger axis. For
        // example, 1000x500 for a 250x250 target gives 4.
        float scale = Math.max((float) bitmap.getWidth() / (float) outWidth, (float) bitmap.getHeight()
                / (float) outHeight);
        // If the bitmap is larger than sampling allows, sampling becomes the integer scale and
        // radius shrinks by the same factor, floored at 1. For example, radius 5 and scale 4 give
        // sampling 4 and radius 1.
        if (scale > sampling) {
            sampling = (int) scale;
            radius = radius / scale < 1 ? 1 : (int) (radius / scale);
        }
        // 如果分辨率超过设置的分辨率 进行一次压缩，并且修复radius
        params.f = sampling;
        params.e = radius;
        return f.a(
                a.a(
                        this.context,
                        bitmap,
                        params),
                e_2.b(this.context).b()
        );
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        BlurTransformation that = (BlurTransformation) o;

        // Equality and the hash depend on radius alone, not on sampling.
        return radius == that.radius;
    }

    @Override
    public int hashCode() {
        return radius;
    }

}
