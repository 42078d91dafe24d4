/*
 * Response bean whose payload maps the JSON keys result, uid and message onto the fields code, uid
 * and message through fastjson annotations.
 */
package com.solnevik.lilith.register.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.solnevik.lilith.common.net.AbsResponse;

public class CheckPhoneBean extends AbsResponse<CheckPhoneBean.CheckPhoneResult> {

    public static class CheckPhoneResult{

        @JSONField(name = "result")
        public int code;
        @JSONField(name = "uid")
        public int uid;
        @JSONField(name = "message")
        public String message;
    }
}
