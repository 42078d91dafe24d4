/*
 * Like-toggle response whose payload is a Boolean, with an extra sign string read from the sign
 * key.
 */
package com.solnevik.lilith.topic.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.solnevik.lilith.common.net.AbsResponse;

public class ClickLikeBean extends AbsResponse<Boolean> {
    @JSONField(name = "sign")
    public String sign;
}
