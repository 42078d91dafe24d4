/*
 * Adds no behaviour of its own: the constructor passes Glide's arguments through unchanged. The
 * factory in GeneratedAppGlideModuleImpl is the place that creates it.
 */
package com.solnevik.lilith.common;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * The app's Glide request manager, which GlideUtil hands out. Glide builds it through
 * com.bumptech.glide.GeneratedAppGlideModuleImpl; the request builders it returns carry all
 * request options.
 */
public class AppRequestManager extends RequestManager {

    /**
     * Keep this four-argument signature, which that factory calls.
     */
    public AppRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                             @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }
}
