/*
 * Carries only a type string; ConsMyInfoHolder posts it with "2".
 */
package com.solnevik.lilith.cons.event;

/**
 * Asks the host of the home list to share it; type names the card that asked.
 */
public class ConsShareEvent {
    public String type;

    public ConsShareEvent(String type) {
        this.type = type;
    }
}
