/*
 * Starts MainActivity from the package's launcher intent and follows the SplashActivity it starts
 * on top. The tests check the tab bar, the home fragment, the ad's click-through, the skip button
 * and timer, the change of ad between launches, and the logged-in shortcut to MainActivity.
 * Robolectric only records started activities, so each splash is built by hand from the recorded
 * intent. Every launch must be matched by one read of that intent.
 */
package com.solnevik.lilith.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.solnevik.lilith.R;
import com.solnevik.lilith.testing.Backend;
import com.solnevik.lilith.ui.fragment.ConsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The launcher intent opens the tabs with the horoscope home and the splash ad over them.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private Application app;

    @Before
    public void setUp() {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
    }

    static MainActivity launch(Application app) {
        // Resolves to the activity the manifest marks as the launcher, with the intent a real
        // launch would carry.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    private SplashActivity splash() {
        // Each call consumes the next recorded intent, so this must be the first start after
        // launch.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, started).setup().get();
        // The countdown becomes visible only once the ad is shown.
        Backend.waitUntil(() -> splash.mSplashActivityTime.getVisibility() == View.VISIBLE);
        return splash;
    }

    @Test
    public void launcherShowsTheHomeTabAndTheSplashAd() {
        MainActivity main = launch(app);
        assertEquals(4, main.mNavBar.getChildCount());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof ConsFragment);

        SplashActivity splash = splash();
        assertEquals("3s跳过", splash.mSplashActivityTime.getText().toString());
        splash.mSplashActivityImg.performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").contains("/page/daily"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashSkipsOnTheTimerAndClosesWhenTimeIsUp() {
        launch(app);
        SplashActivity skipped = splash();
        skipped.mSplashActivityTime.performClick();
        assertTrue(skipped.isFinishing());

        launch(app);
        SplashActivity waited = splash();
        // Idling five seconds runs the three-second countdown to its end, which closes the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(waited.isFinishing());
    }

    /**
     * The page of the ad a new splash screen shows.
     */
    private String nextAd() {
        launch(app);
        SplashActivity splash = splash();
        splash.mSplashActivityImg.performClick();
        return shadowOf(app).getNextStartedActivity().getStringExtra("url");
    }

    @Test
    public void splashShowsEachAdOnceADayAndALoggedInUserGoesStraightToMain() {
        assertTrue(nextAd().contains("/page/daily"));
        // A second launch shows the other ad, so the first is not repeated.
        assertTrue(nextAd().endsWith("/page/cece.html"));

        Backend.newUser();
        launch(app);
        // A logged-in user's splash starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP as soon as it
        // is set up, before any ad.
        SplashActivity skipped = Robolectric.buildActivity(SplashActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The countdown never becomes visible on this path.
        assertEquals(View.INVISIBLE, skipped.mSplashActivityTime.getVisibility());
        assertTrue(skipped.isFinishing());
    }
}
