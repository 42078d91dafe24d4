/*
 * Connects the activity's toolbar, list and bottom comment view to the views with matching ids,
 * failing if a required view is absent, and clears them again on unbind.
 */
package com.solnevik.lilith.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;
import com.solnevik.lilith.ui.view.BaseToolBar;

public class TopicDetail2Activity_ViewBinding implements Unbinder {
  private TopicDetail2Activity target;

  @UiThread
  public TopicDetail2Activity_ViewBinding(TopicDetail2Activity target) {
    // Without an explicit root view, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDetail2Activity_ViewBinding(TopicDetail2Activity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.bottom_comment = Utils.findRequiredView(source, R.id.bottom_comment, "field 'bottom_comment'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetail2Activity target = this.target;
    // A second unbind throws, since the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.bottom_comment = null;
  }
}
