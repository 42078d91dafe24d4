/*
 * Glide transformation that center-crops a bitmap to the target size and mirrors the result left
 * to right.
 */
package com.solnevik.lilith.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class HorizontalFlipTransformation implements Transformation<Bitmap> {

    private final Context context;

    public HorizontalFlipTransformation(Context context) {
        this.context = context;
    }

    /**
     * Contributes no bytes to the disk cache key.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        // Non-positive sizes, such as Glide's original-size marker, skip all work and return the
        // input resource as is.
        if (outWidth <= 0 || outHeight <= 0) {
            return resource;
        }
        Bitmap toTransform = resource.get();
        Bitmap bitmap = TransformationUtils.centerCrop(Glide.get(this.context).getBitmapPool(), toTransform, outWidth, outHeight);
        Matrix matrix = new Matrix();
        // Scaling x by -1 mirrors across the y axis. createBitmap shifts the mapped bounds back so
        // they start at zero, and filtering smooths the result.
        matrix.postScale(-1, 1);
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return BitmapResource.obtain(result, Glide.get(this.context).getBitmapPool());
    }
}
