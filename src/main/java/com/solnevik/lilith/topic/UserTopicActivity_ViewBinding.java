/*
 * Binds the activity's list and two toolbar fields to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, and the second
 * constructor does the lookups. unbind may run only once, since a second call throws.
 */
package com.solnevik.lilith.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;
import com.solnevik.lilith.ui.view.BaseToolBar;

public class UserTopicActivity_ViewBinding implements Unbinder {
    private UserTopicActivity target;

    @UiThread
    public UserTopicActivity_ViewBinding(UserTopicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserTopicActivity_ViewBinding(UserTopicActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the view is missing or of another
        // type.
        target.rvUserTopic = Utils.findRequiredViewAsType(source, R.id.rv_user_topic, "field 'rvUserTopic'", RecyclerView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", BaseToolBar.class);
        target.toolBarBg = Utils.findRequiredViewAsType(source, R.id.tool_bar_bg, "field 'toolBarBg'", BaseToolBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserTopicActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvUserTopic = null;
        target.toolBar = null;
        target.toolBarBg = null;
    }
}
