/*
 * Maps a fastjson response whose payload is a single card record, with DataBean's fields read by
 * JSON key inside the AbsResponse envelope. The outer and inner types are both Serializable, and
 * @Keep keeps them through shrinking, so the parsed response can be passed between components
 * whole.
 */
package com.solnevik.lilith.cons.bean;

import android.support.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.solnevik.lilith.common.net.AbsResponse;

import java.io.Serializable;

@Keep
public class ConsTarotsBean extends AbsResponse<ConsTarotsBean.DataBean> implements Serializable {

    @Keep
    public static class DataBean implements Serializable{

        @JSONField(name = "id")
        public int id;
        @JSONField(name = "name")
        public String name;
        @JSONField(name = "keys")
        public String keys;
        @JSONField(name = "isUp")
        public String isUp;
        @JSONField(name = "explain")
        public String explain;
        @JSONField(name = "image")
        public String image;
        @JSONField(name = "state")
        public int state;
        @JSONField(name = "describe")
        public String describe;
        @JSONField(name = "signs")
        public String signs;
        @JSONField(name = "element")
        public String element;
    }
}
