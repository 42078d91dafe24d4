/*
 * Connects MEFragment's fields and click handlers to the views of its inflated layout, using
 * ButterKnife's helpers. The constructor looks up each view by id, casts it to the field's type
 * and stores it in the fragment. Clickable views get a debouncing listener that forwards to a
 * fragment method, and are also kept in this binding's private fields. unbind() reverses all of
 * this and may run only once. The signature views and both edit views share target.onClick(View),
 * so that method tells them apart by the view passed in; topic, personal data and setting share
 * clickMyItem the same way.
 */
package com.solnevik.lilith.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.widgets.BounceableLinearLayout;
import com.solnevik.lilith.common.widgets.view.MaskImageView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * One instance serves one fragment and one view tree; it holds the fragment until unbind() clears
 * it.
 */
public class MEFragment_ViewBinding implements Unbinder {
    private MEFragment target;

    @UiThread
    public MEFragment_ViewBinding(final MEFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
        // another type, and the quoted description names the field in that message.
        target.ivConstellation = Utils.findRequiredViewAsType(source, R.id.iv_constellation, "field 'ivConstellation'", ImageView.class);
        View view;
        // Looked up as a plain View first because the same view is needed both as the ImageView
        // field and as the listener owner kept below.
        view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onHeaderClicked'");
        target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", ImageView.class);
        // Kept here only so unbind() can detach the listener; the fragment field alone would be
        // nulled before that step.
        headerView = view;
        // ButterKnife's debouncing listener drops a click that arrives while an earlier one is
        // still being dispatched, so a double tap opens the header action once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHeaderClicked();
            }
        });
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
        target.ivRise = Utils.findRequiredViewAsType(source, R.id.iv_rise, "field 'ivRise'", ImageView.class);
        target.ivSun = Utils.findRequiredViewAsType(source, R.id.iv_sun, "field 'ivSun'", CircleImageView.class);
        target.ivMoon = Utils.findRequiredViewAsType(source, R.id.iv_moon, "field 'ivMoon'", CircleImageView.class);
        target.ivBlurBg = Utils.findRequiredViewAsType(source, R.id.iv_blur_bg, "field 'ivBlurBg'", MaskImageView.class);
        target.itemContainer = Utils.findRequiredViewAsType(source, R.id.fl_item_container, "field 'itemContainer'", BounceableLinearLayout.class);
        target.llRise = Utils.findRequiredViewAsType(source, R.id.ll_rise, "field 'llRise'", LinearLayout.class);
        target.llSun = Utils.findRequiredViewAsType(source, R.id.ll_sun, "field 'llSun'", LinearLayout.class);
        target.llMoon = Utils.findRequiredViewAsType(source, R.id.ll_moon, "field 'llMoon'", LinearLayout.class);
        // Stored as a plain View with no cast, so any view type under this id is accepted.
        target.flHeaderRoot = Utils.findRequiredView(source, R.id.fl_header_root, "field 'flHeaderRoot'");
        target.flHeaderContainer = Utils.findRequiredViewAsType(source, R.id.fl_header_container, "field 'flHeaderContainer'", FrameLayout.class);

        View view1;

        /** 个性签名 */
        view1 = Utils.findRequiredView(source, R.id.signature, "field 'signature' and method 'onClick'");
        target.signature = Utils.castView(view1, R.id.signature, "field 'signature'", TextView.class);
        signatureView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        /** 设置个性签名*/
        view1 = Utils.findRequiredView(source, R.id.sig_hint, "field 'sigHint' and method 'onClick'");
        target.sigHint = Utils.castView(view1, R.id.sig_hint, "field 'sigHint'", TextView.class);
        sigHintView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.sigRoot = Utils.findRequiredView(source, R.id.sig_root, "field 'sigRoot'");
        target.sigHitRoot = Utils.findRequiredView(source, R.id.sig_hit_root, "field 'sigHitRoot'");

        target.iv_hasNewMsg = Utils.findRequiredViewAsType(source, R.id.iv_hasNewMsg, "field 'iv_hasNewMsg'", ImageView.class);

        // Only a listener is attached here; the fragment has no field for this row, and
        // clickMyItem must branch on the view's id.
        view1 = Utils.findRequiredView(source, R.id.rl_topic, "method 'clickMyItem'");
        topicItemView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMyItem(p0);
            }
        });

        view1 = Utils.findRequiredView(source, R.id.rl_personal_data, "method 'clickMyItem'");
        personalDataView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMyItem(p0);
            }
        });

        view1 = Utils.findRequiredView(source, R.id.rl_setting, "method 'clickMyItem'");
        settingView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMyItem(p0);
            }
        });

        // The message row has its own handler, separate from the other list rows.
        view1 = Utils.findRequiredView(source, R.id.rl_msg, "method 'itemMsgOnClick'");
        msgItemView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.itemMsgOnClick(p0);
            }
        });

        view1 = Utils.findRequiredView(source, R.id.rl_like, "method 'onClick'");
        likeItemView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });

        // The edit view and its hint view below also forward to onClick(View), next to signature
        // and sigHint.
        view1 = Utils.findRequiredView(source, R.id.edit_signature, "method 'onClick'");
        editSignatureView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view1 = Utils.findRequiredView(source, R.id.edit_signature_hint, "method 'onClick'");
        editSignatureHintView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MEFragment target = this.target;
        // A second call fails here, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's fields are nulled so it does not keep the old views alive once they are
        // gone.
        target.ivConstellation = null;
        target.ivHeader = null;
        target.tvNickName = null;
        target.ivRise = null;
        target.ivSun = null;
        target.ivMoon = null;
        target.ivBlurBg = null;
        target.itemContainer = null;
        target.llRise = null;
        target.llSun = null;
        target.llMoon = null;
        target.flHeaderRoot = null;
        target.flHeaderContainer = null;
        target.signature = null;
        target.sigHint = null;
        target.sigRoot = null;
        target.sigHitRoot = null;

        target.iv_hasNewMsg = null;

        // Each listener captures target, so it is removed from its view before the reference is
        // dropped. Otherwise the view would keep the fragment reachable.
        headerView.setOnClickListener(null);
        headerView = null;
        signatureView.setOnClickListener(null);
        signatureView = null;
        sigHintView.setOnClickListener(null);
        sigHintView = null;
        topicItemView.setOnClickListener(null);
        topicItemView = null;
        personalDataView.setOnClickListener(null);
        personalDataView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        msgItemView.setOnClickListener(null);
        msgItemView = null;
        likeItemView.setOnClickListener(null);
        likeItemView = null;
        editSignatureView.setOnClickListener(null);
        editSignatureView = null;
        editSignatureHintView.setOnClickListener(null);
        editSignatureHintView = null;
    }

    /**
     * References to the clickable views; they are set only by the constructor and read only by
     * unbind().
     */
    private View headerView;
    private View signatureView;
    private View sigHintView;
    private View topicItemView;
    private View personalDataView;
    private View settingView;
    private View msgItemView;
    private View likeItemView;
    private View editSignatureView;
    private View editSignatureHintView;
}
