/*
 * Response whose payload is a list of replies, parsed by fastjson into Reply objects whose fields
 * bind to JSON keys of the same names. It has the same field set as the comment entry, declared in
 * a different order, and absent keys leave defaults of 0 or null.
 */
package com.solnevik.lilith.topic.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.solnevik.lilith.common.net.AbsResponse;

import java.util.ArrayList;

public class MyReplyBean extends AbsResponse<ArrayList<MyReplyBean.Reply>> {

    /**
     * One reply entry with public fields only. Flags such as isRead are plain ints, not booleans.
     */
    public static class Reply {
        @JSONField(name = "buildDate")
        public String buildDate;
        @JSONField(name = "vid")
        public int vid;
        @JSONField(name = "userId")
        public int userId;
        @JSONField(name = "headImg")
        public String headImg;
        @JSONField(name = "isRead")
        public int isRead;
        @JSONField(name = "optionTitle")
        public String optionTitle;
        @JSONField(name = "contents")
        public String contents;
        @JSONField(name = "id")
        public int id;
        @JSONField(name = "tid")
        public int tid;
        @JSONField(name = "pid")
        public int pid;
        @JSONField(name = "signs")
        public int signs;
        @JSONField(name = "sex")
        public int sex;
        @JSONField(name = "nickName")
        public String nickName;
    }
}
