/*
 * Plain stand-in for the JPush Android SDK's CustomMessage (the SDK is not served): JPushReceiver only
 * receives it.
 */
package cn.jpush.android.api;

public class CustomMessage {
}
