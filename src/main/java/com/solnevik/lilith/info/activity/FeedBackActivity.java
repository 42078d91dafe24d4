/*
 * Takes the feedback text and an optional contact phone, sends them with the current user id
 * through AccountObserver, and closes once the server accepts them. The toolbar's back button also
 * closes the screen, and its share button is hidden.
 */
package com.solnevik.lilith.info.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.util.ToastUtil;
import com.solnevik.lilith.common.base.BaseActivity;
import com.solnevik.lilith.info.bean.FeedBackBean;
import com.solnevik.lilith.login.activity.AccountObserver;
import com.solnevik.lilith.login.api.UserApi;
import com.solnevik.lilith.ui.view.BaseToolBar;
import com.solnevik.lilith.user.UserManager;

/**
 * Sends the user's feedback text and, if given, a phone to answer on.
 */
public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.btl_feedback)
    BaseToolBar btlFeedback;
    @BindView(R.id.et_feedback_content)
    EditText etFeedbackContent;
    @BindView(R.id.et_feedback_phone)
    EditText etFeedbackPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        btlFeedback.setTitle("意见反馈");
        btlFeedback.setShowShareBtn(false);
        btlFeedback.setOnToolBarItemClickListener(new BaseToolBar.ToolBarItemClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        // Only the content is required. It is trimmed first, so text made only of spaces counts as
        // empty and nothing is sent. The phone is trimmed too and is sent even when empty.
        String content = etFeedbackContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show("请输入反馈内容");
            return;
        }
        AccountObserver.send(this, UserApi.feedback(content, etFeedbackPhone.getText().toString().trim(), UserManager.getUserId()),
                new AccountObserver<FeedBackBean>(this) {
                    @Override
                    protected void onData(FeedBackBean result) {
                        // The server's message is shown whether or not it accepted the feedback.
                        // Only a true result closes the screen, so a refusal leaves the typed text
                        // in place for another try.
                        ToastUtil.show(result.data.msg);
                        if (result.data.result) {
                            finish();
                        }
                    }
                });
    }
}
