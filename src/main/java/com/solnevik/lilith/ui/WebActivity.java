/*
 * Shows a web page in a WebView taken from a WebWindowManager, with a toolbar for back, title and
 * an optional share button. onCreate injects the routed extras, builds the client, takes the
 * current view, attaches the bridge and loads the URL. Back steps through page history, then
 * through stacked web views, and only then closes. Full-screen content replaces the web container
 * until hideFullScreen restores it.
 */
package com.solnevik.lilith.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solnevik.lilith.R;
import com.solnevik.lilith.common.base.BaseActivity;
import com.solnevik.lilith.common.widgets.webkit.BaseWebClient;
import com.solnevik.lilith.common.widgets.webkit.PageWebViewClient;
import com.solnevik.lilith.common.widgets.webkit.WebChromeClientEx;
import com.solnevik.lilith.common.widgets.webkit.WebViewEx;
import com.solnevik.lilith.common.widgets.webkit.WebWindowManager;
import com.solnevik.lilith.common.widgets.webkit.bridge.ShareBridge;
import com.solnevik.lilith.share.ShareBuilder;
import com.solnevik.lilith.ui.view.BaseToolBar;
import com.solnevik.socialize.SocialShare;

/**
 * 通用的网页页面，如果有自定义请重写对应的方法
 */
@Route(path = "/ui/web")
public class WebActivity extends BaseActivity implements WebChromeClientEx.FullScreenHandler {

    /**
     * Page to open; loadPage ignores a null or empty value.
     */
    @Autowired(name = "url")
    protected String targetUrl;

    /**
     * Read by initViews to show the share button, so it must be injected before initViews runs.
     */
    @Autowired(name = "needShare")
    protected boolean needShare;

    /**
     * Optional background colour for Color.parseColor, which throws on a string it cannot parse.
     */
    @Autowired(name = "bgColor")
    String bgColor;

    protected WebViewEx webView;
    private ViewGroup webContainer;
    private ViewGroup fullContainer;
    private WebWindowManager<WebViewEx> webViewManager;

    private BaseWebClient webClient = null;
    private ShareBridge jsBridge;

    private BaseToolBar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first so needShare and bgColor hold the extras by the time they are
        // read.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_web);
        // Closing the client finishes the activity; its back handling goes back through history or
        // stacked views first and closes only when neither is possible.
        webClient = new BaseWebClient(this) {
            @Override
            protected void onClose() {
                WebActivity.this.finish();
            }

            @Override
            protected void handleBack(final WebView webView) {
                if (!handleBackNavigation()) {
                    onClose();
                }
            }
        };
        initViews();
        // Needs webContainer from initViews and the webClient built above, since both are passed
        // in.
        webViewManager = new WebWindowManager<WebViewEx>(this, webContainer, webClient, this);
        webView = webViewManager.getCurrentView();
        if (!TextUtils.isEmpty(bgColor)) webView.setBackgroundColor(Color.parseColor(bgColor));
        jsBridge = new ShareBridge(webView);
        // Exposes jsBridge to page scripts as the global object ylwindow.
        webView.addJavascriptInterface(jsBridge, "ylwindow");
        loadPage(targetUrl);
    }


    private void initViews() {
        fullContainer = findViewById(R.id.full_container);
        webContainer = findViewById(R.id.web_container);
        toolbar = findViewById(R.id.topview);


        toolbar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (needShare) {
            toolbar.setShowShareBtn(true);
            toolbar.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestPageShare();
                    // requestPageShare only asks the page to run appCallback_share. If hasShare is
                    // still false 500 ms later, the native share sheet opens with the toolbar
                    // title and targetUrl.
                    webView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!webView.hasShare) share();
                        }
                    }, 500);
                }
            });
        }
    }

    private void share() {
        new ShareBuilder(this)
            .setTitle(toolbar.getTitleView().getText().toString())
            .useDefaultImage()
            .setUrl(targetUrl)
            .open();
    }

    /**
     * 加载页面
     *
     * @param targetUrl
     */
    public void loadPage(String targetUrl) {
        if (TextUtils.isEmpty(targetUrl)) return;
        // The check is a case-insensitive prefix, so both http and https load here. Any other
        // scheme goes to webClient.openUrl, and this activity finishes.
        if (!targetUrl.toLowerCase().startsWith("http")) {
            if (webClient != null)
                webClient.openUrl(webViewManager.getCurrentView(), targetUrl);
            finish();
            return;
        }
        webView.loadUrl(targetUrl);
        // When a page finishes loading, this client copies its title into the toolbar.
        webView.setWebViewClient(new PageWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                updateTitle(view.getTitle());
            }
        });
    }

    /**
     * loadUrl runs the script asynchronously, so this returns hasShare as it was before the page
     * could answer. Callers must check again later, as the share button does.
     */
    public synchronized boolean requestPageShare() {
        webView.loadUrl("javascript:appCallback_share()");
        return webView.hasShare;
    }


    private void updateTitle(String title) {
        toolbar.setTitle(title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (webClient != null)
            webClient.onActivityResult(this, requestCode, resultCode, data);
        // Results go both to the web client and to SocialShare, so whichever launched the activity
        // can react.
        SocialShare.with(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (handleBackNavigation())
            return;
        super.onBackPressed();
    }

    /**
     * Returns true when the back action was used: by going back in the current page's history, or
     * else by popping a stacked web view. False lets the caller close.
     */
    private boolean handleBackNavigation() {
        WebViewEx webViewEx = webViewManager.getCurrentView();
        if (webViewEx != null && webViewEx.canGoBack()) {
            webViewEx.goBack();
            return true;
        }
        else if (webViewManager != null && webViewManager.canPopWebView()) {
            webViewManager.popWebView();
            return true;
        }
        return false;
    }

    @Override
    public void showFullScreen(View fullView, int orientation, WebChromeClient.CustomViewCallback callback) {

        // Any orientation other than -2 is applied as requested; -2 falls back to sensor
        // landscape.
        if (orientation != -2)
            setRequestedOrientation(orientation);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        fullContainer.addView(fullView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        fullContainer.setVisibility(View.VISIBLE);

        webContainer.setVisibility(View.INVISIBLE);
        // View.VISIBLE is 0, so the XOR leaves only SYSTEM_UI_FLAG_FULLSCREEN, which hides the
        // status bar.
        fullView.setSystemUiVisibility(View.VISIBLE ^ View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Override
    public void hideFullScreen() {
        // Undoes showFullScreen: removes the full-screen view, shows the web container again,
        // locks portrait and resets the system UI flags to 0.
        fullContainer.removeAllViews();
        fullContainer.setVisibility(View.GONE);
        webContainer.setVisibility(View.VISIBLE);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        fullContainer.setSystemUiVisibility(View.VISIBLE);
    }
}
