/*
 * Sends a picked picture to CropActivity, then turns the cropped bytes into single-line Base64 for
 * a listener and shows them in an optional image view. startCrop opens the crop screen with the
 * path as an extra, and onActivityResult catches the crop result and passes any other result to
 * the parent.
 */
package com.solnevik.lilith.common.widgets.webkit.bridge;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import com.solnevik.lilith.common.GlideUtil;
import com.solnevik.lilith.info.activity.CropActivity;

import java.io.File;

public class ImagePickAction extends PickPictureAction {

    ImageView imageView;

    Activity activity;


    public ImagePickAction(ImageView imageView, Activity activity) {
        this.imageView = imageView;
        this.activity = activity;
    }

    /**
     * An empty path or a missing file opens no crop screen, so no callback follows.
     */
    @Override
    protected void startCrop(String picturePath) {
        //裁剪
        if (!TextUtils.isEmpty(picturePath)) {
            File file = new File(picturePath);
            if (file.exists()) {
                Intent intent = new Intent(activity, CropActivity.class);
                intent.putExtra("picturePath", picturePath);
                activity.startActivityForResult(intent, CropActivity.RESULT_CROPPED);
            }
        }
    }


    @Override
    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
        // Only a result code equal to RESULT_CROPPED counts as a finished crop, and that is also
        // the request code startCrop uses; the bytes come from the picBytes extra.
        if (resultCode == CropActivity.RESULT_CROPPED) {//图片裁剪完毕
            byte[] bytes = data.getByteArrayExtra("picBytes");
            // Line breaks are stripped so the Base64 is a single line. The same bytes are shown in
            // the image view, if one was given, and the suffix is always jpg.
            String base64 = new String(Base64.encode(bytes, 0)).replaceAll("[\r|\n]", "");
            if (imageView != null) GlideUtil.with(imageView.getContext()).asBitmap().load(bytes).into(imageView);
            if (listener != null) {
                listener.onResult(base64, "jpg");
            }
        } else {
            super.onActivityResult(context, requestCode, resultCode, data);
        }
    }


    /**
     * Optional; when unset the cropped image is still shown but not reported.
     */
    private ImageCallback listener;

    public void setListener(ImageCallback listener) {
        this.listener = listener;
    }

    public interface ImageCallback {
        void onResult(String base64, String suffix);
    }
}
