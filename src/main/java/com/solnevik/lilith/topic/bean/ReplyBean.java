/*
 * Describes one page of replies under a viewpoint; the DataBean fields feed
 * PointAnswerNormalHolder and, as replyList entries, PointHolder's preview.
 */
package com.solnevik.lilith.topic.bean;

import android.support.annotation.Keep;

import com.solnevik.lilith.common.net.AbsResponse;

import java.util.List;

/**
 * A page of replies on a viewpoint (/GetReplyList).
 */
@Keep
public class ReplyBean extends AbsResponse<List<ReplyBean.DataBean>> {

    @Keep
    public static class DataBean {
        public int id;
        public int uid;
        public String nickName;
        public String headImg;
        public int sex;
        public int signs;
        /**
         * The reply answered, 0 for a reply on the viewpoint itself; pName is its author.
         */
        public int pid;
        public String pName;
        public String contents;
        public String date;
        public int zan;
        /**
         * 1 when the viewer liked the reply; bindZan draws the filled heart only for exactly 1.
         */
        public int isclick;
    }
}
