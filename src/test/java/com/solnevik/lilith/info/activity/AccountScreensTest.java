/*
 * Robolectric tests of the logged-in user's account screens, each run against the stub backend
 * started before every test. Screens are built directly with Robolectric, and their results are
 * checked both on screen and through direct UserApi calls to the stub server. Messages that the
 * screen checks itself are read right after the click, while those that need a server reply are
 * awaited with waitForToast or waitUntil. The StubServer handle lets a test read the SMS code the
 * backend sent, as a user would from the message.
 */
package com.solnevik.lilith.info.activity;

import static com.solnevik.lilith.testing.Backend.click;
import static com.solnevik.lilith.testing.Backend.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.util.DigestCodec;
import com.solnevik.lilith.login.api.UserApi;
import com.solnevik.lilith.testing.Backend;
import com.solnevik.lilith.user.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The logged-in user's account screens: bind accounts, bind phone, change password, feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * Kept from Backend.start so a test can read the last SMS code sent to a phone number.
     */
    private StubServer server;

    @Before
    public void startBackend() {
        server = Backend.start();
    }

    @Test
    public void bindAccountsShowsTheStateAndLeadsToBinding() {
        String phone = Backend.newUser().data.userInfo.phone;
        BindAccountActivity screen = Robolectric.buildActivity(BindAccountActivity.class).setup().get();
        assertEquals(phone, screen.tvPhoneNumber.getText().toString());
        assertEquals("未绑定", screen.tvBindWeixin.getText().toString());
        assertEquals("未绑定", screen.tvBindQQ.getText().toString());
        assertEquals("未绑定", screen.tvBindWB.getText().toString());

        click(screen.findViewById(R.id.rl_bind_wx));
        // The WeChat row shows the failure toast and leaves the user's hasBindWx flag false.
        assertEquals("绑定失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getUser().data.userInfo.hasBindWx);

        click(screen.findViewById(R.id.rl_bind_phone));
        // The bind-phone row starts BindPhoneActivity from this screen, so the start is read from
        // the screen's own shadow.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void bindPhoneRefusesAWrongCodeThenBinds() {
        Backend.newUser();
        BindPhoneActivity screen = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        screen.etPhoneNumber.setText("13700000042");
        click(screen.tvGetCode);
        waitForToast("验证码已发送");
        // Reads the code the stub sent to this number, as a user would from the message.
        String code = server.lastSmsCode("13700000042");
        // Picks a code that surely differs from the real one: "111111" if the real code is
        // "000000", otherwise "000000".
        screen.etVerificationCode.setText(code.equals("000000") ? "111111" : "000000");
        click(screen.btnLogin);
        waitForToast("验证码错误");

        screen.etVerificationCode.setText(code);
        click(screen.btnLogin);
        Backend.waitUntil(screen::isFinishing);
        assertEquals("13700000042", UserManager.getUser().data.userInfo.phone);
        // Asking the server about the number returns this user's id, which shows the binding
        // reached the backend as well as the local user.
        assertEquals(UserManager.getUser().data.userInfo.id, Backend.items(UserApi.checkPhone("13700000042")).get(0).data.uid);
    }

    @Test
    public void changePasswordChecksTheOldOneAndTheConfirm() {
        String phone = Backend.newUser().data.userInfo.phone;
        // Sets a known old password through the SMS change-password call, hashing it with md5
        // before sending, as the tests do for every password.
        Backend.items(UserApi.changePwd(phone, server.lastSmsCode(phone), DigestCodec.md5("111111")));
        ModifyPasswordActivity screen = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        screen.etOldPassword.setText("999999");
        screen.etPassword.setText("333333");
        screen.etConfirmPassword.setText("333334");
        click(screen.btnConfirm);
        // The mismatch between new password and confirmation is caught on the screen before any
        // request, so the toast is already there after the click.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        screen.etConfirmPassword.setText("333333");
        click(screen.btnConfirm);
        // The old password is only checked by the server, so this waits for the toast and then
        // expects the error mark.
        waitForToast("原密码错误");
        assertEquals(View.VISIBLE, screen.ivOldError.getVisibility());

        screen.etOldPassword.setText("111111");
        click(screen.btnConfirm);
        Backend.waitUntil(screen::isFinishing);
        assertEquals(View.VISIBLE, screen.ivOldRight.getVisibility());
        // Logging in with the new password gives result 0, unlike the 1 the deleted account gets
        // in ProfileScreensTest.
        assertEquals(0, Backend.items(UserApi.pwdLogin(phone, DigestCodec.md5("333333"))).get(0).data.result);
    }

    @Test
    public void feedbackRefusesEmptyTextThenSends() {
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        click(screen.findViewById(R.id.btn_commit));
        // Empty feedback is refused on the screen itself, so the toast shows at once.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        screen.etFeedbackContent.setText("希望增加夜间模式");
        screen.etFeedbackPhone.setText("13800000001");
        click(screen.findViewById(R.id.btn_commit));
        Backend.waitUntil(screen::isFinishing);
        assertEquals("感谢你的反馈", ShadowToast.getTextOfLatestToast());
    }
}
