package com.solnevik.lilith.common.event;

/**
 * Posted by the empty topic list's button: show the topics tab.
 */
public class SeeTopicsEvent {
}
