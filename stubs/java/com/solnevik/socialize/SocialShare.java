package com.solnevik.socialize;

import android.app.Activity;
import android.content.Intent;

import com.solnevik.socialize.listener.ShareListener;
import com.solnevik.socialize.media.ShareImage;

import java.io.IOException;

/**
 * Plain stand-in for the maker's share module com.solnevik.socialize (WeChat, Moments, QQ, QZone,
 * Weibo), which is not served and whose services can't be reached from here: every share is
 * reported the way the real module reports a platform it cannot reach, through onError.
 */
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
}
