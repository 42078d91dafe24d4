package com.solnevik.lilith.jpush;

import android.support.annotation.Keep;

import cn.jpush.android.service.JCommonService;

/**
 * Empty subclass, kept under its own name so the push library can bind to it.
 */
@Keep
public class JPushService extends JCommonService {
}
