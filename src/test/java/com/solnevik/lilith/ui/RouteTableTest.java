package com.solnevik.lilith.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solnevik.lilith.cons.BirthdayActivity;
import com.solnevik.lilith.cons.TarotActivity;
import com.solnevik.lilith.info.activity.EditSignatureActivity;
import com.solnevik.lilith.info.activity.PushSettingActivity;
import com.solnevik.lilith.login.activity.LoginActivity;
import com.solnevik.lilith.share.ShareActivity;
import com.solnevik.lilith.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each ARouter path that the app builds starts its screen, which gets the extras injected.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteTableTest {

    private static final Object[][] ROUTES = {
            {"/ui/web", WebActivity.class},
            {"/ui/share", ShareActivity.class},
            {"/con/TarotActivity", TarotActivity.class},
            {"/cons/BirthdayActivity", BirthdayActivity.class},
            {"/test/PushSettingActivity", PushSettingActivity.class},
            {"/test/EditSignatureActivity", EditSignatureActivity.class},
            {"/test/LoginActivity", LoginActivity.class},
    };

    @Test
    public void everyBuiltPathStartsItsScreen() {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        for (Object[] route : ROUTES) {
            ARouter.getInstance().build((String) route[0]).withString("url", "http://127.0.0.1/x.html")
                    .withString("currentText", "相信星星").navigation();
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals((String) route[0], ((Class<?>) route[1]).getName(), started.getComponent().getClassName());
            if (route[1] == WebActivity.class) {
                WebActivity web = Robolectric.buildActivity(WebActivity.class, started).setup().get();
                assertEquals("http://127.0.0.1/x.html", web.targetUrl);
            } else if (route[1] == EditSignatureActivity.class) {
                assertEquals("相信星星", Robolectric.buildActivity(EditSignatureActivity.class, started).setup().get().currentText);
            }
        }
    }
}
