/*
 * Rebuilds its children from a tab list on each setTabs call and keeps that list for getTabs. A
 * tap on an item passes the tab's own position field to the listener, while setSelectTab works by
 * child index, so the two agree only when each TabItem's position equals its place in the list.
 * Selection state is written back into the TabItem objects, so items built later from the same
 * list keep their colour.
 */
package com.solnevik.lilith.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The main screen's bottom bar: one NavItemView per TabItem, in order, so a tab's position is its
 * child index. A tap is handed to the TabChangeListener, which selects the tab.
 */
public class NavBarLayout extends LinearLayout {

    private static final int UNSELECTED_COLOR = Color.parseColor("#999999");

    private List<TabItem> tabs;
    private TabChangeListener tabChangeListener;

    public NavBarLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabChangeListener(TabChangeListener listener) {
        this.tabChangeListener = listener;
    }

    public List<TabItem> getTabs() {
        return tabs;
    }

    /**
     * Builds one item per visible tab and tells the listener that the tabs changed.
     */
    public void setTabs(List<TabItem> tabs) {
        this.tabs = tabs;
        // Old items are removed first, so calling setTabs twice never duplicates tabs.
        removeAllViews();
        for (final TabItem tab : tabs) {
            NavItemView item = new NavItemView(getContext());
            item.setData(tab);
            // Hidden tabs still get a child, which keeps child index equal to list index; GONE
            // items take no width, so the visible ones share it.
            item.setVisibility(tab.visible ? VISIBLE : GONE);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tabChangeListener != null) {
                        tabChangeListener.onTabSelected(tab.position);
                    }
                }
            });
            // Width 0 with weight 1 splits the bar's width evenly among the visible items; with
            // four visible tabs, each gets a quarter.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        if (tabChangeListener != null) {
            // Sent only after all items are added, so the listener can already read the children
            // or call setSelectTab.
            tabChangeListener.onTabsUpdated();
        }
    }

    public void setSelectTab(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            NavItemView item = (NavItemView) getChildAt(i);
            // An index outside 0..childCount-1 leaves every tab unselected and grey; with four
            // tabs, setSelectTab(2) colours only the third child with its colorValue.
            item.getData().selected = i == index;
            item.setSelected(i == index);
            item.setTextColor(i == index ? item.getData().colorValue : UNSELECTED_COLOR);
        }
    }

    public interface TabChangeListener {
        /**
         * The returned boolean is not read by this layout.
         */
        boolean onTabSelected(int pos);

        void onTabsUpdated();
    }

    /**
     * One tab: its icon above its label.
     */
    public static class NavItemView extends TextView {

        private TabItem data;

        public NavItemView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            // Plain setTextSize takes scaled pixels, so the labels follow the user's font size.
            setTextSize(11);
        }

        public void setIconAndText(int iconRes, String text) {
            setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
            setText(text);
        }

        public void setData(TabItem data) {
            this.data = data;
            setIconAndText(data.iconRes, data.label);
            // The colour follows the selected flag stored on the TabItem, so a list rebuilt after
            // setSelectTab keeps its highlight.
            setTextColor(data.selected ? data.colorValue : UNSELECTED_COLOR);
        }

        public TabItem getData() {
            return data;
        }
    }
}
