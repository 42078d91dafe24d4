/*
 * Butter Knife binding for MyReplyFragment. Construction assigns the four annotated view fields
 * from the inflated view, and unbind releases them.
 */
package com.solnevik.lilith.topic.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solnevik.lilith.R;

public class MyReplyFragment_ViewBinding implements Unbinder {
  private MyReplyFragment target;

  @UiThread
  public MyReplyFragment_ViewBinding(MyReplyFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the layout or the view found is not of the
    // stated class.
    target.fragmentRecycleView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fragment_recycleView, "field 'fragmentRecycleView'", RecyclerView.class);
    target.nothingPic = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.nothing_pic, "field 'nothingPic'", ImageView.class);
    target.textNoReply = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_no_reply, "field 'textNoReply'", TextView.class);
    target.noContentLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.no_content_layout, "field 'noContentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyReplyFragment target = this.target;
    // Unbinding twice raises an exception. The target reference is dropped first, and then every
    // bound field is set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentRecycleView = null;
    target.nothingPic = null;
    target.textNoReply = null;
    target.noContentLayout = null;
  }
}
