/*
 * Tests the message centre, the lists of likes and comments it leads to, and deletion from them,
 * against the stub server. Before each test two new users are made, fan and me, and me posts a
 * viewpoint whose replies and likes become messages; screens open from caller() and are read row
 * by row. The centre's notification tip depends on the system notification switch and on the
 * close_notify_time preference, both of which centre() sets before opening the screen. Read and
 * unread rows are told apart by text colour, and deletions are checked both on screen and by
 * fetching the messages from the server.
 */
package com.solnevik.lilith.message;

import static com.solnevik.lilith.testing.Backend.click;
import static com.solnevik.lilith.topic.TopicDetailTest.caller;
import static com.solnevik.lilith.topic.TopicDetailTest.row;
import static com.solnevik.lilith.testing.Backend.started;
import static com.solnevik.lilith.testing.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.util.PrefsManager;
import com.solnevik.lilith.login.activity.MyZanActivity;
import com.solnevik.lilith.login.api.UserApi;
import com.solnevik.lilith.login.bean.UserBean;
import com.solnevik.lilith.testing.Backend;
import com.solnevik.lilith.topic.CommentDetailActivity;
import com.solnevik.lilith.topic.TopicApi;
import com.solnevik.lilith.topic.TopicMessageActivity;
import com.solnevik.lilith.topic.bean.Counter;
import com.solnevik.lilith.ui.TopicActivity;

import java.util.Calendar;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The message centre, the likes and the comments I received, and deleting them.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageScreensTest {

    private Application app;
    private UserBean.UserData.UserInfo me;
    private UserBean.UserData.UserInfo fan;
    /**
     * The id of the viewpoint me posts before each test; the replies and likes made below target
     * it.
     */
    private int point;

    @Before
    public void logIn() {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        fan = Backend.newUser().data.userInfo;
        me = Backend.newUser().data.userInfo;
        // Posts the viewpoint as me; data of the first answer is its id.
        point = Backend.items(TopicApi.vote("1", "1", String.valueOf(me.id), "我先说")).get(0).data;
    }

    private int reply(UserBean.UserData.UserInfo from, String content) {
        // Replies to that viewpoint as the given user and returns the reply's id, so a test can
        // like the reply.
        return Backend.items(TopicApi.sendReply(String.valueOf(point), String.valueOf(from.id), from.nickName, content, "0")).get(0).data;
    }

    private void likeMyCover() {
        // The fan likes me, which the lists show as a like of my cover.
        Backend.items(UserApi.sendZan(me.id, fan.id, 0));
    }

    private static SharedPreferences prefs() {
        return PrefsManager.getInstance().getPrefs();
    }

    private static int today() {
        // Day of the year, which is the unit stored in close_notify_time.
        return Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Stores the day the tip was closed as today minus daysSinceTipClosed; each call opens a new
     * centre, and started returns that screen.
     */
    private RecyclerView centre(boolean notificationsOn, int daysSinceTipClosed) {
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(notificationsOn);
        prefs().edit().putInt("close_notify_time", today() - daysSinceTipClosed).apply();
        MessageActivity.start(caller());
        return started(MessageActivity.class).recyclerView;
    }

    private static void assertRead(boolean read, View row, int id) {
        // Read rows use the grey _999999 and unread rows black_333, compared as resolved colour
        // values.
        int color = ContextCompat.getColor(row.getContext(), read ? R.color._999999 : R.color.black_333);
        assertEquals(color, ((TextView) row.findViewById(id)).getCurrentTextColor());
    }

    @Test
    public void theCentreShowsTheTipAndTheNewestOfEachAndATapClearsItsDot() {
        likeMyCover();
        reply(fan, "说得好");
        // Only the likes row is flagged as having news.
        prefs().edit().putBoolean("has_new_message_interact", true).apply();
        // With notifications off and the tip closed three days ago, the tip takes row 0, likes row
        // 1 and comments row 2.
        RecyclerView rows = centre(false, 3);
        Backend.waitUntil(() -> text(row(rows, 1), R.id.tv_message).equals(fan.nickName + "点赞了你的封面")
                && text(row(rows, 2), R.id.tv_message).equals(fan.nickName + "评论了你：说得好"));
        assertEquals(View.VISIBLE, row(rows, 1).findViewById(R.id.iv_news).getVisibility());
        assertEquals(View.INVISIBLE, row(rows, 2).findViewById(R.id.iv_news).getVisibility());

        // Opening the likes list clears both the stored flag and the dot on the centre's row.
        click(row(rows, 1));
        started(InteractMessageActivity.class);
        assertFalse(prefs().getBoolean("has_new_message_interact", true));
        assertEquals(View.INVISIBLE, row(rows, 1).findViewById(R.id.iv_news).getVisibility());
        click(row(rows, 2));
        started(CommentMessageActivity.class);

        click(row(rows, 0).findViewById(R.id.tv_open));
        // The tip's open button starts the app's system settings page through the application
        // context.
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        click(row(rows, 0).findViewById(R.id.tv_close));
        // Closing the tip removes its row, 3 rows to 2, and stores today as the day it was closed.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(today(), prefs().getInt("close_notify_time", 0));
    }

    @Test
    public void theTipShowsOnlyWhileNotificationsAreOffAndThreeDaysAfterItWasClosed() {
        // Two days after closing there is no tip, three days after there is, and with
        // notifications on there is none even after thirty days.
        assertEquals(2, centre(false, 2).getAdapter().getItemCount());
        assertEquals(3, centre(false, 3).getAdapter().getItemCount());
        assertEquals(2, centre(true, 30).getAdapter().getItemCount());
    }

    @Test
    public void likesComeTenAPageOpenTheirTargetsAndGoWhenDeleted() {
        // Ten reply likes, one viewpoint like and one cover like make twelve messages; the newest
        // come first, ten to a page.
        for (int i = 1; i <= 10; i++) {
            Backend.items(TopicApi.likeReply(String.valueOf(reply(me, "回复" + i)), String.valueOf(fan.id)));
        }
        Backend.items(TopicApi.likePoint(String.valueOf(point), String.valueOf(fan.id)));
        likeMyCover();
        InteractMessageActivity.start(caller());
        InteractMessageActivity screen = started(InteractMessageActivity.class);
        RecyclerView rows = screen.recyclerView;
        Backend.waitUntil(() -> rows.getAdapter().getItemCount() == 10);
        assertEquals("点赞了你的封面", text(row(rows, 0), R.id.tv_message));
        assertEquals("点赞了你的评论：我先说", text(row(rows, 1), R.id.tv_message));
        Backend.scrollToEnd(rows);
        Backend.waitUntil(() -> rows.getAdapter().getItemCount() == 12);
        // The oldest, the like of reply 1, ends the second page.
        assertEquals("点赞了你的回复：回复1", text(row(rows, 11), R.id.tv_message));

        // The cover-like row opens MyZanActivity with me's like count as zanCount.
        click(row(rows, 0).findViewById(R.id.item_content));
        Intent likes = shadowOf(app).getNextStartedActivity();
        assertEquals(MyZanActivity.class.getName(), likes.getComponent().getClassName());
        assertEquals(me.zan, likes.getIntExtra("zanCount", -1));
        // The viewpoint-like row opens its detail with the viewpoint's id.
        click(row(rows, 1).findViewById(R.id.item_content));
        assertEquals(String.valueOf(point), started(CommentDetailActivity.class).getIntent().getStringExtra("id"));

        click(row(rows, 0).findViewById(R.id.tv_del));
        Backend.waitUntil(() -> rows.getAdapter().getItemCount() == 11);
        // The deleted row is gone from the server too, which now lists eleven.
        assertEquals(11, Backend.items(MessageApi.fetchInteractMessages(String.valueOf(me.id), 0, 20)).get(0).data.size());
        likeMyCover();
        // A pull-to-refresh reloads the first page of ten, with the new cover like on top unread
        // and the rows below it read.
        pullDown(screen.refreshLayout);
        Backend.waitUntil(() -> rows.getAdapter().getItemCount() == 10
                && "点赞了你的封面".equals(text(row(rows, 0), R.id.tv_message)));
        assertRead(false, row(rows, 0), R.id.tv_nickName);
        assertRead(true, row(rows, 1), R.id.tv_nickName);
    }

    @Test
    public void twoLikesDeletedBeforeTheServerAnswersTakeTheirOwnRows() {
        Backend.items(TopicApi.likePoint(String.valueOf(point), String.valueOf(fan.id)));
        likeMyCover();
        Backend.items(TopicApi.likeReply(String.valueOf(reply(me, "回复1")), String.valueOf(fan.id)));
        InteractMessageActivity.start(caller());
        RecyclerView rows = started(InteractMessageActivity.class).recyclerView;
        Backend.waitUntil(() -> rows.getAdapter().getItemCount() == 3);
        // The text of the row that is not deleted, checked at the end.
        String kept = text(row(rows, 2), R.id.tv_message);
        View first = row(rows, 0).findViewById(R.id.tv_del), second = row(rows, 1).findViewById(R.id.tv_del);
        // The server answers the two deletes in the order they were sent.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.single());
        // Both deletes are clicked before either answers; each must remove its own row, so only
        // the kept row is left.
        try {
            first.performClick();
            second.performClick();
            Backend.waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        } finally {
            // Restored in finally so later tests get the normal io scheduler even if the wait
            // fails.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        assertEquals(kept, text(row(rows, 0), R.id.tv_message));
    }

    @Test
    public void commentsComeNineAPageOpenTheirViewpointAndGoByTheMoreMenu() {
        // Ten replies from the fan; the newest come first, nine to a page.
        for (int i = 1; i <= 10; i++) {
            reply(fan, "回复" + i);
        }
        CommentMessageActivity.start(caller());
        CommentMessageActivity screen = started(CommentMessageActivity.class);
        RecyclerView rows = screen.recyclerView;
        Backend.waitUntil(() -> rows.getAdapter().getItemCount() == 9);
        assertEquals("回复10", text(row(rows, 0), R.id.tv_comment));
        // A row shows whom the reply was to and the text of my viewpoint.
        assertEquals("回复：" + me.nickName, text(row(rows, 0), R.id.tv_replyName));
        assertEquals("我先说", text(row(rows, 0), R.id.tv_replyText));
        Backend.scrollToEnd(rows);
        Backend.waitUntil(() -> rows.getAdapter().getItemCount() == 10);

        // A comment row opens the viewpoint's detail with voteTo 1.
        click(row(rows, 0));
        CommentDetailActivity detail = started(CommentDetailActivity.class);
        assertEquals(String.valueOf(point), detail.getIntent().getStringExtra("id"));
        assertEquals(1, detail.getIntent().getIntExtra("voteTo", 0));

        click(row(rows, 0).findViewById(R.id.iv_commentMore));
        // The more menu is a popup; clicking its content view deletes the comment, leaving reply 9
        // on top and nine on the server.
        click(shadowOf(app).getLatestPopupWindow().getContentView());
        Backend.waitUntil(() -> rows.getAdapter().getItemCount() == 9);
        assertEquals("回复9", text(row(rows, 0), R.id.tv_comment));
        assertEquals(9, Backend.items(MessageApi.fetchCommentMessages(String.valueOf(me.id), 0, 20)).get(0).data.size());
    }

    @Test
    public void readRowsAreTheOnesSeenOnThisPhoneOnEveryPage() {
        // Ten comments and ten reply likes, plus a cover like, fill two pages of each list.
        for (int i = 1; i <= 10; i++) {
            reply(fan, "回复" + i);
            Backend.items(TopicApi.likeReply(String.valueOf(reply(me, "我回" + i)), String.valueOf(fan.id)));
        }
        likeMyCover();
        // Listed elsewhere first: the server has them read, this phone has seen none.
        Backend.items(MessageApi.fetchInteractMessages(String.valueOf(me.id), 0, 20));
        // The loop opens both lists twice: the first time nothing has been seen on this phone, so
        // the second-page rows show unread; the second time the same rows show read.
        Backend.items(MessageApi.fetchCommentMessages(String.valueOf(me.id), 0, 20));
        for (boolean seen : new boolean[]{false, true}) {
            InteractMessageActivity.start(caller());
            RecyclerView likes = started(InteractMessageActivity.class).recyclerView;
            Backend.waitUntil(() -> likes.getAdapter().getItemCount() == 10);
            Backend.scrollToEnd(likes);
            Backend.waitUntil(() -> likes.getAdapter().getItemCount() == 11);
            assertRead(seen, row(likes, 10), R.id.tv_nickName);
            CommentMessageActivity.start(caller());
            RecyclerView comments = started(CommentMessageActivity.class).recyclerView;
            Backend.waitUntil(() -> comments.getAdapter().getItemCount() == 9);
            Backend.scrollToEnd(comments);
            Backend.waitUntil(() -> comments.getAdapter().getItemCount() == 10);
            assertRead(seen, row(comments, 9), R.id.tv_comment);
        }
    }

    @Test
    public void deletingTheLastRowShowsTheEmptyStateAndRebuildsTheCentre() {
        likeMyCover();
        reply(fan, "说得好");
        // With notifications on the tip is hidden, so likes are row 0 and comments row 1.
        RecyclerView centre = centre(true, 0);
        Backend.waitUntil(() -> text(row(centre, 0), R.id.tv_message).equals(fan.nickName + "点赞了你的封面"));

        InteractMessageActivity.start(caller());
        InteractMessageActivity likes = started(InteractMessageActivity.class);
        Backend.waitUntil(() -> likes.recyclerView.getAdapter().getItemCount() == 1);
        click(row(likes.recyclerView, 0).findViewById(R.id.tv_del));
        // Deleting the only like shows the empty state by hiding the refresh layout, and the
        // still-open centre clears its likes row.
        Backend.waitUntil(() -> likes.refreshLayout.getVisibility() == View.GONE);
        Backend.waitUntil(() -> text(row(centre, 0), R.id.tv_message).isEmpty());

        CommentMessageActivity.start(caller());
        CommentMessageActivity comments = started(CommentMessageActivity.class);
        Backend.waitUntil(() -> comments.recyclerView.getAdapter().getItemCount() == 1
                && text(row(centre, 1), R.id.tv_message).equals(fan.nickName + "评论了你：说得好"));
        // The same check for comments, deleted through the more menu.
        click(row(comments.recyclerView, 0).findViewById(R.id.iv_commentMore));
        click(shadowOf(app).getLatestPopupWindow().getContentView());
        Backend.waitUntil(() -> comments.refreshLayout.getVisibility() == View.GONE);
        Backend.waitUntil(() -> text(row(centre, 1), R.id.tv_message).isEmpty());
    }

    @Test
    public void theTopicToolBarOpensRepliesToMeAndMyCommentsAndDropsTheBadge() {
        reply(fan, "说得好");
        // Me replies on the fan's viewpoint, which the second page lists as my comment.
        int fansPoint = Backend.items(TopicApi.vote("2", "3", String.valueOf(fan.id), "看星星")).get(0).data;
        Backend.items(TopicApi.sendReply(String.valueOf(fansPoint), String.valueOf(me.id), me.nickName, "我也看", "0"));
        TopicActivity.start(caller());
        View toolBar = started(TopicActivity.class).findViewById(R.id.tool_bar);
        // Posting a Counter sets the badge that opening the messages screen must hide.
        EventBus.getDefault().post(new Counter(1));
        click(toolBar.findViewById(R.id.image_message));
        TopicMessageActivity screen = started(TopicMessageActivity.class);
        assertEquals(View.GONE, toolBar.findViewById(R.id.reply_number).getVisibility());

        ViewPager pages = (ViewPager) screen.findViewById(R.id.view_pager);
        RecyclerView replies = page(pages, 0);
        Backend.waitUntil(() -> replies.getAdapter().getItemCount() == 1);
        assertEquals("说得好", text(row(replies, 0), R.id.text_vote_result));
        // The reply to me on the first page shows its point icon.
        assertEquals(View.VISIBLE, row(replies, 0).findViewById(R.id.image_point).getVisibility());
        // The comment tab switches the pager to page 1.
        click(screen.findViewById(R.id.tab_comment));
        assertEquals(1, pages.getCurrentItem());
        RecyclerView mine = page(pages, 1);
        Backend.waitUntil(() -> mine.getAdapter().getItemCount() == 1);
        assertEquals("我也看", text(row(mine, 0), R.id.text_vote_result));
    }

    private static RecyclerView page(ViewPager pages, int index) {
        // Assumes a FragmentPagerAdapter whose page view exists and holds fragment_recycleView.
        Fragment page = ((FragmentPagerAdapter) pages.getAdapter()).getItem(index);
        return (RecyclerView) page.getView().findViewById(R.id.fragment_recycleView);
    }

    /** A finger pulls the list down past the refresh distance and lets go. */
    private static void pullDown(View layout) {
        // All events share the time t; the finger goes down at y 10 and moves in 50-pixel steps
        // from 60 to 1160, so the layout sees a drag, not a jump.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 1200; y += 50) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        // Lifting at 1200 ends a drag of 1190 pixels.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1200, 0));
    }
}
