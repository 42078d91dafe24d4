/*
 * Robolectric tests for what the home cards of MainActivity open, run against the stub backend
 * that setUp starts before each test. Tests that need the home list call home(), which launches
 * the app as the launcher would, waits until the list has loaded and clears the recorded activity
 * starts, so later assertions see only the starts that taps cause. closeMain tears that activity
 * down after the test. The other tests build a host TarotActivity or bare views and check
 * adapters, drawables, dialogs and layout on their own. From the tests, the home list has the
 * tarot card at row 0, the user's sign and birthday row at row 1 and the calendar card at row 2.
 */
package com.solnevik.lilith.cons;

import static com.solnevik.lilith.testing.Backend.click;
import static com.solnevik.lilith.testing.Backend.row;
import static com.solnevik.lilith.testing.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.util.DateHelper;
import com.solnevik.lilith.common.util.PrefsManager;
import com.solnevik.lilith.cons.bean.ConsPredictsBean;
import com.solnevik.lilith.cons.bean.ConsTarotsBean;
import com.solnevik.lilith.cons.view.GuideMaskView;
import com.solnevik.lilith.cons.view.PredictIconDrawable;
import com.solnevik.lilith.cons.view.SignsSelectDialog;
import com.solnevik.lilith.cons.view.StackViewGroup;
import com.solnevik.lilith.itembinder.FortuneItemBean;
import com.solnevik.lilith.itembinder.FortuneItemBinder;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * What the home cards open: the sign picker, the day's tarot, the four weeks and the birthday wish.
 */
@RunWith(RobolectricTestRunner.class)
public class HoroscopeExtrasTest {

    private Application app;
    /**
     * Set only by home(), so it stays null in tests that never open the home screen, and closeMain
     * then skips the teardown.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        // Starts the stub backend before anything reaches ConsRepository or UserManager, since
        // every test here depends on it.
        Backend.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void closeMain() {
        if (main != null) {
            // Takes the activity down through the same lifecycle order Android uses, so it does
            // not leak into the next test.
            main.pause().stop().destroy();
        }
    }

    private RecyclerView home() {
        // Uses the package's launch intent, so MainActivity starts as it would from the launcher.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        main = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        final RecyclerView list = ((ConsFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.main_content))
                .getView().findViewById(R.id.cons_list);
        // The list fills from the backend asynchronously, so this waits for more than six rows and
        // a non-empty sign name in row 1 before any test taps it.
        Backend.waitUntil(() -> list.getAdapter().getItemCount() > 6 && text(row(list, 1), R.id.cons_my_info_xz).length() > 0);
        // Clears the record so getNextStartedActivity in a test returns only activities started
        // after the home screen loaded.
        shadowOf(app).clearNextStartedActivities();
        return list;
    }

    @Test
    public void pickingAnotherSignMakesItTheUsersAndTheHomeReloadsForIt() {
        // The user must exist before home() so the home screen loads for a logged-in user with
        // that user's sign.
        Backend.newUser();
        final RecyclerView list = home();
        click(row(list, 1).findViewById(R.id.cons_my_info_xz));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The second child of a sign item is the mark for the current sign: it is visible on item
        // 1 for a new user and invisible on item 5.
        assertEquals(View.VISIBLE, ((LinearLayout) picker.findViewById(R.id.signs_item1)).getChildAt(1).getVisibility());
        assertEquals(View.INVISIBLE, ((LinearLayout) picker.findViewById(R.id.signs_item5)).getChildAt(1).getVisibility());

        click(picker.findViewById(R.id.signs_item5));
        // The home reload after picking is asynchronous, so this waits until row 1 names the new
        // sign.
        Backend.waitUntil(() -> "狮子座".equals(text(row(list, 1), R.id.cons_my_info_xz)));
        assertEquals(5, UserManager.getUser().data.userInfo.signs);
        // A fresh fetch of predictions after the pick carries sign 5, which shows the pick reached
        // the backend as well as the local user.
        assertEquals(5, Backend.items(ConsRepository.getConsPredicts()).get(0).data.signs);
    }

    @Test
    public void theTarotCardTurnsOnTheDaysFirstTapThenOpensItsReading() {
        RecyclerView list = home();
        // No user is logged in yet, so tapping the tarot card starts LoginActivity and does
        // nothing else.
        click(row(list, 0).findViewById(R.id.root));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        shadowOf(app).clearNextStartedActivities();

        UserBean user = Backend.newUser();
        // Fetches the same tarot the card will show for this user, so its name, orientation and
        // explanation can be compared with the screen.
        final ConsTarotsBean.DataBean tarot = Backend.items(ConsRepository.fetchTarot(String.valueOf(user.data.userInfo.id))).get(0).data;
        // Saving a past click date makes isTarotClickedToday false, so the next tap counts as the
        // day's first.
        PrefsManager.getInstance().edit().putString(PrefsManager.KEY_TAROT_CLICK_DATE, "2000-01-01").commit();
        // Posting the login event makes the home screen reload for the new user, and the wait that
        // follows ends when the card shows that tarot's keys.
        EventBus.getDefault().post(new LoginStateEvent(true));
        Backend.waitUntil(() -> text(row(list, 0), R.id.cons_tarot_keys).endsWith(tarot.keys));

        // Yesterday's turn does not count: today's first tap turns the card, shows its details and opens nothing.
        click(row(list, 0).findViewById(R.id.root));
        assertTrue(PrefsManager.isTarotClickedToday());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.cons_tarot_detail).getVisibility());

        click(row(list, 0).findViewById(R.id.root));
        // The card was already turned today, so this second tap opens the reading.
        TarotActivity reading = Backend.started(TarotActivity.class);
        assertEquals("牌名： " + tarot.name + " (" + tarot.isUp + ")", text(reading.getWindow().getDecorView(), R.id.tarot_activity_name));
        // The reading shows the explanation after its first full-width colon: "A：B" becomes "B",
        // and with no colon indexOf gives -1, so the whole text is expected.
        assertEquals(tarot.explain.substring(tarot.explain.indexOf("：") + 1),
                text(reading.getWindow().getDecorView(), R.id.tarot_activity_explain));
        // A card whose isUp is "反" is shown rotated 180 degrees, and any other card is shown at 0.
        assertEquals("反".equals(tarot.isUp) ? 180f : 0f, reading.mTarotCard.getRotation(), 0f);
    }

    @Test
    public void showMoreOpensTheFourWeeksAndCloseReturns() {
        Backend.newUser();
        RecyclerView list = home();
        click(row(list, 2).findViewById(R.id.click_show_more));
        ConsCalDetailActivity detail = Backend.started(ConsCalDetailActivity.class);
        RecyclerView weeks = detail.findViewById(R.id.cons_detail_cal_view);
        // The detail calendar has 28 cells, four weeks of days.
        assertEquals(28, weeks.getAdapter().getItemCount());
        assertEquals("明天", text(row(weeks, 0), R.id.cons_cal_day_text));
        // The love tendency is one of three words, depending on the predictions the backend
        // returns.
        assertTrue(text(detail.mRoot, R.id.cons_detail_cons_love_tendency).matches("爱情(上升|下降|平稳)"));
        click(detail.findViewById(R.id.cons_detail_close));
        assertTrue(detail.isFinishing());

        // The tendencies are of the days shown, from the third: love rises on the last two alone.
        ConsPredictsBean rising = Backend.items(ConsRepository.getConsPredicts()).get(0);
        for (int i = 0; i < rising.data.predicts.size(); i++) rising.data.predicts.get(i).ptlove = i < 28 ? 0 : 9;
        // Starting the detail directly with only the changed predictions bean shows that the
        // tendency is computed from the bean it is given.
        ConsCalDetailActivity.start(main.get(), null, null, rising);
        assertEquals("爱情上升", text(Backend.started(ConsCalDetailActivity.class).mRoot, R.id.cons_detail_cons_love_tendency));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aDayOfPredictionsFillsTheCalendarAndEachDayDrawsItsOwnIcons() {
        ConsPredictsBean.DataBean one = new ConsPredictsBean.DataBean();
        one.predicts = new ArrayList<>(Collections.singletonList(new ConsPredictsBean.DataBean.PredictsBean()));
        ConsCalAdapter calendar = new ConsCalAdapter(app);
        // The bean has a single day, yet the calendar still reports 28 cells, so its count does
        // not follow the size of the data.
        calendar.setData(one);
        assertEquals(28, calendar.getItemCount());

        // A day drawn again with love alone high shows one love icon, as tall as the bounds and centred.
        ConsPredictsBean.DataBean.PredictsBean all = new ConsPredictsBean.DataBean.PredictsBean();
        all.ptlove = all.ptwealth = all.ptcareer = 9;
        ConsPredictsBean.DataBean.PredictsBean love = new ConsPredictsBean.DataBean.PredictsBean();
        love.ptlove = 9;
        PredictIconDrawable icons = new PredictIconDrawable(app);
        // Setting all three high and then only love checks that the second call replaces the
        // earlier icons rather than adding to them.
        icons.setPredicts(all);
        icons.setPredicts(love);
        icons.setBounds(0, 0, 60, 30);
        Bitmap drawn = Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888);
        icons.draw(new Canvas(drawn));
        // With 60 by 30 bounds and a single icon centred, the pixel near the left edge at x=3 is
        // fully transparent, while the centre column near the bottom, at (30, 24), is drawn in the
        // love icon's red.
        assertEquals(0, Color.alpha(drawn.getPixel(3, 15)));
        assertEquals(Color.rgb(255, 73, 73), drawn.getPixel(30, 24));
    }

    @Test
    public void theGuideAndTheSignPickerKeepToTheScreenTheyOpenOver() {
        // An empty TarotActivity serves as the host screen for the guide and the dialog.
        TarotActivity screen = Robolectric.buildActivity(TarotActivity.class).setup().get();
        // The reading has the card but no rating group.
        GuideMaskView guide = new GuideMaskView(screen);
        guide.setShowPage(0);
        guide.setShowPage(1);
        // After showing page 0 and then page 1, the guide keeps the later page.
        assertEquals(1, guide.showPage);

        Bitmap background = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        SignsSelectDialog open = new SignsSelectDialog(screen).setBackground(background);
        open.show();
        // A second picker shown while one is already open does not close the first or recycle the
        // bitmap given to it.
        new SignsSelectDialog(screen).show();
        assertTrue(open.isShowing());
        assertFalse(background.isRecycled());
        open.dismiss();
        // Once the first picker is dismissed, a new one can show again.
        SignsSelectDialog next = new SignsSelectDialog(screen);
        next.show();
        assertTrue(next.isShowing());
        next.dismiss();
    }

    @Test
    public void aStackLaysItsChildrenWithinItself() {
        StackViewGroup stack = new StackViewGroup(app);
        for (int i = 0; i < 2; i++) {
            stack.addView(new View(app), new FrameLayout.LayoutParams(50, 50));
        }
        stack.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        // The stack is laid out at an offset of (40, 30) inside its own parent, but its children
        // are positioned in the stack's coordinates: the first child sits at left 150 (200 wide
        // minus 50) and top 0, and the second at left 0.
        stack.layout(40, 30, 240, 80);
        assertEquals(150, stack.getChildAt(0).getLeft());
        assertEquals(0, stack.getChildAt(0).getTop());
        assertEquals(0, stack.getChildAt(1).getLeft());
    }

    @Test
    public void aFortuneCardBoundAgainShowsTheNewDaysText() {
        FortuneItemBean.DataBean first = Backend.items(ConsRepository.getFortune("白羊座")).get(0).data;
        FortuneItemBean.DataBean second = Backend.items(ConsRepository.getFortune("白羊座")).get(0).data;
        // Only the second bean gets a different message, so the rebind can only pass if the card
        // shows the newly bound item.
        second.compositeMsg = "另一天的运势";
        TarotActivity screen = Robolectric.buildActivity(TarotActivity.class).setup().get();
        MultiTypeAdapter adapter = new MultiTypeAdapter(new Items(Collections.singletonList(first)));
        adapter.register(FortuneItemBean.DataBean.class, new FortuneItemBinder(screen, null, null));
        FrameLayout parent = new FrameLayout(screen);
        // Adds the parent to the activity's content so the card's view is attached to a window
        // when it is bound.
        screen.addContentView(parent, new FrameLayout.LayoutParams(-1, -1));
        // One view holder is created and bound twice, the way a RecyclerView reuses a row for a
        // new item.
        RecyclerView.ViewHolder card = adapter.createViewHolder(parent, adapter.getItemViewType(0));
        parent.addView(card.itemView);
        TextView text = card.itemView.findViewById(R.id.tv_typeDesc);

        adapter.bindViewHolder(card, 0);
        // Runs the main looper 100 ms ahead so posted text updates finish before the assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(text.getText().toString().startsWith(first.compositeMsg));
        adapter.setItems(new Items(Collections.singletonList(second)));
        adapter.bindViewHolder(card, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(text.getText().toString().startsWith(second.compositeMsg));
    }

    /**
     * The wish's buttons take one tap in 800 ms.
     */
    private static void tap(View view) throws InterruptedException {
        // Sleeps 850 ms, longer than the 800 ms window, so the wish screen's button does not drop
        // the tap as a repeat.
        Thread.sleep(850);
        click(view);
    }

    @Test
    public void aBirthdayWishOfUpToThirtyCharactersIsConfirmedEditedAgainAndShared() throws Exception {
        UserBean user = Backend.newUser();
        // A birthday on today's month and day makes the home screen show the birthday hint that
        // this test taps; the year and hour do not matter.
        user.data.userInfo.birthDay = "2000-" + DateHelper.formatDate(new Date(), "MM-dd") + " 08:00";
        // The user has to be saved before home() loads so that the home screen reads the new
        // birthday.
        UserManager.saveUser(user);
        click(row(home(), 1).findViewById(R.id.cons_my_info_birthday_hint));
        BirthdayActivity wish = Backend.started(BirthdayActivity.class);
        EditText edit = wish.findViewById(R.id.birthday_activity_edit);
        View confirm = wish.findViewById(R.id.birthday_activity_confirm);

        // An empty wish is not confirmed: the box stays open, still held to 30 characters.
        tap(confirm);
        // An empty wish only shows this toast.
        Backend.waitForToast("可以编辑愿望内容");
        String thirty = "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十";
        // Setting 35 characters leaves only the first 30 in the box.
        edit.setText(thirty + "多出来的字");
        assertEquals(thirty, edit.getText().toString());
        // The counter shows the current length over the 30-character limit.
        assertEquals("30/30", text(wish.mBirthdayActivityEditGroup, R.id.birthday_activity_word_number));

        tap(confirm);
        // Confirming prefixes the wish with "愿: " and hides the confirm button.
        assertEquals("愿: " + thirty, edit.getText().toString());
        assertEquals(View.GONE, confirm.getVisibility());
        // Tapping the confirmed wish puts it back into editing: the prefix is removed and the
        // confirm button shows again.
        tap(edit);
        assertEquals(thirty, edit.getText().toString());
        assertEquals(View.VISIBLE, confirm.getVisibility());

        wish.mBirthdayActivityToolbar.shareButton.performClick();
        assertEquals(ShareActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The share builds an image for ShareActivity before starting it, and the confirmed wish
        // text is left as it was.
        assertNotNull(ShareActivity.shareImage);
        assertEquals("愿: " + thirty, edit.getText().toString());
    }
}
