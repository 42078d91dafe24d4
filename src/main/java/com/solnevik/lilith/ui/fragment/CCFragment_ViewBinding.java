/*
 * Fills CCFragment's four view fields from the fragment's root view by id and clears them again on
 * unbind. Each lookup uses findRequiredViewAsType, which throws when a view is missing or of
 * another type, naming the field in its message.
 */
package com.solnevik.lilith.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerViewCanPullAble;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.widgets.view.PullToRefreshLayout;
import com.solnevik.lilith.ui.view.BaseToolBar;

public class CCFragment_ViewBinding implements Unbinder {
    private CCFragment target;

    @UiThread
    public CCFragment_ViewBinding(CCFragment target, View source) {
        this.target = target;

        target.btlCC = Utils.findRequiredViewAsType(source, R.id.btl_CC, "field 'btlCC'", BaseToolBar.class);
        target.rvCC = Utils.findRequiredViewAsType(source, R.id.rv_CC, "field 'rvCC'", RecyclerViewCanPullAble.class);
        target.ptrCC = Utils.findRequiredViewAsType(source, R.id.ptr_CC, "field 'ptrCC'", PullToRefreshLayout.class);
        target.llNoNet = Utils.findRequiredViewAsType(source, R.id.ll_no_net, "field 'llNoNet'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CCFragment target = this.target;
        // Unbinding works once: target is nulled right after this check, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btlCC = null;
        target.rvCC = null;
        target.ptrCC = null;
        target.llNoNet = null;
    }
}
