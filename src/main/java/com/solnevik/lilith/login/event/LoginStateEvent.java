/*
 * Carries a single flag saying whether a user is now logged in.
 */
package com.solnevik.lilith.login.event;

/**
 * Posted when a user logs in (true) or out (false).
 */
public class LoginStateEvent {
    public boolean isLogin;

    public LoginStateEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
