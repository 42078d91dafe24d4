/*
 * Shows a confirm/cancel prompt whose title, body and button labels come from strings. ButterKnife
 * binds its four text views after the layout is set, and RxBinding turns button clicks into
 * throttled streams. Each button first notifies the optional listener and then dismisses the
 * dialog. The nested builder only records values; build() creates the dialog and applies them
 * through the setters, where empty strings hide the title or body, or keep the layout's default
 * button text.
 */
package com.solnevik.lilith.common.widgets.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.solnevik.lilith.R;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ReminderDialog extends BaseDialog {

    @BindView(R.id.reminder_title)
    TextView mReminderTitle;
    @BindView(R.id.reminder_content)
    TextView mReminderContent;
    @BindView(R.id.reminder_cancel)
    TextView mReminderCancel;
    @BindView(R.id.reminder_confirm)
    TextView mReminderConfirm;
    /**
     * The listener may be null; both button handlers check it before calling, and they dismiss the
     * dialog either way.
     */
    public ReminderListener listener;


    public ReminderDialog(@NonNull Context context) {
        super(context);
        // The layout must be set before setupButtons, because ButterKnife.bind looks the views up
        // in the window's content.
        setContentView(R.layout.reminder_dialog);
        setupButtons();
    }

    @SuppressLint("CheckResult")
    private void setupButtons() {
        ButterKnife.bind(this);
        // throttleFirst passes the first click and drops any more within 800 ms. For taps at 0,
        // 300 and 900 ms, only the ones at 0 and 900 reach the consumer.
        RxView.clicks(mReminderConfirm)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                        if (listener != null) {
                            listener.onConfirm();
                        }
                        dismiss();
                    }
                });
        RxView.clicks(mReminderCancel)
                .throttleFirst(800, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                        if (listener != null) {
                            listener.onCancel();
                        }
                        dismiss();
                    }
                });
    }

    /**
     * A null or empty title hides the title view entirely, using GONE, so it takes no space in the
     * layout.
     */
    public void setReminderTitle(String reminderTitle) {
        if (TextUtils.isEmpty(reminderTitle)) {
            mReminderTitle.setVisibility(View.GONE);
        } else {
            mReminderTitle.setVisibility(View.VISIBLE);
            mReminderTitle.setText(reminderTitle);
        }
    }

    public void setReminderContent(String reminderContent) {
        if (TextUtils.isEmpty(reminderContent)) {
            mReminderContent.setVisibility(View.GONE);
        } else {
            mReminderContent.setVisibility(View.VISIBLE);
            mReminderContent.setText(reminderContent);
        }
    }

    /**
     * A null or empty label leaves the layout's existing button text unchanged.
     */
    public void setCancelLabel(String cancelLabel) {
        if (!TextUtils.isEmpty(cancelLabel)) {
            mReminderCancel.setText(cancelLabel);
        }
    }

    public void setConfirmLabel(String confirmLabel) {
        if (!TextUtils.isEmpty(confirmLabel)) {
            mReminderConfirm.setText(confirmLabel);
        }
    }


    public void setListener(ReminderListener listener) {
        this.listener = listener;
    }

    public interface ReminderListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * The builder just stores values until build(). Each build() call creates a new dialog with
     * the same settings, and unset fields stay null, so the setters hide the title and body and
     * keep the default labels.
     */
    public static class ReminderDialogBuilder {

        private Context context;
        private String title, content, cancelText, confirmText;
        private ReminderListener listener;

        public ReminderDialogBuilder(Context context) {
            this.context = context;
        }


        public ReminderDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ReminderDialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public ReminderDialogBuilder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public ReminderDialogBuilder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public ReminderDialogBuilder setListener(ReminderListener listener) {
            this.listener = listener;
            return this;
        }

        public ReminderDialog build() {
            ReminderDialog dialog = new ReminderDialog(context);
            dialog.setReminderTitle(title);
            dialog.setReminderContent(content);
            dialog.setCancelLabel(cancelText);
            dialog.setConfirmLabel(confirmText);
            dialog.setListener(listener);
            return dialog;
        }
    }
}
