/*
 * Subclass of Glide's RequestOptions that re-exposes its option setters with an AppRequestOptions
 * return type, mostly by calling the superclass and casting the result. The static ...Of factories
 * start each call from a new instance and apply one setting, so their results are never shared.
 * The shared...Options methods instead build one preset on first use, pass it through
 * autoCloneOptions, keep it in a static field and return that same object on every later call.
 * Apart from those six static presets, the class holds no state of its own; each option value
 * lives in the superclass.
 */
package com.solnevik.lilith.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Most inherited methods are overridden, or paired with a named method, to return
 * AppRequestOptions, so chained calls keep this type without casts at the call site. The overrides
 * with a named twin forward to it, and the twins call the superclass through super, so a pair never
 * calls back into itself.
 */
public final class AppRequestOptions extends com.bumptech.glide.request.RequestOptions {
    /**
     * Holds the circle-crop preset built by sharedCircleCropOptions. It stays null until that
     * method first runs, then keeps the same instance for as long as the class is loaded.
     */
    private static AppRequestOptions sharedCircleCrop;
    /**
     * These fields follow the same rule for their own presets: each is written only by its
     * matching shared...Options method, inside that method's null check.
     */
    private static AppRequestOptions sharedCenterCrop;
    private static AppRequestOptions sharedFitCenter;
    private static AppRequestOptions sharedCenterInside;
    private static AppRequestOptions sharedDontTransform;
    private static AppRequestOptions sharedDontAnimate;

    /**
     * This one has no named twin; it calls the superclass directly and only narrows the return
     * type.
     */
    @Override
    public AppRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (AppRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    /**
     * The int overloads of placeholder, fallback and error take a resource id and route to
     * placeholderId, fallbackId and errorId. So placeholder(id) and placeholderId(id) end in the
     * same super.placeholder(int) call, while the Drawable overloads call the superclass directly.
     */
    @Override
    public AppRequestOptions placeholder(int resourceId) {
        return this.placeholderId(resourceId);
    }

    @Override
    public AppRequestOptions fallback(int resourceId) {
        return this.fallbackId(resourceId);
    }

    @Override
    public AppRequestOptions error(int resourceId) {
        return this.errorId(resourceId);
    }

    /**
     * In Glide a single size is used for both width and height, so override(200) asks for 200 by
     * 200. For 200 by 100, use override(int, int) or overrideOf(200, 100).
     */
    @Override
    public AppRequestOptions override(int size) {
        return (AppRequestOptions) super.override(size);
    }

    /**
     * The type parameter ties the value to its Option, so a value of the wrong type fails at
     * compile time rather than at load time.
     */
    @Override
    public <T> AppRequestOptions set(
            com.bumptech.glide.load.Option<T> option,
            T value) {
        return this.setOption(option, value);
    }

    @Override
    public AppRequestOptions signature(Key option) {
        return this.signatureKey(option);
    }

    /**
     * decode, format and frame forward to decodeType, decodeFormat and frameTime. Each of those
     * then calls the superclass method with the original name.
     */
    @Override
    public AppRequestOptions decode(Class<?> resourceClass) {
        return this.decodeType(resourceClass);
    }

    @Override
    public AppRequestOptions format(DecodeFormat format) {
        return this.decodeFormat(format);
    }

    @Override
    public AppRequestOptions frame(long frameTimeMicros) {
        return this.frameTime(frameTimeMicros);
    }

    /**
     * encodeFormat and encodeQuality forward to compressFormat and quality. In Glide these set how
     * a decoded result is compressed when it is written to the disk cache.
     */
    @Override
    public AppRequestOptions encodeFormat(Bitmap.CompressFormat format) {
        return this.compressFormat(format);
    }

    @Override
    public AppRequestOptions encodeQuality(int quality) {
        return this.quality(quality);
    }

    /**
     * Context overload with no superclass counterpart. It ends in super.centerCrop(), so from the
     * same starting options it yields the same result as centerCrop().
     */
    public AppRequestOptions centerCrop(Context context) {
        return this.centerCropWith(context);
    }

    /**
     * Resolves through optionalCenterInsideWith to super.optionalCenterInside(), the same call the
     * no-argument override below makes.
     */
    public AppRequestOptions optionalCenterInside(Context context) {
        return this.optionalCenterInsideWith(context);
    }

    @Override
    public AppRequestOptions optionalCenterInside() {
        return (AppRequestOptions) super.optionalCenterInside();
    }

    @Override
    public AppRequestOptions optionalCircleCrop() {
        return (AppRequestOptions) super.optionalCircleCrop();
    }

    /**
     * Resolves through circleCropWith to super.circleCrop(), matching circleCrop() for the same
     * starting options.
     */
    public AppRequestOptions circleCrop(Context context) {
        return this.circleCropWith(context);
    }

    /**
     * The Bitmap form pairs with transformation, and the Class-based forms pair with
     * transformation and optionalTransformation taking the same class argument.
     */
    @Override
    public AppRequestOptions transform(Transformation<Bitmap> transformation) {
        return this.transformation(transformation);
    }

    /**
     * Reaches the same super.optionalTransform(transformation) call as the one-argument form, so
     * the result matches that form for the same transformation.
     */
    public AppRequestOptions optionalTransform(Context context, Transformation<Bitmap> transformation) {
        return this.optionalTransformation(context, transformation);
    }

    @Override
    public AppRequestOptions optionalTransform(Transformation<Bitmap> transformation) {
        return this.optionalTransformation(transformation);
    }

    @Override
    public <T> AppRequestOptions optionalTransform(
            Class<T> resourceClass,
            Transformation<T> transformation) {
        return this.optionalTransformation(resourceClass, transformation);
    }

    @Override
    public <T> AppRequestOptions transform(
            Class<T> resourceClass,
            Transformation<T> transformation) {
        return this.transformation(resourceClass, transformation);
    }

    /**
     * In Glide, apply copies into this object only the values that the argument set explicitly,
     * replacing this object's values for those options and leaving the rest unchanged.
     */
    @Override
    public AppRequestOptions apply(com.bumptech.glide.request.BaseRequestOptions<?> toClone) {
        return this.applyOptions(toClone);
    }

    /**
     * In Glide a locked object rejects further changes. The shared presets instead end with
     * autoCloneOptions, so a change chained on them works on a copy rather than failing or
     * altering the cached object.
     */
    @Override
    public AppRequestOptions lock() {
        return (AppRequestOptions) super.lock();
    }

    /**
     * Forwards to autoCloneOptions, which every shared preset calls as its last step.
     */
    @Override
    public AppRequestOptions autoClone() {
        return this.autoCloneOptions();
    }

    /**
     * Object.clone is routed to cloneOptions, so it returns this class.
     */
    @Override
    public AppRequestOptions clone() {
        return this.cloneOptions();
    }

    /**
     * @see #sizeMultiplier(float)
     */
    public  static  AppRequestOptions sizeMultiplierOf(
            float sizeMultiplier) {
        // Like every ...Of factory below, this builds a new AppRequestOptions on each call. Two
        // calls with equal arguments therefore give two distinct objects that can be changed
        // independently.
        return new AppRequestOptions().sizeMultiplier(sizeMultiplier);
    }

    /**
     * @see #diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy)
     */
    public static AppRequestOptions diskCacheStrategyOf(
            com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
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
        // Takes a Drawable; placeholderIdOf below takes a resource id and goes through
        // placeholderId instead.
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
        // overrideOf is the only factory here that sets a size, and it always takes both width and
        // height.
        return new AppRequestOptions().override(width, height);
    }

    /**
     * @see #timeout(int)
     */
    public static AppRequestOptions timeoutOf(int timeout) {
        return new AppRequestOptions().timeout(timeout);
    }

    /**
     * @see #signatureKey(Key)
     */
    public static  AppRequestOptions signatureOf(Key option) {
        // Uses signatureKey, the twin of signature, so the result keeps this type without a cast
        // at the call site.
        return new AppRequestOptions().signatureKey(option);
    }

    /**
     * @see #centerCrop()
     */
    public static AppRequestOptions sharedCenterCropOptions() {
        // Built on the first call only, and every later call returns the same object. The instance
        // goes through autoCloneOptions before it is stored, and all callers share it. A caller that
        // needs a variation should start from cloneOptions or an ...Of factory instead of chaining
        // on this object.
        if (sharedCenterCrop == null) {
            // centerCrop is applied before autoCloneOptions, so the stored object already carries
            // the transform when later chained changes start working on copies.
            sharedCenterCrop = new AppRequestOptions().centerCrop().autoCloneOptions();
        }
        return sharedCenterCrop;
    }

    /**
     * @see #fitCenter()
     */
    public static AppRequestOptions sharedFitCenterOptions() {
        // Same once-only caching as sharedCenterCropOptions. The stored object is the result of
        // autoCloneOptions.
        if (sharedFitCenter == null) {
            sharedFitCenter = new AppRequestOptions().fitCenter().autoCloneOptions();
        }
        return sharedFitCenter;
    }

    /**
     * @see #centerInside()
     */
    public static AppRequestOptions sharedCenterInsideOptions() {
        // Uses the same once-only pattern. The first call builds the preset with centerInside,
        // passes it through autoCloneOptions and stores it. A second call skips construction and
        // returns the stored object.
        if (sharedCenterInside == null) {
            sharedCenterInside = new AppRequestOptions().centerInside().autoCloneOptions();
        }
        return sharedCenterInside;
    }

    /**
     * @see #dontTransform()
     */
    public static AppRequestOptions sharedDontTransformOptions() {
        // In Glide, dontTransform removes all applied transformations. This cached preset
        // therefore loads without any crop or fit.
        if (sharedDontTransform == null) {
            sharedDontTransform = new AppRequestOptions().dontTransform().autoCloneOptions();
        }
        return sharedDontTransform;
    }

    /**
     * @see #transformation(Transformation)
     */
    public static AppRequestOptions transformationOf(Transformation<Bitmap> transformation) {
        // Not cached, because the transformation varies from call to call; each call builds a new
        // object.
        return new AppRequestOptions().transformation(transformation);
    }

    /**
     * @see #circleCrop()
     */
    public static AppRequestOptions sharedCircleCropOptions() {
        // Cached on first use and shared by every caller afterwards, after passing through
        // autoCloneOptions.
        if (sharedCircleCrop == null) {
            sharedCircleCrop = new AppRequestOptions().circleCrop().autoCloneOptions();
        }
        return sharedCircleCrop;
    }

    /**
     * @see #setOption(com.bumptech.glide.load.Option, Object)
     */
    public static <T> AppRequestOptions setOptionOf(
            com.bumptech.glide.load.Option<T> option,
            T value) {
        // The type parameter ties the value to the Option, just as in setOption.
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
     * @see #dontAnimate()
     */
    public static AppRequestOptions sharedDontAnimateOptions() {
        // Cached the same way as the other shared presets. In Glide, dontAnimate turns off the
        // transition when the loaded result is shown.
        if (sharedDontAnimate == null) {
            sharedDontAnimate = new AppRequestOptions().dontAnimate().autoCloneOptions();
        }
        return sharedDontAnimate;
    }

    /**
     * The named setters from here on call the superclass and cast. The cast relies on the
     * superclass returning this object or a clone of it, and both have this runtime class. A
     * mismatch would throw ClassCastException at the cast.
     */
    public AppRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    public AppRequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return (AppRequestOptions) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    public AppRequestOptions useAnimationPool(boolean useAnimationPool) {
        return (AppRequestOptions) super.useAnimationPool(useAnimationPool);
    }

    public AppRequestOptions diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }

    public AppRequestOptions priority(Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    public AppRequestOptions placeholder(Drawable drawable) {
        return (AppRequestOptions) super.placeholder(drawable);
    }

    /**
     * Calls the superclass int overload directly, because the int override of placeholder in this
     * class forwards here. fallbackId and errorId follow the same rule.
     */
    public AppRequestOptions placeholderId(int id) {
        return (AppRequestOptions) super.placeholder(id);
    }

    public AppRequestOptions fallback(Drawable drawable) {
        return (AppRequestOptions) super.fallback(drawable);
    }

    public AppRequestOptions fallbackId(int id) {
        return (AppRequestOptions) super.fallback(id);
    }

    public AppRequestOptions error(Drawable drawable) {
        return (AppRequestOptions) super.error(drawable);
    }

    public AppRequestOptions errorId(int id) {
        return (AppRequestOptions) super.error(id);
    }

    public AppRequestOptions theme(Resources.Theme theme) {
        return (AppRequestOptions) super.theme(theme);
    }

    public AppRequestOptions skipMemoryCache(boolean skip) {
        return (AppRequestOptions) super.skipMemoryCache(skip);
    }

    public AppRequestOptions override(int width, int height) {
        return (AppRequestOptions) super.override(width, height);
    }

    public AppRequestOptions timeout(int timeout) {
        return (AppRequestOptions) super.timeout(timeout);
    }

    public <T> AppRequestOptions setOption(
            com.bumptech.glide.load.Option<T> option,
            T value) {
        return (AppRequestOptions) super.set(option, value);
    }

    public AppRequestOptions signatureKey(Key option) {
        return (AppRequestOptions) super.signature(option);
    }

    public AppRequestOptions decodeType(Class<?> resourceClass) {
        return (AppRequestOptions) super.decode(resourceClass);
    }

    public AppRequestOptions decodeFormat(DecodeFormat format) {
        return (AppRequestOptions) super.format(format);
    }

    public AppRequestOptions frameTime(long frameTimeMicros) {
        return (AppRequestOptions) super.frame(frameTimeMicros);
    }

    public AppRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (AppRequestOptions) super.downsample(downsampleStrategy);
    }

    public AppRequestOptions compressFormat(Bitmap.CompressFormat format) {
        return (AppRequestOptions) super.encodeFormat(format);
    }

    public AppRequestOptions quality(int value) {
        return (AppRequestOptions) super.encodeQuality(value);
    }

    public AppRequestOptions centerCrop() {
        return (AppRequestOptions) super.centerCrop();
    }

    /**
     * The context plays no part in the call; the result is the same as centerCrop().
     */
    public AppRequestOptions centerCropWith(Context context) {
        return (AppRequestOptions) super.centerCrop();
    }

    public AppRequestOptions fitCenter() {
        return (AppRequestOptions) super.fitCenter();
    }

    public AppRequestOptions centerInside() {
        return (AppRequestOptions) super.centerInside();
    }

    public AppRequestOptions dontTransform() {
        return (AppRequestOptions) super.dontTransform();
    }

    /**
     * Backs clone(), so both routes return the same kind of result.
     */
    public AppRequestOptions cloneOptions() {
        return (AppRequestOptions) super.clone();
    }

    public AppRequestOptions optionalCenterInsideWith(Context context) {
        return (AppRequestOptions) super.optionalCenterInside();
    }

    public AppRequestOptions circleCrop() {
        return (AppRequestOptions) super.circleCrop();
    }

    public AppRequestOptions dontAnimate() {
        return (AppRequestOptions) super.dontAnimate();
    }

    /**
     * These have no shared preset and no Context form. In Glide, an optional transform is skipped
     * for a resource type that has no matching transformation, instead of causing an error.
     */
    public AppRequestOptions optionalCenterCrop() {
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    public AppRequestOptions circleCropWith(Context context) {
        return (AppRequestOptions) super.circleCrop();
    }

    public AppRequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.optionalFitCenter();
    }

    /**
     * transform(Transformation) forwards here, and this method reaches super.transform directly,
     * so the pair does not loop.
     */
    public AppRequestOptions transformation(Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.transform(transformation);
    }

    public AppRequestOptions optionalTransformation(
            Context context,
            Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.optionalTransform(transformation);
    }

    public AppRequestOptions optionalTransformation(Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.optionalTransform(transformation);
    }

    public <T> AppRequestOptions optionalTransformation(
            Class<T> resourceClass,
            Transformation<T> transformation) {
        return (AppRequestOptions) super.optionalTransform(resourceClass, transformation);
    }

    public <T> AppRequestOptions transformation(Class<T> resourceClass, Transformation<T> transformation) {
        return (AppRequestOptions) super.transform(resourceClass, transformation);
    }

    /**
     * Makes the same super.dontTransform() call as dontTransform(). It overrides nothing and keeps
     * the same return type.
     */
    public AppRequestOptions dontTransformDefault() {
        return (AppRequestOptions) super.dontTransform();
    }

    /**
     * Accepts any BaseRequestOptions, including a plain RequestOptions. The result is still cast
     * to this class, since the superclass returns this object or its clone.
     */
    public AppRequestOptions applyOptions(com.bumptech.glide.request.BaseRequestOptions<?> other) {
        return (AppRequestOptions) super.apply(other);
    }

    /**
     * Each of the six shared presets calls this as its last step before the result is stored in a
     * static field.
     */
    public AppRequestOptions autoCloneOptions() {
        return (AppRequestOptions) super.autoClone();
    }
}
