/*
 * Plain event; the tapped tab's position comes through the constructor and is read directly.
 */
package com.solnevik.lilith.common.event;

/**
 * Posted when the already selected tab at position is tapped again.
 */
public class TabSelectEvent {
    public int position;

    public TabSelectEvent(int position) {
        this.position = position;
    }
}
