package com.solnevik.lilith.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solnevik.lilith.AppConfig;
import com.solnevik.lilith.bean.message.DelInteractMessageBean;
import com.solnevik.lilith.bean.message.InteractMessageItemBean;
import com.solnevik.lilith.common.net.AbsResponse;
import com.solnevik.lilith.common.net.ApiEndpoints;
import com.solnevik.lilith.common.net.HttpClient;
import com.solnevik.lilith.common.rx.RxObserver;
import com.solnevik.lilith.measure.MeasureApi;
import com.solnevik.lilith.measure.bean.MeasureBean;
import com.solnevik.lilith.message.MessageApi;
import com.solnevik.lilith.testing.Backend;
import com.solnevik.lilith.ui.MasterApi;
import com.solnevik.lilith.ui.MasterBean;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's request paths against the replacement backend.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    @Before
    public void startBackend() {
        Backend.start();
    }

    @Test
    public void measureDataIsCachedAndShownBeforeTheFreshAnswer() {
        List<MeasureBean> first = Backend.items(MeasureApi.fetchMeasureData());
        assertEquals(1, first.size());
        assertTrue(first.get(0).isSuccess());
        assertTrue(first.get(0).data.size() > 0);
        assertNotNull(first.get(0).data.get(0).ads.get(0).adUrl);

        // The stored answer (older than its 1 ms) comes first, then the server's.
        List<MeasureBean> second = Backend.items(MeasureApi.fetchMeasureData());
        assertEquals(2, second.size());
        assertEquals(first.get(0).data.get(0).title, second.get(0).data.get(0).title);
        assertEquals(first.get(0).data.size(), second.get(1).data.size());
    }

    @Test
    public void interactMessageIsListedAndDeleted() {
        // User 2 likes user 1, which leaves user 1 a "liked your cover" message.
        Map<String, String> like = new HashMap<>();
        like.put("ToUid", "1");
        like.put("Uid", "2");
        like.put("Type", "0");
        assertTrue(Backend.items(ApiService.request(ApiEndpoints.userZanUrl, null, like, true,
                AbsResponse.class, null, 0L)).get(0).isSuccess());

        InteractMessageItemBean.DataBean message =
                Backend.items(MessageApi.fetchInteractMessages("1", 0, 10)).get(0).data.get(0);
        assertEquals(1, message.type);
        assertEquals(2, message.userID);

        DelInteractMessageBean deleted = Backend.items(MessageApi.deleteInteractMessage(
                message.id, message.type, message.topicVoteId, message.topicsVotesReplyId)).get(0);
        assertTrue(deleted.data);
        assertTrue(Backend.items(MessageApi.fetchInteractMessages("1", 0, 10)).get(0).data.isEmpty());
    }

    @Test
    public void retrofitServiceFetchesTheRootThroughTheSameClient() {
        String root = Backend.items(HttpClient.getInstance().create(com.solnevik.lilith.api.ApiService.class)
                .fetchRoot().toFlowable()).get(0);
        assertTrue(root.length() > 0);
    }

    @Test
    public void unreachableServerEndsInOnDataError() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(AppConfig.SERVER_PROPERTY, "127.0.0.1:" + closedPort);
        final Object[] seen = new Object[2];
        Backend.await(MasterApi.getMasterData(), new RxObserver<MasterBean>() {
            @Override
            public void onResult(MasterBean result) {
                seen[0] = result;
            }

            @Override
            protected void onDataError(Throwable e) {
                seen[1] = e;
            }
        });
        assertNull(seen[0]);
        assertNotNull(seen[1]);
    }
}
