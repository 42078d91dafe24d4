package com.solnevik.lilith.common.event;

/**
 * Posted when the notification-bar switch or the user changed, so the fortune notification is rebuilt.
 */
public class RefreshNotifiEvent {
}
