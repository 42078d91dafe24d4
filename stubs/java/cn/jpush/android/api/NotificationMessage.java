/*
 * Plain stand-in for the JPush Android SDK's notification message (the SDK is not served): the
 * one field JPushReceiver reads, the notification's extras as a JSON string.
 */
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationExtras;
}
