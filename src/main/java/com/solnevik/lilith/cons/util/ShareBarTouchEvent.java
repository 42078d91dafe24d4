/*
 * The public field type, set once in the constructor, is the only data this event carries.
 */
package com.solnevik.lilith.cons.util;

/**
 * Posted when the fortune card's share icon is touched: the host shares; type names the card.
 */
public class ShareBarTouchEvent {
    public String type;

    public ShareBarTouchEvent(String type) {
        this.type = type;
    }
}
