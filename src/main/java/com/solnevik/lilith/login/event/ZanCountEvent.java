/*
 * Carries three like counts for the user, so that a view can show them together.
 */
package com.solnevik.lilith.login.event;

/**
 * The user's like counts from the like list: today's likes, today's rank (0 = none) and the total.
 */
public class ZanCountEvent {
    public int todayZan;
    /**
     * Counts from 1 for a ranked user; 0 means the user has no rank today.
     */
    public int todayRank;
    public int totalZan;

    public ZanCountEvent(int todayZan, int todayRank, int totalZan) {
        this.todayZan = todayZan;
        this.todayRank = todayRank;
        this.totalZan = totalZan;
    }
}
