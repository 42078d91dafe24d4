/*
 * Shows web content in a fragment whose whole view is a WebViewEx built in onCreateView. Once the
 * activity exists, a BaseWebClient subclass is attached. It lets the base class handle each URL
 * first and sends unhandled links starting with "http" to the "/ui/web" route through ARouter.
 * Activity results are passed on to that client.
 */
package com.solnevik.lilith.common.widgets.webkit;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solnevik.lilith.common.base.BaseFragment;

public class WebTabFragment extends BaseFragment {

    private WebViewEx webView;

    private BaseWebClient urlHandler;

    public WebTabFragment() {
        super(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No layout is given (0), so the tab's view is its web view.
        webView = new WebViewEx(getActivity());
        return webView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on webView already being set, so onCreateView must have run first.
        urlHandler = new BaseWebClient(getActivity()) {
            @Override
            protected void onWebViewAction(WebView webView) {

            }

            @Override
            protected void onAction() {

            }

            @Override
            public boolean handleUrl(WebView view, String url) {
                if (!super.handleUrl(view, url)) {
                    //判断协议是否为http
                    if (url.startsWith("http")) {
                        // The link opens in a separate screen instead of this tab.
                        ARouter.getInstance().build("/ui/web").withString("url", url).navigation();
                    }
                }
                // Returning true for every URL means this web view never loads a link itself. URLs
                // that the base class does not handle and that do not start with "http" are
                // dropped.
                return true;
            }
        };
        webView.setURLHandler(urlHandler);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // urlHandler stays null until onActivityCreated has run.
        if (urlHandler != null)
            urlHandler.onActivityResult(getActivity(), requestCode, resultCode, data);
    }
}
