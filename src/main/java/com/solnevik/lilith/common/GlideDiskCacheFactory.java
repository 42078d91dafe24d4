package com.solnevik.lilith.common;

import android.content.Context;

import com.bumptech.glide.Registry;
import com.bumptech.glide.d.a;
import com.bumptech.glide.f_2;

import java.io.File;

public class GlideDiskCacheFactory extends a {

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public void a(Context context, f_2 builder) {
        // getExternalCacheDir can return null. File.createTempFile then falls back to the system
        // temp directory, so the probe below tests that directory instead.
        File cacheDir = context.getExternalCacheDir();
        // Use the external cache only if a file can be written there, otherwise fall back to the internal cache
        try {
            File tempImg = File.createTempFile("p_", "_f", cacheDir);
            if (tempImg != null && tempImg.exists() && tempImg.canWrite()) {
                builder.a(new com.bumptech.glide.load.engine.a.f(context, Integer.MAX_VALUE));
            } else {
                builder.a(new com.bumptech.glide.load.engine.a.g(context, Integer.MAX_VALUE));
            }
        } catch (Throwable ignored) {
            builder.a(new com.bumptech.glide.load.engine.a.g(context, Integer.MAX_VALUE));
        }

        builder.a(new com.bumptech.glide.request.f().b(com.bumptech.glide.load.engine.g.a));
    }

    @Override
    public void a(Context context, Registry registry) {
        super.a(context, registry);
    }
}
