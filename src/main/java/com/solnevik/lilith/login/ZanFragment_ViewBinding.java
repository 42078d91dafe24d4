/*
 * Fills ZanFragment's four view fields from the fragment layout. Each required lookup throws if
 * the id is missing or the view has another type, and it names the field in the message. unbind
 * sets the fields back to null and can run only once.
 */
package com.solnevik.lilith.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;

public class ZanFragment_ViewBinding implements Unbinder {
    private ZanFragment target;

    @UiThread
    public ZanFragment_ViewBinding(ZanFragment target, View source) {
        this.target = target;

        target.nothingPic = Utils.findRequiredViewAsType(source, R.id.nothing_pic, "field 'nothingPic'", ImageView.class);
        target.textNoReply = Utils.findRequiredViewAsType(source, R.id.text_no_reply, "field 'textNoReply'", TextView.class);
        target.noContentLayout = Utils.findRequiredViewAsType(source, R.id.no_content_layout, "field 'noContentLayout'", LinearLayout.class);
        target.fragmentRecycleView = Utils.findRequiredViewAsType(source, R.id.fragment_recycleView, "field 'fragmentRecycleView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZanFragment target = this.target;
        // target is cleared right after this check, so a second unbind always throws instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nothingPic = null;
        target.textNoReply = null;
        target.noContentLayout = null;
        target.fragmentRecycleView = null;
    }
}
