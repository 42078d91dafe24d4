/*
 * Binds MainActivity's content frame and navigation bar to its fields, and clears them on unbind.
 * The one-argument constructor searches the window's decor view. findRequiredViewAsType throws
 * when an id is missing or the view has the wrong type, so both ids must exist in the layout.
 */
package com.solnevik.lilith.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;
import com.solnevik.lilith.ui.view.NavBarLayout;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mContent'", FrameLayout.class);
        target.mNavBar = Utils.findRequiredViewAsType(source, R.id.main_nav_bar, "field 'mNavBar'", NavBarLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a second unbind call hits the exception above instead of
        // nulling the fields again.
        this.target = null;

        target.mContent = null;
        target.mNavBar = null;
    }
}
