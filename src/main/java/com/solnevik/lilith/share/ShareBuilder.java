/*
 * Collects share parameters through chained setters, and open launches the /ui/share route with
 * them. Text values travel as route extras. The image, the thumbnail and a blurred screenshot are
 * handed over through static fields on ShareActivity, so each open overwrites what an earlier one
 * left. Image setters ignore null or empty input and keep any earlier value, and the last image
 * setter called wins.
 */
package com.solnevik.lilith.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solnevik.lilith.R;
import com.solnevik.lilith.common.base.BaseActivity;
import com.solnevik.socialize.media.ShareImage;

public class ShareBuilder {
    private Context context;
    private boolean showSaveButton = false;
    private String title;
    private String content;
    private ShareImage image;
    private Bitmap thumbnail;
    private String url;

    public ShareBuilder(Context context) {
        this.context = context;
    }

    public ShareBuilder setShowSaveButton(boolean showSaveButton) {
        this.showSaveButton = showSaveButton;
        return this;
    }

    public ShareBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareBuilder setContent(String content) {
        this.content = content;
        return this;
    }

    public ShareBuilder setImage(Bitmap image) {
        if (image != null){
            this.image = new ShareImage(context,image);
        }
        return this;
    }

    public ShareBuilder setThumbnail(Bitmap thumbnail) {
        if (thumbnail != null){
            this.thumbnail = thumbnail;
        }
        return this;
    }

    public ShareBuilder setImagePath(String imagePath) {
        if (!TextUtils.isEmpty(imagePath)){
            this.image = new ShareImage(context,imagePath);
        }
        return this;
    }

    /**
     * An image on the web (the share module takes a URL where it takes a path).
     */
    public ShareBuilder setImageUrl(String imageUrl) {
        return setImagePath(imageUrl);
    }

    public ShareBuilder useDefaultImage() {
        // Replaces any earlier image with the app's launcher icon resource.
        this.image = new ShareImage(context,R.mipmap.ic_luncher);
        return this;
    }

    public ShareBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public void open(){
        // Both statics are written on every open, with null when the matching setter was never
        // given a value.
        ShareActivity.shareImage = this.image;
        ShareActivity.thumbnail = this.thumbnail;
        // A blurred background is produced only when the context is a BaseActivity; otherwise
        // ShareActivity.blurBackground keeps whatever it held before.
        if (context instanceof BaseActivity){
            BaseActivity activity = (BaseActivity) context;
            Bitmap bitmap = activity.captureScreen(false, 0, context.getResources().getColor(R.color.black_30));
            if (bitmap != null && !bitmap.isRecycled()){
                jp.wasabeef.blurry.internal.BlurFactor options = new jp.wasabeef.blurry.internal.BlurFactor(); //模糊处理
                // Blur.of draws the capture at width/sampling by height/sampling, so 1080x1920
                // becomes 108x192. It blurs that with radius 10 and scales the result back to the
                // width and height set below.
                options.sampling = 10;
                options.radius = 10;
                options.width = bitmap.getWidth();
                options.height = bitmap.getHeight();
                ShareActivity.blurBackground = jp.wasabeef.blurry.internal.Blur.of(context,bitmap, options);
            }
        }
        // Strings never set travel as null extras; the share screen reads them under these key
        // names.
        ARouter.getInstance().
                build("/ui/share")
                .withString("title",this.title)
                .withString("url",this.url)
                .withBoolean("showSaveButton",this.showSaveButton)
                .withString("content",this.content)
                .navigation();
    }

}
