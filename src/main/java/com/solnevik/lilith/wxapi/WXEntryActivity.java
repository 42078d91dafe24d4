/*
 * Adds nothing to the Umeng WeChat callback activity; all its behavior is inherited.
 */
package com.solnevik.lilith.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
