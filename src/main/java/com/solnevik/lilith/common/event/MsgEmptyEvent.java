package com.solnevik.lilith.common.event;

/**
 * Posted when a message list became empty after a deletion.
 */
public class MsgEmptyEvent {
}
