/*
 * Fills ZanRankActivity's recyclerView, toolBar and shadowLayout fields with the views found by id
 * under a root view, which is the window's decor view unless one is passed. unbind nulls those
 * fields, and a second unbind throws because target is already cleared.
 */
package com.solnevik.lilith.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;
import com.solnevik.lilith.ui.view.BaseToolBar;
import com.solnevik.lilith.ui.view.ToolBarLayout;

public class ZanRankActivity_ViewBinding implements Unbinder {
    private ZanRankActivity target;

    @UiThread
    public ZanRankActivity_ViewBinding(ZanRankActivity target) {
        // The decor view root requires the activity's content to be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZanRankActivity_ViewBinding(ZanRankActivity target, View source) {
        this.target = target;

        // No click listeners are set here, so unbind only needs to clear the fields.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", BaseToolBar.class);
        target.shadowLayout = Utils.findRequiredViewAsType(source, R.id.shadow_layout, "field 'shadowLayout'", ToolBarLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZanRankActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.toolBar = null;
        target.shadowLayout = null;
    }
}
