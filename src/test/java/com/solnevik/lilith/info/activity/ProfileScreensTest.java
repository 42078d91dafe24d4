/*
 * Robolectric tests of the profile screens, each run against the stub backend. Most tests reach a
 * screen the way a user does: launchMeTab opens the launcher activity on the Me tab and keeps it
 * in main, tapMe and openSettings tap its rows, and open or routed check which activity the tap
 * started before building that activity from the recorded intent. Since tapMe, openSettings,
 * meText and shownTab all use main, launchMeTab has to run first. turn and pickDate drive
 * NumberPicker wheels with synthetic touch events, and the tests then check the values both in
 * UserManager and on the stub server through UserApi.
 */
package com.solnevik.lilith.info.activity;

import static com.solnevik.lilith.testing.Backend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.event.RefreshNotifiEvent;
import com.solnevik.lilith.common.widgets.picker.wheel.NumberPicker;
import com.solnevik.lilith.common.util.DigestCodec;
import com.solnevik.lilith.info.api.UserInfoApi;
import com.solnevik.lilith.login.activity.LoginActivity;
import com.solnevik.lilith.login.api.UserApi;
import com.solnevik.lilith.login.bean.UserBean;
import com.solnevik.lilith.testing.Backend;
import com.solnevik.lilith.topic.db.PointDao;
import com.solnevik.lilith.topic.db.PointTable;
import com.solnevik.lilith.topic.db.TopicLikingDao;
import com.solnevik.lilith.topic.db.TopicLikingTable;
import com.solnevik.lilith.ui.FragmentTabController;
import com.solnevik.lilith.ui.MainActivity;
import com.solnevik.lilith.ui.fragment.ConsFragment;
import com.solnevik.lilith.user.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * The profile screens: edit information (pickers, avatar), signature, push settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    /**
     * Set by launchMeTab and destroyed by closeMain after each test that opened it.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void startBackend() {
        Backend.start();
    }

    /**
     * Asserts that the intent names the expected class before building the activity from it, so a
     * wrong route fails here rather than later.
     */
    private static <T extends Activity> T open(Class<T> type, Intent started) {
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    @After
    public void closeMain() {
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    /** The screen that the app (an ARouter route) started last. */
    private static <T extends Activity> T routed(Class<T> type) {
        // Reads the start from the application's record rather than from an activity's, which is
        // where these screens' starts show up.
        return open(type, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The launcher's Me tab, for the user logged in. */
    private ActivityController<MainActivity> launchMeTab() {
        Application app = RuntimeEnvironment.getApplication();
        main = Robolectric.buildActivity(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        ((ViewGroup) main.get().findViewById(R.id.main_nav_bar)).getChildAt(FragmentTabController.TAB_ME).performClick();
        ShadowLooper.idleMainLooper();
        // Runs pending main-thread work so the tab switch finishes, then clears the starts made
        // during launch.
        shadowOf(app).clearNextStartedActivities();
        return main;
    }

    /** Taps a row of the Me tab. */
    private void tapMe(int id) {
        click(main.get().findViewById(id));
    }

    /** The settings screen, from the Me tab's settings row. */
    private SettingActivity openSettings() {
        tapMe(R.id.rl_setting);
        return open(SettingActivity.class, shadowOf(main.get()).getNextStartedActivity());
    }

    /** The Me tab's text once the app is back on it. */
    private String meText(int id) {
        // Pauses and resumes the main activity so the Me tab rereads the user, as it does when the
        // app comes back to it.
        main.pause().resume();
        return ((TextView) main.get().findViewById(id)).getText().toString();
    }

    /** Drags the wheel by whole rows (positive: to later values), as a finger does. */
    private static void turn(View wheel, int rows, int visibleRows) {
        // One row is the wheel height divided by the number of visible rows, and the drag starts
        // in the middle: with height 300 and 3 rows a row is 100 and y is 150, so rows=2 moves the
        // finger to 150-200-1 = -51.
        float row = (float) wheel.getHeight() / visibleRows, y = wheel.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        // The extra pixel from signum pushes the drag just past the whole rows in the direction of
        // travel, and rows=0 gives no movement at all.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, y - rows * row - Math.signum(rows), 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y - rows * row - Math.signum(rows), 0));
    }

    private static Dialog shownDialog() {
        // Runs pending main-thread work so the dialog the last click asked for is actually shown.
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    /** Turns the shown date picker's wheels to the date. */
    private static void pickDate(Dialog picker, int year, int month, int day) {
        NumberPicker y = picker.findViewById(R.id.year), m = picker.findViewById(R.id.month), d = picker.findViewById(R.id.day);
        // Each wheel is turned by the difference from its current value, so the target is only
        // reached when the wheel neither clamps nor wraps on the way.
        turn(y, year - y.getValue(), 3);
        turn(m, month - m.getValue(), 3);
        turn(d, day - d.getValue(), 3);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editInformationChangesNickSexBirthPlacesAndAvatar() throws Exception {
        UserBean user = Backend.newUser();
        launchMeTab();
        tapMe(R.id.rl_personal_data);
        EditInformationActivity screen = open(EditInformationActivity.class, shadowOf(main.get()).getNextStartedActivity());
        assertEquals(user.data.userInfo.nickName, screen.tvNickName.getText().toString());
        // A new user's sex shows as "男".
        assertEquals("男", screen.tvSex.getText().toString());

        click(screen.findViewById(R.id.ll_nick_name));
        assertEquals(View.VISIBLE, screen.ivDeleteNickName.getVisibility());
        click(screen.ivDeleteNickName);
        // The delete icon appears once the nick row is tapped, and tapping it empties the field.
        assertEquals("", screen.etNickName.getText().toString());
        screen.etNickName.setText("星星");

        click(screen.findViewById(R.id.fl_sex));
        Dialog genders = shownDialog();
        View wheel = genders.findViewById(R.id.gender_wheel_view);
        long now = SystemClock.uptimeMillis();
        // A tap at 70% of the wheel's height lands below the middle row and selects the next
        // value, which turns "男" into "女".
        float belowMiddle = wheel.getHeight() * 0.7f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, belowMiddle, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, belowMiddle, 0));
        click(genders.findViewById(R.id.tv_confirm));
        assertEquals("女", screen.tvSex.getText().toString());

        click(screen.findViewById(R.id.fl_date_birth));
        Dialog dates = shownDialog();
        pickDate(dates, 1995, 4, 2);
        click(dates.findViewById(R.id.tv_confirm));
        assertEquals("1995-04-02", screen.tvDateBirth.getText().toString());

        click(screen.findViewById(R.id.fl_time_birth));
        TimePickerDialog times = (TimePickerDialog) shownDialog();
        // The time dialog is a platform TimePickerDialog, so the time is set on it directly and
        // confirmed with its positive button.
        times.updateTime(8, 30);
        click(times.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("08:30", screen.tvTimeBirth.getText().toString());
        enterPlace(screen, R.id.fl_place_birth, "杭州");
        enterPlace(screen, R.id.fl_place_now, "上海");
        assertEquals("杭州", screen.tvPlaceBirth.getText().toString());

        click(screen.ivHeader);
        ShadowActivity host = shadowOf(screen);
        ShadowActivity.IntentForResult pick = host.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picture = new File(screen.getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Writes a 300 by 200 PNG into the cache, then passes it back as the gallery result.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The avatar flow runs in two steps: the pick result starts CropActivity for a result, and
        // the crop's confirmed result is passed back to the screen, which then uploads the image.
        host.callOnActivityResult(pick.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult crop = host.getNextStartedActivityForResult();
        CropActivity cropper = open(CropActivity.class, crop.intent);
        click(cropper.findViewById(R.id.tv_confirm));
        host.callOnActivityResult(crop.requestCode, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The upload is asynchronous, and the stored head image ends in ".jpg" once it is done.
        Backend.waitUntil(() -> UserManager.getUser().data.userInfo.headImg.endsWith(".jpg"));

        // Pressing back saves the edits; only after the screen finishes are the local and server
        // copies compared.
        screen.onBackPressed();
        Backend.waitUntil(screen::isFinishing);
        UserBean.UserData.UserInfo saved = UserManager.getUser().data.userInfo;
        assertEquals("星星", saved.nickName);
        // The sex is saved as 1 for "女", and the 1995-04-02 birth date gives sign 1, the first
        // sign.
        assertEquals(1, saved.sex);
        assertEquals("1995-04-02 08:30", saved.birthDay);
        assertEquals(1, saved.signs);
        // Saving the profile keeps the access token the user already had.
        assertEquals(user.data.userInfo.accessToken, saved.accessToken);
        UserBean.UserData.UserInfo server = Backend.items(UserApi.getUserBasicInfo(String.valueOf(saved.id))).get(0).data;
        assertEquals("星星", server.nickName);
        assertEquals(saved.headImg, server.headImg);
        assertEquals("1995-04-02 08:30", server.birthDay);
        assertEquals("杭州", server.birthPlace);
        assertEquals("上海", server.livePlace);
        assertEquals("星星", meText(R.id.tv_nick_name));

        tapMe(R.id.rl_personal_data);
        // Opening the screen again shows the saved time and places, so they are loaded back rather
        // than kept in the closed screen.
        EditInformationActivity again = open(EditInformationActivity.class, shadowOf(main.get()).getNextStartedActivity());
        assertEquals("08:30", again.tvTimeBirth.getText().toString());
        assertEquals("杭州", again.tvPlaceBirth.getText().toString());
        assertEquals("上海", again.tvPlaceNow.getText().toString());
    }

    /** Taps a place row and enters the text in its one-line entry. */
    private static void enterPlace(EditInformationActivity screen, int row, String place) {
        click(screen.findViewById(row));
        AlertDialog entry = (AlertDialog) shownDialog();
        ((EditText) ((ViewGroup) entry.findViewById(R.id.custom)).getChildAt(0)).setText(place);
        click(entry.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void datePickerKeepsItsRangeAndTheMonthLengths() {
        Backend.newUser();
        EditInformationActivity screen = Robolectric.buildActivity(EditInformationActivity.class).setup().get();
        click(screen.findViewById(R.id.fl_date_birth));
        Dialog dates = shownDialog();
        NumberPicker y = dates.findViewById(R.id.year), m = dates.findViewById(R.id.month), d = dates.findViewById(R.id.day);
        // Turning 1000 rows either way stops at the ends of the year range, 1900 and 2099.
        turn(y, -1000, 3);
        assertEquals(1900, y.getValue());
        turn(y, 1000, 3);
        assertEquals(2099, y.getValue());
        turn(m, 12 - m.getValue(), 3);
        assertEquals(31, d.getMaxValue());
        // One more row after December wraps the month to 1 and leaves the year at 2099, so the
        // month wheel wraps without changing the year.
        turn(m, 1, 3);
        assertEquals(1, m.getValue());
        assertEquals(2099, y.getValue());

        // Starting from 2000-01-31, the move to February caps the day at 29, since 2000 is a leap
        // year; a year later February has 28 days and the day drops to 28; two months on April
        // allows 30, and the day stays 28.
        pickDate(dates, 2000, 1, 31);
        turn(m, 1, 3);
        assertEquals(2, m.getValue());
        assertEquals(29, d.getMaxValue());
        assertEquals(29, d.getValue());
        turn(y, 1, 3);
        assertEquals(2, m.getValue());
        assertEquals(28, d.getValue());
        turn(m, 2, 3);
        assertEquals(30, d.getMaxValue());
        click(dates.findViewById(R.id.tv_confirm));
        assertEquals("2001-04-28", screen.tvDateBirth.getText().toString());
    }

    @Test
    public void signatureKeepsTwentyCharactersAndAsksBeforeLeaving() {
        Backend.newUser();
        launchMeTab();
        tapMe(R.id.sig_hint);
        EditSignatureActivity screen = routed(EditSignatureActivity.class);
        assertEquals("", screen.edit.getText().toString());
        // 23 characters are cut to 20, and the counter shows how many remain, 0 here and 16 for
        // the four-character signature.
        screen.edit.setText("一二三四五六七八九十一二三四五六七八九十多出来");
        assertEquals(20, screen.edit.length());
        assertEquals("0", screen.textRight.getText().toString());
        screen.edit.setText("新的签名");
        assertEquals("16", screen.textRight.getText().toString());

        click(screen.back);
        // Leaving with changed text asks first, and confirming saves the signature both locally
        // and on the server before the screen finishes.
        Dialog ask = shownDialog();
        assertTrue(ask.isShowing());
        click(ask.findViewById(R.id.reminder_confirm));
        Backend.waitUntil(screen::isFinishing);
        assertEquals("新的签名", UserManager.getUser().data.userInfo.signature);
        assertEquals("新的签名", Backend.items(UserApi.getUserBasicInfo(UserManager.getUserId())).get(0).data.signature);

        assertEquals("新的签名", meText(R.id.signature));

        // Once a signature is set, the Me tab's signature row opens the editor with the current
        // text.
        tapMe(R.id.signature);
        EditSignatureActivity dropped = routed(EditSignatureActivity.class);
        assertEquals("新的签名", dropped.edit.getText().toString());
        dropped.edit.setText("不保存");
        dropped.onBackPressed();
        // Cancelling in the dialog drops the new text and still leaves the screen.
        click(shownDialog().findViewById(R.id.reminder_cancel));
        assertTrue(dropped.isFinishing());
        assertEquals("新的签名", UserManager.getUser().data.userInfo.signature);
    }

    @Test
    public void signatureWithNoCurrentTextLeavesAtOnceAndTakesTheKeyboardAction() {
        Backend.newUser();
        EditSignatureActivity screen = Robolectric.buildActivity(EditSignatureActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditSignatureActivity.class)).setup().get();
        // The keyboard's done action is accepted, and back then finishes the screen at once
        // without asking.
        screen.edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    /**
     * Counts every RefreshNotifiEvent posted on the default EventBus while it is registered; the
     * test registers it in a try block so the finally block always unregisters it.
     */
    public static class NotifyRefreshes {
        int count;

        @Subscribe
        public void onEvent(RefreshNotifiEvent event) {
            count++;
        }
    }

    @Test
    public void pushSwitchesKeepTheirStateAndTheNotifySwitchRefreshes() {
        NotifyRefreshes refreshes = new NotifyRefreshes();
        EventBus.getDefault().register(refreshes);
        try {
            Backend.newUser();
            launchMeTab();
            click(openSettings().findViewById(R.id.rl_push_setting));
            PushSettingActivity screen = routed(PushSettingActivity.class);
            // A new user has both switches on.
            assertTrue(screen.switchNotify.isSelected());
            assertTrue(screen.switchPush.isSelected());
            click(screen.switchNotify);
            assertFalse(UserManager.isNotifyEnabled());
            // Only the notify switch posts a refresh; turning push off leaves the count at 1.
            assertEquals(1, refreshes.count);
            click(screen.switchPush);
            assertFalse(UserManager.isPushEnabled());
            assertEquals(1, refreshes.count);

            click(openSettings().findViewById(R.id.rl_push_setting));
            PushSettingActivity again = routed(PushSettingActivity.class);
            // Reopening the settings shows both switches off, so their state outlives the screen.
            assertFalse(again.switchNotify.isSelected());
            assertFalse(again.switchPush.isSelected());
            click(again.switchNotify);
            assertTrue(UserManager.isNotifyEnabled());
            assertEquals(2, refreshes.count);
        } finally {
            EventBus.getDefault().unregister(refreshes);
        }
    }

    @Test
    public void deleteAccountRefusesAWrongPasswordThenClearsTheUserAndTheStores() {
        // The returned server is used to read the SMS code needed to set a known password.
        StubServer server = Backend.start();
        String phone = Backend.newUser().data.userInfo.phone;
        Backend.items(UserApi.changePwd(phone, server.lastSmsCode(phone), DigestCodec.md5("111111")));
        Application app = RuntimeEnvironment.getApplication();
        // Seeds one local point row and one liking row, which deleting the account must remove.
        PointDao.getInstance(app).save(new PointTable(1, "7", 11, "观点", "2024-01-01 10:00:00", 1L, "话题", "左"));
        TopicLikingDao.getInstance(app).saveLiking(new TopicLikingTable(11, 1, "point", 1));
        launchMeTab();
        click(openSettings().findViewById(R.id.rl_destroy_user));
        DestroyUserActivity screen = routed(DestroyUserActivity.class);
        // The confirm button stays disabled until a password is entered.
        assertFalse(screen.confirmBtn.isEnabled());

        screen.passwordEdt.setText("222222");
        click(screen.confirmBtn);
        Backend.waitForToast("密码错误");
        // A wrong password keeps the screen open and the user logged in.
        assertFalse(screen.isFinishing());
        assertTrue(UserManager.isLogin());

        screen.passwordEdt.setText("111111");
        click(screen.confirmBtn);
        Backend.waitUntil(screen::isFinishing);
        assertFalse(UserManager.isLogin());
        assertTrue(PointDao.getInstance(app).findAll().isEmpty());
        assertNull(TopicLikingDao.getInstance(app).getLiking(11, "point"));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shownTab() instanceof ConsFragment);
        // After deletion the user is logged out, both local stores are empty, the login screen has
        // started, the home tab is shown, and logging in with the old password now gives result 1.
        assertEquals(1, Backend.items(UserApi.pwdLogin(phone, DigestCodec.md5("111111"))).get(0).data.result);
    }

    /** The tab fragment that the main screen shows. */
    private Fragment shownTab() {
        // Returns the first fragment that is not hidden, or null when every fragment is hidden.
        for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void settingsRowsStartTheirScreensAndLogOutClearsTheUser() {
        String token = Backend.newUser().data.userInfo.accessToken;
        launchMeTab();
        SettingActivity settings = openSettings();
        // The two arrays run in parallel: tapping rows[i] has to start screens[i].
        int[] rows = {R.id.rl_push_setting, R.id.rl_modify_password, R.id.rl_bind_account, R.id.rl_feedback, R.id.rl_destroy_user};
        Class<?>[] screens = {PushSettingActivity.class, ModifyPasswordActivity.class, BindAccountActivity.class,
                FeedBackActivity.class, DestroyUserActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(settings.findViewById(rows[i]));
            // The settings screen stays open while its rows are tapped, so each start is read from
            // its own shadow and consumed before the next tap.
            assertEquals(screens[i].getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }

        click(settings.findViewById(R.id.rl_logout));
        Backend.waitUntil(settings::isFinishing);
        assertFalse(UserManager.isLogin());
        // Logging out finishes settings and clears the local user, and calling the stub server's
        // logout again with the old token answers "0".
        assertEquals("0", Backend.items(UserInfoApi.logout(token)).get(0).data);
        assertTrue(shownTab() instanceof ConsFragment);
    }
}
