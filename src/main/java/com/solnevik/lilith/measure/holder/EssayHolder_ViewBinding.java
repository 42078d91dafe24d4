/*
 * Attaches EssayHolder's three views. The constructor finds each view by id under the source view
 * and assigns it to the holder's field, and unbind clears those fields so the holder stops
 * referencing the views.
 */
package com.solnevik.lilith.measure.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;

public class EssayHolder_ViewBinding implements Unbinder {
  private EssayHolder target;

  @UiThread
  public EssayHolder_ViewBinding(EssayHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the message
    // names the field.
    target.essayImage = Utils.findRequiredViewAsType(source, R.id.essay_image, "field 'essayImage'", ImageView.class);
    target.essayTitle = Utils.findRequiredViewAsType(source, R.id.essay_title, "field 'essayTitle'", TextView.class);
    target.essayInfo = Utils.findRequiredViewAsType(source, R.id.essay_info, "field 'essayInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EssayHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.essayImage = null;
    target.essayTitle = null;
    target.essayInfo = null;
  }
}
