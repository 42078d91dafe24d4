/*
 * Holds the phone and SMS code flow that its subclasses share. A subclass passes its layout and
 * title, and receives onCodeChecked once the server accepts the code. Getting a code first
 * validates the phone, then sends an SMS request with the button disabled, and on a sent answer
 * runs a 60-second countdown that re-enables the button. On screens with the taken-number views,
 * every edit of the number hides them and, for a full number, asks the server whether it is taken;
 * getCode then refuses a taken number. The countdown is cancelled in onDestroy.
 */
package com.solnevik.lilith.login.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.base.BaseActivity;
import com.solnevik.lilith.common.util.ToastUtil;
import com.solnevik.lilith.login.api.UserApi;
import com.solnevik.lilith.login.bean.SendSmsBean;
import com.solnevik.lilith.login.bean.SmsCodeBean;
import com.solnevik.lilith.register.bean.CheckPhoneBean;

/**
 * Base of the screens that prove a phone with an SMS code (UserFunctionActivity, RegisterActivity,
 * BindPhoneActivity), whose bindings share these views and handlers. The fields are public because
 * two of the bindings live in other packages; tvTitle, tvExistNumber and ivNumberRight are bound
 * only on the register and bind-phone screens, which also ask whether the phone is taken.
 */
public abstract class SmsCodeActivity extends BaseActivity {

    @BindView(R.id.et_verification_code)
    public EditText etVerificationCode;
    @BindView(R.id.et_phone_number)
    public EditText etPhoneNumber;
    @BindView(R.id.iv_clean_number)
    public ImageView ivCleanNumber;
    @BindView(R.id.iv_code_right)
    public ImageView ivCodeRight;
    @BindView(R.id.iv_code_error)
    public ImageView ivCodeError;
    @BindView(R.id.tv_get_code)
    public TextView tvGetCode;
    @BindView(R.id.btn_login)
    public Button btnLogin;
    /**
     * Nullable bindings stay null on layouts without these ids, so the code tests tvTitle and
     * tvExistNumber before use.
     */
    @Nullable
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @Nullable
    @BindView(R.id.tv_exist_number)
    public TextView tvExistNumber;
    @Nullable
    @BindView(R.id.iv_number_right)
    public ImageView ivNumberRight;

    /**
     * Fixed by the subclass constructor and used in onCreate before binding.
     */
    private final int layoutId;
    private final String title;
    /**
     * Null until the first code is sent, and replaced on every later send.
     */
    private CountDownTimer countDown;

    /**
     * title: the text of tvTitle, on the screens that have one.
     */
    protected SmsCodeActivity(int layoutId, String title) {
        this.layoutId = layoutId;
        this.title = title;
    }

    /**
     * The server has accepted the code for the phone.
     */
    protected abstract void onCodeChecked(String phone, String code);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        ButterKnife.bind(this);
        // The title is applied to both the heading and the submit button, so on titled screens the
        // button reads the same as the heading.
        if (tvTitle != null) {
            tvTitle.setText(title);
            btnLogin.setText(title);
        }
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // tvExistNumber stands for the whole taken-number check; ivNumberRight is assumed
                // bound whenever it is, since both appear on the same screens.
                if (tvExistNumber != null) {
                    tvExistNumber.setVisibility(View.GONE);
                    ivNumberRight.setVisibility(View.GONE);
                    // The text is tested untrimmed here while getCode trims it, so a number with a
                    // trailing space is not checked as it is typed.
                    if (isPhone(s.toString())) {
                        checkPhone(s.toString());
                    }
                }
            }
        });
    }

    private static boolean isPhone(String phone) {
        // Exactly eleven digits starting with 1: "13800000000" matches, while ten digits or a
        // leading 2 do not.
        return phone.matches("1\\d{10}");
    }

    private void checkPhone(String phone) {
        AccountObserver.send(this, UserApi.checkPhone(phone), new AccountObserver<CheckPhoneBean>(this) {
            @Override
            protected void onData(CheckPhoneBean result) {
                // A code of 1 means taken: the warning shows and the tick hides. Any other code
                // shows the tick.
                boolean taken = result.data.code == 1;
                tvExistNumber.setVisibility(taken ? View.VISIBLE : View.GONE);
                ivNumberRight.setVisibility(taken ? View.GONE : View.VISIBLE);
            }
        });
    }

    @OnClick(R.id.iv_clean_number)
    public void onViewClicked() {
        etPhoneNumber.setText("");
    }

    @OnClick(R.id.tv_get_code)
    public void getCode() {
        String phone = etPhoneNumber.getText().toString().trim();
        if (!isPhone(phone)) {
            ToastUtil.show("请输入正确的手机号");
            return;
        }
        // A visible warning blocks a code request, and the warning's own text is shown as the
        // reason. Screens without the warning never block here.
        if (tvExistNumber != null && tvExistNumber.getVisibility() == View.VISIBLE) {
            ToastUtil.show(tvExistNumber.getText().toString());
            return;
        }
        // Disabled before the request so a second tap cannot send a second SMS while the first is
        // pending.
        tvGetCode.setEnabled(false);
        AccountObserver.send(this, UserApi.sendSms(phone), new AccountObserver<SendSmsBean>(this) {
            @Override
            public void onResult(SendSmsBean result) {
                // The button stays disabled only when data says sent, since the countdown will
                // re-enable it. A refusal without data, or an unsent answer, re-enables it at
                // once. super.onResult then hides the dialog and calls onData.
                tvGetCode.setEnabled(result.data == null || !result.data.sent);
                super.onResult(result);
            }

            @Override
            protected void onData(SendSmsBean result) {
                ToastUtil.show(result.data.message);
                if (result.data.sent) {
                    startCountDown();
                }
            }

            @Override
            protected void logFailure(Throwable e) {
                super.logFailure(e);
                tvGetCode.setEnabled(true);
            }
        });
    }

    private void startCountDown() {
        // Sixty seconds, ticking once a second. Integer division shows the whole seconds left; for
        // example, 59400 ms displays as "59s".
        countDown = new CountDownTimer(60 * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                tvGetCode.setText("获取验证码");
                tvGetCode.setEnabled(true);
            }
        }.start();
    }

    @OnClick(R.id.btn_login)
    public void onButtonClick() {
        final String phone = etPhoneNumber.getText().toString().trim();
        final String code = etVerificationCode.getText().toString().trim();
        if (!isPhone(phone)) {
            ToastUtil.show("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show("请输入验证码");
            return;
        }
        AccountObserver.send(this, UserApi.checkSmsCode(phone, code), new AccountObserver<SmsCodeBean>(this) {
            @Override
            protected void onData(SmsCodeBean result) {
                // The tick and the cross are set opposite each other so exactly one shows. A
                // rejected code keeps the screen open and shows the server's message.
                ivCodeRight.setVisibility(result.data.result ? View.VISIBLE : View.GONE);
                ivCodeError.setVisibility(result.data.result ? View.GONE : View.VISIBLE);
                if (result.data.result) {
                    onCodeChecked(phone, code);
                } else {
                    ToastUtil.show(String.valueOf(result.data.msg));
                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onBackClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from writing into tvGetCode after the screen is gone.
        if (countDown != null) {
            countDown.cancel();
        }
        super.onDestroy();
    }
}
