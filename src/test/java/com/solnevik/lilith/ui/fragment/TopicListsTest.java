/*
 * Checks the topic screens against the test backend: TopicActivity's TopicFragment with its
 * four-page pager and tool bar, the hot-topic card on the home list, MyTopic2Activity and
 * MyTopicActivity. Screens are started from a caller activity and picked up with Backend.started,
 * and rows are read with the row and text helpers. Expected values come straight from TopicApi
 * through Backend.items, so assertions follow the server's data. Votes and replies are made
 * through the API first and then looked for in the views, while EventBus Counter posts drive the
 * tool bar's reply badge.
 */
package com.solnevik.lilith.ui.fragment;

import static com.solnevik.lilith.testing.Backend.click;
import static com.solnevik.lilith.topic.TopicDetailTest.caller;
import static com.solnevik.lilith.topic.TopicDetailTest.row;
import static com.solnevik.lilith.testing.Backend.started;
import static com.solnevik.lilith.testing.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.solnevik.lilith.R;
import com.solnevik.lilith.login.bean.UserBean;
import com.solnevik.lilith.testing.Backend;
import com.solnevik.lilith.topic.MyTopic2Activity;
import com.solnevik.lilith.topic.MyTopicActivity;
import com.solnevik.lilith.topic.TopicApi;
import com.solnevik.lilith.topic.TopicDetail2Activity;
import com.solnevik.lilith.topic.TopicDetailActivity;
import com.solnevik.lilith.topic.bean.Counter;
import com.solnevik.lilith.topic.bean.TopicBean;
import com.solnevik.lilith.ui.MainActivity;
import com.solnevik.lilith.ui.TopicActivity;
import com.solnevik.lilith.user.UserInfoActivity;
import com.solnevik.lilith.user.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The topic lists (TopicFragment's four pages and its tool bar) and the user's own topics.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicListsTest {

    private Application app;

    @Before
    public void startBackend() {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Starts TopicActivity and returns the first fragment it added; the cast fails if that is not
     * a TopicFragment.
     */
    private TopicFragment openLists() {
        TopicActivity.start(caller());
        TopicActivity screen = started(TopicActivity.class);
        return (TopicFragment) screen.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Gets the HTFragment for the page index from the pager adapter and waits until its list has
     * items.
     */
    private RecyclerView page(TopicFragment lists, int index) {
        final RecyclerView list = (RecyclerView) ((HTFragment) lists.topicViewPager.getAdapter()
                .instantiateItem(lists.topicViewPager, index)).getView();
        Backend.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /**
     * Fetches the first topic of the given type from TopicApi's list for the current user, to
     * compare with a page's first row.
     */
    private TopicBean.DataBean first(String type) {
        return Backend.items(TopicApi.getTopicList(type, UserManager.getUserId(), "0", "10")).get(0).data.get(0);
    }

    @Test
    public void theHomeCardsMoreOpensThePagesOfEachTypeAndARowOpensTheTopic() {
        final RecyclerView home = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.cons_list);
        // At least four cards, so row 3, the hot-topic card, exists before its more link is
        // clicked.
        Backend.waitUntil(() -> home.getAdapter().getItemCount() > 3);
        View more = row(home, 3).findViewById(R.id.cons_hot_topic_card_more);
        // Clears earlier starts so started(TopicActivity.class) finds the one this click makes.
        shadowOf(app).clearNextStartedActivities();
        click(more);
        TopicActivity screen = started(TopicActivity.class);
        TopicFragment lists = (TopicFragment) screen.getSupportFragmentManager().getFragments().get(0);
        // Page 0 lists type "3" topics and page 1 type "1"; titles show with a leading #.
        assertEquals("#" + first("3").title, text(row(page(lists, 0), 0), R.id.tv_topicTitle));

        // Tapping the second title moves the pager to page 1, whose first row opens
        // TopicDetail2Activity with that topic's id.
        click(lists.toolBar.findViewById(R.id.title2));
        assertEquals(1, lists.topicViewPager.getCurrentItem());
        TopicBean.DataBean newest = first("1");
        View topic = row(page(lists, 1), 0);
        assertEquals("#" + newest.title, text(topic, R.id.tv_topicTitle));
        click(topic);
        assertEquals(newest.id, started(TopicDetail2Activity.class).getIntent().getStringExtra("id"));

        // A side button opens the topic voting for that side; the card and the lists show the vote.
        Backend.newUser();
        // The card is read after Backend.newUser so the vote is a logged-in user's. Its tv_fan
        // button opens the detail with opt 2, and both the card row and page 0's first row must
        // then show a result starting with 已选.
        RecyclerView card = row(home, 3).findViewById(R.id.cons_hot_topic_list);
        click(row(card, 0).findViewById(R.id.tv_fan));
        TopicDetail2Activity detail = started(TopicDetail2Activity.class);
        assertEquals(2, detail.getIntent().getIntExtra("opt", 0));
        Backend.waitUntil(() -> text(row(card, 0), R.id.tv_fanResult).startsWith("已选")
                && text(row(page(lists, 0), 0), R.id.tv_fanResult).startsWith("已选"));
    }

    @Test
    public void theToolBarShowsLoginForMessagesTheBadgeAndAMovingCursor() {
        TopicFragment lists = openLists();
        // Logged out, the message icon shows a dialog rather than a screen.
        click(lists.toolBar.findViewById(R.id.image_message));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Counter events set the badge: 5 shows as is, 120 is capped to 99+, and 0 hides it.
        EventBus.getDefault().post(new Counter(5));
        assertEquals("5", text(lists.toolBar, R.id.reply_number));
        EventBus.getDefault().post(new Counter(120));
        assertEquals("99+", text(lists.toolBar, R.id.reply_number));
        EventBus.getDefault().post(new Counter(0));
        assertEquals(View.GONE, lists.toolBar.findViewById(R.id.reply_number).getVisibility());

        // The cursor turns visible once the titles are measured. Its settled margin is the centre
        // of the second of four equal slots plus the title row's left margin, minus half the
        // cursor width: width 400, margin 0 and cursor 40 give 100 + 50 + 0 - 20 = 130.
        final View cursor = lists.toolBar.findViewById(R.id.cursor);
        Backend.waitUntil(() -> cursor.getVisibility() == View.VISIBLE);
        View titles = lists.toolBar.findViewById(R.id.title_root);
        int width = titles.getMeasuredWidth();
        int base = cursor.getLayoutParams().width;
        int expected = width / 4 + width / 8 + ((RelativeLayout.LayoutParams) titles.getLayoutParams()).leftMargin - base / 2;
        // Halfway to the next page (as the pager reports a drag) the cursor stretches; settled on
        // it, it is centred under tab 2.
        lists.toolBar.moveCursor(0, 0.5f);
        Backend.waitUntil(() -> cursor.getLayoutParams().width > base);
        lists.topicViewPager.setCurrentItem(1, false);
        Backend.waitUntil(() -> cursor.getLayoutParams().width == base);
        assertEquals(expected, ((RelativeLayout.LayoutParams) cursor.getLayoutParams()).leftMargin);

        // Back from a screen put in its place, the lists' view comes again: four pages, one badge.
        FragmentManager screens = lists.getActivity().getSupportFragmentManager();
        // Replacing the content pushes the fragment's view away and popping the back stack
        // rebuilds it; the pager must still report four pages and the badge must still follow
        // Counter afterwards.
        screens.beginTransaction().replace(android.R.id.content, new Fragment())
                .addToBackStack(null).commit();
        screens.executePendingTransactions();
        screens.popBackStackImmediate();
        assertEquals(4, lists.topicViewPager.getAdapter().getCount());
        EventBus.getDefault().post(new Counter(7));
        assertEquals("7", text(lists.toolBar, R.id.reply_number));
    }

    @Test
    public void theBadgeCountsTheUnreadRepliesToTheUser() {
        // Two users are made and the second acts as me. The vote call returns in data the id the
        // replies target, and the other user's two replies to it are what the badge must count as
        // 2.
        UserBean.UserData.UserInfo other = Backend.newUser().data.userInfo;
        String me = String.valueOf(Backend.newUser().data.userInfo.id);
        String point = String.valueOf(Backend.items(TopicApi.vote("1", "1", me, "先表白")).get(0).data);
        Backend.items(TopicApi.sendReply(point, String.valueOf(other.id), other.nickName, "勇敢点", "0"));
        Backend.items(TopicApi.sendReply(point, String.valueOf(other.id), other.nickName, "加油", "0"));
        TopicFragment lists = openLists();
        Backend.waitUntil(() -> "2".equals(text(lists.toolBar, R.id.reply_number)));
    }

    @Test
    public void myTopicsListTheUsersTopicsOrTheWayToThem() {
        // A new user has no topics, so the list holds only two rows, the second carrying the
        // button that finishes the screen.
        String uid = String.valueOf(Backend.newUser().data.userInfo.id);
        MyTopic2Activity.start(caller());
        MyTopic2Activity empty = started(MyTopic2Activity.class);
        final RecyclerView none = empty.findViewById(R.id.recyclerView);
        Backend.waitUntil(() -> none.getAdapter().getItemCount() == 2);
        click(row(none, 1).findViewById(R.id.btn_toTopics));
        assertTrue(empty.isFinishing());

        // After two votes the list has three rows: the leading row, then the topics with the later
        // vote first, so topic 2 sits at row 1 and the right-side vote on topic 1 at row 2.
        Backend.items(TopicApi.vote("1", "2", uid, "再等等"));
        Backend.items(TopicApi.vote("2", "3", uid, "挺准的"));
        MyTopic2Activity.start(caller());
        final RecyclerView mine = started(MyTopic2Activity.class).findViewById(R.id.recyclerView);
        Backend.waitUntil(() -> mine.getAdapter().getItemCount() == 3);
        assertEquals("#星座配对靠谱吗？", text(row(mine, 1), R.id.tv_title));
        // A right-side vote: its viewpoint on the right, its avatar opening the voter.
        assertEquals("再等等", text(row(mine, 2), R.id.tv_rightViewPoint));
        click(row(mine, 2).findViewById(R.id.iv_rightAvatar));
        assertEquals(uid, started(UserInfoActivity.class).getIntent().getStringExtra("uId"));
        // Clicking a topic row opens TopicDetail2Activity with the topic id under id.
        click(row(mine, 1));
        assertEquals("2", started(TopicDetail2Activity.class).getIntent().getStringExtra("id"));

        // MyTopicActivity lists the user's viewpoints with the later one first; tapping its topic
        // title opens TopicDetailActivity, which takes the id under tid instead.
        RecyclerView points = Robolectric.buildActivity(MyTopicActivity.class).setup().get().findViewById(R.id.rv_my_topic);
        View point = row(points, 0);
        assertEquals("挺准的", text(point, R.id.text_comment_content));
        click(point.findViewById(R.id.text_topic_title));
        assertEquals("2", started(TopicDetailActivity.class).getIntent().getStringExtra("tid"));
    }
}
