/*
 * Response whose payload is a list of dated score records for a sign: a composite score plus
 * feeling, work and wealth scores, each an int.
 */
package com.solnevik.lilith.bean;

import android.support.annotation.Keep;

import com.solnevik.lilith.common.net.AbsResponse;

import java.util.List;

@Keep
public class MoreDayFortuneBean
        extends AbsResponse<List<MoreDayFortuneBean.DataBean>> {

    @Keep
    public static class DataBean {
        public int id;
        public String signName;
        public int compositeScore;
        public int feelingScore;
        public int workScore;
        public int wealthScore;
        public String date;
    }
}
