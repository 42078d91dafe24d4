/*
 * Part of the stand-in for the maker's share module com.solnevik.socialize (not served): an image
 * to share, given as a bitmap, a file path (or an image URL, which only the platforms read) or a
 * drawable resource.
 */
package com.solnevik.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ShareImage {

    private final Context context;
    private Bitmap bitmap;
    private String path;
    private int resId;

    public ShareImage(Context context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
    }

    public ShareImage(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    public ShareImage(Context context, int resId) {
        this.context = context;
        this.resId = resId;
    }

    /**
     * The image as a bitmap, decoded on first use; null when it cannot be read.
     */
    public Bitmap getBitmap() {
        if (bitmap == null) {
            bitmap = path != null ? BitmapFactory.decodeFile(path)
                    : BitmapFactory.decodeResource(context.getResources(), resId);
        }
        return bitmap;
    }
}
