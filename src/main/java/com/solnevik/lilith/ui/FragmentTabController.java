/*
 * Manages the main screen's bottom navigation by showing one fragment per tab inside a single
 * container view. The constructor registers the controller as the nav bar's listener, removes any
 * fragments the manager already holds and shows the first tab. Tab fragments are created on first
 * selection and cached by tab index. Each switch hides every fragment the manager holds and shows
 * the cached one. Selections arrive through onTabSelected, which logs statistics, sends the ME tab
 * to login when no user is present, and tracks the current tab; onTabsUpdated clears the cache and
 * runs the start-up again.
 */
package com.solnevik.lilith.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.util.ListUtils;
import com.solnevik.lilith.common.event.TabSelectEvent;
import com.solnevik.lilith.ui.fragment.CCFragment;
import com.solnevik.lilith.ui.fragment.ConsFragment;
import com.solnevik.lilith.ui.fragment.MEFragment;
import com.solnevik.lilith.ui.fragment.MasterFragment;
import com.solnevik.lilith.ui.view.NavBarLayout;
import com.solnevik.lilith.user.UserManager;
import com.solnevik.statistics.StatisticsAgent;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * use fragment to replace tabhost
 */
public class FragmentTabController implements NavBarLayout.TabChangeListener {

    public static final int TAB_CONS = 0;
    public static final int TAB_MASTER = 1;
    public static final int TAB_CC = 2;
    public static final int TAB_ME = 3;

    private Activity activity;
    private static int fragmentContainerId = R.id.main_content;
    private final NavBarLayout navBar;

    /**
     * Cache of tab fragments keyed by the TAB_ constants, filled lazily by showTab.
     */
    private LinkedHashMap<Integer, Fragment> fragments = new LinkedHashMap<>();

    /**
     * Last tab switched to through onTabSelected; it starts at TAB_CONS to match the tab initTabs
     * shows.
     */
    private int currentTab = 0;

    /**
     * Set by setBackToTop; while true, selecting the Cons tab again posts an event instead of
     * doing nothing.
     */
    private boolean backToTopVisible = false;

    /**
     * 主界面的fragment管理器
     */
    public final FragmentManager fragmentManager;

    public FragmentTabController(MainActivity activity) {
        super();

        this.activity = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
        this.navBar = activity.mNavBar;

        navBar.setTabChangeListener(this);
        initTabs();
    }

    private void initTabs() {
        if (navBar == null || navBar.getTabs() == null) {
            return;
        }

        navBar.getTabs();

        // Fragments already in the manager are removed first so they do not stay in the container
        // alongside the new ones.
        removeAllFragments();

        showTab(TAB_CONS);

    }

    private void removeAllFragments() {
        List<Fragment> fs = fragmentManager.getFragments();
        if (fs == null || fs.isEmpty()) {
            return;
        }

        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (int i = 0; i < fs.size(); i++) {
            Fragment f = ListUtils.safeGet(fs, i);
            if (f != null) {
                ft = ft.remove(f);
            }
        }
        ft.commit();
    }

    private Fragment createFragment(int type) {
        Fragment fragment = null;
        switch (type) {
            case TAB_CONS:
                fragment = new ConsFragment();
                break;

            case TAB_MASTER:
                fragment = new MasterFragment();
                break;

            case TAB_CC:
                fragment = new CCFragment();
                break;

            case TAB_ME:
                fragment = new MEFragment();
                break;
        }
        return fragment;
    }

    /**
     * Looks up the cached fragment or creates, caches and adds it in this transaction; an index
     * with no fragment type returns before anything is committed, so the nav selection is left
     * unchanged.
     */
    private void showTab(int index) {
        FragmentTransaction ft = this.fragmentManager.beginTransaction();

        Fragment fragment = fragments.get(index);
        if (fragment == null) {
            fragment = createFragment(index);
            if (fragment == null) {
                return;
            }

            fragments.put(index, fragment);
            ft.add(fragmentContainerId, fragment);
        }

        // Commits its own transaction hiding the manager's current fragments; a fragment just
        // added to ft is not among them yet, and ft.show then makes it visible.
        hideAllFragments();
        ft.show(fragment);

        navBar.setSelectTab(index);
        // Allowing state loss lets a tab switch go through even after the activity state has been
        // saved.
        ft.commitAllowingStateLoss();
    }

    /**
     * hide all fragment
     */
    private void hideAllFragments() {
        List<Fragment> fs = fragmentManager.getFragments();
        if (fs == null || fs.isEmpty()) {
            return;
        }

        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (int i = 0; i < fs.size(); i++) {
            // Null entries in the manager's list are skipped.
            Fragment f = ListUtils.safeGet(fs, i);
            if (f != null) {
                ft.hide(f);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * recovery all fragment
     */
    private void restoreFragments() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (Map.Entry<Integer, Fragment> entry : fragments.entrySet()) {
            ft.add(fragmentContainerId, entry.getValue());
            ft.hide(entry.getValue());
        }
        ft.commit();
    }

    @Override
    public boolean onTabSelected(int pos) {
        if (pos == TAB_ME) {
            StatisticsAgent.onEvent("MineTab.C");
            // not logged in: open the login page instead of the tab
            if (UserManager.getUser() == null) {
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/test/LoginActivity").navigation();

                return true;
            }
        }

        // With back-to-top shown and Cons already current, tapping Cons posts a TabSelectEvent for
        // that tab and does not switch.
        if (pos == TAB_CONS && backToTopVisible && currentTab == TAB_CONS) {
            EventBus.getDefault().post(new TabSelectEvent(pos));
            return false;
        }

        if (pos == TAB_MASTER) {
            StatisticsAgent.onEvent("Solutionroom.C");
        }
        if (pos == TAB_CC) {
            StatisticsAgent.onEvent("MainTab.C测测");
        }
        // Reselecting the current tab returns true with no change.
        if (pos == currentTab) {
            return true;
        }
        // Example: currentTab 0 and pos 2 log the CC event, set currentTab to 2, show tab 2 and
        // return false.
        this.currentTab = pos;

        showTab(pos);
        return false;
    }

    public void setBackToTop(boolean backToTop) {
        backToTopVisible = backToTop;

        // The nav bar child at position TAB_CONS is taken as the Cons item, so child order must
        // match the tab constants.
        NavBarLayout.NavItemView cons = (NavBarLayout.NavItemView) navBar.getChildAt(TAB_CONS);

        if (backToTop) {
            cons.setIconAndText(R.drawable.tab_fhdb_icon, "回到顶部");
        } else {
            // Reapplying the item's own data restores its normal icon and text.
            cons.setData(cons.getData());
        }
    }

    @Override
    public void onTabsUpdated() {
        // initTabs removes every fragment, so the tabs start again from new ones.
        fragments.clear();
        currentTab = TAB_CONS;
        initTabs();
    }
}
