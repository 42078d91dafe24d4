/*
 * Builds the server requests for the message screens and returns them as Flowables that callers
 * subscribe to. Each method puts its arguments into a map of strings and passes it, with an
 * endpoint from ApiEndpoints and the class to parse into, to request or requestWithFiles inherited
 * from ApiService. Both fetch methods page by offset, skip rows and take at most limit, and pass
 * 60L * 1000L (60000) as their last long argument. Both delete methods pass 0 there and an empty
 * file array. Callers choose the threads themselves with subscribeOn and observeOn.
 */
package com.solnevik.lilith.message;

import com.solnevik.lilith.bean.message.CommentMessageItemBean;
import com.solnevik.lilith.bean.message.DelCommentMessageBean;
import com.solnevik.lilith.bean.message.DelInteractMessageBean;
import com.solnevik.lilith.bean.message.InteractMessageItemBean;
import com.solnevik.lilith.common.ApiService;
import com.solnevik.lilith.common.net.ApiEndpoints;

import io.reactivex.Flowable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MessageApi extends ApiService {

    /**
     * Parameter keys are case-sensitive as written: "Uid" is capitalised while "skip" and "limit"
     * are not. Both numbers are sent as decimal strings.
     */
    public static Flowable<InteractMessageItemBean> fetchInteractMessages(String userId, int skip, int limit) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("Uid", userId);
        paramsMap.put("skip", String.valueOf(skip));
        paramsMap.put("limit", String.valueOf(limit));

        return request(ApiEndpoints.myZanUrl, null, paramsMap, true,
                InteractMessageItemBean.class, null, 60L * 1000L);
    }

    public static Flowable<CommentMessageItemBean> fetchCommentMessages(String userId, int skip, int limit) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("Uid", userId);
        paramsMap.put("skip", String.valueOf(skip));
        paramsMap.put("limit", String.valueOf(limit));

        return request(ApiEndpoints.myVotesReplyUrl, null, paramsMap, true,
                CommentMessageItemBean.class, null, 60L * 1000L);
    }

    /**
     * All four values are sent as decimal strings, so an id of 0 is sent as "0" rather than left
     * out.
     */
    public static Flowable<DelInteractMessageBean> deleteInteractMessage(long id, int type, long topicVoteId, long topicsVotesReplyId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        params.put("Type", String.valueOf(type));
        params.put("TopicVoteId", String.valueOf(topicVoteId));
        params.put("TopicsVotesReplyId", String.valueOf(topicsVotesReplyId));

        return MessageApi.requestWithFiles(ApiEndpoints.deleteMyZanUrl, null, params,
                true, DelInteractMessageBean.class, null, 0L, new File[0]);
    }

    /**
     * Sends only the message id to the comment-delete endpoint and parses the reply into
     * DelCommentMessageBean.
     */
    public static Flowable<DelCommentMessageBean> deleteCommentMessage(long id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));

        return MessageApi.requestWithFiles(ApiEndpoints.deleteTopicsVotesUrl, null, params,
                true, DelCommentMessageBean.class, null, 0L, new File[0]);
    }

}
