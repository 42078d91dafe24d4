/*
 * Connects a SelectPopWindow's fields to the views in its layout and disconnects them again: the
 * constructor looks up each of four RelativeLayouts and four ImageViews by id, and unbind clears
 * them.
 */
package com.solnevik.lilith.topic.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;

public class SelectPopWindow_ViewBinding implements Unbinder {
  private SelectPopWindow target;

  @UiThread
  public SelectPopWindow_ViewBinding(SelectPopWindow target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // naming the field in the message.
    target.rlZhpx = Utils.findRequiredViewAsType(source, R.id.rl_zhpx, "field 'rlZhpx'", RelativeLayout.class);
    target.rlZxht = Utils.findRequiredViewAsType(source, R.id.rl_zxht, "field 'rlZxht'", RelativeLayout.class);
    target.rlRmht = Utils.findRequiredViewAsType(source, R.id.rl_rmht, "field 'rlRmht'", RelativeLayout.class);
    target.rlJdht = Utils.findRequiredViewAsType(source, R.id.rl_jdht, "field 'rlJdht'", RelativeLayout.class);
    target.selectZhht = Utils.findRequiredViewAsType(source, R.id.select_zhht, "field 'selectZhht'", ImageView.class);
    target.selectRmht = Utils.findRequiredViewAsType(source, R.id.select_rmht, "field 'selectRmht'", ImageView.class);
    target.selectZxht = Utils.findRequiredViewAsType(source, R.id.select_zxht, "field 'selectZxht'", ImageView.class);
    target.selectJdht = Utils.findRequiredViewAsType(source, R.id.select_jdht, "field 'selectJdht'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPopWindow target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the window no longer holds the views after unbind.
    target.rlZhpx = null;
    target.rlZxht = null;
    target.rlRmht = null;
    target.rlJdht = null;
    target.selectZhht = null;
    target.selectRmht = null;
    target.selectZxht = null;
    target.selectJdht = null;
  }
}
