/*
 * Binds InteractMessageActivity's four view fields by looking up each id in the given view, or in
 * the window's decor view, and checking its type. unbind sets those fields back to null and drops
 * the activity, so the binding can be unbound only once.
 */
package com.solnevik.lilith.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.widgets.LoadMoreRecyclerView;
import com.solnevik.lilith.common.widgets.view.PullToRefreshLayout;
import com.solnevik.lilith.ui.view.BaseToolBar;

import me.simple.iron.IronLayout;

public class InteractMessageActivity_ViewBinding implements Unbinder {
  private InteractMessageActivity target;

  @UiThread
  public InteractMessageActivity_ViewBinding(InteractMessageActivity target) {
    // With no source view given, lookups search the whole window, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InteractMessageActivity_ViewBinding(InteractMessageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name in its message if the id is missing
    // or has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LoadMoreRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PullToRefreshLayout.class);
    target.ironLayout = Utils.findRequiredViewAsType(source, R.id.ironLayout, "field 'ironLayout'", IronLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractMessageActivity target = this.target;
    // A second unbind throws IllegalStateException instead of quietly clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.ironLayout = null;
  }
}
