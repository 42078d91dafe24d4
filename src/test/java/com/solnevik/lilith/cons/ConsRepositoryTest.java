package com.solnevik.lilith.cons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.solnevik.lilith.common.ApiService;
import com.solnevik.lilith.common.net.AbsResponse;
import com.solnevik.lilith.common.net.ApiEndpoints;
import com.solnevik.lilith.cons.bean.ConsPredictsBean;
import com.solnevik.lilith.testing.Backend;
import com.solnevik.lilith.user.UserManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * ConsRepository's requests against the replacement backend.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsRepositoryTest {

    @Test
    public void predictsAreThoseOfTheUsersSignWithTodayCurrent() {
        Backend.start();
        Backend.newUser();
        Map<String, String> sign = new HashMap<>();
        sign.put("Token", UserManager.getToken());
        sign.put("Signs", "5");
        Backend.items(ApiService.request(ApiEndpoints.changeUserInfoUrl, null, sign, true, AbsResponse.class, null, 0L));

        ConsPredictsBean.DataBean predicts = Backend.items(ConsRepository.getConsPredicts()).get(0).data;
        assertEquals(5, predicts.signs);
        assertEquals(30, predicts.predicts.size());
        // From yesterday: today is the second day.
        assertSame(predicts.predicts.get(1), predicts.getCurrentPredict());

        assertEquals("狮子座", Backend.items(ConsRepository.getFortune("狮子座")).get(0).data.signName);
        assertNotNull(Backend.items(ConsRepository.fetchTarot(UserManager.getUserId())).get(0).data.name);
    }
}
