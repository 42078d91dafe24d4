/*
 * Turns share callbacks into statistics events built from a fixed prefix, the platform type in
 * upper case and a suffix per outcome: none for start, then S, F or C.
 */
package com.solnevik.lilith.share;

import com.alibaba.android.arouter.utils.TextUtils;
import com.solnevik.socialize.SocializePlatform;
import com.solnevik.socialize.listener.ShareListener;
import com.solnevik.statistics.StatisticsAgent;

public class ShareStatListener implements ShareListener {
    private String statPrefix;

    public ShareStatListener(String prefix) {
        this.statPrefix = prefix;
    }

    @Override
    public void onStart(SocializePlatform p) {
        // trackEvent skips the empty action, so with prefix share and a platform whose type prints
        // as qq the event is share.QQ.
        trackEvent(p, "");
    }

    @Override
    public void onSuccess(SocializePlatform p) {
        trackEvent(p, "S");
    }

    @Override
    public void onError(SocializePlatform p, Throwable e) {
        // The Throwable is not reported; only the F suffix records the failure.
        trackEvent(p, "F");
    }

    @Override
    public void onCancel(SocializePlatform p) {
        trackEvent(p, "C");
    }

    // Reports "<prefix>.<PLATFORM>[.<action>]" as a statistics event
    private void trackEvent(SocializePlatform p, String... action) {
        // A null or empty prefix turns reporting off entirely, and a null platform is dropped
        // instead of failing.
        if (TextUtils.isEmpty(statPrefix) || p == null) {
            return;
        }
        StringBuilder eventBuilder = new StringBuilder(statPrefix);
        eventBuilder.append(".");
        eventBuilder.append(p.getType().toString().toUpperCase());
        if (action != null) {
            for (String s : action) {
                if (!TextUtils.isEmpty(s)) {
                    eventBuilder.append(".");
                    eventBuilder.append(s);
                }
            }
        }
        StatisticsAgent.onEvent(eventBuilder.toString());
    }
}
