/*
 * Glide transformation that center-crops a bitmap to the target size and blurs it through Blurry's
 * Blur helper, using a sampling factor and a radius. When the cropped bitmap exceeds the target by
 * more than the sampling factor, transform raises sampling and shrinks radius for that call only;
 * the stored settings stay unchanged. Both settings feed the disk cache key and equals.
 */
package com.solnevik.lilith.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

import jp.wasabeef.blurry.internal.Blur;
import jp.wasabeef.blurry.internal.BlurFactor;

public class BlurTransformation implements Transformation<Bitmap> {

    private static BlurTransformation instance;

    /**
     * Returns a new instance on every call, holding the application context with the default
     * sampling 1 and radius 5.
     */
    public static Transformation<Bitmap> create(Context context) {
        return new BlurTransformation(context.getApplicationContext());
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
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key is cacheId followed by radius and then sampling as decimal text; for example,
        // radius 5 and sampling 1 append "51".
        messageDigest.update((cacheId + radius + sampling).getBytes(CHARSET));
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> source, int outWidth, int outHeight) {
        Bitmap toTransform = source.get();
        // Reaches the bitmap pool through the stored context; the context argument is not used.
        Bitmap bitmap = TransformationUtils.centerCrop(Glide.get(this.context).getBitmapPool(), toTransform, outWidth, outHeight);
        BlurFactor params = new BlurFactor();
        params.width = bitmap.getWidth();
        params.height = bitmap.getHeight();
        float scale = Math.max((float) bitmap.getWidth() / outWidth, (float) bitmap.getHeight()
                / outHeight);
        // If the bitmap is larger than sampling allows, sampling becomes the integer scale and
        // radius shrinks by the same factor, floored at 1, for this call only. For example,
        // radius 5 and scale 4 give sampling 4 and radius 1.
        int sampling = this.sampling;
        int radius = this.radius;
        // The casts truncate: with the default sampling 1, a scale of 2.5 and radius 5 give
        // sampling 2 and radius 2, since 5 / 2.5 is exactly 2.
        if (scale > sampling) {
            sampling = (int) scale;
            radius = radius / scale < 1 ? 1 : (int) (radius / scale);
        }
        // 如果分辨率超过设置的分辨率 进行一次压缩，并且修复radius
        params.sampling = sampling;
        params.radius = radius;
        // The blurred bitmap is wrapped together with the pool, so Glide can return it to the pool
        // when the resource is released.
        return BitmapResource.obtain(
                Blur.of(
                        this.context,
                        bitmap,
                        params),
                Glide.get(this.context).getBitmapPool()
        );
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        BlurTransformation that = (BlurTransformation) o;

        // Equality depends on radius and sampling; the hash on radius alone.
        return radius == that.radius && sampling == that.sampling;
    }

    @Override
    public int hashCode() {
        return radius;
    }

}
