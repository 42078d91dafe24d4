/*
 * Looks up the five views of a viewpoint row by resource id inside the given source view and
 * stores each in the matching ViewPointViewHolder field, then clears them again on unbind. All
 * lookups happen in the constructor, so the fields are ready before bindData runs. unbind works
 * only once: it nulls its own target reference before clearing the fields, so a repeated call
 * throws instead of running twice.
 */
package com.solnevik.lilith.itembinder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;

public class ViewPointViewHolder_ViewBinding implements Unbinder {
    private ViewPointViewHolder target;

    @UiThread
    public ViewPointViewHolder_ViewBinding(ViewPointViewHolder target, View source) {
        this.target = target;

        // Each typed lookup fails immediately if the id is missing from the inflated layout or the
        // view is not of the requested class; the quoted field name identifies the field in that
        // error.
        target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
        target.tv_nickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tv_nickName'", TextView.class);
        target.tv_viewPoint = Utils.findRequiredViewAsType(source, R.id.tv_viewPoint, "field 'tv_viewPoint'", TextView.class);
        target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'iv_like'", ImageView.class);
        target.tv_likeNum = Utils.findRequiredViewAsType(source, R.id.tv_likeNum, "field 'tv_likeNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewPointViewHolder target = this.target;
        // A null target means this binding was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the reference before the fields is what makes a second unbind fail.
        this.target = null;

        // Releasing each view reference stops the holder from keeping the row's views alive after
        // unbind.
        target.iv_avatar = null;
        target.tv_nickName = null;
        target.tv_viewPoint = null;
        target.iv_like = null;
        target.tv_likeNum = null;
    }
}
