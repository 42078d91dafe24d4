/*
 * Two boolean queries a content view answers; the interface holds no state.
 */
package com.solnevik.lilith.common.widgets.view;

/**
 * Content of a PullToRefreshLayout: whether it may be pulled down and whether it may be pulled up.
 */
public interface Pullable {
    boolean canPullDown();

    boolean isEnabled();
}
