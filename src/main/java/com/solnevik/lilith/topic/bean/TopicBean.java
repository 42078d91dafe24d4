/*
 * Describes one page of topics, each with two sides, a vote total per side, the viewer's side and
 * a few top viewpoints whose side is told by isCorrect rather than by an option id.
 */
package com.solnevik.lilith.topic.bean;

import android.support.annotation.Keep;

import com.solnevik.lilith.common.net.AbsResponse;

import java.util.List;

/**
 * A page of topic rows (/GetTopicsList).
 */
@Keep
public class TopicBean extends AbsResponse<List<TopicBean.DataBean>> {

    @Keep
    public static class DataBean {
        /**
         * Topic ids are strings here, as in TopicTable and PointTable.tid, while viewpoint and
         * reply ids are ints.
         */
        public String id;
        public String title;
        public int totalVote;
        public String leftTitle;
        public String rightTitle;
        public int leftVote;
        public int rightVote;
        /**
         * The viewer's side: 0 none, 1 left, 2 right.
         */
        public int voteTo;
        /**
         * The most liked viewpoints of both sides.
         */
        public List<VoteUserBean> voteUser;

        @Keep
        public static class VoteUserBean {
            public String headImg;
            public String nickName;
            public String viewpoint;
            public int zan;
            /**
             * True for a viewpoint on the left side.
             */
            public boolean isCorrect;
            /**
             * True when the viewer liked it.
             */
            public boolean isZan;
        }
    }
}
