/*
 * Holds a parsed fortune response whose payload is DataBean: one sign's name, icon resource,
 * advice texts, per-area messages, a list of dated scores and four link configs. FortuneItemBinder
 * reads the first score for its bars, the whole list for its chart, and one config per selected
 * tab.
 */
package com.solnevik.lilith.itembinder;

import android.support.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.solnevik.lilith.common.net.AbsResponse;

import java.util.List;

@Keep
public class FortuneItemBean extends AbsResponse<FortuneItemBean.DataBean> {


    @Keep
    public static class DataBean {

        public int id;

        public String signName;

        public int resId;

        public String pros;

        public String evade;

        /**
         * fastjson fills this field from the JSON key "data", not from the field's own name.
         */
        @JSONField(name = "data")
        public String dataX;

        /**
         * The binder's bars use element 0 only; a null or empty list leaves bars, chart and tab
         * selection untouched.
         */
        public List<ScoreResultsBean> scoreResults;

        public String compositeMsg;

        public String feelingMsg;

        public String wealthMsg;

        public String workMsg;

        public String dayMsg;

        /**
         * An item with this set to true is skipped by FortuneItemBinder.onBindViewHolder; the
         * one-argument constructor builds such items.
         */
        public boolean isInit = false;

        public CompositeConfig compositeConfig;

        public FeelingConfig feelingConfig;

        public WealthConfig wealthConfig;

        public WorkConfig workConfig;

        @Keep
        public static class ScoreResultsBean {

            public String date;

            public int compositeScore;

            public int feelingScore;

            public int wealthScore;

            public int workScore;
        }


        /**
         * A type of 2 makes the binder copy url to the clipboard and open WeChat; any other type
         * opens url through the /ui/web route. The other three configs are read the same way.
         */
        @Keep
        public static class CompositeConfig {
            public int type;
            public String url;
            public String imgUrl;
        }

        @Keep
        public static class FeelingConfig {
            public int type;
            public String url;
            public String imgUrl;
        }

        @Keep
        public static class WealthConfig {
            public int type;
            public String url;
            public String imgUrl;
        }

        @Keep
        public static class WorkConfig {
            public int type;
            public String url;
            public String imgUrl;
        }

        public DataBean() {
        }

        public DataBean(boolean isInit) {
            this.isInit = isInit;
        }
    }
}
