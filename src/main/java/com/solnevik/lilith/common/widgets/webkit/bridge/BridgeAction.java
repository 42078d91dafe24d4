/*
 * Base for actions a web page triggers through the bridge: handle does the work, and
 * onActivityResult ignores results by default.
 */
package com.solnevik.lilith.common.widgets.webkit.bridge;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

public abstract class BridgeAction {
    public abstract void handle(Activity context, WebView webView, String url, String bridgeName, String params);

    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {

    }
}
