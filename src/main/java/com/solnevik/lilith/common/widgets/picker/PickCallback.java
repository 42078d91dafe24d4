/*
 * Generic callback receiving a picked value of type T, or a cancellation.
 */
package com.solnevik.lilith.common.widgets.picker;

/**
 * PickCallback
 * 选择结果回调
 */
public interface PickCallback<T> {

    public void onPicked(T one);

    public void onCancel();
}
