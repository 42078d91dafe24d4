/*
 * Plain holder for a share's title, text, bitmap image and link.
 */
package com.solnevik.lilith.share;

import android.graphics.Bitmap;

public class ShareData {
    public String title;
    public String content;
    public Bitmap image;
    public String url;
}
