/*
 * Connects a ZanRankNormalHolder to its row view. The constructor looks up each required view by
 * id and assigns it to the holder's field, and makes the avatar view call the holder's onClick.
 * unbind clears those fields and the listener again. A single unbind is allowed per binding, and a
 * second call throws.
 */
package com.solnevik.lilith.login.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;

public class ZanRankNormalHolder_ViewBinding implements Unbinder {
    private ZanRankNormalHolder target;

    /**
     * Kept so unbind can remove the click listener from the same view after the holder's field has
     * been nulled.
     */
    private View headImgView;

    @UiThread
    public ZanRankNormalHolder_ViewBinding(final ZanRankNormalHolder target, View source) {
        this.target = target;

        View view;
        target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", TextView.class);
        target.rankImg = Utils.findRequiredViewAsType(source, R.id.rank_img, "field 'rankImg'", ImageView.class);
        // The avatar view is looked up once and used both as the holder's field and as the click
        // source.
        view = Utils.findRequiredView(source, R.id.head_img, "field 'headImg' and method 'onClick'");
        target.headImg = Utils.castView(view, R.id.head_img, "field 'headImg'", ImageView.class);
        headImgView = view;
        // DebouncingOnClickListener drops repeat taps that arrive before the main thread runs its
        // next posted task, so a fast double tap opens the profile once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
        target.signs = Utils.findRequiredViewAsType(source, R.id.signs, "field 'signs'", TextView.class);
        target.zanCount = Utils.findRequiredViewAsType(source, R.id.zan_count, "field 'zanCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZanRankNormalHolder target = this.target;
        // The cleared target marks the binding as already released, so a second unbind fails
        // instead of silently passing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rank = null;
        target.rankImg = null;
        target.headImg = null;
        target.nickName = null;
        target.signs = null;
        target.zanCount = null;

        // Removing the listener drops the anonymous class's reference to the holder, so the view
        // no longer keeps it reachable.
        headImgView.setOnClickListener(null);
        headImgView = null;


    }
}
