/*
 * Binds AbsResponse to the nested VersionInfo, whose three public String fields fastjson fills
 * from the JSON keys named in each JSONField annotation.
 */
package com.solnevik.lilith.info.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.solnevik.lilith.common.net.AbsResponse;

public class CheckVersionBean extends AbsResponse<CheckVersionBean.VersionInfo> {
    public static class VersionInfo {
        @JSONField(name = "version")
        public String version;
        @JSONField(name = "downPath")
        public String downPath;
        @JSONField(name = "contents")
        public String contents;

    }
}
