/*
 * Response carrying a list of interaction messages. Each Serializable entry holds the sender's
 * profile data (avatar, background, sex, sign code), the text, a type code, and the topic, option,
 * vote and reply ids involved. Here isRead is a boolean, unlike the int in the comment-message
 * entry.
 */
package com.solnevik.lilith.bean.message;

import android.support.annotation.Keep;

import com.solnevik.lilith.common.net.AbsResponse;

import java.io.Serializable;
import java.util.List;

@Keep
public class InteractMessageItemBean
        extends AbsResponse<List<InteractMessageItemBean.DataBean>> {

    @Keep
    public static class DataBean implements Serializable {
        public int id;
        public String bgImages;
        public String buildDate;
        public boolean isRead;
        public String headImg;
        public String nickName;
        public int sex;
        public int signs;
        public String contents;
        public int type;
        public String viewpoint;
        public int userID;
        public long topicVoteId;
        public long topicsVotesReplyId;
        public long topicId;
        public long topicOptionId;
        public String optionTitle;
    }

}
