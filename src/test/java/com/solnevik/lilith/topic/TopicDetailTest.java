/*
 * Exercises both topic detail screens against the test backend: the newer one with its header,
 * sides, viewpoint rows, footer paging, comment screen and share button, and the older one reached
 * by route. Also holds static helpers that CommentScreensTest reuses. caller gives a context to
 * start screens from, row scrolls a list and waits until a position is bound, and answerDialog
 * fills the newest dialog and presses send. Each test starts the backend, creates a logged-in user
 * only where it needs one, opens a topic by id, waits for rows beyond the header, and then checks
 * the views, the backend's lists and the local DAOs.
 */
package com.solnevik.lilith.topic;

import static com.solnevik.lilith.testing.Backend.click;
import static com.solnevik.lilith.testing.Backend.started;
import static com.solnevik.lilith.testing.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solnevik.lilith.R;
import com.solnevik.lilith.common.HashTagSpan;
import com.solnevik.lilith.common.net.ApiEndpoints;
import com.solnevik.lilith.share.ShareActivity;
import com.solnevik.lilith.login.bean.UserBean;
import com.solnevik.lilith.testing.Backend;
import com.solnevik.lilith.topic.bean.PointBean;
import com.solnevik.lilith.topic.db.PointDao;
import com.solnevik.lilith.topic.db.TopicDao;
import com.solnevik.lilith.user.UserManager;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The topic detail (TopicDetail2Activity) against the replacement backend: header, voting a side
 * with a viewpoint, likes, paging, the comments it opens, sharing; and the old topic detail
 * (TopicDetailActivity, its route).
 */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailTest {

    private Application app;

    @Before
    public void startBackend() {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * A screen to start others from: the app's start methods take an Activity context.
     */
    public static Activity caller() {
        // Builds a new plain Activity on each call and runs it through its lifecycle with setup.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The view of a row once it is laid out.
     */
    public static View row(final RecyclerView list, final int position) {
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so the list
        // scrolls first and then waits for layout. The holder is looked up again after the wait,
        // because the one seen inside the lambda is not kept.
        list.scrollToPosition(position);
        Backend.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Types into the open input dialog (TopicCommentDialog, ReplyDialog or VoteDialog) and sends.
     */
    static void answerDialog(String text) {
        // Relies on the most recently shown dialog being the input dialog; both ids must exist in
        // its layout.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_comment)).setText(text);
        click(dialog.findViewById(R.id.tv_comment));
    }

    private TopicDetail2Activity open(String topicId) {
        TopicDetail2Activity.start(caller(), topicId);
        final TopicDetail2Activity screen = started(TopicDetail2Activity.class);
        // More than one row means content beyond the header row has arrived.
        Backend.waitUntil(() -> screen.recyclerView.getAdapter().getItemCount() > 1);
        return screen;
    }

    @Test
    public void votingASideWritesTheViewpointIntoItsColumnAndARowOpensItsComments() {
        Backend.newUser();
        TopicDetail2Activity screen = open("2");
        View header = row(screen.recyclerView, 0);
        assertEquals("#星座配对靠谱吗？", text(header, R.id.tv_topicTitle));
        Spanned title = (Spanned) ((TextView) header.findViewById(R.id.tv_topicTitle)).getText();
        // The first HashTagSpan must end at the title's last character.
        assertEquals(title.length(), title.getSpanEnd(title.getSpans(0, title.length(), HashTagSpan.class)[0]));
        click(screen.bottom_comment);
        // Before a side is voted, the bottom box only shows this toast.
        assertEquals("请先投票", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // On topic 2 the tv_fan side is option 4, the same option the old screen's right half
        // votes for.
        click(header.findViewById(R.id.tv_fan));
        answerDialog("看缘分");
        Backend.waitUntil(() -> "看缘分".equals(text(row(screen.recyclerView, 1), R.id.tv_viewPoint)));
        header = row(screen.recyclerView, 0);
        assertEquals(View.VISIBLE, header.findViewById(R.id.cl_viewPointResult).getVisibility());
        assertTrue(text(header, R.id.tv_fanResult).startsWith("已选"));
        // Page 1 of the topic's points is newest first, so entry 0 is the viewpoint just sent.
        assertEquals(4, Backend.items(TopicApi.getPointList("2", UserManager.getUserId(), "1", null, true)).get(0).data.get(0).topicOptionId);

        // The bottom box writes on the side already taken.
        click(screen.bottom_comment);
        answerDialog("再说一句");
        Backend.waitUntil(() -> "再说一句".equals(text(row(screen.recyclerView, 1), R.id.tv_viewPoint)));
        // The second viewpoint goes to the same option as the first, with no new choice of side.
        assertEquals(4, Backend.items(TopicApi.getPointList("2", UserManager.getUserId(), "1", null, true)).get(0).data.get(0).topicOptionId);

        click(row(screen.recyclerView, 1));
        CommentDetailActivity comments = started(CommentDetailActivity.class);
        // Opening a row passes the voted side to the comment screen as the voteTo extra.
        assertEquals(2, comments.getIntent().getIntExtra("voteTo", 0));
        Backend.waitUntil(() -> "再说一句".equals(text(row(comments.recyclerView, 0), R.id.tv_viewPoint)));
    }

    @Test
    public void loggedOutVotingAsksToLogIn() {
        // No user was created, so the screen is logged out.
        TopicDetail2Activity screen = open("1");
        click(row(screen.recyclerView, 0).findViewById(R.id.tv_zheng));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("你还没有登录", ((TextView) dialog.findViewById(R.id.login_jump_dialog_nickname)).getText().toString());
    }

    @Test
    public void aViewpointIsLikedOnce() {
        Backend.newUser();
        final TopicDetail2Activity screen = open("1");
        View point = row(screen.recyclerView, 1);
        // Reads the count shown before liking, whatever the backend seeded.
        final int zan = Integer.parseInt(text(point, R.id.tv_likeNum));
        click(point.findViewById(R.id.view_like));
        Backend.waitUntil(() -> text(row(screen.recyclerView, 1), R.id.tv_likeNum).equals(String.valueOf(zan + 1)));
        click(row(screen.recyclerView, 1).findViewById(R.id.view_like));
        // A repeated like changes nothing there is to wait for, so this waits 500 ms of wall time
        // before checking that the count is still one higher.
        final long until = System.currentTimeMillis() + 500;
        Backend.waitUntil(() -> System.currentTimeMillis() > until);
        assertEquals(String.valueOf(zan + 1), text(row(screen.recyclerView, 1), R.id.tv_likeNum));
    }

    @Test
    public void viewpointsComeTenAPageAndTheFooterLoadsTheNext() {
        String uid = String.valueOf(Backend.newUser().data.userInfo.id);
        // The oldest viewpoint, 观点1, is liked by the same user so that its liked state can be
        // checked on page 2.
        int first = Backend.items(TopicApi.vote("3", "6", uid, "观点1")).get(0).data;
        Backend.items(TopicApi.likePoint(String.valueOf(first), uid));
        for (int i = 2; i <= 12; i++) {
            Backend.items(TopicApi.vote("3", "6", uid, "观点" + i));
        }
        final TopicDetail2Activity screen = open("3");
        // Twelve rows: the header, ten viewpoints from 观点12 down to 观点3, and the footer at row 11.
        Backend.waitUntil(() -> screen.recyclerView.getAdapter().getItemCount() == 12);
        assertEquals("观点12", text(row(screen.recyclerView, 1), R.id.tv_viewPoint));
        assertEquals("观点3", text(row(screen.recyclerView, 10), R.id.tv_viewPoint));

        // Tapping the footer loads the next page; 观点2 and 观点1 take rows 11 and 12, and the footer
        // moves to the end.
        click(row(screen.recyclerView, 11));
        Backend.waitUntil(() -> screen.recyclerView.getAdapter().getItemCount() > 12);
        assertEquals("观点2", text(row(screen.recyclerView, 11), R.id.tv_viewPoint));
        assertEquals("观点1", text(row(screen.recyclerView, 12), R.id.tv_viewPoint));
        // Liked by the user, also on a later page.
        ImageView liked = row(screen.recyclerView, 12).findViewById(R.id.iv_like);
        // The liked state is read from the resource the heart drawable was created from.
        assertEquals(R.drawable.topic_icon_like_sel_red, shadowOf(liked.getDrawable()).getCreatedFromResId());
        Set<String> seen = new HashSet<>();
        // Skips the header and the last row, the footer, and fails if any viewpoint appears twice
        // across the two pages.
        for (int i = 1; i < screen.recyclerView.getAdapter().getItemCount() - 1; i++) {
            assertTrue(seen.add(text(row(screen.recyclerView, i), R.id.tv_viewPoint)));
        }
    }

    @Test
    public void shareOpensTheSheetWithTheTopicLink() {
        TopicDetail2Activity screen = open("1");
        click(screen.toolbar.shareButton);
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(ApiEndpoints.topicIndexUrl + "?tid=1", share.getStringExtra("url"));
    }

    /**
     * A down and an up at the same x and at y 1. The vote view picks a side from where along its
     * width the tap lands.
     */
    private static void tap(View view, float x) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1, 0));
    }

    private TopicDetailActivity openOld(String topicId, final int rows) {
        // The old screen takes the topic id as a String tid extra.
        ARouter.getInstance().build("/test/TopicDetailActivity").withString("tid", topicId).navigation();
        final TopicDetailActivity screen = started(TopicDetailActivity.class);
        // Waits until at least rows rows are bound, counting the header.
        Backend.waitUntil(() -> screen.recyclerView.getAdapter().getItemCount() >= rows);
        return screen;
    }

    @Test
    public void theOldTopicDetailVotesTheSideOfTheOptionAndKeepsTheVote() {
        Backend.newUser();
        final TopicDetailActivity screen = openOld("2", 2);
        assertEquals("星座配对靠谱吗？", text(row(screen.recyclerView, 0), R.id.text_topic_title));
        View sides = row(screen.recyclerView, 0).findViewById(R.id.vote_view);
        // A tap at three quarters of the width lands on the right half, which votes option 4,
        // 纯属娱乐.
        tap(sides, sides.getWidth() * 3 / 4f);
        answerDialog("图个乐");
        Backend.waitUntil(() -> "图个乐".equals(text(row(screen.recyclerView, 1), R.id.text_comment_content)));
        assertEquals("投票给: 纯属娱乐", text(row(screen.recyclerView, 1), R.id.text_vote_result));
        PointBean.DataBean sent = Backend.items(TopicApi.getPointList("2", null, "1", null, true)).get(0).data.get(0);
        assertEquals(4, sent.topicOptionId);
        // The local stores keep this user's point id per topic and the chosen option per topic.
        assertEquals(sent.id, PointDao.getInstance(app).findByTid("2").pid);
        assertEquals(4, TopicDao.getInstance(app).getTopic("2").mOptionId);

        click(row(screen.recyclerView, 1).findViewById(R.id.rl_Zan));
        Backend.waitUntil(() -> "1".equals(text(row(screen.recyclerView, 1), R.id.text_zan_count)));
        click(row(screen.recyclerView, 1));
        // Tapping the point's row opens its sheet, passing the point id as the pid extra.
        assertEquals(sent.id, started(PointDetailActivity.class).getIntent().getIntExtra("pid", 0));
    }

    @Test
    public void theOldTopicDetailShowsThreeRepliesAPointAndPagesByTen() {
        UserBean.UserData.UserInfo me = Backend.newUser().data.userInfo;
        for (int i = 1; i <= 11; i++) {
            Backend.items(TopicApi.vote("1", "2", String.valueOf(me.id), "第" + i));
        }
        // Page 1 of the topic's points is newest first, so this is the id of 第11.
        String newest = String.valueOf(Backend.items(TopicApi.getPointList("1", null, "1", null, true)).get(0).data.get(0).id);
        for (int i = 1; i <= 4; i++) {
            Backend.items(TopicApi.sendReply(newest, String.valueOf(me.id), me.nickName, "回复" + i, "0"));
        }
        // Logging out only now leaves the seeded data in place while the screen opens logged out.
        UserManager.clearUser();
        // Eleven rows: the header and the first page of ten points, 第11 down to 第2.
        final TopicDetailActivity screen = openOld("1", 11);
        View point = row(screen.recyclerView, 1);
        assertEquals("投票给: 等对方先开口", text(point, R.id.text_vote_result));
        // The row shows the newest of the four replies first, as nickname, colon and text.
        assertEquals(me.nickName + "：回复4", text(point, R.id.text_answer1));
        // Three replies are shown on the row, so 4 − 3 = 1 is counted as remaining.
        assertEquals("还有1条回复", text(point, R.id.text_comment_answer_remain));
        // The load-more control is hidden on the first point; it is on the last point of the page,
        // row 10.
        assertEquals(View.GONE, point.findViewById(R.id.ll_load_more).getVisibility());

        click(row(screen.recyclerView, 10).findViewById(R.id.ll_load_more));
        Backend.waitUntil(() -> screen.recyclerView.getAdapter().getItemCount() > 11);
        // Page 2 holds the oldest point, 第1.
        assertEquals("第1", text(row(screen.recyclerView, 11), R.id.text_comment_content));

        View sides = row(screen.recyclerView, 0).findViewById(R.id.vote_view);
        // A tap on the left quarter while logged out shows the login dialog, not the input dialog.
        tap(sides, sides.getWidth() / 4f);
        assertEquals("你还没有登录", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.login_jump_dialog_nickname));
    }
}
