/*
 * Binds the share screen's views onto a ShareActivity's fields, wires their clicks to its
 * handlers, and undoes both in unbind. The constructor looks up each view by id under a source
 * view, casts it and stores it on the target. Clickable views are also kept in private fields so
 * unbind can detach their listeners. The seven share options all call target.share(v), while the
 * background and cancel views call their own handlers. Build it on the UI thread once the layout
 * is in place, and call unbind at most once.
 */
package com.solnevik.lilith.share;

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

public class ShareActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already released.
     */
    private ShareActivity target;

    /**
     * Kept only so unbind can remove click listeners; the target's typed fields are cleared
     * separately.
     */
    private View shareBgView;
    private View shareWxHyView;
    private View shareWxPyqView;
    private View shareSaveView;
    private View shareCancelView;
    private View shareQqView;
    private View shareQzoneView;
    private View shareWbView;

    @UiThread
    public ShareActivity_ViewBinding(ShareActivity target) {
        // Uses the window's decor view as the lookup root, so every bound id must already be in
        // the activity's content when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareActivity_ViewBinding(final ShareActivity target, View source) {
        this.target = target;

        // findRequiredView throws an exception naming the field when the id is absent, so a layout
        // missing any of these ids fails here instead of leaving a null field.
        target.mShareRoot = Utils.findRequiredViewAsType(source, R.id.share_root, "field 'mShareRoot'", FrameLayout.class);
        View view;
        // The view is looked up once and then cast, because the same instance serves as both the
        // field value and the click source.
        view = Utils.findRequiredView(source, R.id.share_bg, "field 'mShareBg' and method 'onBackgroundClicked'");
        target.mShareBg = Utils.castView(view, R.id.share_bg, "field 'mShareBg'", ImageView.class);
        shareBgView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
        // posted through, so a rapid double tap fires the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackgroundClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.share_wx_hy, "field 'mShareWxHy' and method 'share'");
        target.mShareWxHy = Utils.castView(view, R.id.share_wx_hy, "field 'mShareWxHy'", LinearLayout.class);
        shareWxHyView = view;
        // Every share option hands the clicked view to the same share(v) handler, so only the view
        // itself tells the options apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.share(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_wx_pyq, "field 'mShareWxPyq' and method 'share'");
        target.mShareWxPyq = Utils.castView(view, R.id.share_wx_pyq, "field 'mShareWxPyq'", LinearLayout.class);
        shareWxPyqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.share(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_save, "field 'mShareSave' and method 'share'");
        target.mShareSave = Utils.castView(view, R.id.share_save, "field 'mShareSave'", LinearLayout.class);
        shareSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.share(v);
            }
        });
        // Cancel gets its own no-argument handler instead of share(v).
        view = Utils.findRequiredView(source, R.id.share_cancel, "field 'mShareCancel' and method 'shareCancel'");
        target.mShareCancel = Utils.castView(view, R.id.share_cancel, "field 'mShareCancel'", TextView.class);
        shareCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.shareCancel();
            }
        });
        // The bottom group is bound without a listener, so it has no private view field and unbind
        // only nulls it on the target.
        target.mShareBottomGroup = Utils.findRequiredViewAsType(source, R.id.share_bottom_group, "field 'mShareBottomGroup'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.share_qq, "field 'mShareQq' and method 'share'");
        target.mShareQq = Utils.castView(view, R.id.share_qq, "field 'mShareQq'", LinearLayout.class);
        shareQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.share(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_qzone, "field 'mShareQzone' and method 'share'");
        target.mShareQzone = Utils.castView(view, R.id.share_qzone, "field 'mShareQzone'", LinearLayout.class);
        shareQzoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.share(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_wb, "field 'mShareWb' and method 'share'");
        target.mShareWb = Utils.castView(view, R.id.share_wb, "field 'mShareWb'", LinearLayout.class);
        shareWbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.share(v);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local and nulling the field first makes a second unbind call throw instead
        // of clearing twice.
        ShareActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mShareRoot = null;
        target.mShareBg = null;
        target.mShareWxHy = null;
        target.mShareWxPyq = null;
        target.mShareSave = null;
        target.mShareCancel = null;
        target.mShareBottomGroup = null;
        target.mShareQq = null;
        target.mShareQzone = null;
        target.mShareWb = null;

        // Each listener captures the target, so removing them stops the views from keeping the
        // activity reachable.
        shareBgView.setOnClickListener(null);
        shareBgView = null;
        shareWxHyView.setOnClickListener(null);
        shareWxHyView = null;
        shareWxPyqView.setOnClickListener(null);
        shareWxPyqView = null;
        shareSaveView.setOnClickListener(null);
        shareSaveView = null;
        shareCancelView.setOnClickListener(null);
        shareCancelView = null;
        shareQqView.setOnClickListener(null);
        shareQqView = null;
        shareQzoneView.setOnClickListener(null);
        shareQzoneView = null;
        shareWbView.setOnClickListener(null);
        shareWbView = null;
    }
}
