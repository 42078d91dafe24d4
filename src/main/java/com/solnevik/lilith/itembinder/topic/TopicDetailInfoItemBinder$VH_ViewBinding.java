/*
 * Looks up the eleven child views of a topic detail info row inside a source view and stores each
 * one in the matching field of the holder, then clears those fields again on unbind. The
 * constructor fills every field in one pass. Unbind can succeed only once per binding, because the
 * target reference it relies on is dropped on the first call.
 */
package com.solnevik.lilith.itembinder.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.widgets.progress.ViewPointProgressBar;

public class TopicDetailInfoItemBinder$VH_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled; it is set to null by unbind, and that null is how a repeat
   * call is detected.
   */
  private TopicDetailInfoItemBinder.VH target;

  @UiThread
  public TopicDetailInfoItemBinder$VH_ViewBinding(TopicDetailInfoItemBinder.VH target,
      View source) {
    this.target = target;

    // The lookup throws, naming the quoted field description, when the id is absent from source or
    // the view cannot be cast to the class given, so a layout missing any of these ids fails here
    // rather than at bind time.
    target.tv_topicTitle = Utils.findRequiredViewAsType(source, R.id.tv_topicTitle, "field 'tv_topicTitle'", TextView.class);
    target.tv_personNum = Utils.findRequiredViewAsType(source, R.id.tv_personNum, "field 'tv_personNum'", TextView.class);
    // Looked up without a cast because the holder keeps it as a plain View and only toggles its
    // visibility.
    target.ll_viewPoint = Utils.findRequiredView(source, R.id.ll_viewPoint, "field 'll_viewPoint'");
    target.tv_zheng = Utils.findRequiredViewAsType(source, R.id.tv_zheng, "field 'tv_zheng'", TextView.class);
    target.tv_fan = Utils.findRequiredViewAsType(source, R.id.tv_fan, "field 'tv_fan'", TextView.class);
    target.cl_viewPointResult = Utils.findRequiredView(source, R.id.cl_viewPointResult, "field 'cl_viewPointResult'");
    target.tv_zhengResult = Utils.findRequiredViewAsType(source, R.id.tv_zhengResult, "field 'tv_zhengResult'", TextView.class);
    target.tv_fanResult = Utils.findRequiredViewAsType(source, R.id.tv_fanResult, "field 'tv_fanResult'", TextView.class);
    target.pb_result = Utils.findRequiredViewAsType(source, R.id.pb_result, "field 'pb_result'", ViewPointProgressBar.class);
    target.iv_zhengResult = Utils.findRequiredView(source, R.id.iv_zhengResult, "field 'iv_zhengResult'");
    target.iv_fanResult = Utils.findRequiredView(source, R.id.iv_fanResult, "field 'iv_fanResult'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailInfoItemBinder.VH target = this.target;
    // A second unbind call on the same binding lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so later calls hit the guard above.
    this.target = null;

    target.tv_topicTitle = null;
    target.tv_personNum = null;
    target.ll_viewPoint = null;
    target.tv_zheng = null;
    target.tv_fan = null;
    target.cl_viewPointResult = null;
    target.tv_zhengResult = null;
    target.tv_fanResult = null;
    target.pb_result = null;
    target.iv_zhengResult = null;
    target.iv_fanResult = null;
  }
}
