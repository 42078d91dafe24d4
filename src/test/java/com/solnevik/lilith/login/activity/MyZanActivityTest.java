/*
 * Checks the likes screen: a new user gets likes from eleven other new users on the stub server,
 * is saved as the current user, and MyZanActivity is opened by router path with a zanCount extra.
 * The header counters and the two tabs of the view pager are read after waiting for the server;
 * each tab is a ZanFragment whose RecyclerView is taken from the pager adapter's fragments list.
 * Item counts are always one above the number of people listed, so a full first page of ten reads
 * as eleven. Paging, liking back, the daily cap and a tap while signed out are checked on screen
 * and by querying the server directly.
 */
package com.solnevik.lilith.login.activity;

import static com.solnevik.lilith.testing.Backend.click;
import static com.solnevik.lilith.testing.Backend.row;
import static com.solnevik.lilith.testing.Backend.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solnevik.lilith.R;
import com.solnevik.lilith.login.ZanFragment;
import com.solnevik.lilith.login.adapter.ZanViewPagerAdapter;
import com.solnevik.lilith.login.api.UserApi;
import com.solnevik.lilith.login.bean.UserBean;
import com.solnevik.lilith.testing.Backend;
import com.solnevik.lilith.user.UserInfoActivity;
import com.solnevik.lilith.user.UserManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * My likes: the header totals, who liked me 10 a page, liking back until today's cap.
 */
@RunWith(RobolectricTestRunner.class)
public class MyZanActivityTest {

    @Before
    public void startBackend() {
        Backend.start();
    }

    @Test
    public void listsWhoLikedMeAndLikesBackUntilTheCap() {
        UserBean me = Backend.newUser();
        int myId = me.data.userInfo.id;
        // Nicknames map to ids so a row can be traced back to its user; this relies on the
        // nicknames being distinct.
        Map<String, Integer> likers = new HashMap<>();
        // Eleven likers are one more than a page of ten, so the list needs a second page.
        for (int i = 0; i < 11; i++) {
            UserBean.UserData.UserInfo liker = Backend.newUser().data.userInfo;
            likers.put(liker.nickName, liker.id);
            Backend.items(UserApi.sendZan(myId, liker.id, 0));
        }
        UserManager.saveUser(me);
        ARouter.getInstance().build("/test/MyZanActivity").withInt("zanCount", 11).navigation();
        MyZanActivity screen = Backend.started(MyZanActivity.class);
        // The header fills in after the server answers, so the test waits for today's count of 11.
        Backend.waitUntil(() -> "11".equals(screen.todayZanCount.getText().toString()));
        assertEquals("11", screen.totalZanCount.getText().toString());
        // The expected rank comes from the server itself, so the test does not depend on the
        // ranking of other users.
        int rank = Backend.items(UserApi.getZanList(10, 0, myId, 0)).get(0).data.index;
        assertEquals(String.valueOf(rank), screen.todayRankCount.getText().toString());

        ZanViewPagerAdapter tabs = (ZanViewPagerAdapter) screen.viewPager.getAdapter();
        RecyclerView whoLikedMe = ((ZanFragment) tabs.fragments.get(0)).fragmentRecycleView;
        RecyclerView whomILiked = ((ZanFragment) tabs.fragments.get(1)).fragmentRecycleView;
        // The first page holds ten likers; scrolling to the end loads the eleventh.
        Backend.waitUntil(() -> whoLikedMe.getAdapter().getItemCount() == 10 + 1);
        Backend.scrollToEnd(whoLikedMe);
        Backend.waitUntil(() -> whoLikedMe.getAdapter().getItemCount() == 11 + 1);

        // Row 0 is one liker, who liked me once; its nickname identifies the user for the checks
        // below.
        String nick = text(row(whoLikedMe, 0), R.id.nick_name);
        assertEquals("赞了我1次", text(row(whoLikedMe, 0), R.id.signature));
        // Each of ten likes back is awaited until the other tab shows that one person with the new
        // count, so a like has landed before the next tap.
        for (int n = 1; n <= 10; n++) {
            click(row(whoLikedMe, 0).findViewById(R.id.image_zan));
            String likedBack = "赞了TA" + n + "次";
            Backend.waitUntil(() -> whomILiked.getAdapter().getItemCount() == 2
                    && likedBack.equals(text(row(whomILiked, 0), R.id.signature)));
        }
        assertEquals(View.VISIBLE, whomILiked.getVisibility());
        // The eleventh like back is refused with the daily-cap toast, and the server still reports
        // 10 for this pair.
        click(row(whoLikedMe, 0).findViewById(R.id.image_zan));
        assertEquals("每天最多10个赞噢", ShadowToast.getTextOfLatestToast());
        assertEquals(10, (int) Backend.items(UserApi.vote(likers.get(nick), myId, 1)).get(0).data);

        // Tapping the avatar opens the profile with the liker's id as the string extra "uId".
        click(row(whoLikedMe, 0).findViewById(R.id.head_img));
        UserInfoActivity profile = Backend.started(UserInfoActivity.class);
        assertEquals(String.valueOf(likers.get(nick)), profile.getIntent().getStringExtra("uId"));
    }

    @Test
    public void pagesOnceAtTheEndRebuildsItsListAndIgnoresAHeartAfterSigningOut() {
        UserBean me = Backend.newUser();
        int myId = me.data.userInfo.id;
        // Ends as the last liker created, whose row is used in the final check.
        int liker = 0;
        for (int i = 0; i < 11; i++) {
            liker = Backend.newUser().data.userInfo.id;
            Backend.items(UserApi.sendZan(myId, liker, 0));
        }
        UserManager.saveUser(me);
        ARouter.getInstance().build("/test/MyZanActivity").withInt("zanCount", 11).navigation();
        MyZanActivity screen = Backend.started(MyZanActivity.class);
        ZanFragment tab = (ZanFragment) ((ZanViewPagerAdapter) screen.viewPager.getAdapter()).fragments.get(0);
        RecyclerView list = tab.fragmentRecycleView;
        Backend.waitUntil(() -> list.getAdapter().getItemCount() == 10 + 1);
        // The list comes to rest at its end twice before the next page answers.
        Backend.scrollToEnd(list);
        // A one-pixel scroll that is then stopped brings the list to rest at its end a second time
        // while the first page request is still pending.
        list.smoothScrollBy(0, 1);
        list.stopScroll();
        Backend.waitUntil(() -> list.getAdapter().getItemCount() == 11 + 1);
        // Waiting half a second after the page lands gives a duplicate request time to arrive; a
        // second page load would show as a count above twelve.
        long settled = System.currentTimeMillis() + 500;
        Backend.waitUntil(() -> System.currentTimeMillis() > settled);
        assertEquals(11 + 1, list.getAdapter().getItemCount());

        // Off-screen in a longer pager, the page loses its view and builds it again.
        screen.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        // commitNow detaches and reattaches at once, so the fragment's view is rebuilt before the
        // next line reads it.
        screen.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        // The field is read again because it now points at the rebuilt list, which has to load and
        // page again by itself.
        RecyclerView rebuilt = tab.fragmentRecycleView;
        Backend.waitUntil(() -> rebuilt.getAdapter().getItemCount() == 10 + 1);
        Backend.scrollToEnd(rebuilt);
        Backend.waitUntil(() -> rebuilt.getAdapter().getItemCount() == 11 + 1);

        // The heart is tapped with no user saved; the user is restored only so the server can be
        // queried.
        UserManager.clearUser();
        click(row(rebuilt, 0).findViewById(R.id.image_zan));
        UserManager.saveUser(me);
        // The server reports 0 likes for this pair, so the signed-out tap sent nothing.
        assertEquals(0, (int) Backend.items(UserApi.vote(liker, myId, 1)).get(0).data);
    }
}
