/*
 * Hosts a web page inside a window manager that can stack several web views, with a progress bar,
 * a title and a back button. onViewCreated must run before loadUrl, since it builds the client,
 * the manager and the web view that loadUrl uses. Page progress drives the bar, page titles fill
 * the title view, and each finished page decides whether the back button shows. A script request
 * to close the window first steps back through history, then through stacked windows, and only
 * then closes the page.
 */
package com.solnevik.lilith.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.base.BaseFragment;
import com.solnevik.lilith.common.widgets.webkit.BaseWebClient;
import com.solnevik.lilith.common.widgets.webkit.PageWebViewClient;
import com.solnevik.lilith.common.widgets.webkit.WebChromeClientEx;
import com.solnevik.lilith.common.widgets.webkit.WebViewEx;
import com.solnevik.lilith.common.widgets.webkit.WebWindowManager;
import com.solnevik.lilith.common.widgets.webkit.bridge.ShareBridge;

public class WebFragment extends BaseFragment implements WebChromeClientEx.FullScreenHandler {

    public WebFragment() {
        super(R.layout.fragment_web);
    }

    /**
     * These fields are public so that subclasses and callers can reach the web view and its parts;
     * they stay null until onViewCreated.
     */
    public ViewGroup webContainer;
    public ProgressBar progressBar;
    public WebWindowManager<WebViewEx> webViewHolder;
    public WebViewEx webView;
    public ShareBridge jsBridge;

    private ImageView backButton;
    private TextView titleView;

    /**
     * Stays null until onViewCreated; loadUrl checks it before handing off non-http addresses.
     */
    private BaseWebClient urlLoader = null;

    @Override public void exitFullScreen() {

    }

    @Override public void enterFullScreen(View view, int i, WebChromeClient.CustomViewCallback customViewCallback) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        webContainer = view.findViewById(R.id.web_container);

        progressBar = view.findViewById(R.id.webProgressBar);
        backButton = view.findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                }
            }
        });

        titleView = view.findViewById(R.id.tv_title);

        urlLoader = new BaseWebClient(getBActivity()) {
            @Override protected void onCloseWindow(WebView webView) {
                // Close the page only when there is no history or stacked window to go back to
                if (!goBackIfPossible()) {
                    closePage();
                }
            }
            @Override protected void closePage() {
            }
        };

        // The manager puts its web views into webContainer, gives them urlLoader as their client,
        // and uses this fragment as the full-screen handler.
        webViewHolder = new WebWindowManager<>(getActivityContext(), webContainer, urlLoader, this);

        // Taken once, so webView keeps pointing at the first window even after the manager stacks
        // others.
        webView = webViewHolder.getCurrentView();
        jsBridge = new ShareBridge(webView);
        // The page's JavaScript reaches the bridge under the global name "ylwindow".
        webView.addJavascriptInterface(jsBridge, "ylwindow");
        webView.setWebChromeClient(new WebChromeClientEx(){
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                if (progressBar == null) {
                    return;
                }
                progressBar.setProgress(i);
                // The bar hides only when loading finishes: 100 hides it, and any lower value such
                // as 40 shows it again.
                if (i >= 100) {
                    progressBar.setVisibility(View.GONE);
                }else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                titleView.setText(s);
            }
        });
        webView.setWebViewClient(new PageWebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Rechecked after each load so the button appears only when there is history to go
                // back to.
                if (webView.canGoBack()) {
                    backButton.setVisibility(View.VISIBLE);
                }else{
                    backButton.setVisibility(View.GONE);
                }
            }
        });
    }

    public void loadUrl(String url) {
        // Null or empty input returns without loading anything.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Non-http schemes are handed to the client instead of the web view
        if (!url.toLowerCase().startsWith("http")) {
            if (urlLoader != null) {
                urlLoader.handleUrl(webViewHolder.getCurrentView(), url);
            }
            return;
        }

        // Loads in the web view captured at creation, whereas the branch above hands off to the
        // manager's current view.
        webView.loadUrl(url);
    }

    /**
     * Returns true when it stepped back, either in the current view's history or by popping a
     * stacked window, which is tried second. It returns false when neither was possible.
     */
    private boolean goBackIfPossible() {
        WebViewEx ex = webViewHolder.getCurrentView();
        if (ex != null && ex.canGoBack()) {
            ex.goBack();
            return true;
        } else if (webViewHolder != null && webViewHolder.canPopWebView()) {
            webViewHolder.popWebView();
            return true;
        }

        return false;
    }
}
