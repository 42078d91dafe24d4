/*
 * A bridge action that never answers the page itself. The pick starts in handle, the result is
 * copied to the cache in onActivityResult, and the subclass's startCrop takes the file path from
 * there.
 */
package com.solnevik.lilith.common.widgets.webkit.bridge;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.webkit.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Bridge action that lets the user pick a picture from the gallery, copies it to the cache and
 * hands its path to startCrop.
 */
public abstract class PickPictureAction extends BridgeAction {

    public static final int REQUEST_PICK = 21;

    @Override
    public void handle(Activity context, WebView webView, String url, String bridgeName, String params) {
        // url and params are ignored; the chosen picture comes back through onActivityResult under
        // REQUEST_PICK.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        context.startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
        // BaseWebClient passes every result to every action, so other request codes, a cancelled
        // pick and an empty result all stop here.
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null || data.getData() == null)
            return;
        // One fixed cache file, overwritten by each pick.
        File file = new File(context.getCacheDir(), "picked_picture");
        try (InputStream in = context.getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (IOException e) {
            e.printStackTrace();
            // After a read or write failure, startCrop is not called.
            return;
        }
        startCrop(file.getPath());
    }

    protected abstract void startCrop(String picturePath);
}
