/*
 * Wires the dialog's fields and click handlers the way ButterKnife does. The one-argument
 * constructor uses the window's decor view as the search root. The two-argument constructor looks
 * up each required view by id, assigns the dialog's fields and attaches debouncing listeners that
 * call close or intercept. unbind nulls those fields, detaches the three listeners and can succeed
 * only once: a second call finds target null and throws IllegalStateException.
 */
package com.solnevik.lilith.info.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;

public class ConsExplainDialog_ViewBinding implements Unbinder {
    private ConsExplainDialog target;

    @UiThread
    public ConsExplainDialog_ViewBinding(ConsExplainDialog target) {
        // Searches from the window's decor view, so the dialog's layout must already be set for
        // the ids to be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConsExplainDialog_ViewBinding(final ConsExplainDialog target, View source) {
        this.target = target;
        target.mConsExplainIcon = Utils.findRequiredViewAsType(source, R.id.cons_explain_icon, "field 'mConsExplainIcon'", ImageView.class);
        target.mConsExplainTitle = Utils.findRequiredViewAsType(source, R.id.cons_explain_title, "field 'mConsExplainTitle'", TextView.class);
        target.mConsExplainDetail = Utils.findRequiredViewAsType(source, R.id.cons_explain_detail, "field 'mConsExplainDetail'", TextView.class);
        // The close icon is both a field and a click target, so it is looked up once as a View,
        // then cast for the field and also kept raw for unbind.
        View view = Utils.findRequiredView(source, R.id.cons_explain_close, "field 'mConsExplainClose' and method 'close'");
        target.mConsExplainClose = Utils.castView(view, R.id.cons_explain_close, "field 'mConsExplainClose'", ImageView.class);
        closeView = view;
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
        // The background and content ids back no field; only their views are kept, so unbind can
        // remove their listeners.
        bgView = Utils.findRequiredView(source, R.id.cons_explain_bg, "method 'close'");
        bgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
        contentView = Utils.findRequiredView(source, R.id.cons_explain_content, "method 'intercept'");
        contentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.intercept();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConsExplainDialog target = this.target;
        // Clearing target right after this check makes any repeated unbind fail here rather than
        // touch null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mConsExplainIcon = null;
        target.mConsExplainTitle = null;
        target.mConsExplainDetail = null;
        target.mConsExplainClose = null;

        // Listeners are detached before the references are dropped, so the views no longer call
        // into the dialog.
        closeView.setOnClickListener(null);
        closeView = null;
        bgView.setOnClickListener(null);
        bgView = null;
        contentView.setOnClickListener(null);
        contentView = null;
    }

    private View closeView;
    private View bgView;
    private View contentView;
}
