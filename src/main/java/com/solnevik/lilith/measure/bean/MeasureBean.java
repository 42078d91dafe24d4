/*
 * Describes the parsed response for the measure list. The inherited payload is a list of DataBean
 * sections, each with a title, a location number and a list of Ad entries, which fastjson fills
 * through the key names in the JSONField annotations. Keep stops code shrinking from renaming or
 * removing the annotated classes, which reflection-based parsing depends on.
 */
package com.solnevik.lilith.measure.bean;

import android.support.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.solnevik.lilith.common.net.AbsResponse;

import java.util.List;

@Keep
public class MeasureBean extends AbsResponse<List<MeasureBean.DataBean>> {

    @Keep
    public static class DataBean{

        @JSONField(name = "title")
        public String title;//标题
        @JSONField(name = "loction")
        public int location;

        /**
         * The holders read from this list; EssayHolder shows only its first entry.
         */
        @JSONField(name = "ads")
        public List<Ad> ads;

        public static class Ad {

            @JSONField(name = "id")
            public int adId;//广告位id
            @JSONField(name = "image")
            public String adImage;//广告位图片
            @JSONField(name = "title")
            public String adTitle;//广告位标题
            @JSONField(name = "infos")
            public String adInfos;//广告位描述
            @JSONField(name = "url")
            public String adUrl;//广告位链接
            @JSONField(name = "sort")
            public int adSort;//广告位置
            @JSONField(name = "button")
            public String adButton;//广告按钮
        }
    }
}
