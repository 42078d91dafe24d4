/*
 * Supplies a ViewPager with fragments from one internal list. The constructor copies in the first
 * fragments and addFragments appends more and notifies the pager. getItem and getCount read
 * straight from that list, so positions follow insertion order.
 */
package com.solnevik.lilith.topic.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TopicViewpagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();

    public TopicViewpagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        // The caller's list is copied element by element, so later changes to that list do not
        // reach the pager.
        fragments.addAll(fragmentList);
    }

    public void addFragments(List<Fragment> fragmentList) {
        fragments.addAll(fragmentList);
        // The pager re-queries getCount only after this notification, so appended fragments stay
        // hidden without it.
        notifyDataSetChanged();
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
