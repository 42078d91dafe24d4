/*
 * Binds ConsArticleHolder's four annotated fields to views found by id in the source view, and
 * clears them on unbind. The constructor throws if a required view is missing or has the wrong
 * type. unbind works once: a second call finds target null and throws IllegalStateException.
 */
package com.solnevik.lilith.cons.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.widgets.view.RoundImageView;

public class ConsArticleHolder_ViewBinding implements Unbinder {
  private ConsArticleHolder target;

  @UiThread
  public ConsArticleHolder_ViewBinding(ConsArticleHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundImageView.class);
    target.articleTitle = Utils.findRequiredViewAsType(source, R.id.article_title, "field 'articleTitle'", TextView.class);
    target.articleReadNu = Utils.findRequiredViewAsType(source, R.id.article_read_nu, "field 'articleReadNu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsArticleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The target is nulled before its fields are cleared, and that is what makes a repeated unbind
    // fail.
    this.target = null;

    target.title = null;
    target.img = null;
    target.articleTitle = null;
    target.articleReadNu = null;
  }
}
