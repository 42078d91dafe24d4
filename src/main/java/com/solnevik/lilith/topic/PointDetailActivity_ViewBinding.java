/*
 * Connects a PointDetailActivity's fields to views in its layout, wires three click handlers, and
 * undoes both on unbind. The constructor looks up each required view by id and casts it to the
 * field's type. It also keeps the three clickable views so unbind can detach their listeners. The
 * constructor must run before unbind, and unbind may run only once, since a second call throws.
 */
package com.solnevik.lilith.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;
import com.solnevik.lilith.topic.widget.ScrollFrameLayout;
import com.solnevik.lilith.topic.widget.SoftInputLayout;

public class PointDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value also marks the bindings as already cleared.
   */
  private PointDetailActivity target;

  /**
   * Kept only so unbind can remove this view's listener after the activity's own fields are
   * nulled.
   */
  private View closeIconView;

  private View commentEditView;

  private View textConfirmView;

  @UiThread
  public PointDetailActivity_ViewBinding(PointDetailActivity target) {
    // Searches from the window's decor view, so any view in the activity's whole window hierarchy
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointDetailActivity_ViewBinding(final PointDetailActivity target, View source) {
    this.target = target;

    View view;
    target.llTopRoot = Utils.findRequiredViewAsType(source, R.id.ll_top_root, "field 'llTopRoot'", LinearLayout.class);
    // Uses findRequiredView and then castView instead of findRequiredViewAsType, because the
    // uncast view is also needed for the listener.
    view = Utils.findRequiredView(source, R.id.close_icon, "field 'closeIcon' and method 'onClick'");
    target.closeIcon = Utils.castView(view, R.id.close_icon, "field 'closeIcon'", ImageView.class);
    closeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The close icon calls the no-argument onClick, while the other two views pass the clicked
        // view so the activity can tell them apart.
        target.onClick();
      }
    });
    target.commentCount = Utils.findRequiredViewAsType(source, R.id.command_num, "field 'commentCount'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", SoftInputLayout.class);
    target.rvCommentAnswer = Utils.findRequiredViewAsType(source, R.id.rv_comment_answer, "field 'rvCommentAnswer'", ScrollFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.comment_edit, "field 'commentEdit' and method 'onClick'");
    target.commentEdit = Utils.castView(view, R.id.comment_edit, "field 'commentEdit'", EditText.class);
    commentEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_confirm, "field 'textConfirm' and method 'onClick'");
    target.textConfirm = Utils.castView(view, R.id.text_confirm, "field 'textConfirm'", TextView.class);
    textConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imagePen = Utils.findRequiredViewAsType(source, R.id.image_pen, "field 'imagePen'", ImageView.class);
    target.imageRoot = Utils.findRequiredViewAsType(source, R.id.image_root, "field 'imageRoot'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointDetailActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTopRoot = null;
    target.closeIcon = null;
    target.commentCount = null;
    target.root = null;
    target.rvCommentAnswer = null;
    target.commentEdit = null;
    target.textConfirm = null;
    target.imagePen = null;
    target.imageRoot = null;

    // Clears the listeners because each anonymous listener holds a reference to the activity.
    closeIconView.setOnClickListener(null);
    closeIconView = null;
    commentEditView.setOnClickListener(null);
    commentEditView = null;
    textConfirmView.setOnClickListener(null);
    textConfirmView = null;
  }
}
