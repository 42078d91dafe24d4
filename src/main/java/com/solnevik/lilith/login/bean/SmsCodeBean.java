/*
 * Response for checking an SMS code. msg is typed Object, so it keeps whatever JSON value type
 * comes back.
 */
package com.solnevik.lilith.login.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.solnevik.lilith.common.net.AbsResponse;

/**
 * <ul>
 * <li>Description: 短信验证码</li>
 * </ul>
 */

public class SmsCodeBean extends AbsResponse<SmsCodeBean.SmsCodeResult>{
    public static class SmsCodeResult{
        @JSONField(name = "result")
        public boolean result;

        @JSONField(name = "msg")
        public Object msg;
    }
}
