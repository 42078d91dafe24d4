package com.solnevik.lilith.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.bumptech.glide.e_2;
import com.bumptech.glide.load.engine.q;
import com.bumptech.glide.load.i;
import com.bumptech.glide.load.resource.bitmap.f;
import com.bumptech.glide.load.resource.bitmap.s;

import java.security.MessageDigest;

/**
 * Glide transformation that mirrors the bitmap left to right.
 */
public class HorizontalFlipTransformation implements i<Bitmap> {

    private final Context context;

    public HorizontalFlipTransformation(Context context) {
        this.context = context;
    }

    @Override
    public void a(MessageDigest messageDigest) {

    }

    @Override
    public q<Bitmap> a(Context context, q<Bitmap> resource, int outWidth, int outHeight) {
        // Returns the input unchanged when either target dimension is zero or negative.
        if (outWidth <= 0 || outHeight <= 0) {
            return resource;
        }
        Bitmap toTransform = resource.c();
        Bitmap bitmap = s.a(e_2.b(this.context).b(), toTransform, outWidth, outHeight);
        Matrix matrix = new Matrix();
        // Scaling x by -1 mirrors the image; createBitmap places the mirrored bounds back at the
        // origin, so no translate is needed.
        matrix.postScale(-1, 1);
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return f.a(result, e_2.b(this.context).b());
    }
}
