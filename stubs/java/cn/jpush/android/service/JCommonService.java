/*
 * Plain stand-in for the JPush Android SDK's service base class (the SDK is not served; the app's
 * JPushService only extends it).
 */
package cn.jpush.android.service;

/**
 * Extends nothing, unlike the SDK's class, which is an Android Service.
 */
public class JCommonService {
}
