/*
 * Links MyZanHolder to its row views. The constructor looks up the avatar, name, sign, signature,
 * time and like-icon views from the item view and stores them in the holder's fields. It also
 * routes clicks on the avatar and the like icon to clickHead and onClick through debouncing
 * listeners. Each required lookup throws if the id is missing or the view has another type, and it
 * names the field in the message. unbind clears the fields and listeners, and it can run only
 * once.
 */
package com.solnevik.lilith.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;

public class MyZanHolder_ViewBinding implements Unbinder {
    private MyZanHolder target;
    /**
     * These two views are kept so that unbind can remove the click listeners it set.
     */
    private View headImgView;
    private View imageZanView;

    @UiThread
    public MyZanHolder_ViewBinding(final MyZanHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.head_img, "field 'headImg' and method 'clickHead'");
        target.headImg = Utils.castView(view, R.id.head_img, "field 'headImg'", ImageView.class);
        headImgView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap opens the profile
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickHead();
            }
        });
        target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
        target.signs = Utils.findRequiredViewAsType(source, R.id.signs, "field 'signs'", TextView.class);
        target.signature = Utils.findRequiredViewAsType(source, R.id.signature, "field 'signature'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.image_zan, "field 'imageZan' and method 'onClick'");
        target.imageZan = Utils.castView(view, R.id.image_zan, "field 'imageZan'", ImageView.class);
        imageZanView = view;
        // The same debouncing applies to the like icon, so a quick double tap sends at most one
        // like request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyZanHolder target = this.target;
        // target is cleared right after this check, so a second unbind always reaches the throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headImg = null;
        target.nickName = null;
        target.signs = null;
        target.signature = null;
        target.time = null;
        target.imageZan = null;

        // Removing the listeners drops their hold on the holder.
        headImgView.setOnClickListener(null);
        headImgView = null;
        imageZanView.setOnClickListener(null);
        imageZanView = null;
    }
}
