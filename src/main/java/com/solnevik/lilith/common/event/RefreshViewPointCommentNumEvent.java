/*
 * Plain holder whose pointId names the viewpoint that got the reply.
 */
package com.solnevik.lilith.common.event;

/**
 * Posted after a reply to a viewpoint, so lists showing it count one more reply.
 */
public class RefreshViewPointCommentNumEvent {
    public int pointId;
}
