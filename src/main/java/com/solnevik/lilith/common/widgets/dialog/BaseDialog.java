/*
 * Removes the title bar once, in the constructor, so that every subclass inherits a titleless
 * window.
 */
package com.solnevik.lilith.common.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Window;

/**
 * Base of the app's dialogs: a Dialog without a title bar, showing only the subclass's content.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(@NonNull Context context) {
        super(context);
        // Window features must be requested before content is set, so this runs here, ahead of any
        // subclass's onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
