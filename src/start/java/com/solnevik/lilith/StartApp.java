/*
 * Runs the real app inside Robolectric with native graphics on a 360 by 640 dp extra-high-density
 * screen, and captures each stage once the data it needs has arrived. start runs its steps in a
 * fixed order: the backend first, so the app's first requests are answered; then the main activity
 * and the activity it started; then the tabs, by tapping the nav bar's children. A user is created
 * between the two taps on the mine tab. Waiting uses Backend.waitUntil on a visible condition,
 * then settle, which pumps the main looper for a fixed time.
 */
package com.solnevik.lilith;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.solnevik.lilith.common.util.PrefsManager;
import com.solnevik.lilith.testing.Backend;
import com.solnevik.lilith.ui.FragmentTabController;
import com.solnevik.lilith.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The README's start command (mvn -B -Pstart test), not a test: starts the replacement server, then
 * the app from its launcher intent as a launcher does, and saves what the screen shows to
 * target/screens/: the splash ad, each tab, the login screen that the mine tab opens while logged
 * out and the mine tab of a new user.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * Resolved against the process's working directory.
     */
    private static final File SCREENS = new File("target/screens");

    @Test
    public void start() throws Exception {
        Backend.start();
        // Creates the folder and any missing parents; if it already exists, screens with the same
        // names are overwritten.
        SCREENS.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The next started activity read below is the one this main screen started during its
        // setup.
        final MainActivity main = (MainActivity) open(launcher);

        final Activity splash = open(shadowOf(app).getNextStartedActivity());
        // The ad image arrives asynchronously, so saving before a drawable is set would capture an
        // empty splash.
        Backend.waitUntil(() -> ((ImageView) splash.findViewById(R.id.splash_activity_img)).getDrawable() != null);
        save(splash, "0-splash.png");

        final RecyclerView home = (RecyclerView) main.findViewById(R.id.cons_list);
        // More than six rows and a stored master URL mean that both the list answer and the answer
        // that stores the URL have arrived.
        Backend.waitUntil(() -> home.getAdapter().getItemCount() > 6
                && PrefsManager.getInstance().getPrefs().contains(PrefsManager.KEY_MASTER_URL));
        settle();
        save(main, "1-tab-horoscope.png");
        tap(main, FragmentTabController.TAB_MASTER);
        save(main, "2-tab-master.png");
        tap(main, FragmentTabController.TAB_CC);
        final RecyclerView measure = (RecyclerView) main.findViewById(R.id.rv_CC);
        Backend.waitUntil(() -> measure.getAdapter().getItemCount() > 1);
        settle();
        save(main, "3-tab-measure.png");
        tap(main, FragmentTabController.TAB_ME);
        // While signed out, the mine tab starts the login screen instead of showing itself, so the
        // started activity is what gets saved.
        save(open(shadowOf(app).getNextStartedActivity()), "4-tab-mine-login.png");
        // Once a new user exists, the second tap on the same tab shows the mine page itself rather
        // than the login screen.
        Backend.newUser();
        tap(main, FragmentTabController.TAB_ME);
        save(main, "5-tab-mine.png");
        System.out.println("Screens saved in " + SCREENS.getAbsolutePath());
    }

    /**
     * Starts the activity an intent names, as the system does.
     */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The launcher intent and the intents Robolectric records carry an explicit component, so
        // the class can be loaded by name; setup runs create, start and resume and makes the
        // window visible.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void tap(MainActivity main, int tab) {
        ((android.view.ViewGroup) main.findViewById(R.id.main_nav_bar)).getChildAt(tab).performClick();
        settle();
    }

    /**
     * Lets images that are on their way arrive.
     */
    private static void settle() {
        // Runs for a fixed 1.5 s rather than stopping when the looper is idle, since image loads
        // post to the main looper from other threads after it first drains.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static void save(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // Measures and lays out by hand at the display size, 720 by 1280 pixels for 360 by 640 dp
        // at density 2, so the bitmap matches the screen even if the window was never laid out.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(SCREENS, name))) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
