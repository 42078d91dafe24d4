/*
 * Connects EditSignatureActivity's back icon, save text, edit field and counter text to views
 * found under a given root view. The back and save views both forward clicks to the activity's
 * onClick(View), which switches on the view id. unbind nulls the four fields, detaches both
 * listeners and throws if called twice.
 */
package com.solnevik.lilith.info.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevik.lilith.R;

public class EditSignatureActivity_ViewBinding implements Unbinder {
    private EditSignatureActivity target;


    /**
     * Hold the two clickable views so unbind can detach their listeners after the activity's
     * fields are nulled.
     */
    private View viewBack;
    private View viewSave;

    @UiThread
    public EditSignatureActivity_ViewBinding(EditSignatureActivity target) {
        // Looks views up from the window's decor view, so the activity's content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditSignatureActivity_ViewBinding(final EditSignatureActivity target, View source) {
        this.target = target;

        View view;
        // Back and save pass the clicked view to onClick, and the activity chooses the action from
        // its id.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
        target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The edit field and counter get no listener here; the activity attaches its own watcher
        // and editor-action listener to the edit field.
        target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
        target.textRight = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'textRight'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditSignatureActivity target = this.target;
        // A null target means unbind already ran, and a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.back = null;
        target.save = null;
        target.edit = null;
        target.textRight = null;

        // Removing the listeners releases their references to the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSave.setOnClickListener(null);
        viewSave = null;

    }
}
