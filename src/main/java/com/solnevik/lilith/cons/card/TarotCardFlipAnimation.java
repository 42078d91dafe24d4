/*
 * Flips an ImageView around its vertical axis as a view animation and shows the front image once
 * the flip is half done. initialize creates the Camera and moves the pivot to the view's centre,
 * so it must run before applyTransformation, which the animation framework ensures. Each frame
 * turns the interpolated time into an angle and a scale that peaks at 1.4 at 90 degrees. It then
 * builds a camera Y-rotation matrix and centres it and the scale on the pivot.
 */
package com.solnevik.lilith.cons.card;

import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.solnevik.lilith.R;

/**
 * 塔罗牌翻转动画 - 翻转过半时切换为正面图片
 *
 */
public class TarotCardFlipAnimation extends Animation {

    private static final String TAG = "TarotCardAnimation";

    private float startAngle;
    private float endAngle;
    private float pivotX;
    private float pivotY;
    private Camera camera;
    /**
     * One-shot flag that is never reset, so running the same instance a second time does not swap
     * the image again.
     */
    private boolean imageSwapPending = true;
    private ImageView imageView;
    private final Bitmap frontBitmap;

    public TarotCardFlipAnimation(float startAngle,
                                  float endAngle,
                                  float pivotX,
                                  float pivotY,
                                  ImageView imageView,
                                  Bitmap frontBitmap) {
        this.startAngle = startAngle;
        this.endAngle = endAngle;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.imageView = imageView;
        this.frontBitmap = frontBitmap;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
        // Replaces the pivot given to the constructor with the view centre, using integer
        // division, so a width of 301 gives 150.
        this.pivotX = width / 2;
        this.pivotY = height / 2;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // The swap uses interpolated time, not the angle, so it falls at 90 degrees only when the
        // rotation is symmetric, as in 0 to 180.
        if (interpolatedTime >= 0.5f && imageSwapPending) {
            imageSwapPending = false;
            // 翻转到一半时，将 ImageView 的内容切换为正面图片
            if (frontBitmap != null && !frontBitmap.isRecycled()) {
                imageView.setImageBitmap(frontBitmap);
            } else {
                // A null or recycled bitmap cannot be drawn, so a bundled drawable is shown
                // instead.
                imageView.setImageResource(R.drawable.tarot_emperor);
            }
        }

        float angle = startAngle + (endAngle - startAngle) * interpolatedTime;

        float scale;
        // For 0 to 180 degrees the scale rises and falls linearly: 45 gives 1.2, 90 gives 1.4, 135
        // gives 1.2 and 180 gives 1.0.
        if (angle < 90) {
            scale = 1.0f + (0.4f * angle / 90);
        } else {
            scale = 1.4f - ((0.4f * (angle - 90)) / 90);
        }

        float rotationAngle = angle;
        // Past 90 degrees the turn shows the card's back side, which would appear mirrored. Adding
        // 180 turns, for example, 120 into 300, the same as -60, so the new image faces the viewer
        // unmirrored.
        if (angle >= 90) {
            rotationAngle += 180;
        }

        final Matrix matrix = t.getMatrix();
        camera.save();
        camera.rotateY(rotationAngle);
        camera.getMatrix(matrix);
        camera.restore();
        // Shifting to the pivot before and back after makes the rotation and the scale both centre
        // on the view rather than its top-left corner.
        matrix.preTranslate(-pivotX, -pivotY);
        matrix.postScale(scale, scale);
        matrix.postTranslate(pivotX, pivotY);
    }
}
