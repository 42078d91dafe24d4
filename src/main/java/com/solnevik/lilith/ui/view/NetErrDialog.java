/*
 * Shows a dialog with the net_err_dialog layout that closes itself about two seconds after show().
 * The delayed close goes through a static Handler that holds the dialog only by a weak reference,
 * so a dialog that has already been collected is skipped rather than kept alive.
 */
package com.solnevik.lilith.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.widgets.dialog.BaseDialog;

import java.lang.ref.WeakReference;

public class NetErrDialog extends BaseDialog {
    public NetErrDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.net_err_dialog);
    }
    static class DismissHandler extends Handler{
        WeakReference<Dialog> dialogRef;

        public DismissHandler(Dialog dialog) {
            dialogRef = new WeakReference<Dialog>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            Dialog dialog = dialogRef.get();
            if (dialog != null){
                dialog.dismiss();
            }
        }
    }
    @Override
    public void show() {
        super.show();
        // The message code 0 carries no meaning, since any message dismisses. The no-argument
        // Handler binds to the calling thread's Looper, so show() must run on a thread that has
        // one, normally the main thread.
        new DismissHandler(this).sendEmptyMessageDelayed(0, 2000);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
