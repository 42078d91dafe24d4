/*
 * Holds the display state of one tab: label, color, icon, selection, visibility and zero-based
 * position. The full constructor sets every field except enabled, which stays false.
 */
package com.solnevik.lilith.ui.view;

public class TabItem {
    public String label;
    public int colorValue;//颜色值
    public int iconRes;//图片
    public boolean selected;//判断当前tab是否选中
    public int position;//tab所在的位置 0start
    public boolean visible;//tab是否显示
    public boolean enabled = false;//不做更新

    public TabItem() {
    }

    public TabItem(String label, int colorValue, int iconRes, int position, boolean selected, boolean visible) {
        this.label = label;
        this.iconRes = iconRes;
        this.colorValue = colorValue;
        this.position = position;
        this.selected = selected;
        this.visible = visible;
    }

}
