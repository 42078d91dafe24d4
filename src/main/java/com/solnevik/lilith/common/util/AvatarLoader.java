/*
 * Loads remote images into ImageViews through Glide as bitmaps. Avatars are circle-cropped and
 * fall back to a default head drawable on error, while plain images load with no animation.
 */
package com.solnevik.lilith.common.util;

import android.content.Context;
import android.widget.ImageView;

import com.solnevik.lilith.LLApplication;
import com.solnevik.lilith.R;
import com.solnevik.lilith.common.GlideUtil;
import com.solnevik.lilith.glide.CircleCropTransformation;

public class AvatarLoader {

    /**
     * The crop transformation is built from the application instance rather than from the context
     * passed in.
     */
    public static void loadAvatar(Context context, String url, ImageView view) {
        GlideUtil.with(context)
                .asBitmap()
                .transform(CircleCropTransformation.create(LLApplication.getInstance()))
                .load(url)
                .error(R.drawable.default_user_head_img)
                .into(view);
    }

    public static void loadImage(Context context, String url, ImageView view) {
        GlideUtil.with(context)
                .asBitmap()
                .load(url)
                .dontAnimate()
                .into(view);
    }
}
