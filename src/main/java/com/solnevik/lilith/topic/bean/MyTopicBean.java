/*
 * Response whose payload is a list of topics. fastjson fills each Topic from the annotated keys,
 * and the remaining public fields and int constants are for use on the client side.
 */
package com.solnevik.lilith.topic.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.solnevik.lilith.common.net.AbsResponse;

import java.util.ArrayList;
import java.util.List;

public class MyTopicBean extends AbsResponse<ArrayList<MyTopicBean.Topic>> {

    public static class Topic {
        /**
         * The JSON keys do not always match the Java names: isclose, isclick, Viewpoint and
         * TopicId differ in case from their fields.
         */
        @JSONField(name = "isclose")
        public int isClose;
        @JSONField(name = "id")
        public int id;
        @JSONField(name = "isclick")
        public int isClick;

        @JSONField(name = "state")
        public int state;
        @JSONField(name = "Viewpoint")
        public String viewpoint;
        @JSONField(name = "topicOptionId")
        public int topicOptionId;
        @JSONField(name = "zan")
        public int zan;
        @JSONField(name = "reply")
        public int reply;
        @JSONField(name = "topicIdTitle")
        public String topicIdTitle;
        @JSONField(name = "optionTitle")
        public String optionTitle;
        @JSONField(name = "date")
        public String date;
        /**
         * The topic id arrives here as a String, while id above is an int.
         */
        @JSONField(name = "TopicId")
        public String topicId;

        @JSONField(name = "sdate")
        public String sdate;

        /**
         * Voters are parsed into TopicBean's nested vote user type, not into the VoteUser class
         * declared below.
         */
        @JSONField(name = "voteUser")
        public List<TopicBean.DataBean.VoteUserBean> voteUsers;

        /**
         * These fields carry no JSONField annotation, so fastjson can fill them only from keys
         * spelled exactly like the field names.
         */
        public int sortIndex;
        public String title;
        public String subtitle;
        public int votes;
        public int replies;

        /**
         * IS_VOTED and VOTE_TO_LEFT share the value 1, so a bare 1 cannot tell which constant it
         * came from.
         */
        public static final int IS_VOTED = 1;
        public static final int VOTE_NOTHING = 0;
        public static final int VOTE_TO_LEFT = 1;
        public static final int VOTE_TO_RIGHT = 2;

        /**
         * Voter entry with its own id, sex, signs and head image keys, plus userName, nickName and
         * isChecked, which are not annotated.
         */
        public static class VoteUser {
            @JSONField(name = "id")
            public int id;
            public String userName;
            @JSONField(name = "sex")
            public int sex;
            @JSONField(name = "signs")
            public int signs;
            @JSONField(name = "headImg")
            public String headImg;
            public String nickName;
            public boolean isChecked;


        }
    }

}
