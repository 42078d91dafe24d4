/*
 * Push payload holding a type code and three topic-related ids.
 */
package com.solnevik.lilith.bean;

import android.support.annotation.Keep;

@Keep
public class PushBean {
    public int Type;
    public long TopicId;
    public long TopicsVotesReplyId;
    public long TopicVoteId;
}
