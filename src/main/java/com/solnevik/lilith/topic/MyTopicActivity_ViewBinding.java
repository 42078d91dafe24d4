/*
 * Binds MyTopicActivity's view fields to views found under a root view, routes a debounced click
 * on the see-topic text to the activity's onClick, and clears all of it in unbind, which may run
 * only once.
 */
package com.solnevik.lilith.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;
import com.solnevik.lilith.ui.view.BaseToolBar;

public class MyTopicActivity_ViewBinding implements Unbinder {
  private MyTopicActivity target;

  /**
   * Kept here so unbind can still detach the click listener after the activity's field is nulled.
   */
  private View textSeeTopicView;

  @UiThread
  public MyTopicActivity_ViewBinding(MyTopicActivity target) {
    // Uses the window's decor view as root, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTopicActivity_ViewBinding(final MyTopicActivity target, View source) {
    this.target = target;

    View view;
    target.rvMyTopic = Utils.findRequiredViewAsType(source, R.id.rv_my_topic, "field 'rvMyTopic'", RecyclerView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", BaseToolBar.class);
    view = Utils.findRequiredView(source, R.id.text_see_topic, "field 'textSeeTopic' and method 'onClick'");
    target.textSeeTopic = Utils.castView(view, R.id.text_see_topic, "field 'textSeeTopic'", TextView.class);
    textSeeTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures target, which is why unbind removes it.
        target.onClick();
      }
    });
    target.llNoTopic = Utils.findRequiredViewAsType(source, R.id.ll_no_topic, "field 'llNoTopic'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTopicActivity target = this.target;
    // A null target marks bindings as already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyTopic = null;
    target.toolBar = null;
    target.textSeeTopic = null;
    target.llNoTopic = null;

    textSeeTopicView.setOnClickListener(null);
    textSeeTopicView = null;
  }
}
