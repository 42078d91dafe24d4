/*
 * Binds AbsResponse to UpdateUserInfoResult: an int result and an Object message, which fastjson
 * reads from the keys named in the annotations.
 */
package com.solnevik.lilith.info.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.solnevik.lilith.common.net.AbsResponse;

public class UpdateUserInfoBean extends AbsResponse<UpdateUserInfoBean.UpdateUserInfoResult> {
    public static class UpdateUserInfoResult {
        @JSONField(name = "result")
        public int result;
        @JSONField(name = "message")
        public Object message;
    }
}
