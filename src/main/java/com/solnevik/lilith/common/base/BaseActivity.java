/*
 * Shared screen base. One loading dialog is created on first use and then reused, and
 * captureScreen draws the live view tree into a fresh bitmap. onClick is an empty default so
 * subclasses can register the activity as a click listener and override it.
 */
package com.solnevik.lilith.common.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import com.solnevik.lilith.common.util.DisplayUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Base of the app's screens: a support activity whose bindToLifecycle() ends Rx streams with the
 * screen, with a loading dialog and screen captures for sharing and blurred backgrounds.
 */
public class BaseActivity extends RxAppCompatActivity implements View.OnClickListener {

    /**
     * Both are this activity.
     */
    protected Context context = this;
    protected Context activityContext = this;

    /**
     * Created on the first show and kept for the activity's life; null until then.
     */
    private Dialog loadingDialog;

    @Override
    public void onClick(View v) {
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(new ProgressBar(this));
            // Not cancelable, so back presses and outside taps leave it up until
            // hideLoadingDialog.
            loadingDialog.setCancelable(false);
            if (loadingDialog.getWindow() != null) {
                loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        // Showing a dialog for a finishing activity can fail with a window-token error. The
        // isShowing check makes repeated calls do nothing.
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public Bitmap captureScreen(boolean withoutStatusBar, int topOffset) {
        return captureScreen(withoutStatusBar, topOffset, Color.TRANSPARENT);
    }

    /**
     * Draws the window's content into a new bitmap. withoutStatusBar leaves out the status bar
     * area at the top, and topOffset pixels more below it; overlayColor is painted over the
     * whole image (e.g. a dim for a background). Null when the window has no size yet.
     */
    public Bitmap captureScreen(boolean withoutStatusBar, int topOffset, int overlayColor) {
        View decor = getWindow().getDecorView();
        // Example: status bar 72 px, topOffset 40 and decor 1080 x 1920 give top 112 and a 1080 x
        // 1808 bitmap. Translating by -112 puts that row at the bitmap's top edge.
        int top = topOffset + (withoutStatusBar ? DisplayUtils.getStatusBarHeight() : 0);
        int width = decor.getWidth();
        int height = decor.getHeight() - top;
        // Before layout the decor has no size, hence null.
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(0, -top);
        decor.draw(canvas);
        canvas.drawColor(overlayColor);
        return bitmap;
    }
}
