/*
 * Plain holder naming the viewpoint by pointId, with its like state in isLike.
 */
package com.solnevik.lilith.common.event;

/**
 * Posted after a viewpoint was liked, so lists showing it update its like count.
 */
public class RefreshViewPointLikeEvent {
    public int pointId;
    public boolean isLike;
}
