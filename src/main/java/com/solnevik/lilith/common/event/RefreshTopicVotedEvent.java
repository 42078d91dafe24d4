/*
 * Plain holder; the poster fills its public fields before posting.
 */
package com.solnevik.lilith.common.event;

/**
 * Posted after the user's first vote on a topic: voteTo 1 = left side, 2 = right side.
 */
public class RefreshTopicVotedEvent {
    public String topicId;
    public int voteTo;
}
