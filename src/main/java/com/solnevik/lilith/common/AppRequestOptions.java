package com.solnevik.lilith.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.c;
import com.bumptech.glide.load.i;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Every inherited single-letter method is paired with a named method that returns
 * AppRequestOptions, so chained calls keep this type without casts at the call site. The overrides
 * forward to their named twins, and the twins call the superclass through super, so a pair never
 * calls back into itself.
 */
public final class AppRequestOptions extends com.bumptech.glide.request.f {
    /**
     * Lazily built instances returned by the shared...Options() factories and kept for the life of
     * the class. Each field is assigned only while it is still null.
     */
    private static AppRequestOptions sharedCircleCrop;
    private static AppRequestOptions sharedCenterCrop;
    private static AppRequestOptions sharedFitCenter;
    private static AppRequestOptions sharedCenterInside;
    private static AppRequestOptions sharedDontTransform;
    private static AppRequestOptions sharedDontAnimate;

    /**
     * Code that holds only the superclass type ends up on the same named method as code holding
     * this class. It also gets this class back at runtime.
     */
    @Override
    public com.bumptech.glide.request.f b(float sizeMultiplier) {
        // sizeMultiplier calls super.b(float), not this.b(float), so this override does not loop.
        return this.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public com.bumptech.glide.request.f b(boolean onlyRetrieveFromCache) {
        return this.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    @Override
    public com.bumptech.glide.request.f c(boolean useAnimationPool) {
        return this.useAnimationPool(useAnimationPool);
    }

    @Override
    public com.bumptech.glide.request.f b(com.bumptech.glide.load.engine.g diskCacheStrategy) {
        return this.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public com.bumptech.glide.request.f b(Priority priority) {
        return this.priority(priority);
    }

    @Override
    public com.bumptech.glide.request.f c(Drawable drawable) {
        return this.placeholder(drawable);
    }

    @Override
    public com.bumptech.glide.request.f e(int resourceId) {
        return this.placeholderId(resourceId);
    }

    @Override
    public com.bumptech.glide.request.f d(Drawable drawable) {
        return this.fallback(drawable);
    }

    @Override
    public com.bumptech.glide.request.f f(int resourceId) {
        return this.fallbackId(resourceId);
    }

    @Override
    public com.bumptech.glide.request.f e(Drawable drawable) {
        return this.error(drawable);
    }

    @Override
    public com.bumptech.glide.request.f g(int resourceId) {
        return this.errorId(resourceId);
    }

    @Override
    public com.bumptech.glide.request.f a(Resources.Theme theme) {
        return this.theme(theme);
    }

    @Override
    public com.bumptech.glide.request.f d(boolean skip) {
        return this.skipMemoryCache(skip);
    }

    @Override
    public com.bumptech.glide.request.f b(int width, int height) {
        return this.override(width, height);
    }

    @Override
    public com.bumptech.glide.request.f h(int timeout) {
        return this.timeout(timeout);
    }

    /**
     * The type parameter binds the value to the option's type, so a mismatched value is rejected
     * at compile time.
     */
    @Override
    public <T> com.bumptech.glide.request.f b(
            com.bumptech.glide.load.e<T> option,
            T value) {
        return this.setOption(option, value);
    }

    @Override
    public com.bumptech.glide.request.f b(c option) {
        return this.option(option);
    }

    @Override
    public com.bumptech.glide.request.f b(Class<?> resourceClass) {
        return this.decodeType(resourceClass);
    }

    @Override
    public com.bumptech.glide.request.f b(DecodeFormat format) {
        return this.decodeFormat(format);
    }

    @Override
    public com.bumptech.glide.request.f b(long frameTimeMicros) {
        return this.frameTime(frameTimeMicros);
    }

    @Override
    public com.bumptech.glide.request.f b(DownsampleStrategy strategy) {
        return this.downsample(strategy);
    }

    @Override
    public com.bumptech.glide.request.f b(Bitmap.CompressFormat format) {
        return this.compressFormat(format);
    }

    @Override
    public com.bumptech.glide.request.f i(int quality) {
        return this.quality(quality);
    }

    @Override
    public com.bumptech.glide.request.f l() {
        return this.centerCrop();
    }

    @Override
    public com.bumptech.glide.request.f a(Context context) {
        return this.applyContext(context);
    }

    @Override
    public com.bumptech.glide.request.f m() {
        return this.fitCenter();
    }

    @Override
    public com.bumptech.glide.request.f n() {
        return this.centerInside();
    }

    @Override
    public com.bumptech.glide.request.f o() {
        return this.dontTransform();
    }

    @Override
    public com.bumptech.glide.request.f b(Context context) {
        return this.useApplicationContext(context);
    }

    @Override
    public com.bumptech.glide.request.f p() {
        return this.circleCrop();
    }

    @Override
    public com.bumptech.glide.request.f q() {
        return this.dontAnimate();
    }

    @Override
    public com.bumptech.glide.request.f r() {
        return this.optionalCenterCrop();
    }

    @Override
    public com.bumptech.glide.request.f c(Context context) {
        return this.useContext(context);
    }

    @Override
    public com.bumptech.glide.request.f s() {
        return this.optionalFitCenter();
    }

    @Override
    public com.bumptech.glide.request.f b(i<Bitmap> transformation) {
        return this.transformation(transformation);
    }

    @Override
    public com.bumptech.glide.request.f a(Context context, i<Bitmap> transformation) {
        return this.transform(context, transformation);
    }

    @Override
    public com.bumptech.glide.request.f c(i<Bitmap> transformation) {
        return this.transformCenterScale(transformation);
    }

    @Override
    public <T> com.bumptech.glide.request.f a(
            Class<T> resourceClass,
            i<T> transformation) {
        return this.transformClass(resourceClass, transformation);
    }

    @Override
    public <T> com.bumptech.glide.request.f b(
            Class<T> resourceClass,
            i<T> transformation) {
        return this.transformClassPart(resourceClass, transformation);
    }

    @Override
    public com.bumptech.glide.request.f t() {
        return this.dontTransformDefault();
    }

    @Override
    public com.bumptech.glide.request.f u() {
        return this.noAnimation();
    }

    /**
     * The source may be any superclass instance, not only an AppRequestOptions.
     */
    @Override
    public com.bumptech.glide.request.f a(com.bumptech.glide.request.f toClone) {
        return this.applyOptions(toClone);
    }

    @Override
    public com.bumptech.glide.request.f v() {
        return this.noTransformation();
    }

    @Override
    public com.bumptech.glide.request.f w() {
        return this.lockOptions();
    }

    @Override
    public com.bumptech.glide.request.f h() {
        return this.cloneOptions();
    }

    /**
     * Object.clone is routed to cloneOptions, so the CloneNotSupportedException in the signature
     * is never thrown by this body.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.cloneOptions();
    }

    /**
     * @see #sizeMultiplier(float)
     */
    public  static  AppRequestOptions sizeMultiplierOf(
            float sizeMultiplier) {
        // Every ...Of factory starts from a fresh instance, never a cached one. Chaining further
        // calls on the result cannot affect the shared instances below.
        return new AppRequestOptions().sizeMultiplier(sizeMultiplier);
    }

    /**
     * @see #diskCacheStrategy(com.bumptech.glide.load.engine.g)
     */
    public static AppRequestOptions diskCacheStrategyOf(
            com.bumptech.glide.load.engine.g strategy) {
        return new AppRequestOptions().diskCacheStrategy(strategy);
    }

    /**
     * @see #priority(Priority)
     */
    public  static  AppRequestOptions priorityOf(Priority priority) {
        return new AppRequestOptions().priority(priority);
    }

    /**
     * @see #placeholder(Drawable)
     */
    public static  AppRequestOptions placeholderOf(Drawable drawable) {
        return new AppRequestOptions().placeholder(drawable);
    }

    /**
     * @see #placeholderId(int)
     */
    public static  AppRequestOptions placeholderIdOf(int resourceId) {
        return new AppRequestOptions().placeholderId(resourceId);
    }

    /**
     * @see #error(Drawable)
     */
    public static  AppRequestOptions errorOf(Drawable drawable) {
        return new AppRequestOptions().error(drawable);
    }

    /**
     * @see #errorId(int)
     */
    public static  AppRequestOptions errorIdOf(int resourceId) {
        return new AppRequestOptions().errorId(resourceId);
    }

    /**
     * @see #skipMemoryCache(boolean)
     */
    public static  AppRequestOptions skipMemoryCacheOf(boolean skipMemoryCache) {
        return new AppRequestOptions().skipMemoryCache(skipMemoryCache);
    }

    /**
     * @see #override(int, int)
     */
    public static  AppRequestOptions overrideOf(int width, int height) {
        return new AppRequestOptions().override(width, height);
    }

    /**
     * @see #timeout(int)
     */
    public static AppRequestOptions timeoutOf(int timeout) {
        return new AppRequestOptions().timeout(timeout);
    }

    /**
     * @see #option(c)
     */
    public static  AppRequestOptions optionOf(c option) {
        return new AppRequestOptions().option(option);
    }

    /**
     * @see #dontTransform()
     */
    public static AppRequestOptions sharedCenterCropOptions() {
        // Built on the first call only, and every later call returns the same object. The instance
        // goes through lockOptions before it is stored, and all callers share it. A caller that
        // needs a variation should start from cloneOptions or an ...Of factory instead of chaining
        // on this object.
        if (sharedCenterCrop == null) {
            sharedCenterCrop = new AppRequestOptions().dontTransform().lockOptions();
        }
        return sharedCenterCrop;
    }

    /**
     * @see #dontAnimate()
     */
    public static AppRequestOptions sharedFitCenterOptions() {
        // Same once-only caching as sharedCenterCropOptions. The stored object is the result of
        // lockOptions.
        if (sharedFitCenter == null) {
            sharedFitCenter = new AppRequestOptions().dontAnimate().lockOptions();
        }
        return sharedFitCenter;
    }

    /**
     * @see #fitCenter()
     */
    public static AppRequestOptions sharedCenterInsideOptions() {
        // Cached on first use and shared by every caller afterwards.
        if (sharedCenterInside == null) {
            sharedCenterInside = new AppRequestOptions().fitCenter().lockOptions();
        }
        return sharedCenterInside;
    }

    /**
     * @see #optionalFitCenter()
     */
    public static AppRequestOptions sharedDontTransformOptions() {
        // Cached on first use and shared by every caller afterwards.
        if (sharedDontTransform == null) {
            sharedDontTransform = new AppRequestOptions().optionalFitCenter().lockOptions();
        }
        return sharedDontTransform;
    }

    /**
     * @see #transformation(i)
     */
    public static AppRequestOptions transformationOf(i<Bitmap> transformation) {
        return new AppRequestOptions().transformation(transformation);
    }

    /**
     * @see #dontTransformDefault()
     */
    public static AppRequestOptions sharedCircleCropOptions() {
        // Cached on first use and shared by every caller afterwards, after passing through
        // lockOptions.
        if (sharedCircleCrop == null) {
            sharedCircleCrop = new AppRequestOptions().dontTransformDefault().lockOptions();
        }
        return sharedCircleCrop;
    }

    /**
     * @see #setOption(com.bumptech.glide.load.e, Object)
     */
    public static <T> AppRequestOptions setOptionOf(
            com.bumptech.glide.load.e<T> option,
            T value) {
        return new AppRequestOptions().setOption(option, value);
    }

    /**
     * @see #decodeType(Class)
     */
    public static AppRequestOptions decodeTypeOf(Class<?> clazz) {
        return new AppRequestOptions().decodeType(clazz);
    }

    /**
     * @see #decodeFormat(DecodeFormat)
     */
    public static AppRequestOptions decodeFormatOf(DecodeFormat format) {
        return new AppRequestOptions().decodeFormat(format);
    }

    /**
     * @see #frameTime(long)
     */
    public static AppRequestOptions frameTimeOf(long frameTimeMicros) {
        return new AppRequestOptions().frameTime(frameTimeMicros);
    }

    /**
     * @see #downsample(DownsampleStrategy)
     */
    public static AppRequestOptions downsampleOf(DownsampleStrategy strategy) {
        return new AppRequestOptions().downsample(strategy);
    }

    /**
     * @see #quality(int)
     */
    public static AppRequestOptions qualityOf(int value) {
        return new AppRequestOptions().quality(value);
    }

    /**
     * @see #compressFormat(Bitmap.CompressFormat)
     */
    public static AppRequestOptions compressFormatOf(Bitmap.CompressFormat format) {
        return new AppRequestOptions().compressFormat(format);
    }

    /**
     * @see #noAnimation()
     */
    public static AppRequestOptions sharedDontAnimateOptions() {
        // Same once-only caching as the other shared factories. Later calls never build a second
        // instance.
        if (sharedDontAnimate == null) {
            sharedDontAnimate = new AppRequestOptions().noAnimation().lockOptions();
        }
        return sharedDontAnimate;
    }

    /**
     * Each named method casts the superclass result back to AppRequestOptions. The cast holds only
     * while the superclass returns this object or another instance of this class. Anything else
     * throws ClassCastException at the caller.
     */
    public AppRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (AppRequestOptions) super.b(sizeMultiplier);
    }

    public AppRequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return (AppRequestOptions) super.b(onlyRetrieveFromCache);
    }

    public AppRequestOptions useAnimationPool(boolean useAnimationPool) {
        return (AppRequestOptions) super.c(useAnimationPool);
    }

    public AppRequestOptions diskCacheStrategy(com.bumptech.glide.load.engine.g strategy) {
        return (AppRequestOptions) super.b(strategy);
    }

    public AppRequestOptions priority(Priority priority) {
        return (AppRequestOptions) super.b(priority);
    }

    public AppRequestOptions placeholder(Drawable drawable) {
        return (AppRequestOptions) super.c(drawable);
    }

    public AppRequestOptions placeholderId(int id) {
        return (AppRequestOptions) super.e(id);
    }

    public AppRequestOptions fallback(Drawable drawable) {
        return (AppRequestOptions) super.d(drawable);
    }

    public AppRequestOptions fallbackId(int id) {
        return (AppRequestOptions) super.f(id);
    }

    public AppRequestOptions error(Drawable drawable) {
        return (AppRequestOptions) super.e(drawable);
    }

    public AppRequestOptions errorId(int id) {
        return (AppRequestOptions) super.g(id);
    }

    public AppRequestOptions theme(Resources.Theme theme) {
        return (AppRequestOptions) super.a(theme);
    }

    public AppRequestOptions skipMemoryCache(boolean skip) {
        return (AppRequestOptions) super.d(skip);
    }

    /**
     * Width and height pass through unchanged, with no range check in this class.
     */
    public AppRequestOptions override(int width, int height) {
        return (AppRequestOptions) super.b(width, height);
    }

    public AppRequestOptions timeout(int timeout) {
        // The timeout value passes through unchanged, and this class does not convert units.
        return (AppRequestOptions) super.h(timeout);
    }

    public <T> AppRequestOptions setOption(
            com.bumptech.glide.load.e<T> option,
            T value) {
        return (AppRequestOptions) super.b(option, value);
    }

    public AppRequestOptions option(c option) {
        return (AppRequestOptions) super.b(option);
    }

    public AppRequestOptions decodeType(Class<?> resourceClass) {
        return (AppRequestOptions) super.b(resourceClass);
    }

    public AppRequestOptions decodeFormat(DecodeFormat format) {
        return (AppRequestOptions) super.b(format);
    }

    public AppRequestOptions frameTime(long frameTimeMicros) {
        return (AppRequestOptions) super.b(frameTimeMicros);
    }

    public AppRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (AppRequestOptions) super.b(downsampleStrategy);
    }

    public AppRequestOptions compressFormat(Bitmap.CompressFormat format) {
        return (AppRequestOptions) super.b(format);
    }

    /**
     * The quality value passes through unchanged, with no clamping in this class.
     */
    public AppRequestOptions quality(int value) {
        return (AppRequestOptions) super.i(value);
    }

    public AppRequestOptions centerCrop() {
        return (AppRequestOptions) super.l();
    }

    public AppRequestOptions applyContext(Context context) {
        return (AppRequestOptions) super.a(context);
    }

    public AppRequestOptions fitCenter() {
        return (AppRequestOptions) super.m();
    }

    public AppRequestOptions centerInside() {
        return (AppRequestOptions) super.n();
    }

    public AppRequestOptions dontTransform() {
        return (AppRequestOptions) super.o();
    }

    /**
     * Backs both h() and clone(), so all three routes return the same kind of result.
     */
    public AppRequestOptions cloneOptions() {
        return (AppRequestOptions) super.h();
    }

    public AppRequestOptions useApplicationContext(Context context) {
        return (AppRequestOptions) super.b(context);
    }

    public AppRequestOptions circleCrop() {
        return (AppRequestOptions) super.p();
    }

    public AppRequestOptions dontAnimate() {
        return (AppRequestOptions) super.q();
    }

    public AppRequestOptions optionalCenterCrop() {
        return (AppRequestOptions) super.r();
    }

    public AppRequestOptions useContext(Context context) {
        return (AppRequestOptions) super.c(context);
    }

    public AppRequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.s();
    }

    public AppRequestOptions transformation(i<Bitmap> transformation) {
        return (AppRequestOptions) super.b(transformation);
    }

    public AppRequestOptions transform(
            Context context,
            i<Bitmap> transformation) {
        return (AppRequestOptions) super.a(context, transformation);
    }

    public AppRequestOptions transformCenterScale(i<Bitmap> transformation) {
        return (AppRequestOptions) super.c(transformation);
    }

    public <T> AppRequestOptions transformClass(
            Class<T> resourceClass,
            i<T> transformation) {
        return (AppRequestOptions) super.a(resourceClass, transformation);
    }

    public <T> AppRequestOptions transformClassPart(Class<T> resourceClass, i<T> transformation) {
        return (AppRequestOptions) super.b(resourceClass, transformation);
    }

    public AppRequestOptions dontTransformDefault() {
        return (AppRequestOptions) super.t();
    }

    public AppRequestOptions noAnimation() {
        return (AppRequestOptions) super.u();
    }

    /**
     * Accepts any superclass instance, which lets options built elsewhere be merged into this one.
     */
    public AppRequestOptions applyOptions(com.bumptech.glide.request.f other) {
        return (AppRequestOptions) super.a(other);
    }

    public AppRequestOptions noTransformation() {
        return (AppRequestOptions) super.v();
    }

    /**
     * Applied to every cached shared instance before it is stored. It must keep returning an
     * AppRequestOptions, or the shared factories fail on the cast.
     */
    public AppRequestOptions lockOptions() {
        return (AppRequestOptions) super.w();
    }
}
