/*
 * Describes one page of a topic's viewpoints as the data list of an AbsResponse; each DataBean
 * carries the author, the option voted for, like state and count, reply count and a list of
 * replies.
 */
package com.solnevik.lilith.topic.bean;

import android.support.annotation.Keep;

import com.solnevik.lilith.common.net.AbsResponse;

import java.util.List;

/**
 * A page of viewpoints of a topic (/GetVoteList).
 */
@Keep
public class PointBean extends AbsResponse<List<PointBean.DataBean>> {

    @Keep
    public static class DataBean {
        public int id;
        public int userId;
        public String nickName;
        public String headImg;
        /**
         * 1 = female.
         */
        public int sex;
        public int signs;
        public String topicId;
        public int topicOptionId;
        public String viewpoint;
        public int zan;
        public int reply;
        /**
         * 1 when the viewer liked it.
         */
        public int isclick;
        public String buildDate;
        /**
         * Reuses the reply row type, so PointHolder can show up to the first three entries as
         * preview lines.
         */
        public List<ReplyBean.DataBean> replyList;
    }
}
