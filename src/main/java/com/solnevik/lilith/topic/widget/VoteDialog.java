/*
 * Dialog for one vote. setOption stores the chosen option and clears the input. A tap on the send
 * view passes the typed viewpoint, with the stored option id and title, to the listener and then
 * closes.
 */
package com.solnevik.lilith.topic.widget;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.widgets.dialog.BaseDialog;

/**
 * Asks for the viewpoint that goes with a vote for one option, then hands both to the listener.
 */
public class VoteDialog extends BaseDialog {
    private final TextView optionText;
    private final EditText viewpointInput;
    private VoteDialogListener listener;
    private int optionId;
    private String optionTitle;

    public VoteDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_topic_comment);
        optionText = findViewById(R.id.tv_topicTitle);
        viewpointInput = findViewById(R.id.et_comment);
        // The fields are read when the view is tapped, so setOption must run before the dialog is
        // shown. The dialog closes even when no listener is set.
        findViewById(R.id.tv_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onVote(viewpointInput.getText().toString(), optionId, optionTitle);
                }
                dismiss();
            }
        });
    }

    public void setVoteListener(VoteDialogListener listener) {
        this.listener = listener;
    }

    public void setOption(String shortTitle, String title, int id) {
        optionId = id;
        optionTitle = title;
        optionText.setText("投票给: " + title);
        // Clears text left from an earlier option so one viewpoint is not sent with another.
        viewpointInput.setText("");
    }

    public interface VoteDialogListener {
        void onVote(String viewpoint, int optionId, String optionTitle);
    }
}
