/*
 * Fills a ZanRankTopHolder's four view fields from its row view by id and clears them again in
 * unbind. Each lookup is required, so a layout missing any of these ids fails in the constructor
 * instead of binding a null field.
 */
package com.solnevik.lilith.login.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;

public class ZanRankTopHolder_ViewBinding implements Unbinder{

    /**
     * Set in the constructor and nulled by the first unbind; a null value means the bindings are
     * already cleared.
     */
    private ZanRankTopHolder target;

    @UiThread
    public ZanRankTopHolder_ViewBinding(ZanRankTopHolder target, View source) {
        this.target = target;

        target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
        target.shadowImg = Utils.findRequiredViewAsType(source , R.id.shadow_img, "field 'shadowImg'", ImageView.class);
        target.headImg = Utils.findRequiredViewAsType(source , R.id.head_img, "field 'headImg'", ImageView.class);
        target.nickName = Utils.findRequiredViewAsType(source , R.id.nick_name, "field 'nickName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZanRankTopHolder target = this.target;
        // A second unbind throws IllegalStateException instead of clearing twice.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields, so the check above rejects any later call.
        this.target = null;

        target.backImg = null;
        target.shadowImg = null;
        target.headImg = null;
        target.nickName = null;

    }
}
