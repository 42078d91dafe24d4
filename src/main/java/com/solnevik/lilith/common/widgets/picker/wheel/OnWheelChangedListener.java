/*
 * One callback method; the indexes are WheelView values, which are adapter positions.
 */
package com.solnevik.lilith.common.widgets.picker.wheel;

/**
 * Told when a wheel's current item changes.
 */
public interface OnWheelChangedListener {

    void onItemChanged(WheelView wheel, int oldIndex, int newIndex);
}
