/*
 * Response type whose payload is a list of topic entries, each holding a title, left and right
 * side titles, vote totals and the voting users with their viewpoint text and counters. The class
 * and both nested types carry @Keep so code shrinking keeps them and their field names intact.
 */
package com.solnevik.lilith.user;

import android.support.annotation.Keep;

import com.solnevik.lilith.common.net.AbsResponse;

import java.util.List;

@Keep
public class UserTopicBean extends AbsResponse<List<UserTopicBean.DataBean>> {

    @Keep
    public static class DataBean {
        public String title;
        public String leftTitle;
        public String rightTitle;
        public long id;
        public int totalVote;
        public int leftVote;
        public int rightVote;
        public int voteTo;
        public List<VoteUser> voteUser;

        @Keep
        public static class VoteUser {
            public String nickName;
            public String headImg;
            public int sex;
            public int signs;
            public String viewpoint;
            public int reply;
            public int zan;
            public boolean isZan;
            public boolean isCorrect;
            public long id;
            public String buildDate;
        }
    }

}
