/*
 * Keeps a stack of web views in one container. A page that opens a new window gets a fresh view on
 * top, and closing that window shows the view beneath again. currentView is the visible top and is
 * not held in viewStack, which holds only the hidden views below it. The constructor pushes the
 * first view. Each view created here reports window requests back to this manager through
 * onCreateWindow and onCloseWindow.
 */
package com.solnevik.lilith.common.widgets.webkit;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.Stack;

public class WebWindowManager<T extends WebView> implements WebChromeClientEx.WindowHandler {

    private Stack<T> viewStack;

    private T currentView;

    private BaseWebClient urlHandler;

    private ViewGroup container;

    private Context context;

    private WebChromeClientEx.FullScreenHandler fullScreenHandler;

    public WebWindowManager(Context context, ViewGroup container, BaseWebClient urlHandler, WebChromeClientEx.FullScreenHandler fullScreenHandler) {
        this.container = container;
        this.context = context;
        this.urlHandler = urlHandler;
        this.fullScreenHandler = fullScreenHandler;
        viewStack = new Stack<>();
        pushWebView();
    }

    public T getCurrentView() {
        return currentView;
    }

    public T pushWebView() {
        // Once six views are hidden, the current view is returned unchanged, so at most seven
        // views exist. Callers detect the refusal by comparing the result with the previous
        // current view.
        if (viewStack.size() > 5)
            return currentView;
        if (currentView != null) {
            // INVISIBLE hides the view but keeps it in the container and its layout.
            currentView.setVisibility(View.INVISIBLE);
            viewStack.push(currentView);
        }
        T view = createWebView();
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        currentView = view;
        return view;
    }

    public T popWebView() {
        // With nothing hidden, the only view stays in place and null is returned.
        if (viewStack.empty())
            return null;
        if (currentView != null) {
            currentView.destroy();
            container.removeView(currentView);
        }
        currentView = viewStack.pop();
        currentView.setVisibility(View.VISIBLE);
        return currentView;
    }

    public boolean canPopWebView() {
        return !viewStack.empty();
    }

    private T createWebView() {
        WebViewEx webView = new WebViewEx(context);
        if (urlHandler != null)
            webView.setURLHandler(urlHandler);
        webView.setWindowHandler(this);
        webView.setFullScreenHandler(fullScreenHandler);
        // The cast is unchecked. It holds only when T is WebViewEx or a type it extends.
        return (T) webView;
    }

    @Override
    public boolean onCreateWindow(WebView opener, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // The new view goes back through the transport. Sending the message lets the opener load
        // the window into it. Past six stacked views no new view is made, and the window is
        // refused rather than handed a view that holds a page, whichever view opened it.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        T top = currentView;
        T view = pushWebView();
        if (view == top) return false;
        transport.setWebView(view);
        resultMsg.sendToTarget();
        return true;
    }

    @Override
    public void onCloseWindow(WebView child) {
        // The bottom view is never closed, because with an empty stack the call returns at once.
        if (!canPopWebView())
            return;
        if (currentView == child) {
            popWebView();
        } else if (viewStack.contains(child)) {
            container.removeView(child);
            child.destroy();
            viewStack.remove(child);
        }
    }
}
