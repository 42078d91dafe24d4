/*
 * Drives the home-screen widget providers through Robolectric. Each test starts Backend, places a
 * widget through the shadow AppWidgetManager, waits until the provider has filled its views, then
 * reads them back by id. Expected texts come from the same repository calls the widgets use, not
 * from fixed values. The first test also changes the user's sign, requests a refresh and clicks
 * the widget to check the launch intent.
 */
package com.solnevik.lilith.widget;

import static com.solnevik.lilith.testing.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.util.DateHelper;
import com.solnevik.lilith.cons.ConsRepository;
import com.solnevik.lilith.cons.bean.ConsPredictsBean;
import com.solnevik.lilith.info.api.UserInfoApi;
import com.solnevik.lilith.itembinder.FortuneItemBean;
import com.solnevik.lilith.notify.StarRenderer;
import com.solnevik.lilith.testing.Backend;
import com.solnevik.lilith.ui.MainActivity;
import com.solnevik.lilith.user.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

/**
 * The home-screen widgets, placed and updated as a launcher does.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private Application app;
    /**
     * Robolectric's shadow: createWidget adds a widget of the given provider and layout, and
     * getViewFor gives that widget's inflated views.
     */
    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() {
        // Started first, so the backend is up before setUp or any test touches a widget or a
        // repository.
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        widgets = shadowOf(AppWidgetManager.getInstance(app));
    }

    @Test
    public void theFortuneWidgetShowsTheSignsWeekRefreshesAndOpensTheApp() {
        int id = widgets.createWidget(ConsWidget.class, R.layout.cons_widget_4x2);
        final View widget = widgets.getViewFor(id);
        // The texts are filled in after the data arrives, so the test waits for a non-empty
        // fortune line before reading anything.
        Backend.waitUntil(() -> text(widget, R.id.cons_widget_zhys).length() > 0);
        ConsPredictsBean.DataBean predicts = Backend.items(ConsRepository.getConsPredicts()).get(0).data;
        assertEquals("白羊座", text(widget, R.id.cons_widget_sign));
        assertEquals("综合运势: " + predicts.msgAvg, text(widget, R.id.cons_widget_zhys));
        assertEquals("明天", text(widget, R.id.cal_text1));
        assertNotNull(((ImageView) widget.findViewById(R.id.cons_ys_img4)).getDrawable());

        Backend.newUser();
        // Signs is counted from 白羊座 as 1, so 5 makes the user 狮子座, the sign the wait below
        // expects.
        Backend.items(UserInfoApi.changeUserInfo(UserManager.getUserId(), Collections.singletonMap("Signs", "5")));
        // The refresh request makes the provider redraw with the new user's sign, and the wait
        // polls until it is drawn.
        ConsWidget.requestRefresh(app);
        Backend.waitUntil(() -> "狮子座".equals(text(widget, R.id.cons_widget_sign)));

        widget.findViewById(R.id.widget_root).performClick();
        // The click fires the widget's pending intent, and this call pops the activity start it
        // recorded.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("fortuneswidget.C", open.getStringExtra("event"));
    }

    @Test
    public void theTopOfTheRangeShowsEveryStar() {
        int star = app.getResources().getDrawable(R.drawable.widget_whitestar_icon).getIntrinsicWidth();
        // Five stars, the top of the range, must fit whole: with a 20 px star icon, the bitmap
        // must be at least 100 px wide.
        assertTrue(new StarRenderer(app).renderBitmap(5, Color.WHITE, 0).getWidth() >= 5 * star);
    }

    @Test
    public void theSecondWidgetShowsTheDaysProsAndEvade() {
        // Fetched before the widget is placed, so the test knows which pros and evade texts the
        // backend gives for 白羊座.
        final FortuneItemBean.DataBean fortune = Backend.items(ConsRepository.getFortune("白羊座")).get(0).data;
        int id = widgets.createWidget(ConsWidget2.class, R.layout.widget_cons2);
        final View widget = widgets.getViewFor(id);
        Backend.waitUntil(() -> fortune.pros.equals(text(widget, R.id.tv_good)));
        assertEquals(fortune.evade, text(widget, R.id.tv_bad));
        assertEquals(DateHelper.formatDate(new Date(), "MM月dd日"), text(widget, R.id.tv_date));
        assertEquals(DateHelper.getChineseWeekdayName(Calendar.getInstance()), text(widget, R.id.tv_week));
    }
}
