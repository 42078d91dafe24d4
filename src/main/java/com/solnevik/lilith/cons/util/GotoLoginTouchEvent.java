package com.solnevik.lilith.cons.util;

/**
 * Posted when a logged-out user touches the fortune card's login button: the host shows the login.
 */
public class GotoLoginTouchEvent {
}
