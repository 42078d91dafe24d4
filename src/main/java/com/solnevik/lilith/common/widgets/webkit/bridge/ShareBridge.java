/*
 * Exposes one JavaScript call through which a page reports whether it supports sharing, stored in
 * the web view's hasShare flag.
 */
package com.solnevik.lilith.common.widgets.webkit.bridge;

import android.webkit.JavascriptInterface;

import com.solnevik.lilith.common.widgets.webkit.WebViewEx;

public class ShareBridge {

    private WebViewEx webView = null;

    public ShareBridge(WebViewEx webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public void reportHasShare(boolean hasShare) {
        webView.hasShare = hasShare;
    }
}
