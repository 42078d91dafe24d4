/*
 * Wraps one private SharedPreferences file, "ll_config", in a lazily created singleton and adds
 * static helpers to clear it and to record a daily tarot draw. setApplication must run before the
 * first getInstance, which otherwise throws a NullPointerException. The stored Application
 * supplies the context used to open the file.
 */
package com.solnevik.lilith.common.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.prefs.Preferences;

/**
 * SharedPreferences 管理器
 */
public class PrefsManager {

    public static Application application;
    public static final String KEY_MASTER_URL = "master_url";
    public final static String KEY_CLICK_IN_THIS_DAY = "isClickInThisDay";
    public final static String KEY_TAROT_CLICK_DATE = "tarot_click_date"; //抽塔罗的日期

    public final static String KEY_CLOSE_NOTIFY_TIME = "close_notify_time";

    public final static String KEY_INTERACT_MESSAGE_IDS = "interact_message_ids";
    public final static String KEY_COMMENT_MESSAGE_IDS = "comment_message_ids";
    public final static String KEY_HAS_NEW_MESSAGE_INTERACT = "has_new_message_interact";
    public final static String KEY_HAS_NEW_MESSAGE_COMMENT = "has_new_message_comment";
    static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    public static void setApplication(Application app) {
        application = app;
    }

    private static PrefsManager instance;

    private static final String PREFS_NAME = "ll_config";
    private SharedPreferences prefs;

    private PrefsManager(Context application) {
        prefs = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The instance is created once and then reused, and the application is read only on that first
     * call.
     */
    public static PrefsManager getInstance() {
        synchronized (Preferences.class) {
            if (instance == null) {
                synchronized (Preferences.class) {
                    if (application == null)
                        throw new NullPointerException("please call init method in Application");
                    instance = new PrefsManager(application);
                }
            }
        }
        return instance;
    }

    public SharedPreferences.Editor edit() {
        return prefs.edit();
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }


    public static void clearAll() {
        // apply writes to disk in the background, whereas markTarotClickedToday uses commit, which
        // writes synchronously.
        getInstance().edit().clear().apply();
    }

    public static void markTarotClickedToday() {
        // Stores today's date as yyyy-MM-dd in the device time zone. isTarotClickedToday compares
        // that text with today's, so it turns false after local midnight, and an unset key
        // compares "" and gives false.
        getInstance().edit().putString(KEY_TAROT_CLICK_DATE, dateFormat.format(new Date())).commit();
    }

    public static boolean isTarotClickedToday() {
        return TextUtils.equals(getInstance().getPrefs().getString(KEY_TAROT_CLICK_DATE, ""), dateFormat.format(new Date()));
    }
}
