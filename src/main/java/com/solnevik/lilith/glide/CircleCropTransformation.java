/*
 * Glide transformation that center-crops a bitmap to the target size, then cuts the largest
 * centered circle out of it on a square ARGB_8888 canvas. create lazily builds one shared
 * instance. transform records half the smaller target side as radius, which equals and hashCode
 * read, while the disk cache key is a fixed id.
 */
package com.solnevik.lilith.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class CircleCropTransformation implements Transformation<Bitmap> {
    /**
     * Built on the first create call with that caller's application context; later calls return
     * the same instance whatever context they pass.
     */
    private static CircleCropTransformation instance;

    public static Transformation<Bitmap> create(Context context) {
        if (instance == null) {
            instance = new CircleCropTransformation(context.getApplicationContext());
        }
        return instance;
    }

    private static final String cacheId = "com.solnevik.glide.load.resource.bitmap.circle";
    private static final byte[] idBytes = cacheId.getBytes(CHARSET);
    /**
     * Zero until the first transform, then overwritten by each call, so equality between two
     * instances follows the last target size each one handled.
     */
    private float radius;

    private Context context;

    public CircleCropTransformation() {

    }

    public CircleCropTransformation(Context context) {
        this.context = context;
    }


    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> source, int outWidth,
                       int outHeight) {
        Bitmap toTransform = source.get();
        Bitmap bitmap = TransformationUtils.centerCrop(Glide.get(this.context).getBitmapPool(), toTransform, outWidth, outHeight);
        Bitmap circleBitmap = cropCircle(Glide.get(this.context).getBitmapPool(), bitmap);
        // For example, a 300 x 200 target gives radius 100.0, and an odd side such as 201 gives
        // 100.5, which hashCode truncates to 100.
        radius = Math.min(outWidth, outHeight) / 2.0f;
        return BitmapResource.obtain(circleBitmap, Glide.get(this.context).getBitmapPool());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CircleCropTransformation that = (CircleCropTransformation) o;
        return radius == that.radius;

    }

    @Override
    public int hashCode() {
        return (int) radius;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(idBytes);
    }

    /**
     * Takes the centered square of the source; a 300 x 200 source gives size 200 at x 50, y 0. It
     * paints that square as a circle filling a size x size bitmap taken from the pool, or a new
     * bitmap if the pool returns null. Null input returns null.
     */
    public static Bitmap cropCircle(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return result;
    }
}
