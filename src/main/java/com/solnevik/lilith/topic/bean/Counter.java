/*
 * Mutable holder for one integer count, set at construction and writable through the public field.
 */
package com.solnevik.lilith.topic.bean;

public class Counter {
    public int count;

    public Counter(int count) {
        this.count = count;
    }
}
