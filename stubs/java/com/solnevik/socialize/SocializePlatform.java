/*
 * Part of the stand-in for the maker's share module com.solnevik.socialize (not served): the
 * platforms the app's share sheet offers.
 */
package com.solnevik.socialize;

public enum SocializePlatform {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA;

    public String getType() {
        return name();
    }
}
