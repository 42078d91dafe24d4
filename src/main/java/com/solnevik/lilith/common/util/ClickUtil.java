/*
 * One static window shared by every caller and timed on the monotonic uptime clock.
 */
package com.solnevik.lilith.common.util;

import android.os.SystemClock;

/**
 * Tap debounce: canClick is false for INTERVAL ms after it last returned true.
 */
public class ClickUtil {

    public static final long INTERVAL = 500;

    private static long lastClick;

    public static synchronized boolean canClick() {
        long now = SystemClock.elapsedRealtime();
        // lastClick 0 means no tap yet. Example: true at 1000 ms, false at 1300, true at 1500,
        // since 500 is not below INTERVAL. Refused calls do not move the window.
        if (lastClick != 0 && now - lastClick < INTERVAL) {
            return false;
        }
        lastClick = now;
        return true;
    }
}
