/*
 * Opens UserInfoActivity for a user made through the test backend and checks what the server's
 * data puts on screen. Setup goes straight through UserApi, UserInfoApi and TopicApi with
 * Backend.items before the screen starts, and each wait polls the views until the server's answer
 * is shown.
 */
package com.solnevik.lilith.user;

import static com.solnevik.lilith.testing.Backend.click;
import static com.solnevik.lilith.testing.Backend.row;
import static com.solnevik.lilith.testing.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.solnevik.lilith.R;
import com.solnevik.lilith.common.util.DigestCodec;
import com.solnevik.lilith.info.api.UserInfoApi;
import com.solnevik.lilith.login.api.UserApi;
import com.solnevik.lilith.login.bean.UserBean;
import com.solnevik.lilith.testing.Backend;
import com.solnevik.lilith.topic.TopicApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Another user's profile: the header, their topics and the like bar up to today's cap of 10.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @Before
    public void startBackend() {
        Backend.start();
    }

    @Test
    public void showsTheUserAndTheirTopicsAndLikesUntilTheServerRefuses() {
        // The first user gets a signature and two votes, then a second user likes him eight times.
        // The screen therefore opens at 8 with the selected icon and four rows: the header, a
        // second row, then his topics with the later vote first.
        UserBean.UserData.UserInfo him = Backend.newUser().data.userInfo;
        Backend.items(UserApi.updateSignature("今天也要开心", him.id));
        Backend.items(TopicApi.vote("1", "2", String.valueOf(him.id), "先等等"));
        Backend.items(TopicApi.vote("3", "5", String.valueOf(him.id), "宅着"));
        int me = Backend.newUser().data.userInfo.id;
        for (int i = 0; i < 8; i++) {
            Backend.items(UserApi.sendZan(him.id, me, 0));
        }
        UserInfoActivity.start(Robolectric.setupActivity(Activity.class), String.valueOf(him.id));
        UserInfoActivity screen = Backend.started(UserInfoActivity.class);
        Backend.waitUntil(() -> screen.recyclerView.getAdapter().getItemCount() == 4 && "8".equals(screen.tv_like.getText().toString()));
        View header = row(screen.recyclerView, 0);
        assertEquals(him.nickName, text(header, R.id.tv_nickName));
        assertEquals("今天也要开心", text(header, R.id.tv_sign));
        assertEquals("#周末宅家还是出门？", text(row(screen.recyclerView, 2), R.id.tv_title));
        assertEquals("#恋爱中应该先表白吗？", text(row(screen.recyclerView, 3), R.id.tv_title));
        assertEquals(R.drawable.mine_like_sel_icon, shadowOf(screen.iv_like.getDrawable()).getCreatedFromResId());

        // Two more likes reach 10 and switch to the full icon; a third is refused with the
        // daily-cap toast, the count stays 10, and UserApi.vote for the pair answers 10 from the
        // server.
        click(screen.view_like);
        Backend.waitUntil(() -> "9".equals(screen.tv_like.getText().toString()));
        click(screen.view_like);
        Backend.waitUntil(() -> "10".equals(screen.tv_like.getText().toString()));
        assertEquals(R.drawable.mine_like_full_icon, shadowOf(screen.iv_like.getDrawable()).getCreatedFromResId());
        click(screen.view_like);
        Backend.waitForToast("每天只能点10个赞哟！");
        assertEquals("10", screen.tv_like.getText().toString());
        assertEquals(10, (int) Backend.items(UserApi.vote(him.id, me, 1)).get(0).data);
    }

    @Test
    public void aDeletedAccountsPageKeepsItsPlaceholder() {
        // The stub server is kept to read the last SMS code, which changePwd needs to set a known
        // password that destroyUser then takes to delete the account.
        StubServer server = Backend.start();
        UserBean his = Backend.newUser();
        UserBean me = Backend.newUser();
        UserManager.saveUser(his);
        String phone = his.data.userInfo.phone;
        Backend.items(UserApi.changePwd(phone, server.lastSmsCode(phone), DigestCodec.md5("111111")));
        Backend.items(UserInfoApi.destroyUser(String.valueOf(his.data.userInfo.id), DigestCodec.md5("111111")));
        // Saving the second user afterwards makes the viewer someone other than the deleted
        // account.
        UserManager.saveUser(me);
        UserInfoActivity.start(Robolectric.setupActivity(Activity.class), String.valueOf(his.data.userInfo.id));
        UserInfoActivity screen = Backend.started(UserInfoActivity.class);
        Backend.waitForToast("暂无话题动态");
        // After the empty-topics toast, half a second more passes so that a late answer could
        // still arrive; the list must still hold only the header, with an empty nickname.
        long answered = System.currentTimeMillis() + 500;
        Backend.waitUntil(() -> System.currentTimeMillis() > answered);
        assertEquals(1, screen.recyclerView.getAdapter().getItemCount());
        assertEquals("", text(row(screen.recyclerView, 0), R.id.tv_nickName));
    }
}
