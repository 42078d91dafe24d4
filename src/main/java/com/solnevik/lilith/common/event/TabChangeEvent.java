/*
 * Plain event whose position is set once by the constructor and read as a public field.
 */
package com.solnevik.lilith.common.event;

/**
 * Asks the main screen to switch to the tab at position.
 */
public class TabChangeEvent {
    public int position;

    public TabChangeEvent(int position) {
        this.position = position;
    }
}
