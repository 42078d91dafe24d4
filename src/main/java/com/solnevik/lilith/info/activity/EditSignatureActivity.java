/*
 * Edits the user's signature, starting from the currentText value passed through the route. A text
 * watcher changes the save button's color when the text differs from the starting value and shows
 * how many of 20 characters remain. Leaving with unsaved changes opens a ReminderDialog that
 * offers to save or discard. Saving strips newlines and sends the text through
 * UserApi.updateSignature. When the reply's data is 1, the screen updates the stored user, posts
 * InfoChangedEvent and closes.
 */
package com.solnevik.lilith.info.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solnevik.lilith.R;
import com.solnevik.lilith.user.UserManager;
import com.solnevik.lilith.common.base.BaseActivity;
import com.solnevik.lilith.common.rx.RxObserver;
import com.solnevik.lilith.common.util.ToastUtil;
import com.solnevik.lilith.common.widgets.dialog.ReminderDialog;
import com.solnevik.lilith.info.model.InfoChangedEvent;
import com.solnevik.lilith.login.api.UserApi;
import com.solnevik.lilith.login.bean.UserBean;
import com.solnevik.lilith.topic.bean.VoteBean;
import com.solnevik.statistics.StatisticsAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/test/EditSignatureActivity")
public class EditSignatureActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.text_right)
    TextView textRight;
    /**
     * Filled from the intent by ARouter in onCreate and replaced with "" when absent, so the
     * equals calls in onBackPressed and saveSignature never receive a null receiver.
     */
    @Autowired
    public String currentText;
    private InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);
        ButterKnife.bind(this);
        // Injection must happen before the null check below, which would otherwise test the field
        // before the extra is read.
        ARouter.getInstance().inject(this);
        if (currentText == null) currentText = "";
        StatisticsAgent.onEvent("Signature.C");
        setupEditor();
    }

    /**
     * The listeners are attached before setText, so filling in the starting text runs
     * afterTextChanged once, setting the counter and the save color.
     */
    private void setupEditor() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Requests the soft keyboard for the edit field as soon as the screen is set up.
        inputMethodManager.showSoftInput(edit, 0);
        edit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Unchanged text gives save the dimmed white_50 color and any change gives it the
            // highlight color; the color is only a cue, because the unchanged check is repeated in
            // saveSignature.
            @Override
            public void afterTextChanged(Editable s) {
                //判断是否发生了修改
                if (s.toString().equals(currentText)) {
                    save.setTextColor(getResources().getColor(R.color.white_50));
                } else {
                    save.setTextColor(0xFFDE5DEB);
                }
                // The counter is 20 minus the current length, for example 7 characters shows "13".
                textRight.setText(20 - s.toString().length() + "");
            }
        });
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter key events are reported as handled; any newline that still gets in is
                // removed in saveSignature before sending.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        // An empty starting text skips setText, so the counter keeps its layout value until the
        // first edit.
        if (!TextUtils.isEmpty(currentText)) {
            edit.setText(currentText);
            // Puts the cursor after the existing text so typing appends to it.
            edit.setSelection(currentText.length());
        }

    }


    /**
     * Both the back icon and the save text route here through the view binding's click listeners.
     */
    @Override
    @OnClick({R.id.back, R.id.save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.save:
                saveSignature();
                break;
        }
    }

    /**
     * Unchanged text closes the screen at once. Otherwise the dialog's confirm calls
     * saveSignature, which closes the screen only when the save succeeds, and cancel closes it
     * without saving.
     */
    @Override
    public void onBackPressed() {
        if (currentText.equals(edit.getText().toString())) {
            finish();
            return;
        }
        // Focus is cleared before the dialog opens.
        edit.clearFocus();
        new ReminderDialog.ReminderDialogBuilder(this)
                .setContent("资料尚未保存，确认保存资料吗？")
                .setCancelText("放弃").setConfirmText("保存")
                .setListener(new ReminderDialog.ReminderListener() {
                    @Override
                    public void onConfirm() {
                        saveSignature();
                    }

                    @Override
                    public void onCancel() {
                        finish();
                    }
                })
                .build().show();
    }

    /**
     * The unchanged check compares the raw text before newlines are stripped, and an unchanged
     * text sends nothing.
     */
    private void saveSignature() {
        final UserBean user = UserManager.getUser();
        final String text = edit.getText().toString();
        if (text.equals(currentText)) {
            return;
        }
        // Newlines are removed, so "hi\nthere" is sent and stored as "hithere".
        final String content = text.replace("\n", "");
        // The request is tied to the activity lifecycle and runs on the io scheduler, and its
        // callbacks run on the main thread.
        UserApi.updateSignature(content, UserManager.getUser().data.userInfo.id)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<VoteBean>() {
                    @Override
                    public void onResult(VoteBean voteBean) {
                        if (voteBean != null) {
                            // Only data equal to 1 counts as success. A null reply or any other
                            // value shows no message and leaves the screen open.
                            if (voteBean.data == 1) {
                                // The stored user is updated with the stripped content that was
                                // sent.
                                user.data.userInfo.signature = content;
                                UserManager.saveUser(user);
                                //通知其他页面更新
                                EventBus.getDefault().post(new InfoChangedEvent());
                                ToastUtil.show("保存成功");
                                finish();
                            }
                        }
                    }

                    @Override
                    protected void logFailure(Throwable e) {
                        super.logFailure(e);
                        ToastUtil.show("保存失败");
                    }
                });
        // This event is logged on every call that gets past the unchanged check, right after
        // subscribing, whatever the result.
        StatisticsAgent.onEvent("SaveSignature.C");
    }
}
