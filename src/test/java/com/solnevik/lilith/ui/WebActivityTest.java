/*
 * Exercises WebActivity and WebTabFragment under Robolectric by calling the WebViewClient and
 * WebChromeClient callbacks that the shadow WebView records, since no real page loads. The page is
 * opened through the ARouter path with url and needShare extras, and the recorded start intent is
 * then built into a live activity. Extra windows are WebViewEx children stacked in web_container,
 * the last child being the current one. Back presses, the window limit, sharing and the bridge
 * URLs are checked against that stack or against the intents and javascript URLs the shadows
 * capture.
 */
package com.solnevik.lilith.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solnevik.lilith.R;
import com.solnevik.lilith.common.widgets.webkit.WebTabFragment;
import com.solnevik.lilith.common.widgets.webkit.WebViewEx;
import com.solnevik.lilith.common.widgets.webkit.bridge.ShareBridge;
import com.solnevik.lilith.info.activity.CropActivity;
import com.solnevik.lilith.share.ShareActivity;
import com.solnevik.lilith.ui.view.BaseToolBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

/**
 * The web page (/ui/web): load, title, back order, windows, share, and the image bridge action.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * Passed as the url extra and compared with what the views load and forward.
     */
    private static final String URL = "https://mobile.example/app/topic/index.html";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Robolectric records the intent ARouter starts without creating the activity, so that intent
     * is read back and taken through create, start and resume by setup.
     */
    private WebActivity open(boolean needShare) {
        ARouter.getInstance().build("/ui/web").withString("url", URL).withBoolean("needShare", needShare).navigation();
        return Robolectric.buildActivity(WebActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static ViewGroup windows(WebActivity page) {
        return page.findViewById(R.id.web_container);
    }

    /**
     * The newest window is the container's last child; with no popups it is the main WebView.
     */
    private static WebViewEx current(WebActivity page) {
        return (WebViewEx) windows(page).getChildAt(windows(page).getChildCount() - 1);
    }

    /**
     * Hands the opener's chrome client a message carrying a WebViewTransport, as WebView does for
     * a popup request; the client must accept and place the new view in the transport, which is
     * returned.
     */
    private static WebViewEx openWindow(WebViewEx opener) {
        WebView.WebViewTransport transport = opener.new WebViewTransport();
        Message message = Message.obtain(new Handler(Looper.getMainLooper()), 0, transport);
        assertTrue(shadowOf(opener).getWebChromeClient().onCreateWindow(opener, false, true, message));
        return (WebViewEx) transport.getWebView();
    }

    @Test
    public void loadsThePageShowsItsTitleAndGoesBackThroughHistoryThenWindowsThenCloses() {
        WebActivity page = open(false);
        WebViewEx web = current(page);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(URL, shadow.getLastLoadedUrl());
        // onPageFinished is called by hand because the shadow loads nothing; after it the tool bar
        // shows the WebView's title.
        shadow.getWebViewClient().onPageFinished(web, URL);
        assertEquals(web.getTitle(), ((BaseToolBar) page.findViewById(R.id.topview)).getTitleView().getText().toString());

        WebViewEx popup = openWindow(web);
        assertEquals(2, windows(page).getChildCount());
        // Closing the popup through its own chrome client removes it, leaving the main view
        // current.
        shadowOf(popup).getWebChromeClient().onCloseWindow(popup);
        assertEquals(web, current(page));

        // Two history entries let the main view go back once. The back order is then: the open
        // popup closes with no goBack, the next press goes back in history, and only the third
        // press finishes the activity.
        shadow.pushEntryToHistory(URL);
        shadow.pushEntryToHistory(URL + "#2");
        openWindow(web);
        page.onBackPressed();
        assertEquals(1, windows(page).getChildCount());
        assertEquals(0, shadow.getGoBackInvocations());
        page.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aWindowPastTheSixthIsRefusedAndLeavesTheOpenViewsAlone() {
        WebActivity page = open(false);
        WebViewEx bottom = current(page);
        WebViewEx top = bottom;
        // Six popups on the main view make seven views; a further request is refused both from the
        // top view and from the bottom one.
        for (int i = 0; i < 6; i++) {
            top = openWindow(top);
        }
        for (WebViewEx opener : new WebViewEx[] {top, bottom}) {
            WebView.WebViewTransport transport = opener.new WebViewTransport();
            Message message = Message.obtain(new Handler(Looper.getMainLooper()), 0, transport);
            assertFalse(shadowOf(opener).getWebChromeClient().onCreateWindow(opener, false, true, message));
            // A refused request leaves the transport empty and the top of the stack unchanged.
            assertNull(transport.getWebView());
        }
        assertEquals(top, current(page));
    }

    @Test
    public void aWebTabShowsItsWebViewAndOpensHttpLinksOnTheWebPage() {
        // A bare FragmentActivity hosts the tab so the fragment is tested apart from WebActivity;
        // commitNow creates its view at once.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebTabFragment tab = new WebTabFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The fragment's root view is the WebViewEx itself.
        WebViewEx web = (WebViewEx) tab.getView();
        // Returning true means the tab consumes the http link and starts WebActivity with the link
        // as its url extra.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, URL));
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(URL, page.getStringExtra("url"));
    }

    @Test
    public void shareAsksThePageFirstAndOpensTheShareSheetOnlyWhenThePageHasNoShare() {
        WebActivity page = open(true);
        WebViewEx web = current(page);
        shadowOf(web).getWebViewClient().onPageFinished(web, URL);
        BaseToolBar toolbar = page.findViewById(R.id.topview);
        String title = toolbar.getTitleView().getText().toString();

        // With needShare, the first click asks the page by loading the appCallback_share script
        // URL; when 500 ms of main-looper time pass without an answer, the app opens its own share
        // sheet with the page's title and URL.
        toolbar.shareButton.performClick();
        assertEquals("javascript:appCallback_share()", shadowOf(web).getLastLoadedUrl());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Intent sheet = shadowOf(app).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), sheet.getComponent().getClassName());
        assertEquals(title, sheet.getStringExtra("title"));
        assertEquals(URL, sheet.getStringExtra("url"));

        ((ShareBridge) shadowOf(web).getJavascriptInterface("ylwindow")).reportHasShare(true);
        toolbar.shareButton.performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());

        // A new page start clears that report, so the share sheet opens again.
        shadowOf(web).getWebViewClient().onPageStarted(web, URL + "#next", null);
        toolbar.shareButton.performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(ShareActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pageSharesItsJsonThroughTheShareBridge() throws Exception {
        // The bridge share URL carries the share JSON URL-encoded as its query. Handling it
        // returns true and copies the fields into ShareActivity extras decoded intact, including
        // an ampersand inside the text.
        WebViewEx web = current(open(false));
        String json = "{\"title\":\"话题\",\"pureText\":\"A & B\",\"url\":\"https://mobile.example/t?id=1\",\"imageURL\":\"\"}";
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "lilith://bridge/share?" + URLEncoder.encode(json, "UTF-8")));
        Intent sheet = shadowOf(app).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), sheet.getComponent().getClassName());
        assertEquals("话题", sheet.getStringExtra("title"));
        assertEquals("A & B", sheet.getStringExtra("content"));
        assertEquals("https://mobile.example/t?id=1", sheet.getStringExtra("url"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedPictureIsCroppedAndHandedBackToThePage() throws Exception {
        WebActivity page = open(false);
        WebViewEx web = current(page);
        // The pickImage bridge URL starts an ACTION_PICK activity for a result.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "lilith://bridge/pickImage"));
        ShadowActivity host = shadowOf(page);
        ShadowActivity.IntentForResult pick = host.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // A 300 by 200 PNG written to the cache dir is returned as the picked file's URI.
        File picture = new File(page.getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        host.callOnActivityResult(pick.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The pick result leads to CropActivity under request code 20.
        ShadowActivity.IntentForResult crop = host.getNextStartedActivityForResult();
        assertEquals(CropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(20, crop.requestCode);

        // Confirming the crop sets result code 20 and puts JPEG bytes under picBytes; here the 300
        // by 200 source yields a 200 by 200 image.
        CropActivity cropper = Robolectric.buildActivity(CropActivity.class, crop.intent).setup().get();
        cropper.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(20, shadowOf(cropper).getResultCode());
        byte[] jpeg = shadowOf(cropper).getResultIntent().getByteArrayExtra("picBytes");
        Bitmap cropped = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(200, cropped.getWidth());
        assertEquals(200, cropped.getHeight());

        // The result code handed back is 20, the one the crop screen set, not RESULT_OK. The page
        // then gets the bytes as Base64 without line breaks, plus the jpg type, through
        // appCallback_pickImage.
        host.callOnActivityResult(crop.requestCode, 20, shadowOf(cropper).getResultIntent());
        assertEquals("javascript:appCallback_pickImage('" + Base64.encodeToString(jpeg, Base64.NO_WRAP) + "','jpg')",
                shadowOf(web).getLastLoadedUrl());
    }
}
