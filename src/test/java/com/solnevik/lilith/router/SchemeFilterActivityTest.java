/*
 * Checks the deep-link entry activity. The manifest resolves a browsable VIEW intent with the
 * app's scheme to SchemeFilterActivity, which starts the routed screen with the URI's query
 * parameters as extras and then finishes itself. The second test follows links through follow(),
 * which creates the filter with a link and then builds the screen it started with Backend.started,
 * so each screen's fields show what it read from those extras.
 */
package com.solnevik.lilith.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.solnevik.lilith.testing.Backend;
import com.solnevik.lilith.topic.CommentActivity;
import com.solnevik.lilith.topic.PointDetailActivity;
import com.solnevik.lilith.topic.TopicApi;
import com.solnevik.lilith.topic.TopicDetailActivity;
import com.solnevik.lilith.topic.UserTopicActivity;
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
        // The url parameter is percent-encoded in the link, and the screen must receive it
        // decoded.
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("lilith://app/ui/web?url=https%3A%2F%2Fmobile.example%2Fa.html&needShare=true"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // resolveActivity matches the intent against the manifest's intent filters, so this proves
        // the filter declares the scheme and the BROWSABLE category.
        assertEquals(SchemeFilterActivity.class.getName(),
                app.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        // Only create() is run, because the routing happens in onCreate.
        SchemeFilterActivity filter = Robolectric.buildActivity(SchemeFilterActivity.class, link).create().get();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://mobile.example/a.html", opened.getStringExtra("url"));
        // The query value "true" must arrive as a boolean extra, since getBooleanExtra would
        // otherwise return the false default.
        assertTrue(opened.getBooleanExtra("needShare", false));
        // The filter finishes after forwarding, so it leaves nothing on the back stack.
        assertTrue(filter.isFinishing());
    }

    /**
     * Builds the filter with the link, then asserts and sets up the screen it started;
     * Backend.started fails if any other screen was started.
     */
    private static <T extends Activity> T follow(String link, Class<T> screen) {
        Robolectric.buildActivity(SchemeFilterActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).create();
        return Backend.started(screen);
    }

    @Test
    public void topicLinksFillTheFieldsTheirScreensRead() {
        Backend.start();
        // Uses a real user and a point created by voting, so the comment and point screens get an
        // id that exists on the stub server.
        int uid = Backend.newUser().data.userInfo.id;
        int pid = Backend.items(TopicApi.vote("2", "3", String.valueOf(uid), "看链接")).get(0).data;
        CommentActivity comments = follow("lilith://app/test/CommentActivity?pid=" + pid + "&rid=7&tid=2", CommentActivity.class);
        // The string values pid, rid and tid arrive as int fields, while TopicDetailActivity keeps
        // its topicId as the String "2".
        assertEquals(pid, comments.pointId);
        assertEquals(7, comments.replyId);
        assertEquals(2, comments.topicId);
        assertEquals(uid, follow("lilith://app/test/UserTopicActivity?userID=" + uid, UserTopicActivity.class).userId);
        assertEquals("2", follow("lilith://app/test/TopicDetailActivity?tid=2", TopicDetailActivity.class).topicId);
        assertEquals(pid, follow("lilith://app/test/PointDetailActivity?pid=" + pid, PointDetailActivity.class).pointId);
    }
}
