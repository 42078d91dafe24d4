/*
 * Plain stand-in for the maker's share module com.solnevik.socialize (WeChat, Moments, QQ, QZone,
 * Weibo), which is not served and whose services can't be reached from here: every share and
 * sign-in is reported the way the real module reports a platform it cannot reach, through onError.
 */
package com.solnevik.socialize;

import android.app.Activity;
import android.content.Intent;

import com.solnevik.socialize.listener.ShareListener;
import com.solnevik.socialize.media.ShareImage;

import java.io.IOException;
import java.util.Map;

public class SocialShare {

    public static SocialShare with(Activity activity) {
        return new SocialShare();
    }

    public void share(SocializePlatform platform, String title, String content, String url,
                      ShareImage image, ShareListener listener) {
        listener.onStart(platform);
        listener.onError(platform, new IOException(platform.getType() + " cannot be reached: this build has no share service"));
    }

    /**
     * The real module reads the platforms' answers here; the stand-in starts none.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Signs in with the platform's account (login, binding); the real module answers with the
     * account's data (openid, name, avatar ...).
     */
    public void login(SocializePlatform platform, AuthListener listener) {
        listener.onError(platform, new IOException(platform.getType() + " cannot be reached: this build has no sign-in service"));
    }

    public interface AuthListener {
        void onComplete(SocializePlatform p, Map<String, String> data);

        void onError(SocializePlatform p, Throwable e);

        void onCancel(SocializePlatform p);
    }
}
