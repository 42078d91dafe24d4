/*
 * Looks up each view of a topic row's holder by resource id inside the given source view and
 * stores it in the matching holder field, then clears those fields again on unbind. The
 * constructor does every lookup at once, so the holder is fully populated before any bind code
 * touches it. unbind works only once: it nulls its own target reference before clearing the
 * fields, so a second call finds null and throws. Both entry points are annotated for use on the
 * UI thread.
 */
package com.solnevik.lilith.itembinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.widgets.progress.ViewPointProgressBar;

public class TopicItemBinder$VH_ViewBinding implements Unbinder {
    private TopicItemBinder.VH target;

    @UiThread
    public TopicItemBinder$VH_ViewBinding(TopicItemBinder.VH target, View source) {
        this.target = target;

        // Each typed lookup fails at construction time if the id is absent from the inflated
        // layout or the view is not of the requested class; the quoted field name identifies the
        // field in that error.
        target.tv_topicTitle = Utils.findRequiredViewAsType(source, R.id.tv_topicTitle, "field 'tv_topicTitle'", TextView.class);
        target.tv_personNum = Utils.findRequiredViewAsType(source, R.id.tv_personNum, "field 'tv_personNum'", TextView.class);
        // ll_viewPoint and cl_viewPointResult are declared as plain View in the holder, so they
        // use the untyped lookup.
        target.ll_viewPoint = Utils.findRequiredView(source, R.id.ll_viewPoint, "field 'll_viewPoint'");
        target.tv_zheng = Utils.findRequiredViewAsType(source, R.id.tv_zheng, "field 'tv_zheng'", TextView.class);
        target.tv_fan = Utils.findRequiredViewAsType(source, R.id.tv_fan, "field 'tv_fan'", TextView.class);
        target.cl_viewPointResult = Utils.findRequiredView(source, R.id.cl_viewPointResult, "field 'cl_viewPointResult'");
        target.tv_zhengResult = Utils.findRequiredViewAsType(source, R.id.tv_zhengResult, "field 'tv_zhengResult'", TextView.class);
        target.tv_fanResult = Utils.findRequiredViewAsType(source, R.id.tv_fanResult, "field 'tv_fanResult'", TextView.class);
        target.pb_result = Utils.findRequiredViewAsType(source, R.id.pb_result, "field 'pb_result'", ViewPointProgressBar.class);
        target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
        target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
        target.rv_viewPoint = Utils.findRequiredViewAsType(source, R.id.rv_viewPoint, "field 'rv_viewPoint'", RecyclerView.class);
        target.tv_moreViewPoint = Utils.findRequiredViewAsType(source, R.id.tv_moreViewPoint, "field 'tv_moreViewPoint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicItemBinder.VH target = this.target;
        // A null target means unbind already ran for this binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first is what makes a repeated unbind fail instead of running
        // again.
        this.target = null;

        // Dropping each view reference stops the holder from keeping the inflated views alive
        // after unbind.
        target.tv_topicTitle = null;
        target.tv_personNum = null;
        target.ll_viewPoint = null;
        target.tv_zheng = null;
        target.tv_fan = null;
        target.cl_viewPointResult = null;
        target.tv_zhengResult = null;
        target.tv_fanResult = null;
        target.pb_result = null;
        target.iv_left = null;
        target.iv_right = null;
        target.rv_viewPoint = null;
        target.tv_moreViewPoint = null;
    }
}
