/*
 * Binds the title holder's text and root views by id and sends root taps to checkLogStatus. The
 * constructor sets up the fields and listener; unbind undoes both and may run only once.
 */
package com.solnevik.lilith.cons.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;

public class ConsTitleHolder_ViewBinding implements Unbinder {
  private ConsTitleHolder target;

  private View viewConsTitleRoot;

  @UiThread
  public ConsTitleHolder_ViewBinding(final ConsTitleHolder target, View source) {
    // The target is kept so that unbind can clear its fields later.
    this.target = target;

    View view;
    target.mConsTitleText = Utils.findRequiredViewAsType(source, R.id.cons_title_text, "field 'mConsTitleText'", TextView.class);
    // The root view is bound both to a field and as the click source for checkLogStatus. Rapid
    // repeat clicks are dropped by the debouncing listener.
    view = Utils.findRequiredView(source, R.id.cons_title_root, "field 'mConsTitleRoot' and method 'checkLogStatus'");
    target.mConsTitleRoot = Utils.castView(view, R.id.cons_title_root, "field 'mConsTitleRoot'", ViewGroup.class);
    viewConsTitleRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.checkLogStatus();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsTitleHolder target = this.target;
    // Calling unbind twice throws, since the first call sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConsTitleText = null;
    target.mConsTitleRoot = null;

    // Removing the listener drops the view's reference back to the holder.
    viewConsTitleRoot.setOnClickListener(null);
    viewConsTitleRoot = null;
  }
}
