/*
 * Sets up the toolbar, a two-page ViewPager, and two tab labels kept in step with it. A tab click
 * moves the pager, and the pager's page change recolours the tabs, so both paths end in selectTab.
 * On create it posts Counter(0) on EventBus to clear the unread-reply badge.
 */
package com.solnevik.lilith.topic;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solnevik.lilith.R;
import com.solnevik.lilith.common.base.BaseActivity;
import com.solnevik.lilith.topic.adapter.TopicViewpagerAdapter;
import com.solnevik.lilith.topic.bean.Counter;
import com.solnevik.lilith.topic.widget.MyCommentFragment;
import com.solnevik.lilith.topic.widget.MyReplyFragment;
import com.solnevik.lilith.ui.view.BaseToolBar;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

/**
 * The topic toolbar's message screen: the replies to me (MyReplyFragment) and my comments
 * (MyCommentFragment) as two tabbed pages. It opens on the replies, which the server then counts
 * as read, so the toolbar's reply badge goes to 0 (Counter).
 */
@Route(path = "/test/TopicMessageActivity")
public class TopicMessageActivity extends BaseActivity {

    ViewPager viewPager;
    TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_message);
        BaseToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("消息");
        toolbar.setShowShareBtn(false);
        toolbar.setOnToolBarItemClickListener(new BaseToolBar.ToolBarItemClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new TopicViewpagerAdapter(getSupportFragmentManager(),
                Arrays.<Fragment>asList(MyReplyFragment.newInstance(), MyCommentFragment.newInstance())));
        // The tab order must match the fragment list: index 0 is replies and index 1 is comments.
        tabs = new TextView[]{findViewById(R.id.tab_reply), findViewById(R.id.tab_comment)};
        for (int i = 0; i < tabs.length; i++) {
            // Copies i into a final local so that each listener keeps its own page.
            final int page = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(page);
                }
            });
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Colours the first tab directly, because the page listener fires only on a change and not
        // for the initial page.
        selectTab(0);
        // Posted on every open, whether or not anything was unread.
        EventBus.getDefault().post(new Counter(0));
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            // Highlights only the tab at position and resets every other tab's colour.
            tabs[i].setTextColor(ContextCompat.getColor(this, i == position ? R.color._de5deb : R.color._999999));
        }
    }
}
