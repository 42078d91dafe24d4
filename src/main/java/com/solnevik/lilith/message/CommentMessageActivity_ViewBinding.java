/*
 * Finds CommentMessageActivity's toolbar, refresh layout, list and state layout by id, assigns
 * them to its fields, and nulls those fields again on unbind. Each lookup is required and checked
 * against the field's class, so a missing or mistyped view fails when the binding is built.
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

public class CommentMessageActivity_ViewBinding implements Unbinder {
  private CommentMessageActivity target;

  @UiThread
  public CommentMessageActivity_ViewBinding(CommentMessageActivity target) {
    // The one-argument form searches the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentMessageActivity_ViewBinding(CommentMessageActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PullToRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LoadMoreRecyclerView.class);
    target.ironLayout = Utils.findRequiredViewAsType(source, R.id.ironLayout, "field 'ironLayout'", IronLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentMessageActivity target = this.target;
    // Unbinding twice throws, because the first call clears the target reference before it nulls
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.ironLayout = null;
  }
}
