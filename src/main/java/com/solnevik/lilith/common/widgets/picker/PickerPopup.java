/*
 * Visibility and appearance operations shared by the picker dialogs: alpha, checking, hiding,
 * showing.
 */
package com.solnevik.lilith.common.widgets.picker;

public interface PickerPopup {

    //设置透明度
    void setAlpha(int alpha);

    //检查是否显示
    boolean checkShowing();

    //隐藏
    void hide();

    //显示
    void show();

}
