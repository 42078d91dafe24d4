/*
 * Thin wrappers over android.util.Log: debug writes at debug level and log at info level, both
 * under TAG unless a tag is passed.
 */
package com.solnevik.lilith.common.util;

import android.util.Log;

public class Logger {

    private static final String TAG = "lilith";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void debug(Object message) {
        // String.valueOf lets a null object be logged as "null".
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }
}
