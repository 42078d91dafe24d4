/*
 * Connects TarotActivity's ten view fields to views in its layout and clears them again.
 * Construction looks up each id under a root view, the decor view by default, and writes the typed
 * view into the matching activity field. unbind nulls every field and may run only once. Because
 * the activity's fields are assigned directly, they must be package-visible in TarotActivity.
 */
package com.solnevik.lilith.cons;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;
import com.solnevik.lilith.cons.view.ObservableScrollView;
import com.solnevik.lilith.ui.view.BaseToolBar;

public class TarotActivity_ViewBinding implements Unbinder {
  private TarotActivity target;

  @UiThread
  public TarotActivity_ViewBinding(TarotActivity target) {
    // The decor view covers the whole window, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TarotActivity_ViewBinding(TarotActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, fails here with an exception naming the quoted
    // field, so the layout must define all ten ids.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tarot_toolbar, "field 'mToolbar'", BaseToolBar.class);
    target.mTarotActivityBg = Utils.findRequiredViewAsType(source, R.id.tarot_activity_bg, "field 'mTarotActivityBg'", ImageView.class);
    target.mTarotCard = Utils.findRequiredViewAsType(source, R.id.cons_tarot_card, "field 'mTarotCard'", ImageView.class);
    target.mTarotActivityName = Utils.findRequiredViewAsType(source, R.id.tarot_activity_name, "field 'mTarotActivityName'", TextView.class);
    target.mTarotActivityKeys = Utils.findRequiredViewAsType(source, R.id.tarot_activity_keys, "field 'mTarotActivityKeys'", TextView.class);
    target.mTarotActivitySigns = Utils.findRequiredViewAsType(source, R.id.tarot_activity_signs, "field 'mTarotActivitySigns'", TextView.class);
    target.mTarotActivityElement = Utils.findRequiredViewAsType(source, R.id.tarot_activity_element, "field 'mTarotActivityElement'", TextView.class);
    target.mTarotActivityExplain = Utils.findRequiredViewAsType(source, R.id.tarot_activity_explain, "field 'mTarotActivityExplain'", TextView.class);
    target.mTarotActivityDescribe = Utils.findRequiredViewAsType(source, R.id.tarot_activity_describe, "field 'mTarotActivityDescribe'", TextView.class);
    target.mTarotActivityScroll = Utils.findRequiredViewAsType(source, R.id.tarot_activity_scroll, "field 'mTarotActivityScroll'", ObservableScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the fields makes a second unbind throw IllegalStateException instead
    // of passing silently.
    TarotActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every view field is null, so any activity code that touches these views later
    // gets null.
    target.mToolbar = null;
    target.mTarotActivityBg = null;
    target.mTarotCard = null;
    target.mTarotActivityName = null;
    target.mTarotActivityKeys = null;
    target.mTarotActivitySigns = null;
    target.mTarotActivityElement = null;
    target.mTarotActivityExplain = null;
    target.mTarotActivityDescribe = null;
    target.mTarotActivityScroll = null;
  }
}
