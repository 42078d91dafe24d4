/*
 * Exercises the app's notification side under Robolectric: the ongoing weekly fortune
 * notification, the notification channels, and how Umeng and JPush messages turn into posted
 * notifications, preference flags and started screens. setUp starts the stub backend and registers
 * the test on the default EventBus, so onNewMessage counts HasNewMsgEvent posts while the comment
 * flag is set. stopListening drops that registration after each test. Posted notifications and
 * started intents are read back from Robolectric shadows, and both started() and Backend consume
 * intents as they read them.
 */
package com.solnevik.lilith.notify;

import static com.solnevik.lilith.testing.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.event.HasNewMsgEvent;
import com.solnevik.lilith.common.util.PrefsManager;
import com.solnevik.lilith.cons.ConsRepository;
import com.solnevik.lilith.info.activity.PushSettingActivity;
import com.solnevik.lilith.itembinder.FortuneItemBean;
import com.solnevik.lilith.jpush.JPushReceiver;
import com.solnevik.lilith.login.activity.MyZanActivity;
import com.solnevik.lilith.testing.Backend;
import com.solnevik.lilith.topic.CommentDetailActivity;
import com.solnevik.lilith.topic.TopicDetail2Activity;
import com.solnevik.lilith.topic.TopicDetailActivity;
import com.solnevik.lilith.ui.MainActivity;
import com.solnevik.lilith.ui.WebActivity;
import com.solnevik.lilith.user.UserManager;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import cn.jpush.android.api.NotificationMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The week's fortune in the notification bar, and what the push services hand the app.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private Application app;
    private NotificationManager notifications;
    /**
     * Counts HasNewMsgEvent deliveries that arrive while the comment flag in prefs is true; the
     * JPush test expects 1 and then 2, so the second, interaction-type event counts only because
     * the flag set by the first is still true.
     */
    private int newMessages;

    @Before
    public void setUp() {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Needed because this class has a @Subscribe method; without the registration newMessages
        // would stay 0 and the JPush assertions would fail.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onNewMessage(HasNewMsgEvent event) {
        // Subscribers (the Me tab's dot) read the flags as the event comes.
        if (PrefsManager.getInstance().getPrefs().getBoolean(PrefsManager.KEY_HAS_NEW_MESSAGE_COMMENT, false)) {
            newMessages++;
        }
    }

    private Notification week() {
        // The shadow keys notifications by tag and id, so this finds only the weekly one; it
        // returns null when that notification was never posted or has been cancelled, which
        // assertNull(week()) relies on.
        return shadowOf(notifications).getNotification("WeekPushNotify", 0);
    }

    @Test
    public void theWeeksFortuneStaysInTheBarWhileItsSwitchIsOn() {
        // Starts logged in, so the first notification carries the fortune rather than the no-data
        // layout used after clearUser below.
        Backend.newUser();
        // Fetches the same fortune from the backend, so the texts can be compared with what the
        // notification shows.
        final FortuneItemBean.DataBean fortune = Backend.items(ConsRepository.getFortune("白羊座")).get(0).data;
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits for the expanded view as well, because the assertions below read bigContentView;
        // waitUntil runs the main looper so the screen's own requests can answer.
        Backend.waitUntil(() -> week() != null && week().bigContentView != null);
        Notification shown = week();
        // Both flags must be set: the notification is ongoing and cannot be cleared by the user.
        assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0 && (shown.flags & Notification.FLAG_NO_CLEAR) != 0);
        // apply inflates the RemoteViews into real views so text() can read them; the collapsed
        // view carries pros in tv_good, the expanded one evade in tv_bad.
        assertEquals(fortune.pros, text(shown.contentView.apply(app, null), R.id.tv_good));
        assertEquals(fortune.evade, text(shown.bigContentView.apply(app, null), R.id.tv_bad));
        // contentIntent is a PendingIntent; its shadow gives back the intent it wraps, and that
        // intent's event extra is checked here.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("Notificationfortune.C", tap.getStringExtra("event"));

        PushSettingActivity settings = Robolectric.buildActivity(PushSettingActivity.class).setup().get();
        // One click turns the switch off, which removes the weekly notification.
        settings.findViewById(R.id.switch_notify).performClick();
        assertNull(week());

        // With no user, turning the switch back on posts the no-data layout instead of a fortune.
        UserManager.clearUser();
        settings.findViewById(R.id.switch_notify).performClick();
        assertEquals(app.getString(R.string.notification_week_nodata), text(week().contentView.apply(app, null), R.id.nodata));
    }

    @Test
    public void everyChannelTheHelperNamesExists() {
        // getNotificationChannel returns null for an unknown id, so a non-null result proves that
        // the id returned by createChannel names a channel that exists.
        assertNotNull(notifications.getNotificationChannel(NotificationChannelHelper.createChannel("static")));
        assertNotNull(notifications.getNotificationChannel(NotificationChannelHelper.createChannel("push")));
    }

    private static UMessage message(String id, String custom) throws Exception {
        // custom carries the click target that dealWithCustomAction routes on; the extra tid of
        // "2" is what the topic screen receives below.
        JSONObject body = new JSONObject().put("title", "莉莉丝").put("text", "新消息").put("custom", custom);
        return new UMessage(new JSONObject().put("msg_id", id).put("display_type", "notification").put("body", body)
                .put("extra", new JSONObject().put("tid", "2")));
    }

    @Test
    public void umengNotificationsShowWithPushOnAndTheirActionsOpenTheirScreens() throws Exception {
        PushAgent push = PushAgent.getInstance(app);
        UmengMessageHandler messages = (UmengMessageHandler) push.getMessageHandler();
        // With push off the handler posts nothing; with it on the next message posts exactly one
        // notification, so the size goes from 0 to 1.
        UserManager.setPushEnabled(false);
        messages.dealWithNotificationMessage(app, message("m1", ""));
        assertEquals(0, shadowOf(notifications).size());
        UserManager.setPushEnabled(true);
        messages.dealWithNotificationMessage(app, message("m2", ""));
        assertEquals(1, shadowOf(notifications).size());

        UmengNotificationClickHandler clicks = (UmengNotificationClickHandler) push.getNotificationClickHandler();
        // In the background the home starts first, under the screen (started() gives the last start first).
        clicks.dealWithCustomAction(app, message("m3", "https://page.example/news.html"));
        // The latest start comes out first: the web screen, with the URL taken from the message's
        // custom field.
        Intent web = started();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://page.example/news.html", web.getStringExtra("url"));
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());

        // A custom-scheme link routes to the topic screen, and the tid extra from the message
        // reaches it as "2".
        clicks.dealWithCustomAction(app, message("m4", "Lilith://test/TopicDetailActivity"));
        Intent topic = started();
        assertEquals(TopicDetailActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("2", topic.getStringExtra("tid"));
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());

        // In the foreground the screen opens over the one showing.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Clears intents left from earlier starts, so the assertNull below proves that only one
        // screen opened.
        shadowOf(app).clearNextStartedActivities();
        clicks.dealWithCustomAction(app, message("m5", "Lilith://test/TopicDetailActivity"));
        assertEquals(TopicDetailActivity.class.getName(), started().getComponent().getClassName());
        // In the foreground no home screen is started beneath the topic.
        assertNull(started());
    }

    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Only notificationExtras is set; the receiver reads Type and the ids from that JSON text.
     */
    private static NotificationMessage jpush(String extras) {
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = extras;
        return message;
    }

    @Test
    public void jpushArrivalsFlagNewMessagesAndOpeningsShowTheirScreens() {
        JPushReceiver receiver = new JPushReceiver();
        // Type 2 sets the comment flag and Type 1 sets the interaction flag; each arrival posts
        // one HasNewMsgEvent.
        receiver.onNotifyMessageArrived(app, jpush("{\"Type\":2,\"TopicsVotesReplyId\":9,\"TopicVoteId\":12}"));
        assertTrue(PrefsManager.getInstance().getPrefs().getBoolean(PrefsManager.KEY_HAS_NEW_MESSAGE_COMMENT, false));
        assertEquals(1, newMessages);
        receiver.onNotifyMessageArrived(app, jpush("{\"Type\":1}"));
        assertTrue(PrefsManager.getInstance().getPrefs().getBoolean(PrefsManager.KEY_HAS_NEW_MESSAGE_INTERACT, false));
        assertEquals(2, newMessages);

        // Openings are checked with a logged-in user.
        Backend.newUser();
        receiver.onNotifyMessageOpened(app, jpush("{\"Type\":1}"));
        // Type 1 opens MyZanActivity, Type 5 opens TopicDetail2Activity with TopicId as the id
        // extra (3 arrives as "3"), and Type 3 opens CommentDetailActivity with TopicVoteId as its
        // id.
        assertEquals(MyZanActivity.class.getName(), started().getComponent().getClassName());
        receiver.onNotifyMessageOpened(app, jpush("{\"Type\":5,\"TopicId\":3}"));
        Intent topic = started();
        assertEquals(TopicDetail2Activity.class.getName(), topic.getComponent().getClassName());
        assertEquals("3", topic.getStringExtra("id"));
        receiver.onNotifyMessageOpened(app, jpush("{\"Type\":3,\"TopicVoteId\":12}"));
        Intent comment = started();
        assertEquals(CommentDetailActivity.class.getName(), comment.getComponent().getClassName());
        assertEquals("12", comment.getStringExtra("id"));
    }
}
