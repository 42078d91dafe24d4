/*
 * Turns each server request into one ApiService.post call with an endpoint, the bean class to
 * parse into, and alternating key and value strings. Every method returns that Flowable, and the
 * caller chooses the schedulers and the lifecycle binding. Paging arguments are strings, so
 * callers convert their counts with String.valueOf. Several methods share an endpoint and differ
 * only in whether the user goes as Uid or as Token.
 */
package com.solnevik.lilith.topic;

import com.solnevik.lilith.common.ApiService;
import com.solnevik.lilith.common.net.ApiEndpoints;
import com.solnevik.lilith.topic.bean.ClickLikeBean;
import com.solnevik.lilith.topic.bean.MyCommentBean;
import com.solnevik.lilith.topic.bean.MyReplyBean;
import com.solnevik.lilith.topic.bean.MyTopicBean;
import com.solnevik.lilith.topic.bean.PointAnswerBean;
import com.solnevik.lilith.topic.bean.PointBean;
import com.solnevik.lilith.topic.bean.PointInfoBean;
import com.solnevik.lilith.topic.bean.ReplyBean;
import com.solnevik.lilith.topic.bean.TopicBean;
import com.solnevik.lilith.topic.bean.TopicDetailBean;
import com.solnevik.lilith.topic.bean.VoteBean;
import com.solnevik.lilith.user.UserTopicBean;

import io.reactivex.Flowable;

/**
 * Requests of topics, viewpoints ("votes" on the server) and their replies. A null value is left out;
 * skip is the count of rows already held and limit the page size. The trailing boolean of some calls
 * (shown progress, a refresh) does not change the request.
 */
public class TopicApi extends ApiService {

    /**
     * Topics of a type: "3" hot, "1" newest, "0" all, "4" closed.
     */
    public static Flowable<TopicBean> getTopicList(String type, String uid, String skip, String limit) {
        // Key case follows the server: Type and Uid are capitalised, skip and limit are lower
        // case.
        return post(ApiEndpoints.topicsListUrl, TopicBean.class, "Type", type, "Uid", uid, "skip", skip, "limit", limit);
    }

    public static Flowable<TopicDetailBean> getTopicDetail(String topicId, String uid, boolean showProgress) {
        return post(ApiEndpoints.topicsInfoUrl, TopicDetailBean.class, "TopicId", topicId, "Uid", uid);
    }

    /**
     * Viewpoints of both sides, newest first.
     */
    public static Flowable<PointBean> getPointList(String topicId, String uid, String limit, String skip, boolean refresh) {
        // Takes limit before skip, unlike getTopicList; TopicDetailActivity passes "10" and the
        // adapter's point count.
        return post(ApiEndpoints.voteListUrl, PointBean.class, "TopicId", topicId, "Uid", uid, "limit", limit, "skip", skip);
    }

    public static Flowable<PointInfoBean> getPointInfo(String uid, String pointId) {
        // Takes uid first and pointId second, while the request sends VoteId before Uid.
        return post(ApiEndpoints.voteInfoUrl, PointInfoBean.class, "VoteId", pointId, "Uid", uid);
    }

    /**
     * Votes for the option as the user the token names, with an optional viewpoint; data is the new
     * viewpoint's id.
     */
    public static Flowable<VoteBean> postViewPoint(String topicId, String optionId, String token, String viewpoint) {
        // Same endpoint as vote, sending Token in place of Uid; a null viewpoint is left out,
        // which gives a vote with no text.
        return post(ApiEndpoints.votesUrl, VoteBean.class, "TopicId", topicId, "OptionId", optionId, "Token", token, "Content", viewpoint);
    }

    /**
     * postViewPoint for a user id.
     */
    public static Flowable<VoteBean> vote(String topicId, String optionId, String uid, String viewpoint) {
        // A null uid would be left out, leaving only TopicId, OptionId and Content.
        return post(ApiEndpoints.votesUrl, VoteBean.class, "TopicId", topicId, "OptionId", optionId, "Uid", uid, "Content", viewpoint);
    }

    /**
     * Likes a viewpoint once per user; data is false when it was liked already.
     */
    public static Flowable<ClickLikeBean> likePoint(String pointId, String uid) {
        return post(ApiEndpoints.voteZanUrl, ClickLikeBean.class, "VoteId", pointId, "Uid", uid);
    }

    /**
     * likePoint for the user the token names.
     */
    public static Flowable<ClickLikeBean> clickLike(String pointId, String token) {
        return post(ApiEndpoints.voteZanUrl, ClickLikeBean.class, "VoteId", pointId, "Token", token);
    }

    /**
     * Same pattern as likePoint, keyed by ReplyId on the reply-like endpoint.
     */
    public static Flowable<ClickLikeBean> likeReply(String replyId, String uid) {
        return post(ApiEndpoints.replyZanUrl, ClickLikeBean.class, "ReplyId", replyId, "Uid", uid);
    }

    public static Flowable<ReplyBean> getReplyList(String pointId, String uid, String limit, String skip, String replyId, boolean showProgress) {
        // PointDetailActivity passes a null replyId, so its requests carry no ReplyId key.
        return post(ApiEndpoints.replyListUrl, ReplyBean.class, "VoteId", pointId, "Uid", uid, "limit", limit, "skip", skip, "ReplyId", replyId);
    }

    /**
     * Replies to a viewpoint, or to one of its replies when replyId is another than "0"; data is the
     * new reply's id.
     */
    public static Flowable<PointAnswerBean> sendReply(String pointId, String uid, String nickName, String content, String replyId) {
        // ReplyId is always sent as given; PointDetailActivity sends "0" when the box addresses
        // the point.
        return post(ApiEndpoints.voteReplyUrl, PointAnswerBean.class, "VoteId", pointId, "Uid", uid, "NickName", nickName, "Content", content, "ReplyId", replyId);
    }

    public static Flowable<PointAnswerBean> replyPoint(String pointId, String uid, String nickName, String content, String replyId) {
        // Sends exactly the same request as sendReply.
        return sendReply(pointId, uid, nickName, content, replyId);
    }

    /**
     * The viewpoints of the user uid, newest first.
     */
    public static Flowable<MyTopicBean> getUserTopics(String uid, String skip, String limit, boolean refresh) {
        // Differs from the other overload by endpoint and by having no viewer; it sends only Uid
        // and the paging keys.
        return post(ApiEndpoints.myVoteUrl, MyTopicBean.class, "Uid", uid, "skip", skip, "limit", limit);
    }

    /**
     * The topics that the user uid voted on, as the viewer sees them.
     */
    public static Flowable<UserTopicBean> getUserTopics(String viewerUid, String uid, String skip, String limit, boolean refresh) {
        // The viewer goes as Uid and the page owner as ToUid, so the same owner can come back
        // differently for different viewers.
        return post(ApiEndpoints.userVoteUrl, UserTopicBean.class, "Uid", viewerUid, "ToUid", uid, "skip", skip, "limit", limit);
    }

    /**
     * The user's replies on others' viewpoints.
     */
    public static Flowable<MyCommentBean> getMyComments(String uid, String skip, String limit) {
        return post(ApiEndpoints.myCommentUrl, MyCommentBean.class, "Uid", uid, "skip", skip, "limit", limit);
    }

    /**
     * Others' replies to the user's viewpoints and replies.
     */
    public static Flowable<MyReplyBean> getMyReplies(String uid, String skip, String limit) {
        return post(ApiEndpoints.myReplyUrl, MyReplyBean.class, "Uid", uid, "skip", skip, "limit", limit);
    }

    /**
     * The count of those replies that getMyReplies has not shown the user yet.
     */
    public static Flowable<VoteBean> getUnRead(String uid) {
        // Parses into VoteBean, reusing that type for the unread count.
        return post(ApiEndpoints.unReadUrl, VoteBean.class, "Uid", uid);
    }
}
