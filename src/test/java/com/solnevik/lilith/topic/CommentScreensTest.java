/*
 * Drives the comment screens through the test backend. Each test gets a new logged-in user, seeds
 * viewpoints and replies through TopicApi, opens a screen by its start method or by route, then
 * waits on the UI and checks the rows, the backend's stored replies and the local store. The test
 * object is subscribed to the default EventBus from @Before to @After and collects like and reply
 * events in events, so assertions can see what a screen broadcast to the screens below it. Because
 * the default bus outlives each test, the unregister step is needed to keep old instances from
 * collecting later tests' events.
 */
package com.solnevik.lilith.topic;

import static com.solnevik.lilith.testing.Backend.click;
import static com.solnevik.lilith.topic.TopicDetailTest.answerDialog;
import static com.solnevik.lilith.topic.TopicDetailTest.caller;
import static com.solnevik.lilith.topic.TopicDetailTest.row;
import static com.solnevik.lilith.testing.Backend.started;
import static com.solnevik.lilith.testing.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solnevik.lilith.R;
import com.solnevik.lilith.common.event.RefreshViewPointLikeEvent;
import com.solnevik.lilith.login.bean.UserBean;
import com.solnevik.lilith.testing.Backend;
import com.solnevik.lilith.topic.bean.ReplyBean;
import com.solnevik.lilith.topic.bean.ReplyEvent;
import com.solnevik.lilith.topic.db.PointAnswerDao;
import com.solnevik.lilith.topic.db.PointAnswerTable;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A viewpoint's comments: the comment detail opened from the topic detail, the comment thread and
 * the point sheet reached by their routes.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentScreensTest {

    private Application app;
    private UserBean.UserData.UserInfo me;
    /**
     * Filled in arrival order by both subscribers and empty at the start of each test, so index 0
     * is the first event caused by that test's own actions.
     */
    public final List<Object> events = new ArrayList<>();

    @Before
    public void logIn() {
        // The backend must run before any screen is opened or any API call is made.
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        // Creates a user that the screens see as logged in; me keeps its id and nickname for
        // building requests and expected row texts.
        me = Backend.newUser().data.userInfo;
        // Registered after the backend is up so that only events from this test's screens land in
        // events.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onLike(RefreshViewPointLikeEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onReply(ReplyEvent event) {
        events.add(event);
    }

    /**
     * Votes optionId on topicId with the text as the user's viewpoint and returns the new point's
     * id from the first response.
     */
    private int newPoint(String topicId, String optionId, String viewpoint) {
        return Backend.items(TopicApi.vote(topicId, optionId, String.valueOf(me.id), viewpoint)).get(0).data;
    }

    /**
     * Posts a reply on a point as me. A replyId of 0 replies to the point itself; any other value
     * is the id of the reply being answered, which the server keeps as pid. Returns the new
     * reply's id.
     */
    private int reply(int pointId, String content, int replyId) {
        return Backend.items(TopicApi.sendReply(String.valueOf(pointId), String.valueOf(me.id), me.nickName, content, String.valueOf(replyId))).get(0).data;
    }

    private ReplyBean.DataBean newestReply(int pointId) {
        // Asks for page 1 of the point's replies and takes its first entry, which these tests
        // treat as the newest reply.
        return Backend.items(TopicApi.getReplyList(String.valueOf(pointId), null, "1", null, null, false)).get(0).data.get(0);
    }

    @Test
    public void commentsTakeRepliesAndLikesAndSendTheCountsBack() {
        newPoint("1", "1", "我先说");
        TopicDetail2Activity.start(caller(), "1");
        final TopicDetail2Activity topic = started(TopicDetail2Activity.class);
        // Row 0 is the topic header, so row 1 holds the first viewpoint.
        Backend.waitUntil(() -> "我先说".equals(text(row(topic.recyclerView, 1), R.id.tv_viewPoint)));
        click(row(topic.recyclerView, 1));
        final CommentDetailActivity screen = started(CommentDetailActivity.class);
        Backend.waitUntil(() -> "我先说".equals(text(row(screen.recyclerView, 0), R.id.tv_viewPoint)));

        // The bottom box opens the input dialog, and answerDialog sends it; the new reply shows up
        // at position 2, taking the list to three rows.
        click(screen.bottom_comment);
        answerDialog("第一条");
        Backend.waitUntil(() -> screen.recyclerView.getAdapter().getItemCount() == 3);
        assertEquals("1", text(row(screen.recyclerView, 0), R.id.tv_commentNum));
        // The count changes on both screens, the comment screen and the topic detail still running
        // beneath it.
        assertEquals("1", text(row(topic.recyclerView, 1), R.id.tv_commentNum));

        // Tapping a reply row answers that reply rather than the viewpoint. The server keeps the
        // answered user's nickname as pName, and the row shows 回复, that nickname and a full-width
        // colon before the text.
        click(row(screen.recyclerView, 2));
        answerDialog("回第一条");
        Backend.waitUntil(() -> screen.recyclerView.getAdapter().getItemCount() == 4);
        // The screen receives the point id as a String extra, not as an int.
        int pointId = Integer.parseInt(screen.getIntent().getStringExtra("id"));
        assertEquals(me.nickName, newestReply(pointId).pName);
        assertEquals("回复" + me.nickName + "：回第一条", text(row(screen.recyclerView, 2), R.id.tv_viewPoint));

        // Liking the viewpoint on this screen also updates the like count on the topic detail.
        click(row(screen.recyclerView, 0).findViewById(R.id.view_like));
        Backend.waitUntil(() -> "1".equals(text(row(topic.recyclerView, 1), R.id.tv_likeNum)));
        assertEquals("1", text(row(screen.recyclerView, 0), R.id.tv_likeNum));
        // This like is on a reply row, not on the viewpoint.
        click(row(screen.recyclerView, 3).findViewById(R.id.view_like));
        Backend.waitUntil(() -> "1".equals(text(row(screen.recyclerView, 3), R.id.tv_likeNum)));
        // Only the viewpoint's like goes back to the topic detail.
        assertEquals(1, events.size());
        // The one event carries the same id the comment screen was opened with.
        assertEquals(pointId, ((RefreshViewPointLikeEvent) events.get(0)).pointId);
    }

    @Test
    public void repliesComeTenAPage() {
        // Twelve replies are one more than fits on a page, with two left over for the second page.
        int pointId = newPoint("2", "3", "看星星");
        for (int i = 1; i <= 12; i++) {
            reply(pointId, "回复" + i, 0);
        }
        CommentDetailActivity.start(caller(), String.valueOf(pointId), 1);
        final CommentDetailActivity screen = started(CommentDetailActivity.class);
        // Twelve rows: two rows that are not replies, then replies 回复12 down to 回复3 as the first
        // page of ten.
        Backend.waitUntil(() -> screen.recyclerView.getAdapter().getItemCount() == 12);
        // Reaching the last row loads page 2, which adds 回复2 and 回复1 at positions 12 and 13.
        screen.recyclerView.smoothScrollToPosition(11);
        Backend.waitUntil(() -> screen.recyclerView.getAdapter().getItemCount() == 14);
        assertEquals("回复2", text(row(screen.recyclerView, 12), R.id.tv_viewPoint));
        assertEquals("回复1", text(row(screen.recyclerView, 13), R.id.tv_viewPoint));
    }

    @Test
    public void theThreadAnswersAReplyAndKeepsItInTheLocalStore() {
        int pointId = newPoint("2", "3", "有道理");
        int first = reply(pointId, "同意", 0);
        // Opened by its route, with the point id as pid and topic 2 as tid.
        ARouter.getInstance().build("/test/CommentActivity").withInt("pid", pointId).withInt("tid", 2).navigation();
        final CommentActivity screen = started(CommentActivity.class);
        // Three rows: the topic title, the viewpoint and the one reply, 同意.
        Backend.waitUntil(() -> screen.rvCommentAnswer.getAdapter().getItemCount() == 3);
        assertEquals("星座配对靠谱吗？", text(row(screen.rvCommentAnswer, 0), R.id.text_topic_title));
        assertEquals("有道理", text(row(screen.rvCommentAnswer, 1), R.id.text_comment_content));

        click(row(screen.rvCommentAnswer, 2));
        // Lets the main looper run the tasks that the tap posted, which set the reply target.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(first, screen.replyToId);
        screen.commentEdit.setText("我也同意");
        click(screen.textConfirm);
        Backend.waitForToast("评论成功！");
        ReplyBean.DataBean sent = newestReply(pointId);
        // The sent reply answers the earlier reply, so its pid is that reply's id and not 0.
        assertEquals(first, sent.pid);
        // No like was sent in this test, so the first collected event is the ReplyEvent.
        assertEquals(2, ((ReplyEvent) events.get(0)).reply);

        // The local store files the reply under its point. It keeps the server id as rid and the
        // answered reply's id as tid.
        List<PointAnswerTable> kept = PointAnswerDao.getInstance(app).findByPid(pointId);
        assertEquals(1, kept.size());
        assertEquals(sent.id, kept.get(0).rid);
        assertEquals(first, kept.get(0).tid);
        assertEquals("我也同意", kept.get(0).viewPoint);
        // Opened again, the kept reply is not shown twice beside the server's.
        ARouter.getInstance().build("/test/CommentActivity").withInt("pid", pointId).withInt("tid", 2).navigation();
        final CommentActivity again = started(CommentActivity.class);
        // Four rows: title, viewpoint, the new reply and 同意, with the newest reply first at row 2.
        Backend.waitUntil(() -> again.rvCommentAnswer.getAdapter().getItemCount() == 4);
        assertEquals("我也同意", text(row(again.rvCommentAnswer, 2), R.id.text_answer_content));
        assertEquals(me.nickName, text(row(again.rvCommentAnswer, 2), R.id.text_to_name));
    }

    @Test
    public void thePointSheetShowsThePointAndTakesAReply() {
        int pointId = newPoint("3", "5", "宅着舒服");
        // Eleven replies: the sheet's first page shows ten of them, and the comment count shows
        // all eleven.
        for (int i = 1; i <= 11; i++) {
            reply(pointId, "确实" + i, 0);
        }
        ARouter.getInstance().build("/test/PointDetailActivity").withInt("pid", pointId).withInt("position", 0)
                .withBoolean("fromUserInfo", true).withBoolean("pointDelete", false).navigation();
        final PointDetailActivity screen = started(PointDetailActivity.class);
        Backend.waitUntil(() -> "11条评论".equals(screen.commentCount.getText().toString()));
        // Eleven rows: the viewpoint at row 0, then 确实11 down to 确实2.
        Backend.waitUntil(() -> screen.rvCommentAnswer.getAdapter().getItemCount() == 11);
        assertEquals("宅着舒服", text(row(screen.rvCommentAnswer, 0), R.id.text_comment_content));
        assertEquals("确实11", text(row(screen.rvCommentAnswer, 1), R.id.text_answer_content));

        // A reply to a reply, then a comment on the point.
        click(row(screen.rvCommentAnswer, 1));
        screen.commentEdit.setText("我也宅");
        click(screen.textConfirm);
        Backend.waitUntil(() -> "12条评论".equals(screen.commentCount.getText().toString()));
        // After a send the target goes back to the point, so this reply is stored with pid 0, as
        // checked below.
        screen.commentEdit.setText("宅家好");
        click(screen.textConfirm);
        Backend.waitUntil(() -> "13条评论".equals(screen.commentCount.getText().toString()));
        assertEquals(0, newestReply(pointId).pid);
        assertEquals("宅家好", text(row(screen.rvCommentAnswer, 1), R.id.text_answer_content));
        // The ReplyEvent's topicId field carries the point id, not the topic's id.
        assertEquals(pointId, ((ReplyEvent) events.get(0)).topicId);
        // The next page starts after the posted replies too: only the oldest is new.
        Backend.scrollToEnd(screen.rvCommentAnswer);
        Backend.waitUntil(() -> screen.rvCommentAnswer.getAdapter().getItemCount() > 13);
        assertEquals(14, screen.rvCommentAnswer.getAdapter().getItemCount());
        // The close icon finishes the sheet.
        click(screen.closeIcon);
        assertTrue(screen.isFinishing());

        // The sheet of a deleted point has no rows; pulled down, it goes.
        ARouter.getInstance().build("/test/PointDetailActivity").withInt("pid", pointId).withInt("position", 0)
                .withBoolean("fromUserInfo", true).withBoolean("pointDelete", true).navigation();
        PointDetailActivity deleted = started(PointDetailActivity.class);
        // A deleted point lays out no rows at all.
        assertEquals(0, deleted.rvCommentAnswer.getChildCount());
        // A downward drag on the empty list: down at y 100, moves to 300 and 700, then up at 700,
        // a 600-pixel pull.
        for (int y : new int[] {100, 300, 700}) {
            deleted.rvCommentAnswer.dispatchTouchEvent(MotionEvent.obtain(0, 0,
                    y == 100 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        deleted.rvCommentAnswer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 700, 0));
        Backend.waitUntil(deleted::isFinishing);
    }

    @Test
    public void loggedOutTheThreadAsksToLogIn() {
        int pointId = newPoint("1", "1", "先说好");
        // The point is created while logged in; clearing the user afterwards makes the thread
        // screen open logged out.
        com.solnevik.lilith.user.UserManager.clearUser();
        ARouter.getInstance().build("/test/CommentActivity").withInt("pid", pointId).withInt("tid", 1).navigation();
        CommentActivity screen = started(CommentActivity.class);
        click(screen.textConfirm);
        // Pressing send shows a dialog instead of posting the reply.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
