/*
 * Response carrying one topic's details. fastjson fills the annotated fields, including the list
 * of options. The vote constants and the unannotated voteTo, titles and vote counts are kept for
 * client use, and Keep protects these classes from shrinking.
 */
package com.solnevik.lilith.topic.bean;

import android.support.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.solnevik.lilith.common.net.AbsResponse;

import java.util.ArrayList;

@Keep
public class TopicDetailBean extends AbsResponse<TopicDetailBean.DataBean> {

    @Keep
    public static class DataBean {

        @JSONField(name = "title")
        public String title;
        @JSONField(name = "isClose")
        public int isClose;
        @JSONField(name = "totalVote")
        public int totalVote;
        /**
         * Here the topic id is a String, while each option's id is an int.
         */
        @JSONField(name = "id")
        public String id;
        @JSONField(name = "collection")
        public int collection;
        @JSONField(name = "backImg")
        public String backImg;
        @JSONField(name = "isVote")
        public int isVote;
        /**
         * Options arrive as a list. Nothing in this class fixes its length or says which entry is
         * left or right.
         */
        @JSONField(name = "option")
        public ArrayList<OptionBean> option;

        public static final int isVoted = 1;

        /**
         * These are the same 0, 1 and 2 codes used by VoteType and the topic list bean, so the
         * values must stay in step.
         */
        public static final int VOTE_NOTHING = 0;
        public static final int VOTE_TO_LEFT = 1;
        public static final int VOTE_TO_RIGHT = 2;
        /**
         * These five fields are not annotated and are filled from the JSON only by exact name
         * match.
         */
        public int voteTo;
        public String leftTitle;
        public String rightTitle;
        public int leftVote;
        public int rightVote;

        @Keep
        public static class OptionBean {

            @JSONField(name = "vote")
            public int vote;
            @JSONField(name = "buildDate")
            public String buildDate;
            @JSONField(name = "shortTitle")
            public String shortTitle;
            @JSONField(name = "id")
            public int id;
            @JSONField(name = "title")
            public String title;
        }
    }
}
