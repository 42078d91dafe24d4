package com.solnevik.lilith.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.e_2;

import java.io.File;

/**
 * Static-only wrapper around e_2. The private constructor prevents instances.
 */
public final class GlideUtil {
    private GlideUtil() {}

    /**
     * The result is nullable, so callers must check it before building paths on it.
     */
    @Nullable
    public static File getPhotoCacheDir(Context context) {
        return e_2.a(context);
    }

    @Nullable
    public static File getNamedCacheDir(Context context, String cacheName) {
        return e_2.a(context, cacheName);
    }

    public static e_2 getGlide(Context context) {
        return e_2.b(context);
    }

    /**
     * The lint suppression lets this method call e_2 members marked for tests only. Keep initGlide
     * and tearDown out of production paths.
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initGlide(e_2 glide) {
        e_2.a(glide);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        e_2.a();
    }

    /**
     * Every with(...) overload casts the e_2 result to AppRequestManager. A result of any other
     * type throws ClassCastException here rather than later.
     */
    public static AppRequestManager with(Context context) {
        return (AppRequestManager) e_2.c(context);
    }

    public static AppRequestManager with(Activity activity) {
        return (AppRequestManager) e_2.a(activity);
    }

    public static AppRequestManager with(FragmentActivity activity) {
        return (AppRequestManager) e_2.a(activity);
    }

    public static AppRequestManager with(Fragment fragment) {
        return (AppRequestManager) e_2.a(fragment);
    }

    public static AppRequestManager with(android.support.v4.app.Fragment fragment) {
        return (AppRequestManager) e_2.a(fragment);
    }

    public static AppRequestManager with(View view) {
        return (AppRequestManager) e_2.a(view);
    }
}
