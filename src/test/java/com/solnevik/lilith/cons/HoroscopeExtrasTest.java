package com.solnevik.lilith.cons;

import static com.solnevik.lilith.testing.Backend.click;
import static com.solnevik.lilith.testing.Backend.row;
import static com.solnevik.lilith.testing.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.util.DateHelper;
import com.solnevik.lilith.common.util.PrefsManager;
import com.solnevik.lilith.cons.bean.ConsPredictsBean;
import com.solnevik.lilith.cons.bean.ConsTarotsBean;
import com.solnevik.lilith.login.activity.LoginActivity;
import com.solnevik.lilith.login.bean.UserBean;
import com.solnevik.lilith.login.event.LoginStateEvent;
import com.solnevik.lilith.share.ShareActivity;
import com.solnevik.lilith.testing.Backend;
import com.solnevik.lilith.ui.MainActivity;
import com.solnevik.lilith.ui.fragment.ConsFragment;
import com.solnevik.lilith.user.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

/**
 * What the home cards open: the sign picker, the day's tarot, the four weeks and the birthday wish.
 */
@RunWith(RobolectricTestRunner.class)
public class HoroscopeExtrasTest {

    private Application app;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void closeMain() {
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    private RecyclerView home() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        main = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        final RecyclerView list = ((ConsFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.main_content))
                .getView().findViewById(R.id.cons_list);
        Backend.waitUntil(() -> list.getAdapter().getItemCount() > 6 && text(row(list, 1), R.id.cons_my_info_xz).length() > 0);
        shadowOf(app).clearNextStartedActivities();
        return list;
    }

    @Test
    public void pickingAnotherSignMakesItTheUsersAndTheHomeReloadsForIt() {
        Backend.newUser();
        final RecyclerView list = home();
        click(row(list, 1).findViewById(R.id.cons_my_info_xz));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, ((LinearLayout) picker.findViewById(R.id.signs_item1)).getChildAt(1).getVisibility());
        assertEquals(View.INVISIBLE, ((LinearLayout) picker.findViewById(R.id.signs_item5)).getChildAt(1).getVisibility());

        click(picker.findViewById(R.id.signs_item5));
        Backend.waitUntil(() -> "狮子座".equals(text(row(list, 1), R.id.cons_my_info_xz)));
        assertEquals(5, UserManager.getUser().data.userInfo.signs);
        assertEquals(5, Backend.items(ConsRepository.getConsPredicts()).get(0).data.signs);
    }

    @Test
    public void theTarotCardTurnsOnTheDaysFirstTapThenOpensItsReading() {
        RecyclerView list = home();
        click(row(list, 0).findViewById(R.id.root));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        shadowOf(app).clearNextStartedActivities();

        UserBean user = Backend.newUser();
        final ConsTarotsBean.DataBean tarot = Backend.items(ConsRepository.fetchTarot(String.valueOf(user.data.userInfo.id))).get(0).data;
        PrefsManager.getInstance().edit().putString(PrefsManager.KEY_TAROT_CLICK_DATE, "2000-01-01").commit();
        EventBus.getDefault().post(new LoginStateEvent(true));
        Backend.waitUntil(() -> text(row(list, 0), R.id.cons_tarot_keys).endsWith(tarot.keys));

        // Yesterday's turn does not count: today's first tap turns the card and opens nothing.
        click(row(list, 0).findViewById(R.id.root));
        assertTrue(PrefsManager.isTarotClickedToday());
        assertNull(shadowOf(app).getNextStartedActivity());

        click(row(list, 0).findViewById(R.id.root));
        TarotActivity reading = Backend.started(TarotActivity.class);
        assertEquals("牌名： " + tarot.name + " (" + tarot.isUp + ")", text(reading.getWindow().getDecorView(), R.id.tarot_activity_name));
        assertEquals(tarot.explain.substring(tarot.explain.indexOf("：") + 1),
                text(reading.getWindow().getDecorView(), R.id.tarot_activity_explain));
        assertEquals("反".equals(tarot.isUp) ? 180f : 0f, reading.mTarotCard.getRotation(), 0f);
    }

    @Test
    public void showMoreOpensTheFourWeeksAndCloseReturns() {
        Backend.newUser();
        RecyclerView list = home();
        click(row(list, 2).findViewById(R.id.click_show_more));
        ConsCalDetailActivity detail = Backend.started(ConsCalDetailActivity.class);
        RecyclerView weeks = detail.findViewById(R.id.cons_detail_cal_view);
        assertEquals(28, weeks.getAdapter().getItemCount());
        assertEquals("明天", text(row(weeks, 0), R.id.cons_cal_day_text));
        assertTrue(text(detail.mRoot, R.id.cons_detail_cons_love_tendency).matches("爱情(上升|下降|平稳)"));
        click(detail.findViewById(R.id.cons_detail_close));
        assertTrue(detail.isFinishing());

        // The tendencies are of the days shown, from the third: love rises on the last two alone.
        ConsPredictsBean rising = Backend.items(ConsRepository.getConsPredicts()).get(0);
        for (int i = 0; i < rising.data.predicts.size(); i++) rising.data.predicts.get(i).ptlove = i < 28 ? 0 : 9;
        ConsCalDetailActivity.start(main.get(), null, null, rising);
        assertEquals("爱情上升", text(Backend.started(ConsCalDetailActivity.class).mRoot, R.id.cons_detail_cons_love_tendency));
    }

    /**
     * The wish's buttons take one tap in 800 ms.
     */
    private static void tap(View view) throws InterruptedException {
        Thread.sleep(850);
        click(view);
    }

    @Test
    public void aBirthdayWishOfUpToThirtyCharactersIsConfirmedEditedAgainAndShared() throws Exception {
        UserBean user = Backend.newUser();
        user.data.userInfo.birthDay = "2000-" + DateHelper.formatDate(new Date(), "MM-dd") + " 08:00";
        UserManager.saveUser(user);
        click(row(home(), 1).findViewById(R.id.cons_my_info_birthday_hint));
        BirthdayActivity wish = Backend.started(BirthdayActivity.class);
        EditText edit = wish.findViewById(R.id.birthday_activity_edit);
        View confirm = wish.findViewById(R.id.birthday_activity_confirm);

        // An empty wish is not confirmed: the box stays open, still held to 30 characters.
        tap(confirm);
        Backend.waitForToast("可以编辑愿望内容");
        String thirty = "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十";
        edit.setText(thirty + "多出来的字");
        assertEquals(thirty, edit.getText().toString());
        assertEquals("30/30", text(wish.mBirthdayActivityEditGroup, R.id.birthday_activity_word_number));

        tap(confirm);
        assertEquals("愿: " + thirty, edit.getText().toString());
        assertEquals(View.GONE, confirm.getVisibility());
        tap(edit);
        assertEquals(thirty, edit.getText().toString());
        assertEquals(View.VISIBLE, confirm.getVisibility());

        wish.mBirthdayActivityToolbar.shareButton.performClick();
        assertEquals(ShareActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(ShareActivity.shareImage);
        assertEquals("愿: " + thirty, edit.getText().toString());
    }
}
