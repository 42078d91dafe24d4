/*
 * Shows a share sheet over a blurred background and shares one item to the platform the user taps,
 * or saves its image to the gallery. Title, content, link and whether to offer saving come as
 * intent extras. The image, thumbnail and background are static fields that the opener sets before
 * starting the activity. Every exit goes through finish(), which also turns off the closing
 * transition.
 */
package com.solnevik.lilith.share;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solnevik.lilith.R;
import com.solnevik.lilith.common.base.BaseActivity;
import com.solnevik.lilith.common.util.DisplayUtils;
import com.solnevik.lilith.common.util.ToastUtil;
import com.solnevik.permission.PermissionRequester;
import com.solnevik.socialize.SocialShare;
import com.solnevik.socialize.SocializePlatform;
import com.solnevik.socialize.media.ShareImage;

import java.io.File;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * The share sheet (/ui/share, opened by ShareBuilder): platforms, "save image" when asked for,
 * and cancel; a tap on the blurred background cancels too.
 */
@Route(path = "/ui/share")
public class ShareActivity extends BaseActivity {

    /**
     * Set by ShareBuilder.open() just before the sheet opens.
     */
    public static ShareImage shareImage;
    /**
     * Static, like shareImage, so these bitmaps stay held after the sheet closes until they are
     * replaced.
     */
    public static Bitmap thumbnail;
    public static Bitmap blurBackground;

    @BindView(R.id.share_root)
    FrameLayout mShareRoot;
    @BindView(R.id.share_bg)
    ImageView mShareBg;
    @BindView(R.id.share_wx_hy)
    LinearLayout mShareWxHy;
    @BindView(R.id.share_wx_pyq)
    LinearLayout mShareWxPyq;
    @BindView(R.id.share_save)
    LinearLayout mShareSave;
    @BindView(R.id.share_qq)
    LinearLayout mShareQq;
    @BindView(R.id.share_qzone)
    LinearLayout mShareQzone;
    @BindView(R.id.share_wb)
    LinearLayout mShareWb;
    @BindView(R.id.share_bottom_group)
    LinearLayout mShareBottomGroup;
    @BindView(R.id.share_cancel)
    TextView mShareCancel;

    private PermissionRequester permissionRequester;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);
        // Without a background bitmap, the background view keeps whatever its layout gives it.
        if (blurBackground != null) mShareBg.setImageBitmap(blurBackground);
        // The save entry is hidden unless the "showSaveButton" extra is true.
        mShareSave.setVisibility(getIntent().getBooleanExtra("showSaveButton", false) ? View.VISIBLE : View.GONE);
        // Created here because it needs this activity; onRequestPermissionsResult feeds it the
        // answers to its requests.
        permissionRequester = new PermissionRequester(this);
    }

    @OnClick({R.id.share_wx_hy, R.id.share_wx_pyq, R.id.share_save, R.id.share_qq, R.id.share_qzone, R.id.share_wb})
    public void share(View v) {
        SocializePlatform platform;
        switch (v.getId()) {
            case R.id.share_save:
                // Saving writes to shared storage, so it goes through the storage permission
                // request; saveImage is the Runnable handed over for that request.
                permissionRequester.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, null,
                        new Runnable() {
                            @Override
                            public void run() {
                                saveImage();
                            }
                        }, null);
                // Returns here because saving does not go through the platform share call below.
                return;
            case R.id.share_wx_hy:
                platform = SocializePlatform.WEIXIN;
                break;
            case R.id.share_wx_pyq:
                platform = SocializePlatform.WEIXIN_CIRCLE;
                break;
            case R.id.share_qq:
                platform = SocializePlatform.QQ;
                break;
            case R.id.share_qzone:
                platform = SocializePlatform.QZONE;
                break;
            default:
                // Among the bound ids, only share_wb reaches this default.
                platform = SocializePlatform.SINA;
        }
        // Sends the same intent extras and the static shareImage to every platform. A missing
        // extra is passed on as null.
        SocialShare.with(this).share(platform, getIntent().getStringExtra("title"), getIntent().getStringExtra("content"),
                getIntent().getStringExtra("url"), shareImage, new ShareStatListener("Share") {
                    @Override
                    public void onSuccess(SocializePlatform p) {
                        super.onSuccess(p);
                        // The sheet closes only on success. After an error it stays open with a
                        // toast, so the user can try another platform.
                        finish();
                    }

                    @Override
                    public void onError(SocializePlatform p, Throwable e) {
                        super.onError(p, e);
                        ToastUtil.show(getString(R.string.share_failed, e.getMessage()));
                    }
                });
    }

    private void saveImage() {
        // Without a share image, or with an image that has no bitmap, the save fails with a toast
        // and the sheet stays open.
        Bitmap bitmap = shareImage == null ? null : shareImage.getBitmap();
        if (bitmap == null) {
            ToastUtil.show(getString(R.string.share_save_failed));
            return;
        }
        DisplayUtils.saveBitmapToGallery(this, bitmap);
        // The success toast shows a path built from the external storage root and "lilithCache".
        ToastUtil.show(getString(R.string.share_saved, new File(Environment.getExternalStorageDirectory(), "lilithCache").getPath()));
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionRequester.onRequestResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Platform sign-in and share screens return their results here, and SocialShare needs them
        // to finish the share.
        SocialShare.with(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.share_cancel)
    public void shareCancel() {
        finish();
    }

    @OnClick(R.id.share_bg)
    public void onBackgroundClicked() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so that every way of closing skips the exit animation.
        overridePendingTransition(0, 0);
    }
}
