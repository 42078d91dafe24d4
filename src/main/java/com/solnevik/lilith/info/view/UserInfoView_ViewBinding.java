/*
 * Wires UserInfoView's fields and its like-area click the way ButterKnife does. The one-argument
 * constructor uses the view itself as the search root. The two-argument constructor assigns each
 * field from a required lookup by id and attaches a debouncing listener on zan_root that calls
 * onClick. unbind nulls every bound field and removes that listener. It may run only once; a
 * second call finds target null and throws IllegalStateException.
 */
package com.solnevik.lilith.info.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.widgets.view.MaskImageView;
import com.solnevik.lilith.common.widgets.view.ZanAnimatorVeiw;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoView_ViewBinding implements Unbinder {
    private UserInfoView target;

    @UiThread
    public UserInfoView_ViewBinding(UserInfoView target) {
        // The view is its own root, because its layout was inflated straight into it.
        this(target, target);
    }

    @UiThread
    public UserInfoView_ViewBinding(final UserInfoView target, View source) {
        this.target = target;
        // Each required lookup throws if the id is absent or the view has another type, naming the
        // quoted field in the message.
        target.ivBlurBg = Utils.findRequiredViewAsType(source, R.id.iv_blur_bg, "field 'ivBlurBg'", MaskImageView.class);
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
        target.ivConstellation = Utils.findRequiredViewAsType(source, R.id.iv_constellation, "field 'ivConstellation'", CircleImageView.class);
        target.flHeaderContainer = Utils.findRequiredViewAsType(source, R.id.fl_header_container, "field 'flHeaderContainer'", FrameLayout.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
        target.ivRise = Utils.findRequiredViewAsType(source, R.id.iv_rise, "field 'ivRise'", CircleImageView.class);
        target.llRise = Utils.findRequiredViewAsType(source, R.id.ll_rise, "field 'llRise'", LinearLayout.class);
        target.ivSun = Utils.findRequiredViewAsType(source, R.id.iv_sun, "field 'ivSun'", CircleImageView.class);
        target.llSun = Utils.findRequiredViewAsType(source, R.id.ll_sun, "field 'llSun'", LinearLayout.class);
        target.ivMoon = Utils.findRequiredViewAsType(source, R.id.iv_moon, "field 'ivMoon'", CircleImageView.class);
        target.llMoon = Utils.findRequiredViewAsType(source, R.id.ll_moon, "field 'llMoon'", LinearLayout.class);
        target.flAnim = Utils.findRequiredViewAsType(source, R.id.fl_anim, "field 'flAnim'", FrameLayout.class);
        target.zan = Utils.findRequiredViewAsType(source, R.id.zan, "field 'zan'", TextView.class);
        target.signature = Utils.findRequiredViewAsType(source, R.id.signature, "field 'signature'", TextView.class);
        target.imageZan = Utils.findRequiredViewAsType(source, R.id.image_zan, "field 'imageZan'", ImageView.class);
        // zan_root is both a field and a click target: it is looked up once as a View, cast for
        // the field, and kept raw so unbind can detach its listener.
        View view = Utils.findRequiredView(source, R.id.zan_root, "field 'zanRoot' and method 'onClick'");
        target.zanRoot = Utils.castView(view, R.id.zan_root, "field 'zanRoot'", RelativeLayout.class);
        zanRootView = view;
        zanRootView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        // Lookups are independent of one another, so binding zanView after the listener changes
        // nothing.
        target.zanView = Utils.findRequiredViewAsType(source, R.id.zan_view, "field 'zanView'", ZanAnimatorVeiw.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any repeated unbind fail at the guard above.
        this.target = null;

        target.ivBlurBg = null;
        target.ivHeader = null;
        target.ivConstellation = null;
        target.flHeaderContainer = null;
        target.tvNickName = null;
        target.ivRise = null;
        target.llRise = null;
        target.ivSun = null;
        target.llSun = null;
        target.ivMoon = null;
        target.llMoon = null;
        target.flAnim = null;
        target.zan = null;
        target.signature = null;
        target.imageZan = null;
        target.zanRoot = null;
        target.zanView = null;

        // Detaching the listener stops taps from reaching onClick once the view's fields are null.
        zanRootView.setOnClickListener(null);
        zanRootView = null;
    }

    /**
     * Kept only so unbind can remove the like-area click listener.
     */
    private View zanRootView;
}
