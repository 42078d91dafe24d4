package com.solnevik.lilith.common.event;

/**
 * Posted when a new message arrived or was read, so the message dots are redrawn.
 */
public class HasNewMsgEvent {
}
