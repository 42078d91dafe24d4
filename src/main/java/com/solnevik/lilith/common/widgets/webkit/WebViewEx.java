/*
 * A WebView subclass that stores three handler references, which the default clients look up on
 * each callback. setWebChromeClient links any WebChromeClientEx back to this view, which is how
 * custom-view callbacks find the handler.
 */
package com.solnevik.lilith.common.widgets.webkit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The app's WebView: scripts, storage and window.open on, and default clients that route URLs,
 * windows and full screen to the handlers set here (clients set later read them too).
 */
public class WebViewEx extends WebView {

    /**
     * Set by the page through ylwindow.reportHasShare: the page shares by itself. Cleared when a
     * new page starts (PageWebViewClient).
     */
    public volatile boolean hasShare;

    /**
     * While null, PageWebViewClient lets every URL load in the view.
     */
    private BaseWebClient urlHandler;
    /**
     * While null, window.open creates no window.
     */
    private WebChromeClientEx.WindowHandler windowHandler;
    /**
     * While null, every full-screen request is ended at once.
     */
    private WebChromeClientEx.FullScreenHandler fullScreenHandler;

    @SuppressLint("SetJavaScriptEnabled")
    public WebViewEx(Context context) {
        super(context);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Multiple-window support, together with script-opened windows, sends window.open to
        // WebChromeClientEx.onCreateWindow.
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        setWebViewClient(new PageWebViewClient());
        // Goes through the override below, so the default client gets its webView link as well.
        setWebChromeClient(new WebChromeClientEx());
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // The link is set before super, so the client can find this view from its first callback.
        if (client instanceof WebChromeClientEx) ((WebChromeClientEx) client).webView = this;
        super.setWebChromeClient(client);
    }

    public BaseWebClient getURLHandler() {
        return urlHandler;
    }

    public void setURLHandler(BaseWebClient urlHandler) {
        this.urlHandler = urlHandler;
    }

    public WebChromeClientEx.WindowHandler getWindowHandler() {
        return windowHandler;
    }

    public void setWindowHandler(WebChromeClientEx.WindowHandler windowHandler) {
        this.windowHandler = windowHandler;
    }

    public WebChromeClientEx.FullScreenHandler getFullScreenHandler() {
        return fullScreenHandler;
    }

    public void setFullScreenHandler(WebChromeClientEx.FullScreenHandler fullScreenHandler) {
        this.fullScreenHandler = fullScreenHandler;
    }
}
