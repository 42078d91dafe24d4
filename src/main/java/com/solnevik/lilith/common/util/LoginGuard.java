/*
 * A static check that has a side effect when it fails.
 */
package com.solnevik.lilith.common.util;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solnevik.lilith.user.UserManager;

/**
 * Guards what needs a user: true while one is logged in; otherwise it opens the login screen and
 * answers false.
 */
public class LoginGuard {

    public static boolean isLoggedIn() {
        if (UserManager.isLogin()) {
            return true;
        }
        // Navigation starts before false is returned, so even a call made only to test login state
        // opens the login screen.
        ARouter.getInstance().build("/test/LoginActivity").navigation();
        return false;
    }
}
