/*
 * A fastjson response bean. AbsResponse carries DataBean, which holds the sign number, the average
 * message, a background image URL and the daily PredictsBean list. @Keep keeps the names that
 * reflection-based parsing relies on.
 */
package com.solnevik.lilith.cons.bean;

import android.support.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.solnevik.lilith.common.net.AbsResponse;
import com.solnevik.lilith.common.util.DateHelper;

import java.util.Date;
import java.util.List;

/**
 * A sign's fortune scores for 30 days from yesterday (/GetPredicts).
 */
@Keep
public class ConsPredictsBean extends AbsResponse<ConsPredictsBean.DataBean> {

    @Keep
    public static class DataBean {
        /**
         * The sign number, 1-based. ConsMyInfoHolder turns it into the dialog index as signs - 1.
         */
        public int signs;
        public String msgAvg;
        public String bgImg;
        public List<PredictsBean> predicts;

        /**
         * Today's scores, or null when the list holds no entry for today.
         */
        @JSONField(serialize = false, deserialize = false)
        public PredictsBean getCurrentPredict() {
            // The device's current date is formatted the same way as each entry's date string and
            // compared exactly. The first match wins, and a date stored in any other format never
            // matches.
            String today = DateHelper.formatDate(new Date(), "yyyy-MM-dd");
            if (predicts != null) {
                for (PredictsBean predict : predicts) {
                    if (today.equals(predict.date)) {
                        return predict;
                    }
                }
            }
            return null;
        }

        /**
         * One day's scores, each 0..9.
         */
        @Keep
        public static class PredictsBean {
            /**
             * yyyy-MM-dd
             */
            public String date;
            public int avg;
            public int ptlove;
            public int ptwealth;
            public int ptcareer;
        }
    }
}
