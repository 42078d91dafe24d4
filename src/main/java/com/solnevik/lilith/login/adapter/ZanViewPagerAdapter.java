/*
 * Serves a fixed set of fragments as ViewPager pages, indexed by position.
 */
package com.solnevik.lilith.login.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <ul>
 * <li>Description: 点赞页面ViewPager adapter</li>
 * </ul>
 */

public class ZanViewPagerAdapter extends FragmentPagerAdapter{
    public List<Fragment> fragments = new ArrayList<>();

    public ZanViewPagerAdapter(FragmentManager fm, List<Fragment> fragments){
        super(fm);
        // Copies the caller's fragments, so later changes to that list do not alter the pages.
        this.fragments.addAll(fragments);
    }

    @Override
    public Fragment getItem(int position){
        // Position must lie between 0 and getCount() minus one.
        return fragments.get(position);
    }

    @Override
    public int getCount(){
        return fragments.size();
    }
}
