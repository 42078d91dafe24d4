/*
 * Sets TopicFragment's tool bar and view pager fields from the inflated view, and clears both on
 * unbind(). Each lookup throws if its id is missing or the view has the wrong type. unbind() may
 * be called only once, because it clears target before nulling the fields.
 */
package com.solnevik.lilith.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;
import com.solnevik.lilith.ui.view.TopicToolBar;

public class TopicFragment_ViewBinding implements Unbinder {
    private TopicFragment target;


    @UiThread
    public TopicFragment_ViewBinding(TopicFragment target, View source) {
        this.target = target;

        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", TopicToolBar.class);
        target.topicViewPager = Utils.findRequiredViewAsType(source, R.id.topic_viewPager, "field 'topicViewPager'", ViewPager.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        TopicFragment target = this.target;
        // A repeated unbind lands here because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.topicViewPager = null;

    }
}
