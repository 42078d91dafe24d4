/*
 * A mutable holder of two public ints, userId and todayZan, both set by its constructor.
 */
package com.solnevik.lilith.info.model;

public class IntPair {

    public int userId;
    public int todayZan;

    public IntPair(int userId, int todayZan) {
        this.userId = userId;
        this.todayZan = todayZan;
    }
}
