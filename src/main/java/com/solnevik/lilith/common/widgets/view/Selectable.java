package com.solnevik.lilith.common.widgets.view;

/**
 * State that a selectable view exposes: whether it is checked and whether it is enabled.
 */
public interface Selectable {
    boolean isChecked();

    boolean isEnabled();
}
