/*
 * Binds AbsResponse to the nested FeedBackResult, a boolean result and a String msg that fastjson
 * reads from the JSON keys with those names.
 */
package com.solnevik.lilith.info.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.solnevik.lilith.common.net.AbsResponse;

public class FeedBackBean extends AbsResponse<FeedBackBean.FeedBackResult> {
    public static class FeedBackResult {
        @JSONField(name = "result")
        public boolean result;
        @JSONField(name = "msg")
        public String msg;
    }
}
