/*
 * Response carrying a list of comment messages. Each Serializable entry holds the sender's name
 * and avatar, the text, and the vote and reply ids it refers to; isRead is an int, while
 * innerIsRead is a separate boolean.
 */
package com.solnevik.lilith.bean.message;

import android.support.annotation.Keep;

import com.solnevik.lilith.common.net.AbsResponse;

import java.io.Serializable;
import java.util.List;

@Keep
public class CommentMessageItemBean
    extends AbsResponse<List<CommentMessageItemBean.DataBean>> {

    @Keep
    public static class DataBean implements Serializable {
        public int id;
        public String buildDate;
        public int isRead;
        public String headImg;
        public String nickName;
        public String contents;
        public String viewpoint;
        public long topicVoteId;
        public long topicsVotesReplyId;
        public long userId;
        public boolean innerIsRead;
    }

}
