package com.solnevik.lilith.cons.event;

/**
 * Posted by a home card that needs a logged-in user: the host shows the login.
 */
public class FortuneEvent {
}
