/*
 * Sets Glide's disk cache and default request options for the whole app. The cache goes to
 * external storage when a probe file can be created and written there, otherwise to internal
 * storage. Every request caches both the original data and the transformed result.
 */
package com.solnevik.lilith.common;

import android.content.Context;

import com.bumptech.glide.Registry;
import com.bumptech.glide.Glide;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

@GlideModule
public class LilithGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        // Glide therefore does not read modules declared in the manifest.
        return false;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // getExternalCacheDir can return null (no external storage). File.createTempFile would then
        // probe the system temp directory, so a null directory takes the internal cache.
        File cacheDir = context.getExternalCacheDir();
        // Use the external cache only if a file can be written there, otherwise fall back to the internal cache
        try {
            File tempImg = File.createTempFile("p_", "_f", cacheDir);
            // Any failure to create the probe file, including a thrown exception, ends in the
            // internal cache, so Glide always gets a disk cache.
            if (cacheDir != null && tempImg != null && tempImg.exists() && tempImg.canWrite()) {
                // Integer.MAX_VALUE bytes is the size limit, so in practice the cache is not
                // trimmed by size.
                builder.setDiskCache(new com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory(context, Integer.MAX_VALUE));
            } else {
                builder.setDiskCache(new com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory(context, Integer.MAX_VALUE));
            }
        } catch (Throwable ignored) {
            builder.setDiskCache(new com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory(context, Integer.MAX_VALUE));
        }

        builder.setDefaultRequestOptions(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        super.registerComponents(context, glide, registry);
    }
}
