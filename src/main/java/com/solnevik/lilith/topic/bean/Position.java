/*
 * Wraps one int position in a mutable object.
 */
package com.solnevik.lilith.topic.bean;

public class Position {
    public Position(int position) {
        this.position = position;
    }

    public int position;
}
