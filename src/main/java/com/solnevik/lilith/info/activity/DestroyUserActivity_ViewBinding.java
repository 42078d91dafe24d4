/*
 * Connects DestroyUserActivity's toolbar, password field and confirm button to views found under a
 * given root view. Confirm-button clicks are routed to the activity's onViewClicked through a
 * debouncing listener. unbind undoes this by nulling the activity's fields and detaching the
 * listener, and a second unbind throws.
 */
package com.solnevik.lilith.info.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;
import com.solnevik.lilith.ui.view.BaseToolBar;

public class DestroyUserActivity_ViewBinding implements Unbinder {
    private DestroyUserActivity target;


    /**
     * Holds the confirm button separately so unbind can still remove its listener after the
     * activity's confirmBtn field has been nulled.
     */
    private View viewComfirmDestroyBtn;

    @UiThread
    public DestroyUserActivity_ViewBinding(DestroyUserActivity target) {
        // Uses the window's decor view as the root, so the lookup covers the whole activity
        // layout; the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DestroyUserActivity_ViewBinding(final DestroyUserActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an error built from the description string if the id
        // is missing or the view has another type.
        target.btlDestroy = Utils.findRequiredViewAsType(source, R.id.btl_destroy, "field 'btlDestroy'", BaseToolBar.class);
        target.passwordEdt = Utils.findRequiredViewAsType(source, R.id.password_edt, "field 'passwordEdt'", EditText.class);
        // A single lookup serves both the confirmBtn field and the click handler, so the same view
        // object gets both.
        view = Utils.findRequiredView(source, R.id.comfirm_destroy_btn, "field 'confirmBtn' and method 'onViewClicked'");
        target.confirmBtn = Utils.castView(view, R.id.comfirm_destroy_btn, "field 'confirmBtn'", Button.class);
        viewComfirmDestroyBtn = view;
        // DebouncingOnClickListener filters rapid repeat taps before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DestroyUserActivity target = this.target;
        // A null target means unbind already ran, so a second call fails here instead of touching
        // cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.btlDestroy = null;
        target.passwordEdt = null;
        target.confirmBtn = null;

        // Removing the listener releases the anonymous listener's reference to the activity.
        viewComfirmDestroyBtn.setOnClickListener(null);
        viewComfirmDestroyBtn = null;

    }
}
