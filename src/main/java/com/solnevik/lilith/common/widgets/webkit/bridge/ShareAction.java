/*
 * Opens a share sheet for a web page request. The URL-encoded params are decoded and read as JSON
 * for title, text, link and image, which are fed to ShareBuilder. Any parse or share failure is
 * caught and only printed.
 */
package com.solnevik.lilith.common.widgets.webkit.bridge;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.solnevik.lilith.share.ShareBuilder;

import java.net.URLDecoder;

public class ShareAction extends BridgeAction {

    private static final String TAG = "ShareHandle";


    @Override
    public void handle(Activity activity, WebView webView, String url, String bridgeName, String param) {
        Log.d(TAG, "handle() called with: activity = [" + activity + "], webView = [" + webView + "], url = [" + url + "], action = [" + bridgeName + "], params = [" + param + "]");
        // No charset is passed, so the platform default encoding is used.
        String params = URLDecoder.decode(param);
        try {
            JSONObject paramsObj = JSONObject.parseObject(params);
            String title = paramsObj.getString("title");
            String pureText = paramsObj.getString("pureText");
            String shareUrl = paramsObj.getString("url");
            String imageURL = paramsObj.getString("imageURL");
            ShareBuilder shareBuilder =
                    new ShareBuilder(activity)
                            .setTitle(title)
                            .setContent(pureText)
                            .setUrl(shareUrl);
            // An empty or absent imageURL falls back to the builder's default image, so a page
            // that sends only a title and url still gets an image.
            if (TextUtils.isEmpty(imageURL)) {
                shareBuilder.useDefaultImage();
            } else {
                shareBuilder.setImageUrl(imageURL);
            }
            shareBuilder.open();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
