/*
 * Replacement for Blurry's internal BlurFactor of its support-library era (not served; Blurry
 * 4.0.1 keeps its own package-private): the size of the source and how to blur it.
 */
package jp.wasabeef.blurry.internal;

/**
 * Has no color field, unlike the library's BlurFactor.
 */
public class BlurFactor {

    public int width;
    public int height;
    /**
     * Blur radius in pixels of the scaled-down image.
     */
    public int radius = 25;
    /**
     * The image is scaled down by this factor before blurring.
     */
    public int sampling = 1;
}
