/*
 * Checks two things without loading an image. First, which transformation each shared
 * AppRequestOptions factory registers for bitmaps. Second, that BlurTransformation's disk cache
 * key changes with both of its numeric arguments. Keys are compared as SHA-256 digests of what
 * they write, the way a disk cache sees them.
 */
package com.solnevik.lilith.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.solnevik.lilith.glide.BlurTransformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.MessageDigest;
import java.util.Arrays;

/**
 * The Glide layer's shared request options and the blur transformation's cache keys.
 */
@RunWith(RobolectricTestRunner.class)
public class GlideLayerTest {

    private static Class<?> bitmapTransformation(AppRequestOptions options) {
        // Options keep transformations per resource class; only the Bitmap entry is checked, and
        // null means none was set.
        Transformation<?> transformation = options.getTransformations().get(Bitmap.class);
        return transformation == null ? null : transformation.getClass();
    }

    private static String diskKey(Key key) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        key.updateDiskCacheKey(digest);
        // Equality on byte[] compares identity, so the digest is turned into its text form to
        // compare contents.
        return Arrays.toString(digest.digest());
    }

    @Test
    public void eachSharedOptionsFactoryAppliesTheTransformationItIsNamedFor() {
        assertEquals(CenterCrop.class, bitmapTransformation(AppRequestOptions.sharedCenterCropOptions()));
        assertEquals(FitCenter.class, bitmapTransformation(AppRequestOptions.sharedFitCenterOptions()));
        assertEquals(CenterInside.class, bitmapTransformation(AppRequestOptions.sharedCenterInsideOptions()));
        assertEquals(CircleCrop.class, bitmapTransformation(AppRequestOptions.sharedCircleCropOptions()));
        AppRequestOptions untouched = AppRequestOptions.sharedDontTransformOptions();
        // No transformation is stored and none is allowed, so a view's own scale type adds none
        // either.
        assertTrue(untouched.getTransformations().isEmpty());
        assertFalse(untouched.isTransformationAllowed());
    }

    @Test
    public void blursOfAnotherRadiusOrSamplingAreCachedApart() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // light and strong differ only in the second argument (5 against 20), and sampled differs
        // from light only in the first (1 against 4).
        BlurTransformation light = new BlurTransformation(app, 1, 5);
        BlurTransformation strong = new BlurTransformation(app, 1, 20);
        BlurTransformation sampled = new BlurTransformation(app, 4, 5);
        assertNotEquals(diskKey(light), diskKey(strong));
        assertNotEquals(diskKey(light), diskKey(sampled));
        // equals must also tell them apart, not just the disk key, since Glide compares
        // transformations in its memory cache keys by equals.
        assertNotEquals(light, sampled);
        // Equal arguments must give an equal key, or a cached blur would never be found again.
        assertEquals(diskKey(light), diskKey(new BlurTransformation(app, 1, 5)));
    }
}
