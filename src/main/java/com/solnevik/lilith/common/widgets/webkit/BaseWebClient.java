/*
 * Routes URLs for a web view. handleUrl sends each URL to one of four places: back to the view, a
 * registered bridge action, a hook, or a system intent. Actions are kept by name and also receive
 * every activity result. The last bridge view is remembered so that answers arriving later reach
 * its page. Subclasses override the empty hooks at the end of each chain.
 */
package com.solnevik.lilith.common.widgets.webkit;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.solnevik.lilith.common.widgets.webkit.bridge.BridgeAction;
import com.solnevik.lilith.common.widgets.webkit.bridge.ImagePickAction;
import com.solnevik.lilith.common.widgets.webkit.bridge.ShareAction;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Handles the links of the app's web views. A bridge call lilith://bridge/NAME?PARAMS (PARAMS
 * URL-encoded) runs the action registered under NAME: "share" (ShareAction, JSON params),
 * "pickImage" (ImagePickAction, answered by javascript appCallback_pickImage(base64, suffix)),
 * "back" and "close" (the hooks below). Other non-http links open through the system, so the
 * app's own scheme reaches SchemeFilterActivity; http links load in the view.
 */
public class BaseWebClient {

    public static final String SCHEME = "lilith";

    protected final Activity activity;
    /**
     * Insertion order is kept, so activity results reach share before pickImage.
     */
    private final Map<String, BridgeAction> actions = new LinkedHashMap<>();

    /**
     * The view of the latest bridge call, which gets the answers.
     */
    private WebView bridgeView;

    public BaseWebClient(Activity activity) {
        this.activity = activity;
        actions.put("share", new ShareAction());
        // The listener answers only the view in bridgeView; a result that arrives before any
        // bridge call is dropped.
        ImagePickAction imagePick = new ImagePickAction(null, activity);
        imagePick.setListener(new ImagePickAction.ImageCallback() {
            @Override
            public void onResult(String base64, String suffix) {
                if (bridgeView != null)
                    bridgeView.loadUrl("javascript:appCallback_pickImage('" + base64 + "','" + suffix + "')");
            }
        });
        actions.put("pickImage", imagePick);
    }

    /**
     * True when the url was handled here and the view must not load it.
     */
    public boolean handleUrl(WebView view, String url) {
        // The lower-cased prefix test also passes https and upper-case HTTP links back to the
        // view.
        if (TextUtils.isEmpty(url) || url.toLowerCase().startsWith("http")) return false;
        Uri uri = Uri.parse(url);
        if (SCHEME.equals(uri.getScheme()) && "bridge".equals(uri.getHost())) {
            String name = uri.getLastPathSegment();
            BridgeAction action = actions.get(name);
            // back and close are checked before the registry, so they need no registered action.
            if ("back".equals(name)) handleBack(view);
            else if ("close".equals(name)) onClose();
            else if (action != null) {
                // Stored before the action runs, so an answer that arrives later through
                // onActivityResult goes to this view.
                bridgeView = view;
                action.handle(activity, view, url, name, uri.getEncodedQuery());
            }
            // Unknown names are still consumed: nothing runs and the view loads nothing.
            return true;
        }
        openUrl(view, url);
        // Returned even when no app takes the intent, so the view never tries the link itself.
        return true;
    }

    /**
     * Opens a non-http link (tel:, mailto:, another app's or this app's scheme) through the system.
     */
    public void openUrl(WebView view, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // A failure only prints the stack trace; the page is not told.
            e.printStackTrace();
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Every action sees every result and filters by its own request code.
        for (BridgeAction action : actions.values()) {
            action.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * The page asks to go back: one hook under three names, override any one.
     */
    protected void handleBack(WebView webView) {
        onCloseWindow(webView);
    }

    protected void onCloseWindow(WebView webView) {
        onWebViewAction(webView);
    }

    protected void onWebViewAction(WebView webView) {
    }

    /**
     * The page asks to close: one hook under three names, override any one.
     */
    protected void onClose() {
        closePage();
    }

    protected void closePage() {
        onAction();
    }

    protected void onAction() {
    }
}
