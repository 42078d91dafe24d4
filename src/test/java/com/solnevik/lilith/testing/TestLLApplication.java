package com.solnevik.lilith.testing;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solnevik.lilith.LLApplication;

/**
 * The app under Robolectric (robolectric.properties): each test has a new Application, but ARouter keeps the
 * first one in static state; it is reset first, so that routes start activities from the current one.
 */
public class TestLLApplication extends LLApplication {

    @Override
    public void onCreate() {
        ARouter.openDebug();
        try {
            ARouter.getInstance().destroy();
        } catch (InitException firstTest) {
            // nothing to reset yet
        }
        super.onCreate();
    }
}
