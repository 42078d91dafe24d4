/*
 * Fills BirthdayActivity's bound view fields by looking up each id under a root view, and clears
 * them again in unbind. The one-argument constructor passes the activity's decor view as that
 * root. The two-argument constructor does the lookups, where findRequiredViewAsType throws if a
 * view is missing or of another type. unbind may run only once, since it drops the target before
 * clearing the fields.
 */
package com.solnevik.lilith.cons;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;
import com.solnevik.lilith.ui.view.BaseToolBar;

public class BirthdayActivity_ViewBinding implements Unbinder {
  private BirthdayActivity target;

  @UiThread
  public BirthdayActivity_ViewBinding(BirthdayActivity target) {
    // The decor view holds the whole window, so every id inflated by setContentView is found
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BirthdayActivity_ViewBinding(BirthdayActivity target, View source) {
    this.target = target;

    // The description string names the field in the exception raised when the id is absent or the
    // cast fails.
    target.mBirthdayActivityImg = Utils.findRequiredViewAsType(source, R.id.birthday_activity_img, "field 'mBirthdayActivityImg'", ImageView.class);
    target.mBirthdayActivityToolbar = Utils.findRequiredViewAsType(source, R.id.birthday_activity_toolbar, "field 'mBirthdayActivityToolbar'", BaseToolBar.class);
    target.mBirthdayActivityEdit = Utils.findRequiredViewAsType(source, R.id.birthday_activity_edit, "field 'mBirthdayActivityEdit'", EditText.class);
    target.mBirthdayActivityWordNumber = Utils.findRequiredViewAsType(source, R.id.birthday_activity_word_number, "field 'mBirthdayActivityWordNumber'", TextView.class);
    target.mBirthdayActivityEditGroup = Utils.findRequiredViewAsType(source, R.id.birthday_activity_edit_group, "field 'mBirthdayActivityEditGroup'", FrameLayout.class);
    target.mBirthdayActivityConfirm = Utils.findRequiredViewAsType(source, R.id.birthday_activity_confirm, "field 'mBirthdayActivityConfirm'", TextView.class);
    target.mBirthdayActivityShareWord = Utils.findRequiredViewAsType(source, R.id.birthday_activity_share_word, "field 'mBirthdayActivityShareWord'", TextView.class);
    target.mShareCodeImg = Utils.findRequiredViewAsType(source, R.id.share_code_img, "field 'mShareCodeImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BirthdayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind call reaches the exception above.
    this.target = null;

    target.mBirthdayActivityImg = null;
    target.mBirthdayActivityToolbar = null;
    target.mBirthdayActivityEdit = null;
    target.mBirthdayActivityWordNumber = null;
    target.mBirthdayActivityEditGroup = null;
    target.mBirthdayActivityConfirm = null;
    target.mBirthdayActivityShareWord = null;
    target.mShareCodeImg = null;
  }
}
