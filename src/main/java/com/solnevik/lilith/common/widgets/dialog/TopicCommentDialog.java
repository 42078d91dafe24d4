/*
 * Shows a comment box for a topic, with the topic title rendered as a hashtag-styled line above
 * the text field. When the dialog appears, the field takes focus and the soft keyboard is
 * requested after a short delay. Tapping the send view passes non-empty text to the
 * CommentListener and dismisses the dialog. Without a listener or text, the tap is ignored.
 */
package com.solnevik.lilith.common.widgets.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.HashTagSpan;
import com.solnevik.lilith.topic.bean.TopicDetailBean;

public class TopicCommentDialog extends BaseInputDialog {
    private TextView topicTitle, commentButton;
    private TopicDetailBean.DataBean topic;
    private CommentListener listener;
    private EditText commentInput;

    public TopicCommentDialog(@NonNull Context context, TopicDetailBean.DataBean topic) {
        super(context);
        setContentView(R.layout.dialog_topic_comment);
        // The topic is stored after setContentView but before onCreate, which the Dialog framework
        // runs on first show or create, so onCreate can read it.
        this.topic = topic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topicTitle = findViewById(R.id.tv_topicTitle);
        commentInput = findViewById(R.id.et_comment);
        commentButton = findViewById(R.id.tv_comment);
        // When topic is null, the title view keeps whatever text the layout gives it.
        if (topic != null) {
            // For a title "abc", the text is "#abc" and the span covers all of it, indexes 0 to 4.
            Spannable spannable = new SpannableString("#" + topic.title);
            spannable.setSpan(new HashTagSpan(), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            topicTitle.setText(spannable);
        }
        // The keyboard request waits 100 ms after the dialog is shown, and it is skipped if the
        // input service is unavailable.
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
                // Whitespace-only text passes the isEmpty check and is sent as a comment.
                if (listener == null) {
                    return;
                }
                String content = commentInput.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                listener.onComment(content);
                dismiss();
            }
        });
    }

    public TopicCommentDialog setCommentListener(CommentListener listener) {
        this.listener = listener;
        return this;
    }

    public interface CommentListener {
        void onComment(String comment);
    }
}
