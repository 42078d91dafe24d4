/*
 * Fills the activity's toolbar and list fields with views found under a root view, which is the
 * window's decor view when only the target is given, and clears both fields in unbind.
 */
package com.solnevik.lilith.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.widgets.LoadMoreRecyclerView;
import com.solnevik.lilith.ui.view.BaseToolBar;

public class MyTopic2Activity_ViewBinding implements Unbinder {
  private MyTopic2Activity target;

  @UiThread
  public MyTopic2Activity_ViewBinding(MyTopic2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTopic2Activity_ViewBinding(MyTopic2Activity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is not found or the view is not of
    // the given class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTopic2Activity target = this.target;
    // unbind can run only once: target is nulled here, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
