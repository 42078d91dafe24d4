/*
 * Resets the static state a previous test's Application left behind, runs the app's own startup,
 * then logs out, so every Robolectric test starts from the same blank state.
 */
package com.solnevik.lilith.testing;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solnevik.lilith.LLApplication;
import com.solnevik.lilith.common.util.PrefsManager;
import com.solnevik.lilith.user.UserManager;

/**
 * The app under Robolectric (robolectric.properties). Each test has a new Application, but ARouter,
 * PrefsManager and UserManager keep the first one's state in static fields: they are reset first, so
 * that routes start activities from the current Application and each test begins logged out with
 * empty preferences.
 */
public class TestLLApplication extends LLApplication {

    @Override
    public void onCreate() {
        ARouter.openDebug();
        try {
            // In the first test the router was never initialized and destroy throws InitException;
            // in later tests it is torn down so the app's startup initializes it again for this
            // Application.
            ARouter.getInstance().destroy();
        } catch (InitException firstTest) {
            // nothing to reset yet
        }
        try {
            java.lang.reflect.Field prefs = PrefsManager.class.getDeclaredField("instance");
            prefs.setAccessible(true);
            // With the static field cleared, the next PrefsManager access builds a new instance
            // for this Application; a missing field stops startup instead of leaking earlier
            // preferences.
            prefs.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
        // Clearing after the app's own startup removes any user that startup may have loaded.
        UserManager.clearUser();
    }
}
