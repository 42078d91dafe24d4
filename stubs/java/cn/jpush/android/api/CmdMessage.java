/*
 * Plain stand-in for the JPush Android SDK's CmdMessage (the SDK is not served): JPushReceiver only
 * receives it.
 */
package cn.jpush.android.api;

public class CmdMessage {
}
