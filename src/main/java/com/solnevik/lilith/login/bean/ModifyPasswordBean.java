/*
 * Response for a password change. Its payload holds only a result code and a message, mapped from
 * JSON keys of the same names.
 */
package com.solnevik.lilith.login.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.solnevik.lilith.common.net.AbsResponse;

/**
 * <ul>
 * <li>Description: 修改密码 接口</li>
 * </ul>
 */

public class ModifyPasswordBean extends AbsResponse<ModifyPasswordBean.ModifyPasswordResult>{

    public static class ModifyPasswordResult{

        @JSONField(name = "result")
        public int result;

        @JSONField(name = "message")
        public String message;
    }
}
