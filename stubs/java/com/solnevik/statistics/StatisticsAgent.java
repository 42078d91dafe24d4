/*
 * Stand-in for the maker's analytics module com.solnevik.statistics, which is not served: it
 * only logs each event. The methods are the names and forms the app's callers use.
 */
package com.solnevik.statistics;

import android.util.Log;

public class StatisticsAgent {

    private static final String TAG = "StatisticsAgent";

    private static void log(String event, String value) {
        Log.d(TAG, value == null ? event : event + " = " + value);
    }

    public static void onEvent(String event) {
        log(event, null);
    }

    public static void onEvent(String event, String value) {
        log(event, value);
    }

    public static void onEventValue(String event, String value) {
        log(event, value);
    }

    public static void onEventWithValue(String event, String value) {
        log(event, value);
    }

    public static void onEventWithLabel(String event, String label) {
        log(event, label);
    }

    public static void logEvent(String event) {
        log(event, null);
    }

    public static void logEvent(String event, String value) {
        log(event, value);
    }

    public static void track(String event) {
        log(event, null);
    }

    public static void trackEvent(String event, String value) {
        log(event, value);
    }

    public static void trackSimpleEvent(String event) {
        log(event, null);
    }
}
