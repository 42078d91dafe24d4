/*
 * Drives the main screen under Robolectric against the test backend. Each test launches
 * MainActivity through AppStartTest.launch, taps bottom-bar children by their
 * FragmentTabController index and inspects whichever fragment is left unhidden. tap and shown both
 * read the main field, so a test must set main before calling them. Server-driven loads are
 * awaited with Backend.waitUntil polling a condition, while main-looper work posted by a click is
 * flushed by idling the shadow looper. One test repoints the server address property at local HTTP
 * servers to reach the no-network state.
 */
package com.solnevik.lilith.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solnevik.lilith.AppConfig;
import com.solnevik.lilith.R;
import com.solnevik.lilith.common.util.PrefsManager;
import com.solnevik.lilith.common.widgets.FortuneView;
import com.solnevik.lilith.cons.card.ConsHotTopicHolder;
import com.solnevik.lilith.cons.card.ConsMyInfoHolder;
import com.solnevik.lilith.itembinder.FortuneItemBean;
import com.solnevik.lilith.login.activity.LoginActivity;
import com.solnevik.lilith.login.bean.UserBean;
import com.solnevik.lilith.share.ShareActivity;
import com.solnevik.lilith.testing.Backend;
import com.solnevik.lilith.ui.fragment.CCFragment;
import com.solnevik.lilith.ui.fragment.ConsFragment;
import com.solnevik.lilith.ui.fragment.MEFragment;
import com.solnevik.lilith.ui.fragment.MasterFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Tapping each tab of the bottom bar shows its screen, filled from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    /**
     * Set in setUp; main is set only by a test's own launch, so tap and shown work only after
     * that.
     */
    private Application app;
    private MainActivity main;

    /**
     * Runs before each test so every test starts with the backend up and the Robolectric
     * application at hand.
     */
    @Before
    public void setUp() {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Clicks the bar child at the index, then idles the main looper so the fragment change posted
     * by the click has run before the lookup. Returns null when main_content holds nothing,
     * otherwise the first unhidden fragment, which need not belong to the tapped tab: a logged-out
     * ME tap leaves ConsFragment showing.
     */
    private Fragment tap(int tab) {
        main.mNavBar.getChildAt(tab).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.main_content) == null ? null : shown();
    }

    /**
     * Tab fragments stay added and are switched by hiding, so the visible one is the first
     * fragment not hidden; null when every fragment is hidden or none is added.
     */
    private Fragment shown() {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void homeShowsTheCardsTakesTheirRequestsAndGoesBackToTop() {
        main = AppStartTest.launch(app);
        ConsFragment home = (ConsFragment) shown();
        final RecyclerView list = (RecyclerView) home.getView().findViewById(R.id.cons_list);
        // Waits for more than six cards and for row 1 to be bound as the my-info card with its
        // sign text filled, so the assertion below doesn't race the server's answer.
        Backend.waitUntil(() -> list.getAdapter().getItemCount() > 6
                && list.findViewHolderForAdapterPosition(1) instanceof ConsMyInfoHolder
                && ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cons_my_info_xz)).length() > 0);
        // findViewById on the list returns the first matching view, which is the my-info card's
        // field awaited above; the expected sign comes from the backend's data.
        assertEquals("白羊座", ((TextView) list.findViewById(R.id.cons_my_info_xz)).getText().toString());

        // Each card is scrolled to and awaited before its holder is read, because
        // findViewHolderForAdapterPosition returns null for positions not laid out.
        list.scrollToPosition(3);
        Backend.waitUntil(() -> list.findViewHolderForAdapterPosition(3) != null);
        assertTrue(list.findViewHolderForAdapterPosition(3) instanceof ConsHotTopicHolder);
        list.scrollToPosition(4);
        Backend.waitUntil(() -> list.findViewHolderForAdapterPosition(4) != null);
        assertTrue(((TextView) list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.article_title)).length() > 0);
        list.scrollToPosition(2);
        Backend.waitUntil(() -> list.findViewHolderForAdapterPosition(2) != null);
        // Row 2 is the fortune card: logged out, its login button starts LoginActivity; once
        // Backend.newUser has given a logged-in user, its share group starts ShareActivity.
        View fortune = list.findViewHolderForAdapterPosition(2).itemView;
        fortune.findViewById(R.id.login_btn).performClick();
        assertEquals(LoginActivity.class.getName(), started());
        Backend.newUser();
        fortune.findViewById(R.id.share_group).performClick();
        assertEquals(ShareActivity.class.getName(), started());

        // With the last card scrolled in, the constellation tab's label switches to the
        // back-to-top text; tapping that same tab scrolls back to position 0 and restores the
        // label.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView consTab = (TextView) main.mNavBar.getChildAt(FragmentTabController.TAB_CONS);
        assertEquals("回到顶部", consTab.getText().toString());
        tap(FragmentTabController.TAB_CONS);
        assertEquals(0, ((android.support.v7.widget.LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals("星座", consTab.getText().toString());
    }

    /**
     * Measures and lays the chart out at exactly 600 by 300 before setData, then draws it into an
     * ARGB_8888 bitmap of the same size for pixel comparison. The test passes null here for a
     * chart that was bound before this layout, so the drawing shows what that earlier binding
     * produces.
     */
    private static Bitmap drawn(FortuneView chart, List<FortuneItemBean.DataBean.ScoreResultsBean> laterWeek) {
        chart.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 600, 300);
        chart.setData(laterWeek, FortuneView.TAB_COMPOSITE);
        Bitmap bitmap = Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theFortuneChartDrawsAWeekBoundBeforeItsFirstLayout() {
        // Seven days whose composite scores cycle through 1 to 5: i from 0 to 6 gives 1, 2, 3, 4,
        // 5, 1, 2.
        List<FortuneItemBean.DataBean.ScoreResultsBean> week = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            FortuneItemBean.DataBean.ScoreResultsBean day = new FortuneItemBean.DataBean.ScoreResultsBean();
            day.compositeScore = 1 + i % 5;
            week.add(day);
        }
        FortuneView boundFirst = new FortuneView(app);
        boundFirst.setData(week, FortuneView.TAB_COMPOSITE);
        // Native graphics mode makes the bitmaps hold real pixels, so sameAs compares a chart
        // bound before its first measure and layout against one bound after it.
        assertTrue(drawn(boundFirst, null).sameAs(drawn(new FortuneView(app), week)));
    }

    @Test
    public void masterTabLoadsTheServersMasterPage() {
        main = AppStartTest.launch(app);
        // Waits until the app has stored the master page address from the server, then keeps it to
        // put back later.
        Backend.waitUntil(() -> PrefsManager.getInstance().getPrefs().contains(PrefsManager.KEY_MASTER_URL));
        // Opened before the answer is stored, as on a first start, the tab loads when shown again.
        String url = PrefsManager.getInstance().getPrefs().getString(PrefsManager.KEY_MASTER_URL, null);
        // The stored value is removed before the first tap and restored after it, so the load
        // asserted below can only come from the second showing of the tab.
        PrefsManager.getInstance().getPrefs().edit().remove(PrefsManager.KEY_MASTER_URL).commit();
        MasterFragment master = (MasterFragment) tap(FragmentTabController.TAB_MASTER);
        PrefsManager.getInstance().getPrefs().edit().putString(PrefsManager.KEY_MASTER_URL, url).commit();
        tap(FragmentTabController.TAB_CONS);
        tap(FragmentTabController.TAB_MASTER);
        // Only the path suffix is compared.
        assertTrue(shadowOf(master.webView).getLastLoadedUrl().endsWith("/page/master.html"));
    }

    @Test
    public void measureTabListsTheSectionsOrShowsNoNetwork() throws Exception {
        // Port 0 lets the OS pick a free port. Every path answers HTTP 200 with a well-formed JSON
        // body whose status is 503, and the app must show the no-network view for that reply.
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        refusing.createContext("/", ex -> {
            byte[] body = "{\"status\":503,\"msg\":\"busy\",\"data\":null}".getBytes();
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        refusing.start();
        // The address property is set before launch so the app's requests reach this server on its
        // chosen port.
        System.setProperty(AppConfig.SERVER_PROPERTY, "127.0.0.1:" + refusing.getAddress().getPort());
        main = AppStartTest.launch(app);
        final CCFragment measure = (CCFragment) tap(FragmentTabController.TAB_CC);
        final View noNet = measure.getView().findViewById(R.id.ll_no_net);
        Backend.waitUntil(() -> noNet.getVisibility() == View.VISIBLE);
        refusing.stop(0);

        // After the failing server stops, Backend.start runs again and clicking the no-network
        // view retries; more than one list item and the view gone show that the retry reached the
        // backend.
        Backend.start();
        noNet.performClick();
        final RecyclerView list = (RecyclerView) measure.getView().findViewById(R.id.rv_CC);
        Backend.waitUntil(() -> list.getAdapter().getItemCount() > 1);
        assertEquals(View.GONE, measure.getView().findViewById(R.id.ll_no_net).getVisibility());

        // Nothing is expected to listen on loopback port 1, so a fresh launch gives the plain
        // connection-failure case.
        System.setProperty(AppConfig.SERVER_PROPERTY, "127.0.0.1:1");
        main = AppStartTest.launch(app);
        final CCFragment offline = (CCFragment) tap(FragmentTabController.TAB_CC);
        Backend.waitUntil(() -> offline.getView().findViewById(R.id.ll_no_net).getVisibility() == View.VISIBLE);
    }

    /**
     * Reads the next intent Robolectric recorded as started; it throws a NullPointerException when
     * none was started.
     */
    private String started() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void meTabNeedsALoginThenItsRowsOpenTheirScreens() {
        main = AppStartTest.launch(app);
        // Drops intents queued during launch so started() reads the one caused by the tap.
        shadowOf(app).clearNextStartedActivities();
        // Logged out, tapping ME starts LoginActivity and leaves the home fragment showing.
        assertTrue(tap(FragmentTabController.TAB_ME) instanceof ConsFragment);
        assertEquals(LoginActivity.class.getName(), started());

        UserBean user = Backend.newUser();
        MEFragment me = (MEFragment) tap(FragmentTabController.TAB_ME);
        View page = me.getView();
        assertEquals(user.data.userInfo.nickName, ((TextView) page.findViewById(R.id.tv_nick_name)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.sig_hit_root).getVisibility());
        // rows and screens are parallel arrays: the row at each index is clicked and must start
        // the activity whose class name, under the app package, sits at the same index of screens.
        int[] rows = {R.id.sig_hint, R.id.rl_setting, R.id.rl_msg, R.id.rl_topic, R.id.rl_personal_data};
        String[] screens = {"info.activity.EditSignatureActivity", "info.activity.SettingActivity", "message.MessageActivity", "topic.MyTopic2Activity",
                "info.activity.EditInformationActivity"};
        for (int i = 0; i < rows.length; i++) {
            page.findViewById(rows[i]).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            // A missing intent is compared as null, so a row that starts nothing fails with the
            // expected screen's name rather than a NullPointerException.
            assertEquals("com.solnevik.lilith." + screens[i], next == null ? null : next.getComponent().getClassName());
        }
    }
}
