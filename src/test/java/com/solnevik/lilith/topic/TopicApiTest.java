package com.solnevik.lilith.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solnevik.lilith.login.bean.UserBean;
import com.solnevik.lilith.testing.Backend;
import com.solnevik.lilith.topic.bean.PointBean;
import com.solnevik.lilith.topic.bean.ReplyBean;
import com.solnevik.lilith.topic.bean.TopicBean;
import com.solnevik.lilith.topic.bean.VoteBean;
import com.solnevik.lilith.user.UserManager;
import com.solnevik.lilith.user.UserTopicBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * TopicApi's requests against the replacement backend, each as a new user.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicApiTest {

    private String uid;
    private UserBean.UserData.UserInfo me;

    @Before
    public void logIn() {
        Backend.start();
        me = Backend.newUser().data.userInfo;
        uid = String.valueOf(me.id);
    }

    @Test
    public void voteShowsInTheListsAndFixesTheSide() {
        VoteBean vote = Backend.items(TopicApi.postViewPoint("3", "5", UserManager.getToken(), "出门走走")).get(0);
        assertTrue(vote.isSuccess());

        PointBean.DataBean point = Backend.items(TopicApi.getPointList("3", uid, "10", null, true)).get(0).data.get(0);
        assertEquals((int) vote.data, point.id);
        assertEquals("出门走走", point.viewpoint);
        assertEquals(5, point.topicOptionId);
        assertEquals(me.id, point.userId);
        assertEquals(1, Backend.items(TopicApi.getTopicDetail("3", uid, false)).get(0).data.voteTo);
        for (TopicBean.DataBean topic : Backend.items(TopicApi.getTopicList("0", uid, "0", "10")).get(0).data) {
            assertEquals("3".equals(topic.id) ? 1 : 0, topic.voteTo);
        }
        UserTopicBean.DataBean mine = Backend.items(TopicApi.getUserTopics(uid, uid, null, "10", true)).get(0).data.get(0);
        assertEquals(3, mine.id);
        assertEquals("出门走走", Backend.items(TopicApi.getUserTopics(uid, "0", "10", true)).get(0).data.get(0).viewpoint);

        // The first vote fixes the side: the other option is refused.
        VoteBean other = Backend.items(TopicApi.vote("3", "6", uid, "宅家")).get(0);
        assertEquals(403, other.status);
        assertEquals(0, (int) other.data);
    }

    @Test
    public void replyIsListedAndAViewpointIsLikedOnce() {
        String pointId = String.valueOf(Backend.items(TopicApi.getPointList("1", uid, "10", null, true)).get(0).data.get(0).id);
        int replyId = Backend.items(TopicApi.sendReply(pointId, uid, me.nickName, "说得对", "0")).get(0).data;
        Backend.items(TopicApi.replyPoint(pointId, uid, me.nickName, "补充一句", String.valueOf(replyId)));

        ReplyBean.DataBean answer = Backend.items(TopicApi.getReplyList(pointId, uid, "10", null, null, false)).get(0).data.get(0);
        assertEquals("补充一句", answer.contents);
        assertEquals(replyId, answer.pid);
        assertEquals(me.nickName, answer.pName);
        assertEquals(replyId, Backend.items(TopicApi.getReplyList(pointId, uid, "10", "1", null, false)).get(0).data.get(0).id);
        assertEquals("说得对", Backend.items(TopicApi.getMyComments(uid, "1", "10")).get(0).data.get(0).contents);

        assertTrue(Backend.items(TopicApi.likePoint(pointId, uid)).get(0).data);
        assertFalse(Backend.items(TopicApi.clickLike(pointId, UserManager.getToken())).get(0).data);
        assertEquals(1, Backend.items(TopicApi.getPointInfo(uid, pointId)).get(0).data.isClick);
        assertTrue(Backend.items(TopicApi.likeReply(String.valueOf(replyId), uid)).get(0).data);
    }
}
