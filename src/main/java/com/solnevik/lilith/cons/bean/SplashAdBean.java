/*
 * Parses a splash response whose payload is a list of entries. Each entry's types field holds one
 * of the TYPE_ constants. getBirthdayData scans that list for the birthday entry and is kept out
 * of fastjson serialization and deserialization, so it is never treated as a property.
 */
package com.solnevik.lilith.cons.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.solnevik.lilith.common.net.AbsResponse;
import com.solnevik.lilith.common.util.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class SplashAdBean extends AbsResponse<ArrayList<SplashAdBean.DataBean>> implements Serializable {

    public static final int TYPE_AD = 1;
    public static final int TYPE_BIRTHDAY = 2;
    public static final int TYPE_DAILY = 3;


    public static class DataBean implements Serializable {

        @JSONField(name = "id")
        public int id;
        @JSONField(name = "title")
        public String title;
        @JSONField(name = "images")
        public String images;
        @JSONField(name = "types")
        public int types;
        @JSONField(name = "sort")
        public int sort;
        @JSONField(name = "url")
        public String url;
        /**
         * The JSON key isClickInThisDay is stored in isShow.
         */
        @JSONField(name = "isClickInThisDay")
        public boolean isShow;
        @JSONField(name = "displaySecond")
        public int displaySecond;
    }


    /**
     * Returns null when the list is null or empty, or when no non-null entry has types equal to
     * TYPE_BIRTHDAY.
     */
    @JSONField(serialize = false,deserialize = false)
    public DataBean getBirthdayData(){
        if (data == null || data.isEmpty()){
            return null;
        }
        for (int i = 0; i < data.size(); i++) {
            DataBean ad = ListUtils.get(data, i);
            // The first match in list order wins.
            if (ad != null && ad.types == TYPE_BIRTHDAY){
                return ad;
            }
        }
        return null;
    }
}
