/*
 * Loads a downsampled bitmap from the given path into a square-locked crop view. On confirm it
 * hands the cropped area back as JPEG bytes through the result intent.
 */
package com.solnevik.lilith.info.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.base.BaseActivity;
import com.solnevik.lilith.common.widgets.webkit.imageutil.BitmapUtils;
import com.theartofdev.edmodo.cropper.CropImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Crops the picture at extra "picturePath" to a square; confirm returns result code 20 with the
 * JPEG bytes in extra "picBytes", cancel returns nothing.
 */
public class CropActivity extends BaseActivity {

    public static final int RESULT_CROPPED = 20;

    @BindView(R.id.civ_crop)
    CropImageView civCrop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        ButterKnife.bind(this);
        // A 1:1 ratio keeps every crop square, whatever the source picture's shape.
        civCrop.setAspectRatio(1, 1);
        civCrop.setImageBitmap(BitmapUtils.decodeSampledBitmap(getIntent().getStringExtra("picturePath"), 1024));
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_confirm) {
            Bitmap cropped = civCrop.getCroppedImage();
            // If the crop view returns no bitmap, no result is set, and finish() leaves the caller
            // with the default canceled result.
            if (cropped != null) {
                byte[] bytes = BitmapUtils.compressToJpegBytes(cropped, Bitmap.CompressFormat.JPEG);
                setResult(RESULT_CROPPED, new Intent().putExtra("picBytes", bytes));
            }
        }
        // Both buttons finish; only a confirmed, non-null crop sets RESULT_CROPPED.
        finish();
    }
}
