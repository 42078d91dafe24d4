/*
 * Connects a CommentHeadHolder to its header views by id in the constructor. unbind clears those
 * four fields again so the holder drops its view references. unbind works once, and a second call
 * throws.
 */
package com.solnevik.lilith.topic.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;

public class CommentHeadHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first call to unbind.
   */
  private CommentHeadHolder target;

  @UiThread
  public CommentHeadHolder_ViewBinding(CommentHeadHolder target, View source) {
    this.target = target;

    // Each lookup fails, reporting the quoted field name, when the id is absent or the view is of
    // another type.
    target.imageTop = Utils.findRequiredViewAsType(source, R.id.image_top, "field 'imageTop'", ImageView.class);
    target.textTopicTitle = Utils.findRequiredViewAsType(source, R.id.text_topic_title, "field 'textTopicTitle'", TextView.class);
    target.textOption1 = Utils.findRequiredViewAsType(source, R.id.text_option1, "field 'textOption1'", TextView.class);
    target.textOption2 = Utils.findRequiredViewAsType(source, R.id.text_option2, "field 'textOption2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentHeadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageTop = null;
    target.textTopicTitle = null;
    target.textOption1 = null;
    target.textOption2 = null;
  }
}
