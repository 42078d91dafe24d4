/*
 * Response for deregistering a user. Its payload carries a result code, a message and the user's
 * info as a UserInfo.
 */
package com.solnevik.lilith.login.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.solnevik.lilith.common.net.AbsResponse;

/**
 * <ul>
 * <li>Description: 注销用户</li>
 * </ul>
 */

public class DestroyUserBean extends AbsResponse<DestroyUserBean.DestroyResult>{
    public static class DestroyResult{
        @JSONField(name = "result")
         public int result;

        @JSONField(name = "message")
        public String message;

        @JSONField(name = "userInfo")
        public UserBean.UserData.UserInfo userInfo;
    }
}
