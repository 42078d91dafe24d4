/*
 * Holds a single platform check that reads Build.VERSION.SDK_INT each time it is called and keeps
 * no state.
 */
package com.solnevik.lilith.common.util;

import android.os.Build;

public class DeviceUtils {

    /**
     * Before Android 7.0 the system gives custom notification views no side margins, so the app
     * pads them itself.
     */
    public static boolean needsNotificationPadding() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
    }
}
