/*
 * Opens another user's page by route after seeding the backend with that user's birthday,
 * viewpoints and replies, and with entries in TopicLikingDao for likes not yet sent. The second
 * newUser call makes a different user the viewer. Tests check the header row, the point rows,
 * paging and the toolbar, the like flow between the page and the point sheet, the refusal of a
 * header like at the cap, and that a row sends a pending like for the point it was bound to even
 * when it is rebound before the answer.
 */
package com.solnevik.lilith.topic;

import static com.solnevik.lilith.testing.Backend.click;
import static com.solnevik.lilith.testing.Backend.row;
import static com.solnevik.lilith.testing.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solnevik.lilith.R;
import com.solnevik.lilith.info.api.UserInfoApi;
import com.solnevik.lilith.info.view.ConsExplainDialog;
import com.solnevik.lilith.login.api.UserApi;
import com.solnevik.lilith.login.bean.UserBasicInfoBean;
import com.solnevik.lilith.login.bean.UserBean;
import com.solnevik.lilith.testing.Backend;
import com.solnevik.lilith.topic.bean.MyTopicBean;
import com.solnevik.lilith.topic.holder.OtherUserTopicHolder;
import com.solnevik.lilith.topic.db.TopicLikingDao;
import com.solnevik.lilith.topic.db.TopicLikingTable;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A user's points: their header, their viewpoints 10 a page, the toolbar fading in, a like sent for
 * the viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class UserTopicActivityTest {

    @Before
    public void startBackend() {
        Backend.start();
    }

    @Test
    public void showsTheUsersPointsAndSendsAPendingLikeForTheViewer() {
        UserBean.UserData.UserInfo him = Backend.newUser().data.userInfo;
        // The sun sign dialog below expects 狮子座 for this birthday.
        Backend.items(UserInfoApi.changeUserInfo(String.valueOf(him.id), Collections.singletonMap("BirthDay", "1990-08-01")));
        for (int i = 0; i < 11; i++) {
            // Eleven viewpoints: a first page of ten and one left for page 2.
            Backend.items(TopicApi.vote("1", "1", String.valueOf(him.id), "观点" + i));
        }
        // Asks for page 1 with one entry to get the id of the newest point.
        int newest = Backend.items(TopicApi.getUserTopics(String.valueOf(him.id), "0", "1", true)).get(0).data.get(0).id;
        TopicLikingDao.getInstance(RuntimeEnvironment.getApplication())
                .saveLiking(new TopicLikingTable(newest, 1, PointDetailActivity.likingType, 0));
        int me = Backend.newUser().data.userInfo.id;
        Backend.items(TopicApi.sendReply(String.valueOf(newest), String.valueOf(me), "", "一条回复", "0"));

        ARouter.getInstance().build("/test/UserTopicActivity").withInt("userID", him.id).navigation();
        UserTopicActivity page = Backend.started(UserTopicActivity.class);
        // One header row and the first ten points; the nickname check makes sure the header is
        // bound to this user.
        Backend.waitUntil(() -> page.rvUserTopic.getAdapter().getItemCount() == 1 + 10
                && him.nickName.equals(text(row(page.rvUserTopic, 0), R.id.tv_nick_name)));
        View point = row(page.rvUserTopic, 1);
        assertEquals("投票给: 应该主动表白", text(point, R.id.vote_result));
        // The left side's blue, whatever the reply count.
        assertEquals(0xff5696df, ((TextView) point.findViewById(R.id.vote_result)).getCurrentTextColor());
        assertEquals("观点10", text(point, R.id.vote_view_point));
        // The count already includes the pending like.
        assertEquals("1", text(point, R.id.zan_count));
        // The DAO marks the like as posted once the request succeeds, and the backend then reports
        // isClick 1 for the viewer.
        Backend.waitUntil(() -> TopicLikingDao.getInstance(page).getLiking(newest, PointDetailActivity.likingType).mIsPost == 1);
        assertEquals(1, Backend.items(TopicApi.getPointInfo(String.valueOf(me), String.valueOf(newest))).get(0).data.isClick);

        click(row(page.rvUserTopic, 0).findViewById(R.id.ll_sun));
        ConsExplainDialog sun = (ConsExplainDialog) ShadowDialog.getLatestDialog();
        assertEquals("太阳星座-狮子座", text(sun.getWindow().getDecorView(), R.id.cons_explain_title));
        // The explanation speaks of the user as TA because the viewer is looking at another user's
        // page.
        assertTrue(text(sun.getWindow().getDecorView(), R.id.cons_explain_detail).contains("TA"));
        sun.dismiss();

        Backend.scrollToEnd(page.rvUserTopic);
        // Reaching the end loads the eleventh point, and the toolbar background is fully opaque by
        // then.
        Backend.waitUntil(() -> page.rvUserTopic.getAdapter().getItemCount() == 1 + 11);
        assertEquals(1f, page.toolBarBg.getAlpha(), 0f);
    }

    @Test
    public void aLikeRefusedAtTheCapLeavesTheCountAndTheButtonUsable() {
        UserBean.UserData.UserInfo him = Backend.newUser().data.userInfo;
        int me = Backend.newUser().data.userInfo.id;
        for (int i = 0; i < 9; i++) {
            // Nine likes from the viewer to the user, all accepted.
            Backend.items(UserApi.sendZan(him.id, me, 0));
        }
        ARouter.getInstance().build("/test/UserTopicActivity").withInt("userID", him.id).navigation();
        UserTopicActivity page = Backend.started(UserTopicActivity.class);
        Backend.waitUntil(() -> "9".equals(text(row(page.rvUserTopic, 0), R.id.zan)));
        // One more like is sent straight to the backend. The page still shows 9, but its own like
        // now meets the cap.
        Backend.items(UserApi.sendZan(him.id, me, 0));

        View zanRoot = row(page.rvUserTopic, 0).findViewById(R.id.zan_root);
        click(zanRoot);
        // The button is not clickable while the request runs and is clickable again once the
        // refusal arrives.
        Backend.waitUntil(zanRoot::isClickable);
        // The shown count stays at 9, not 10, even though the backend now holds ten likes.
        assertEquals("9", text(row(page.rvUserTopic, 0), R.id.zan));
    }

    @Test
    public void theViewerLikesAPointInItsSheetAndTheRowShowsIt() {
        UserBean.UserData.UserInfo him = Backend.newUser().data.userInfo;
        Backend.items(TopicApi.vote("3", "5", String.valueOf(him.id), "宅家看书"));
        Backend.newUser();
        ARouter.getInstance().build("/test/UserTopicActivity").withInt("userID", him.id).navigation();
        UserTopicActivity page = Backend.started(UserTopicActivity.class);
        Backend.waitUntil(() -> row(page.rvUserTopic, 1).findViewById(R.id.image_zan) != null
                && him.nickName.equals(text(row(page.rvUserTopic, 0), R.id.tv_nick_name)));
        // On the page row this control opens the point's sheet rather than liking.
        click(row(page.rvUserTopic, 1).findViewById(R.id.image_zan));

        PointDetailActivity sheet = Backend.started(PointDetailActivity.class);
        // One row: the point itself, since it has no replies.
        Backend.waitUntil(() -> sheet.rvCommentAnswer.getAdapter().getItemCount() == 1);
        click(row(sheet.rvCommentAnswer, 0).findViewById(R.id.image_zan));
        Backend.waitUntil(() -> "1".equals(text(row(sheet.rvCommentAnswer, 0), R.id.text_zan_count)));
        click(sheet.closeIcon);
        // Closing the sheet brings the like back to the page's row.
        assertEquals("1", text(row(page.rvUserTopic, 1), R.id.zan_count));
    }

    @Test
    public void aPendingLikeIsKeptForItsPointWhenTheRowShowsAnotherBeforeTheAnswer() {
        UserBean.UserData.UserInfo him = Backend.newUser().data.userInfo;
        Backend.items(TopicApi.vote("1", "1", String.valueOf(him.id), "先说"));
        Backend.items(TopicApi.vote("2", "3", String.valueOf(him.id), "后说"));
        // Page 1 with a size of ten holds both points, newest first.
        final List<MyTopicBean.Topic> points = Backend.items(TopicApi.getUserTopics(String.valueOf(him.id), "0", "10", true)).get(0).data;
        Backend.newUser();
        final TopicLikingDao likes = TopicLikingDao.getInstance(RuntimeEnvironment.getApplication());
        // A pending like for the first point only, stored while the viewer is logged in.
        likes.saveLiking(new TopicLikingTable(points.get(0).id, 1, PointDetailActivity.likingType, 0));

        // The row sends the pending like, then is bound to the next point as a scroll recycles it.
        OtherUserTopicHolder row = new OtherUserTopicHolder(LayoutInflater.from(TopicDetailTest.caller())
                .inflate(R.layout.item_user_topic, null, false));
        // Binding posts the pending like; the immediate rebind stands in for a scroll recycling
        // the row before the answer arrives.
        row.bind(points.get(0), new UserBasicInfoBean(), 1);
        row.bind(points.get(1), new UserBasicInfoBean(), 2);
        // Waits until the like is marked posted or shows up wrongly under the second point,
        // whichever happens first.
        Backend.waitUntil(() -> likes.getLiking(points.get(0).id, PointDetailActivity.likingType).mIsPost == 1
                || likes.getLiking(points.get(1).id, PointDetailActivity.likingType) != null);
        assertEquals(1, likes.getLiking(points.get(0).id, PointDetailActivity.likingType).mIsLike);
        // Nothing may be saved for the point the row was rebound to.
        assertNull(likes.getLiking(points.get(1).id, PointDetailActivity.likingType));
    }
}
