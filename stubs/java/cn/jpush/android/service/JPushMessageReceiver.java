/*
 * Plain stand-in for the JPush Android SDK's receiver base class (the SDK is not served): the
 * SDK's service calls these callbacks as pushes come; here nothing calls them but the app's own
 * code and tests, and each does nothing.
 */
package cn.jpush.android.service;

import android.content.Context;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Extends nothing, while the SDK's receiver is a BroadcastReceiver, so the system cannot deliver
 * broadcasts to this one.
 */
public class JPushMessageReceiver {

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean connected) {
    }

    public void onMessage(Context context, CustomMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onCommandResult(Context context, CmdMessage message) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
    }
}
