/*
 * Response carrying one viewpoint record as its payload, parsed by fastjson from the annotated
 * keys. Both classes are marked Keep so that the classes and fields survive code shrinking for
 * reflection-based parsing.
 */
package com.solnevik.lilith.topic.bean;

import android.support.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.solnevik.lilith.common.net.AbsResponse;

@Keep
public class PointInfoBean extends AbsResponse<PointInfoBean.DataBean> {

    @Keep
    public static class DataBean {

        /**
         * TopicId is capitalised in the JSON here, while viewpoint is lowercase, unlike the topic
         * list bean.
         */
        @JSONField(name = "TopicId")
        public int topicId;
        /**
         * isClick is an int flag from the server rather than a boolean.
         */
        @JSONField(name = "isClick")
        public int isClick;
        @JSONField(name = "optionTitle")
        public String optionTitle;
        @JSONField(name = "topicOptionId")
        public int topicOptionId;
        @JSONField(name = "userId")
        public int userId;
        @JSONField(name = "viewpoint")
        public String viewpoint;
        @JSONField(name = "zan")
        public int zan;
        @JSONField(name = "reply")
        public int reply;
        @JSONField(name = "id")
        public int id;
        @JSONField(name = "buildDate")
        public String buildDate;
        @JSONField(name = "nickName")
        public String nickName;
        @JSONField(name = "sex")
        public int sex;
        @JSONField(name = "signs")
        public int signs;
        @JSONField(name = "headImg")
        public String headImg;

        /**
         * A static final constant with the value 1. fastjson does not fill static fields, so it
         * never changes with the response.
         */
        public static final int isLiked = 1;
    }
}
