/*
 * Small working replacement for the maker's com.solnevik.widget.ConfirmDialog (not served): a
 * title, a message and a row of buttons in the given order; a tap reports the button's number,
 * counted from the last given (0 = the last, the confirming one: given "取消", "去授权", its
 * caller reads 0 as "去授权"), and closes the dialog.
 */
package com.solnevik.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ConfirmDialog extends Dialog {

    public interface ConfirmDialogListener {
        void onButtonClick(ConfirmDialog dialog, int which);

        void onDismiss(ConfirmDialog dialog);
    }

    public ConfirmDialog(Context context) {
        super(context);
    }

    public ConfirmDialog setContent(String title, String message, boolean cancelable,
                                    final ConfirmDialogListener listener, String... buttons) {
        setCancelable(cancelable);
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView heading = new TextView(getContext());
        heading.setText(title);
        root.addView(heading);
        TextView text = new TextView(getContext());
        text.setText(message);
        root.addView(text);
        LinearLayout row = new LinearLayout(getContext());
        for (int i = 0; i < buttons.length; i++) {
            final int which = buttons.length - 1 - i;
            Button button = new Button(getContext());
            button.setText(buttons[i]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) listener.onButtonClick(ConfirmDialog.this, which);
                }
            });
            row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);
        setContentView(root);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) listener.onDismiss(ConfirmDialog.this);
            }
        });
        return this;
    }
}
