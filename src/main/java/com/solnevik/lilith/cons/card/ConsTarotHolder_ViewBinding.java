/*
 * Binds the tarot card holder's views by id and routes taps on its root to clickRoot. The
 * constructor fills the holder's fields and installs the click listener. unbind clears the fields
 * and the listener again and may run only once.
 */
package com.solnevik.lilith.cons.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;

public class ConsTarotHolder_ViewBinding implements Unbinder {
  private ConsTarotHolder target;

  private View viewRoot;

  @UiThread
  public ConsTarotHolder_ViewBinding(final ConsTarotHolder target, View source) {
    this.target = target;

    View view;
    target.mConsTarotCard = Utils.findRequiredViewAsType(source, R.id.cons_tarot_card, "field 'mConsTarotCard'", ImageView.class);
    target.mConsTarotDefault = Utils.findRequiredViewAsType(source, R.id.cons_tarot_default, "field 'mConsTarotDefault'", LinearLayout.class);
    target.mConsTarotName = Utils.findRequiredViewAsType(source, R.id.cons_tarot_name, "field 'mConsTarotName'", TextView.class);
    target.mConsTarotKeys = Utils.findRequiredViewAsType(source, R.id.cons_tarot_keys, "field 'mConsTarotKeys'", TextView.class);
    target.mConsTarotSigns = Utils.findRequiredViewAsType(source, R.id.cons_tarot_signs, "field 'mConsTarotSigns'", TextView.class);
    target.mConsTarotElement = Utils.findRequiredViewAsType(source, R.id.cons_tarot_element, "field 'mConsTarotElement'", TextView.class);
    target.mConsTarotDetail = Utils.findRequiredViewAsType(source, R.id.cons_tarot_detail, "field 'mConsTarotDetail'", FrameLayout.class);
    // The root view is looked up once and used both for the mRoot field and as the click source.
    view = Utils.findRequiredView(source, R.id.root, "field 'mRoot' and method 'clickRoot'");
    target.mRoot = Utils.castView(view, R.id.root, "field 'mRoot'", LinearLayout.class);
    viewRoot = view;
    // The debouncing listener drops rapid repeat taps, so one burst reaches clickRoot once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickRoot();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsTarotHolder target = this.target;
    // A second unbind throws, because the target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConsTarotCard = null;
    target.mConsTarotDefault = null;
    target.mConsTarotName = null;
    target.mConsTarotKeys = null;
    target.mConsTarotSigns = null;
    target.mConsTarotElement = null;
    target.mConsTarotDetail = null;
    target.mRoot = null;

    // The listener is removed so the view no longer holds the holder after unbinding.
    viewRoot.setOnClickListener(null);
    viewRoot = null;
  }
}
