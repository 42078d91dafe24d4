/*
 * Loads an image file shrunk toward a size limit, compresses it and returns single-line Base64;
 * loadThumbnailBase64 chains the other two methods.
 */
package com.solnevik.lilith.common.widgets.webkit.imageutil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    public static Bitmap decodeSampledBitmap(String path, int size) {
        int maximum = size;
        // The target for the longer side is capped at 1024 pixels, whatever size is asked.
        if (maximum > 1024) maximum = 1024;
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        bitmap = BitmapFactory.decodeFile(path, options);
        int inSampleSize = 0;
        // Integer division on the longer side gives the sample step, e.g. 3000 by 2000 with size
        // 800 gives 3000/800 = 3.
        if ((options.outHeight > options.outWidth)) {
            inSampleSize = options.outHeight/maximum;
        }else {
            inSampleSize = options.outWidth/maximum;
        }
        inSampleSize = Math.round(inSampleSize);
        // Images smaller than the limit give 0 here and are decoded at full size.
        if (inSampleSize < 1) inSampleSize = 1;
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        if (bitmap != null) {
            bitmap.recycle();
        }
        return BitmapFactory.decodeFile(path, options);
    }

    public static byte[] compressToJpegBytes(Bitmap bitmap, Bitmap.CompressFormat compressFormat) {
        byte[] bytes = null;
        if (bitmap != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Quality is fixed at 70 for any format; a null bitmap yields null bytes.
            bitmap.compress(compressFormat, 70, stream);
            bytes = stream.toByteArray();
        }
        return bytes;
    }

    public static String loadThumbnailBase64(String thumbnailPath, int thumbnailSize) {
        Bitmap bitmap = decodeSampledBitmap(thumbnailPath, thumbnailSize);
        byte[] thumbnailBytes = compressToJpegBytes(bitmap, Bitmap.CompressFormat.JPEG);
        return new String(Base64.encode(thumbnailBytes, Base64.DEFAULT)).replaceAll("[\r|\n]", "");
    }
}
