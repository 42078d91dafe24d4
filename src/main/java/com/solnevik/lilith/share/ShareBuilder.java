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

    public ShareBuilder useDefaultImage() {
        this.image = new ShareImage(context,R.mipmap.ic_luncher);
        return this;
    }

    public ShareBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public void open(){
        ShareActivity.shareImage = this.image;
        ShareActivity.thumbnail = this.thumbnail;
        if (context instanceof BaseActivity){
            BaseActivity activity = (BaseActivity) context;
            Bitmap bitmap = activity.captureScreen(false, 0, context.getResources().getColor(R.color.black_30));
            if (bitmap != null && !bitmap.isRecycled()){
                jp.wasabeef.a.a.b options = new jp.wasabeef.a.a.b(); //模糊处理
                options.f = 10;
                options.e = 10;
                options.c = bitmap.getWidth();
                options.d = bitmap.getHeight();
                ShareActivity.blurBackground = jp.wasabeef.a.a.a.a(context,bitmap, options);
            }
        }
        ARouter.getInstance().
                build("/ui/share")
                .withString("title",this.title)
                .withString("url",this.url)
                .withBoolean("showSaveButton",this.showSaveButton)
                .withString("content",this.content)
                .navigation();
    }

}
