/*
 * Window callbacks find the WebViewEx through their view argument. Custom-view callbacks receive
 * no view, so they use the webView field. With no handler, each callback declines or does nothing.
 */
package com.solnevik.lilith.common.widgets.webkit;

import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client of a WebViewEx: window.open/close go to the view's WindowHandler, full-screen
 * video to its FullScreenHandler.
 */
public class WebChromeClientEx extends WebChromeClient {

    /**
     * The boolean from onCreateWindow goes back to WebView unchanged; true means the handler will
     * deliver a new view through resultMsg.
     */
    public interface WindowHandler {
        boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg);

        void onCloseWindow(WebView window);
    }

    /**
     * One pair of callbacks under two names each: implement either showFullScreen/hideFullScreen
     * or enterFullScreen/exitFullScreen. orientation is -2 when the page asks for none.
     */
    public interface FullScreenHandler {
        /**
         * Because of this default, an implementer of enterFullScreen is reached through
         * showFullScreen, while one that overrides showFullScreen bypasses it.
         */
        default void showFullScreen(View view, int orientation, CustomViewCallback callback) {
            enterFullScreen(view, orientation, callback);
        }

        default void hideFullScreen() {
            exitFullScreen();
        }

        default void enterFullScreen(View view, int orientation, CustomViewCallback callback) {
        }

        default void exitFullScreen() {
        }
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        WindowHandler handler = view instanceof WebViewEx ? ((WebViewEx) view).getWindowHandler() : null;
        // False when the view has no handler, so window.open gets no new window.
        return handler != null && handler.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public void onCloseWindow(WebView window) {
        WindowHandler handler = window instanceof WebViewEx ? ((WebViewEx) window).getWindowHandler() : null;
        if (handler != null) handler.onCloseWindow(window);
    }

    /**
     * The view this client serves, set by WebViewEx.setWebChromeClient.
     */
    WebViewEx webView;

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        FullScreenHandler handler = webView == null ? null : webView.getFullScreenHandler();
        if (handler == null) {
            // Without a handler the custom view is released at once, so the page does not stay in
            // full screen.
            callback.onCustomViewHidden();
            return;
        }
        // The handler holds the view and callback until hideFullScreen; calling the callback ends
        // full screen on the page side.
        handler.showFullScreen(view, -2, callback);
    }

    @Override
    public void onHideCustomView() {
        FullScreenHandler handler = webView == null ? null : webView.getFullScreenHandler();
        if (handler != null) handler.hideFullScreen();
    }
}
