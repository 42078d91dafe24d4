/*
 * Plain stand-in for Umeng's WeChat callback activity, which no registry serves: the real one
 * hands WeChat's answers to the sign-in and share SDK. This one does nothing but finish.
 */
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
