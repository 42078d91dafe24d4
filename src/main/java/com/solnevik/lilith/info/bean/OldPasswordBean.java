/*
 * Binds AbsResponse to OldPasswordResult: a boolean result and a message typed Object, so any JSON
 * shape under that key can be held.
 */
package com.solnevik.lilith.info.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.solnevik.lilith.common.net.AbsResponse;

public class OldPasswordBean extends AbsResponse<OldPasswordBean.OldPasswordResult> {
    public static class OldPasswordResult {
        @JSONField(name = "result")
        public boolean result;
        @JSONField(name = "message")
        public Object message;
    }
}
