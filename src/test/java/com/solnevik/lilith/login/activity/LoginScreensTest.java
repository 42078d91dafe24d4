/*
 * Drives the login, register, quick-login and password-reset screens under Robolectric against a
 * StubServer that Backend.start brings up before every test, so accounts, SMS codes and passwords
 * live on that server between steps. Each test opens the login screen through its router path,
 * then follows every started Intent into the next activity by building that activity from the same
 * Intent, so it gets the extras the app actually sent. Server answers arrive asynchronously, so
 * assertions on their results wait with waitForToast or Backend.waitUntil first. UserManager holds
 * the logged-in user, and the tests read it to tell whether a login took place.
 */
package com.solnevik.lilith.login.activity;

import static com.solnevik.lilith.testing.Backend.click;
import static com.solnevik.lilith.testing.Backend.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solnevik.lilith.R;
import com.solnevik.lilith.common.net.ApiEndpoints;
import com.solnevik.lilith.common.util.DigestCodec;
import com.solnevik.lilith.info.activity.ModifyPasswordActivity;
import com.solnevik.lilith.login.api.UserApi;
import com.solnevik.lilith.register.activity.RegisterActivity;
import com.solnevik.lilith.testing.Backend;
import com.solnevik.lilith.ui.WebActivity;
import com.solnevik.lilith.user.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Log in, register, SMS login and password reset, each from where the app starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {

    /**
     * Kept so a test can read the SMS code the stub server issued for a phone, which the app never
     * shows on screen.
     */
    private StubServer server;

    @Before
    public void startBackend() {
        server = Backend.start();
    }

    /**
     * The cast is unchecked, so id must name an EditText on that screen or the test stops with a
     * ClassCastException.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static LoginActivity openLogin() {
        // The router starts the activity from the application context, so the Intent has to be
        // taken from the application's shadow rather than from an activity's.
        ARouter.getInstance().build("/test/LoginActivity").navigation();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup() runs the activity through create, start and resume, so its views are bound and
        // clickable when it is returned.
        return Robolectric.buildActivity(LoginActivity.class, started).setup().get();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the Intent it returns, so each call consumes one start,
        // and a second call for the same start gets null.
        Intent started = shadowOf(from).getNextStartedActivity();
        // Checking the target class first means a wrong screen fails here with both class names,
        // not later as a cast error or a null Intent.
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** Sends a code from the screen and types it (or a wrong one). */
    private String typeCode(SmsCodeActivity screen, String phone) {
        // Accepting SmsCodeActivity lets the register and quick-login screens share this helper,
        // since both are passed to it.
        screen.etPhoneNumber.setText(phone);
        click(screen.tvGetCode);
        // The sent-code toast shows that the server has answered, so the code is recorded before
        // lastSmsCode reads it; reading earlier could return null.
        waitForToast("验证码已发送");
        String code = server.lastSmsCode(phone);
        screen.etVerificationCode.setText(code);
        // The real code is returned so a caller can type it later, or type a different one to test
        // refusal.
        return code;
    }

    @Test
    public void passwordLoginWithIconsAndRefusals() {
        LoginActivity screen = openLogin();
        screen.etPhoneNumber.setText("138");
        // The clear icon empties the phone field, so the next click tests the empty-phone case.
        click(screen.ivCleanNumber);
        assertEquals("", screen.etPhoneNumber.getText().toString());
        // An empty phone number is refused with a toast shown at once, before any request goes
        // out.
        click(screen.btnLogin);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        screen.etPhoneNumber.setText("13800000001");
        // With the phone filled in but no password, the refusal names the password instead, so the
        // phone is checked first.
        click(screen.btnLogin);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        screen.etPassword.setText("654321");
        // The eye icon toggles the transformation: the first click shows the password and the
        // second hides it again.
        click(screen.ivIsShowPwd);
        assertFalse(screen.etPassword.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(screen.ivIsShowPwd);
        assertTrue(screen.etPassword.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(screen.btnLogin);
        // A wrong password keeps the screen open and saves no user.
        waitForToast("密码错误");
        assertFalse(screen.isFinishing());
        assertNull(UserManager.getUser());

        click(screen.ivCleanPassword);
        assertEquals("", screen.etPassword.getText().toString());
        // 123456 is the password the stub server accepts for 13800000001, which it reports as user
        // id 1.
        screen.etPassword.setText("123456");
        click(screen.btnLogin);
        // Login finishes the screen only after the server answers, so the user is read once that
        // has happened.
        Backend.waitUntil(screen::isFinishing);
        assertEquals(1, UserManager.getUser().data.userInfo.id);
        assertEquals("13800000001", UserManager.getUser().data.userInfo.phone);
    }

    @Test
    public void privacyRowOpensThePolicyPage() {
        LoginActivity screen = openLogin();
        click(screen.findViewById(R.id.ll_privacy_terms));
        // The privacy row starts WebActivity from the login screen, with the policy address in the
        // "url" extra.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(ApiEndpoints.policyUrl, started.getStringExtra("url"));
    }

    @Test
    public void thirdPartyLoginTellsThatTheServiceCannotBeReached() {
        LoginActivity screen = openLogin();
        click(screen.findViewById(R.id.ll_wechat_login));
        // No wait is needed because the failure toast is already showing when the click returns;
        // the screen stays open and no user is saved.
        assertEquals("登录失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertNull(UserManager.getUser());
    }

    @Test
    public void registerTellsATakenPhoneAndRefusesAWrongCode() {
        LoginActivity login = openLogin();
        click(login.findViewById(R.id.tv_register));
        RegisterActivity screen = next(login, RegisterActivity.class);

        screen.etPhoneNumber.setText("13800000002");
        // 13800000002 is already registered on the stub server; the taken-number hint appears only
        // after the screen's check is answered.
        Backend.waitUntil(() -> screen.tvExistNumber.getVisibility() == View.VISIBLE);
        click(screen.tvGetCode);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        // With no code stored for that phone, no SMS was sent for the taken number.
        assertNull(server.lastSmsCode("13800000002"));

        String code = typeCode(screen, "13700000021");
        // The tick that marks a usable number has to show before the code is submitted.
        Backend.waitUntil(() -> screen.ivNumberRight.getVisibility() == View.VISIBLE);
        // The wrong code always differs from the real one: if the real code is 000000 it types
        // 111111, otherwise 000000.
        screen.etVerificationCode.setText(code.equals("000000") ? "111111" : "000000");
        click(screen.btnLogin);
        waitForToast("验证码错误");
        // A wrong code shows both the error toast and the error icon beside the field.
        assertEquals(View.VISIBLE, screen.ivCodeError.getVisibility());

        screen.etVerificationCode.setText(code);
        click(screen.btnLogin);
        Backend.waitUntil(screen::isFinishing);
        assertEquals("13700000021", UserManager.getUser().data.userInfo.phone);
        // A successful registration also finishes the login screen underneath it.
        assertTrue(login.isFinishing());
    }

    @Test
    public void quickLoginWithTheSmsCode() {
        LoginActivity login = openLogin();
        click(login.findViewById(R.id.ll_quick_login));
        UserFunctionActivity screen = next(login, UserFunctionActivity.class);
        typeCode(screen, "13800000003");
        click(screen.btnLogin);
        Backend.waitUntil(screen::isFinishing);
        // The stub server reports 13800000003 as user id 3, so this proves that number was logged
        // in.
        assertEquals(3, UserManager.getUser().data.userInfo.id);
        assertTrue(login.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCodeAndAMatchingConfirm() {
        // The phone belongs to a new account; clearing the saved user afterwards makes the login
        // screen start with nobody logged in.
        String phone = Backend.newUser().data.userInfo.phone;
        UserManager.clearUser();
        LoginActivity login = openLogin();
        click(login.findViewById(R.id.tv_forget_password));
        UserFunctionActivity function = next(login, UserFunctionActivity.class);
        typeCode(function, phone);
        click(function.btnLogin);
        // The quick-login screen finishes after the code is accepted, and it has started the reset
        // screen.
        Backend.waitUntil(function::isFinishing);

        ModifyPasswordActivity screen = next(function, ModifyPasswordActivity.class);
        // In the reset flow the old-password row, which is the field's parent, is hidden.
        assertEquals(View.GONE, ((View) screen.findViewById(R.id.et_old_password).getParent()).getVisibility());
        type(screen, R.id.et_password, "222222");
        type(screen, R.id.et_confirm_password, "222223");
        click(screen.findViewById(R.id.btn_confirm));
        // A confirmation that differs by one digit is refused before any request goes out.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_confirm_password, "222222");
        click(screen.findViewById(R.id.btn_confirm));
        Backend.waitUntil(screen::isFinishing);
        // The new password, hashed the way the app sends it, now gets result 0 from the
        // password-login call.
        assertEquals(0, Backend.items(UserApi.pwdLogin(phone, DigestCodec.md5("222222"))).get(0).data.result);
        // Resetting a password does not log the user in.
        assertNull(UserManager.getUser());
    }
}
