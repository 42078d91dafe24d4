/*
 * Reads the stored user lazily. getUser parses the JSON under KEY_USER once and keeps the result
 * in a static field, and saveUser or clearUser empty that field so the next read parses again. The
 * id and token getters go through getUser and share its signed-out answer of null. The two
 * switches are separate preference keys, read on every call and on by default.
 */
package com.solnevik.lilith.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.solnevik.lilith.LLApplication;
import com.solnevik.lilith.common.util.PrefsManager;
import com.solnevik.lilith.login.bean.UserBean;

/**
 * The signed-in user, kept as JSON in the app's preferences, and the local push and
 * notification-bar switches. Callers know the same calls under several names: getUser,
 * getUserBean, getUserInfo and getCurrentUser; isLogin and isLoggedIn.
 */
public class UserManager {

    private static final String KEY_USER = "user";
    private static final String KEY_NOTIFY_ENABLED = "notify_enabled";
    private static final String KEY_PUSH_ENABLED = "push_enabled";

    /**
     * Holds only a user whose data and userInfo are both present; null means either not yet read
     * or signed out.
     */
    private static UserBean user;

    private static SharedPreferences prefs() {
        return PrefsManager.getInstance().getPrefs();
    }

    /**
     * The signed-in user, or null when signed out.
     */
    public static synchronized UserBean getUser() {
        if (user == null) {
            String json = prefs().getString(KEY_USER, null);
            UserBean stored = json == null ? null : JSON.parseObject(json, UserBean.class);
            // A stored answer without data or userInfo counts as signed out and is not cached, so
            // every call parses it again.
            if (stored != null && stored.data != null && stored.data.userInfo != null) {
                user = stored;
            }
        }
        return user;
    }

    public static UserBean getUserBean() {
        return getUser();
    }

    public static UserBean getUserInfo() {
        return getUser();
    }

    public static UserBean getCurrentUser() {
        return getUser();
    }

    public static synchronized void saveUser(UserBean userBean) {
        // Cleared rather than set to userBean, so the next getUser applies the same data and
        // userInfo check to what was stored.
        user = null;
        // apply writes to disk in the background, but the in-memory preferences already hold the
        // new JSON, so a getUser right after sees it.
        prefs().edit().putString(KEY_USER, JSON.toJSONString(userBean)).apply();
    }

    public static synchronized void clearUser() {
        user = null;
        prefs().edit().remove(KEY_USER).apply();
    }

    public static boolean isLogin() {
        return getUser() != null;
    }

    public static boolean isLoggedIn() {
        return isLogin();
    }

    /**
     * The user's id as a string, or null when signed out.
     */
    public static String getUserId() {
        UserBean bean = getUser();
        // Reading data.userInfo cannot fail here, because getUser only returns a user whose data
        // and userInfo were non-null.
        return bean == null ? null : String.valueOf(bean.data.userInfo.id);
    }

    /**
     * The access token of the signed-in user, or null.
     */
    public static String getToken() {
        UserBean bean = getUser();
        return bean == null ? null : bean.data.userInfo.accessToken;
    }

    /**
     * Brings the main screen (the launcher activity, singleTask) to the front, closing what is
     * above it.
     */
    public static void goToMain() {
        Context context = LLApplication.getInstance();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            // NEW_TASK is required because the application context is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    public static boolean isNotifyEnabled() {
        // Stays true until the switch is first turned off.
        return prefs().getBoolean(KEY_NOTIFY_ENABLED, true);
    }

    /**
     * The notification-bar switch is the notify switch.
     */
    public static boolean isNotificationBarEnabled() {
        return isNotifyEnabled();
    }

    public static void setNotifyEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_NOTIFY_ENABLED, enabled).apply();
    }

    public static boolean isPushEnabled() {
        return prefs().getBoolean(KEY_PUSH_ENABLED, true);
    }

    public static void setPushEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_PUSH_ENABLED, enabled).apply();
    }
}
