/*
 * Connects WebView navigation to the WebViewEx's URL handler, and clears the page's share flag
 * whenever a load begins.
 */
package com.solnevik.lilith.common.widgets.webkit;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Page client of a WebViewEx: links go to the view's URL handler first (bridge actions, other
 * schemes); the rest load in the view.
 */
public class PageWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        BaseWebClient handler = view instanceof WebViewEx ? ((WebViewEx) view).getURLHandler() : null;
        // With no handler, or a false answer, this returns false and the view loads the URL
        // itself.
        return handler != null && handler.handleUrl(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // A plain WebView has no such flag, so only a WebViewEx is touched.
        if (view instanceof WebViewEx) ((WebViewEx) view).hasShare = false;
    }
}
