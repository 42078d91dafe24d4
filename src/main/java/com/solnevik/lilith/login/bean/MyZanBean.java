/*
 * Response for the user's like list. The payload holds like counters, an index and a list of
 * InfosBean entries, one per user. Both nested types are Serializable, so they can go through Java
 * serialization. copyFrom lets an existing entry take over another entry's values.
 */
package com.solnevik.lilith.login.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.solnevik.lilith.common.util.DateHelper;
import com.solnevik.lilith.common.net.AbsResponse;

import java.io.Serializable;
import java.util.List;

/**
 * <ul>
 * <li>Description: 我的点赞</li>
 * </ul>
 */

public class MyZanBean extends AbsResponse<MyZanBean.DataBean>{
    public static class DataBean implements Serializable {
        @JSONField(name = "fromZan")
        public int fromZan;

        @JSONField(name = "index")
        public int index;

        @JSONField(name = "infos")
        public List<InfosBean> infos;

        @JSONField(name = "totalZan")
        public int totalZan;

        public static class InfosBean implements Serializable {
            @JSONField(name = "headImg")
            public String headImg;
            /**
             * Kept as the raw string from the JSON; copyFrom overwrites it with the current time.
             */
            @JSONField(name = "lastDate")
            public String lastDate;
            @JSONField(name = "nickName")
            public String nickName;
            @JSONField(name = "sex")
            public int sex;
            @JSONField(name = "signature")
            public String signature;
            @JSONField(name = "signs")
            public int signs;
            @JSONField(name = "todayzan")
            public int todayzan;
            @JSONField(name = "userID")
            public int userID;
            @JSONField(name = "zan")
            public int zan;


            /**
             * Copies every field except lastDate, which is stamped with the current time from
             * DateHelper instead of taking the source's date. Null input leaves this entry
             * unchanged.
             */
            public void copyFrom(InfosBean bean){
                if (bean == null){
                    return;
                }
                headImg = bean.headImg;
                zan = bean.zan;
                userID = bean.userID;
                todayzan = bean.todayzan;
                nickName = bean.nickName;
                sex = bean.sex;
                signs = bean.signs;
                signature = bean.signature;
                lastDate = DateHelper.currentDateTime();
            }
        }

    }
}
