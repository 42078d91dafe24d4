/*
 * Response for sending an SMS verification code. The JSON key isSend is mapped onto the field
 * sent.
 */
package com.solnevik.lilith.login.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.solnevik.lilith.common.net.AbsResponse;

/**
 * <ul>
 * <li>Description: 发送短信验证码 接口</li>
 * </ul>
 */

public class SendSmsBean extends AbsResponse<SendSmsBean.SendSmsResult>{
    public static class SendSmsResult{

        @JSONField(name = "isSend")
        public boolean sent;  // 是否发送成功

        @JSONField(name = "msg")
        public String message;  // 返回信息
    }
}
