/*
 * Checks today's like ranking against the stub server: likes are recorded with UserApi.sendZan,
 * ZanRankActivity is opened by router path, and rows are found by nickname with rowOf so their
 * order and like counts can be compared. The first test then likes a user from their topic page
 * and expects the ranking that is still open to reorder. The second checks that the end of the
 * list asks for the next page only once; item counts are one above the number of ranked rows.
 */
package com.solnevik.lilith.login.activity;

import static com.solnevik.lilith.testing.Backend.click;
import static com.solnevik.lilith.testing.Backend.row;
import static com.solnevik.lilith.testing.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solnevik.lilith.R;
import com.solnevik.lilith.login.api.UserApi;
import com.solnevik.lilith.login.bean.UserBean;
import com.solnevik.lilith.testing.Backend;
import com.solnevik.lilith.topic.UserTopicActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Today's like ranking, most likes first; a like given on a user's page moves them up.
 */
@RunWith(RobolectricTestRunner.class)
public class ZanRankActivityTest {

    @Before
    public void startBackend() {
        Backend.start();
    }

    @Test
    public void ranksTodaysLikesAndALikeFromTheirPageMovesAUserUp() {
        UserBean.UserData.UserInfo leader = Backend.newUser().data.userInfo;
        UserBean.UserData.UserInfo runnerUp = Backend.newUser().data.userInfo;
        int fan = Backend.newUser().data.userInfo.id;
        // The leader gets ten likes and the runner-up nine, all from the same fan, so the leader
        // ranks first.
        for (int i = 0; i < 10; i++) {
            Backend.items(UserApi.sendZan(leader.id, fan, 0));
            if (i < 9) {
                Backend.items(UserApi.sendZan(runnerUp.id, fan, 0));
            }
        }
        Backend.newUser();
        ARouter.getInstance().build("/test/ZanRankActivity").navigation();
        ZanRankActivity ranking = Backend.started(ZanRankActivity.class);
        RecyclerView rows = ranking.recyclerView;
        // Waits until both users have arrived, not just the extra row.
        Backend.waitUntil(() -> rows.getAdapter().getItemCount() > 2);
        assertTrue(rowOf(rows, leader.nickName) < rowOf(rows, runnerUp.nickName));
        // The runner-up's row shows the nine likes received today.
        assertEquals("+9 个赞", text(row(rows, rowOf(rows, runnerUp.nickName)), R.id.zan_count));

        ARouter.getInstance().build("/test/UserTopicActivity").withInt("userID", runnerUp.id).navigation();
        UserTopicActivity page = Backend.started(UserTopicActivity.class);
        RecyclerView pageRows = page.findViewById(R.id.rv_user_topic);
        // The first row of the runner-up's topic page starts at the nine likes recorded above.
        Backend.waitUntil(() -> "9".equals(text(row(pageRows, 0), R.id.zan)));
        // Each tap is awaited before the next so the two likes land one after the other: 9 to 10,
        // then 10 to 11.
        click(row(pageRows, 0).findViewById(R.id.zan_root));
        Backend.waitUntil(() -> "10".equals(text(row(pageRows, 0), R.id.zan)));
        click(row(pageRows, 0).findViewById(R.id.zan_root));
        Backend.waitUntil(() -> "11".equals(text(row(pageRows, 0), R.id.zan)));

        // The ranking screen, never reopened, now puts the runner-up ahead with eleven likes to
        // the leader's ten.
        assertTrue(rowOf(rows, runnerUp.nickName) < rowOf(rows, leader.nickName));
        assertEquals("+11 个赞", text(row(rows, rowOf(rows, runnerUp.nickName)), R.id.zan_count));
    }

    @Test
    public void theEndOfTheListAsksForTheNextPageOnce() {
        int fan = Backend.newUser().data.userInfo.id;
        // Eleven users each liked once by the fan, so the ranking is longer than one page of ten.
        for (int i = 0; i < 11; i++) {
            Backend.items(UserApi.sendZan(Backend.newUser().data.userInfo.id, fan, 0));
        }
        ARouter.getInstance().build("/test/ZanRankActivity").navigation();
        RecyclerView rows = Backend.started(ZanRankActivity.class).recyclerView;
        Backend.waitUntil(() -> rows.getAdapter().getItemCount() == 10 + 1);
        // The scroll state changes again before the next page answers.
        Backend.scrollToEnd(rows);
        // A small scroll stopped at once makes the scroll state change again while the page
        // request is pending.
        rows.smoothScrollBy(0, 1);
        rows.stopScroll();
        // The expected rows are the server's whole ranking, at most 20, plus the extra row.
        int ranked = Math.min(Backend.items(UserApi.getZanRank(1000, 0)).get(0).data.size(), 20);
        Backend.waitUntil(() -> rows.getAdapter().getItemCount() == ranked + 1);
        // Half a second after the page lands, the count must not have grown, which shows only one
        // request was answered.
        long settled = System.currentTimeMillis() + 500;
        Backend.waitUntil(() -> System.currentTimeMillis() > settled);
        assertEquals(ranked + 1, rows.getAdapter().getItemCount());
    }

    /**
     * Row 0 is skipped and rows 1 to the end are searched; a nickname not listed fails the test.
     */
    private static int rowOf(RecyclerView rows, String nick) {
        for (int i = 1; i < rows.getAdapter().getItemCount(); i++) {
            if (nick.equals(text(row(rows, i), R.id.nick_name))) {
                return i;
            }
        }
        throw new AssertionError(nick + " not ranked");
    }
}
