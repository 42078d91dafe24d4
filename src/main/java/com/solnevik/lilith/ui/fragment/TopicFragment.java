/*
 * Shows four HTFragment pages in a ViewPager under a TopicToolBar and keeps the two in step in
 * both directions. Swiping moves the tool bar cursor and selects its tab, and tapping a tab
 * switches the page. The fragment listens on EventBus for Counter events and can also be given a
 * number directly; either way the count is shown on the tool bar.
 */
package com.solnevik.lilith.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.base.BaseFragment;
import com.solnevik.lilith.common.util.ListUtils;
import com.solnevik.lilith.topic.adapter.TopicViewpagerAdapter;
import com.solnevik.lilith.topic.bean.Counter;
import com.solnevik.lilith.ui.view.TopicToolBar;
import com.solnevik.statistics.StatisticsAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicFragment extends BaseFragment{

    /**
     * The layout id goes to BaseFragment, which inflates it in onCreateView.
     */
    public TopicFragment(){super(R.layout.fragment_topic);}

    @BindView(R.id.tool_bar)
    TopicToolBar toolBar;
    @BindView(R.id.topic_viewPager)
    ViewPager topicViewPager;

    private TopicViewpagerAdapter viewPagerAdapter;

    /**
     * Belongs to the fragment instance rather than its view, so it outlives a destroyed view.
     */
    private List<Fragment> fragments = new ArrayList<>();
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this,view);
        // Registered here and unregistered only in onDestroy, so a view made again (back from the
        // back stack) finds it registered already.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        initToolBar();
        initViewPager();

        // Starts the tool bar on the first tab, which matches page 0.
        toolBar.selectTab(0);
    }

    private void initViewPager(){
        // Page index maps to the argument: 0 gets "3", 1 gets "1", 2 gets "0", 3 gets "4". The
        // tool bar tabs must follow this order. A view made again keeps the pages it has, which the
        // child fragment manager still holds.
        if (fragments.isEmpty()) {
            fragments.add(0,HTFragment.newInstance("3"));
            fragments.add(1,HTFragment.newInstance("1"));
            fragments.add(2,HTFragment.newInstance("0"));
            fragments.add(3,HTFragment.newInstance("4"));
        }
        viewPagerAdapter = new TopicViewpagerAdapter(getChildFragmentManager(),fragments);
        topicViewPager.setAdapter(viewPagerAdapter);

        // This setter holds a single listener, so setting it again on a rebuilt view replaces the
        // old one rather than adding to it.
        topicViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The offset is the fraction of the way to the next page; halfway from page 1 to
                // page 2 gives position 1 and offset 0.5.
                toolBar.moveCursor(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {

                // The selected page index is sent as the event label, for example "2".
                StatisticsAgent.onEventWithLabel("Topic screening.C",String.valueOf(position));
                Fragment fragment = ListUtils.safeGet(fragments, position);
                // The tab follows the page only for HTFragment pages, which all four entries are.
                if(fragment != null && fragment instanceof HTFragment) {
                    ((HTFragment) fragment).onSelected();
                    toolBar.selectTab(position);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }
    private void initToolBar(){
        toolBar.setInterface(new TopicToolBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                // Checked because the pager field can be null, as after the binding's unbind().
                if(topicViewPager != null){
                    topicViewPager.setCurrentItem(position);
                }
            }
        });
    }

    /**
     * Shows a reply count on the tool bar. It does nothing while no view is bound.
     */
    public void setReplyNumber(int number){
        if(toolBar != null){
            toolBar.setNumber(number);
        }
    }

    /**
     * Runs on the main thread for each Counter posted to the default EventBus, so it can touch the
     * tool bar directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewReply(Counter counter){
        if(toolBar != null){
            toolBar.setNumber(counter.count);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onViewCreated; after this, no further Counter events
        // reach the fragment.
        EventBus.getDefault().unregister(this);
    }
}
