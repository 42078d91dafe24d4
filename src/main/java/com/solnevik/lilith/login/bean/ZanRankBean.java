/*
 * Response for the like ranking. Its payload is a list of ZanRank entries, as consumed by
 * ZanRankAdapter.
 */
package com.solnevik.lilith.login.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.solnevik.lilith.common.net.AbsResponse;

import java.util.List;

/**
 * <ul>
 * <li>Description: 排行榜</li>
 * </ul>
 */

public class ZanRankBean extends AbsResponse<List<ZanRankBean.ZanRank>>{
    public static class ZanRank {

        /**
         * The JSON key userID maps onto the field userId, differing only in case.
         */
        @JSONField(name = "userID")
        public int userId;

        @JSONField(name = "nickName")
        public String nickName;

        @JSONField(name = "headImg")
        public String headImg;

        @JSONField(name = "sex")
        public int sex;

        @JSONField(name = "signs")
        public int signs;

        @JSONField(name = "zan")
        public int zan;

        @JSONField(name = "bgImages")
        public String bgImages;
    }
}
