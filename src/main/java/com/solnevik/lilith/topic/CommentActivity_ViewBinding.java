/*
 * Connects CommentActivity's annotated fields to views found by id under a source view, and routes
 * clicks on the send button and on the edit text to the activity's onClick. Each lookup is
 * required, so a missing id or a view of the wrong type fails at construction with the given field
 * description. unbind clears the fields and click listeners and can run only once.
 */
package com.solnevik.lilith.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;
import com.solnevik.lilith.ui.view.BaseToolBar;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  private View textConfirmView;

  private View commentEditView;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // Uses the window's decor view as the source, so every id is searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.text_confirm, "field 'textConfirm' and method 'onClick'");
    target.textConfirm = Utils.castView(view, R.id.text_confirm, "field 'textConfirm'", TextView.class);
    textConfirmView = view;
    // Clicks go through ButterKnife's debouncing listener, which filters rapid repeated clicks
    // before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imagePen = Utils.findRequiredViewAsType(source, R.id.image_pen, "field 'imagePen'", ImageView.class);
    // The edit text is looked up once, kept as commentEditView for unbind, cast to EditText for
    // the field, and also given a click listener.
    view = Utils.findRequiredView(source, R.id.comment_edit, "field 'commentEdit' and method 'onClick'");
    target.commentEdit = Utils.castView(view, R.id.comment_edit, "field 'commentEdit'", EditText.class);
    commentEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", BaseToolBar.class);
    target.rvCommentAnswer = Utils.findRequiredViewAsType(source, R.id.rv_comment_answer, "field 'rvCommentAnswer'", RecyclerView.class);
    target.llTopRoot = Utils.findRequiredViewAsType(source, R.id.ll_top_root, "field 'llTopRoot'", LinearLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    // A second call finds target already null and throws, because the fields were cleared the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textConfirm = null;
    target.imagePen = null;
    target.commentEdit = null;
    target.toolBar = null;
    target.rvCommentAnswer = null;
    target.llTopRoot = null;
    target.root = null;

    // Listeners are removed from the stored views so those views no longer reach the activity
    // through them.
    textConfirmView.setOnClickListener(null);
    textConfirmView = null;
    commentEditView.setOnClickListener(null);
    commentEditView = null;
  }
}
