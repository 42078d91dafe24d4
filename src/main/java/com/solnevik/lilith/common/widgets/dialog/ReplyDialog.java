/*
 * Shows a reply box that focuses its text field and raises the soft keyboard once the dialog
 * appears. An optional hint given to the constructor replaces the field's layout hint. Tapping the
 * send view passes the typed text to the ReplyListener and dismisses the dialog. If there is no
 * listener or no text, the tap does nothing and the dialog stays open.
 */
package com.solnevik.lilith.common.widgets.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.solnevik.lilith.R;

public class ReplyDialog extends BaseInputDialog {

    private TextView topicTitle, commentButton;
    private String hint;
    private EditText commentInput;
    private ReplyListener listener;

    public ReplyDialog(@NonNull Context context, String hint) {
        super(context);
        setContentView(R.layout.dialog_reply);
        // The hint is stored here and applied in onCreate, which the Dialog framework runs later,
        // on first show or create, so it is already set by then.
        this.hint = hint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topicTitle = findViewById(R.id.tv_topicTitle);
        commentInput = findViewById(R.id.et_comment);
        commentButton = findViewById(R.id.tv_comment);
        if (!TextUtils.isEmpty(hint)) {
            commentInput.setHint(hint);
        }
        // Focus is requested first, and the keyboard request waits 100 ms after showing so the
        // field is ready to accept input. If the input service is unavailable, the keyboard is not
        // shown.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                commentInput.requestFocus();
                commentInput.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputManager == null) {
                            return;
                        }
                        inputManager.showSoftInput(commentInput, 0);
                    }
                }, 100);
            }
        });
        commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty string is rejected; whitespace-only text such as " " counts as
                // content and is sent.
                if (listener == null) {
                    return;
                }
                String content = commentInput.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                listener.onReply(content);
                dismiss();
            }
        });
    }

    public ReplyDialog setReplyListener(ReplyListener listener) {
        this.listener = listener;
        return this;
    }

    public interface ReplyListener {
        void onReply(String comment);
    }
}
