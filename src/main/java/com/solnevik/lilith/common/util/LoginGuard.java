package com.solnevik.lilith.common.util;

import com.solnevik.lilith.user.UserManager;

public class LoginGuard {

    public static boolean isLoggedIn() {
        return UserManager.isLogin();
    }
}
