package com.solnevik.lilith.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.solnevik.lilith.ui.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A deep link with the app's scheme opens the ARouter path of its URI with the query as extras.
 */
@RunWith(RobolectricTestRunner.class)
public class SchemeFilterActivityTest {

    @Test
    public void viewIntentReachesItsRouteWithTheQueryAsExtras() {
        Application app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("lilith://app/ui/web?url=https%3A%2F%2Fmobile.example%2Fa.html&needShare=true"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(SchemeFilterActivity.class.getName(),
                app.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        SchemeFilterActivity filter = Robolectric.buildActivity(SchemeFilterActivity.class, link).create().get();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://mobile.example/a.html", opened.getStringExtra("url"));
        assertTrue(opened.getBooleanExtra("needShare", false));
        assertTrue(filter.isFinishing());
    }
}
