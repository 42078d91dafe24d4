/*
 * Starts the backend before every test and reads request results through Backend.items, which
 * collects what a Flowable emits into a list. The measure test sends the same request twice to see
 * the cache at work. The second test goes through the Retrofit service that HttpClient builds.
 */
package com.solnevik.lilith.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.solnevik.lilith.common.net.HttpClient;
import com.solnevik.lilith.measure.MeasureApi;
import com.solnevik.lilith.measure.bean.MeasureBean;
import com.solnevik.lilith.testing.Backend;

import java.util.List;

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
        // The first call, with nothing stored yet, yields only the server's answer.
        assertEquals(1, first.size());
        assertTrue(first.get(0).isSuccess());
        assertTrue(first.get(0).data.size() > 0);
        assertNotNull(first.get(0).data.get(0).ads.get(0).adUrl);

        // The stored answer (older than its 1 ms) comes first, then the server's.
        List<MeasureBean> second = Backend.items(MeasureApi.fetchMeasureData());
        assertEquals(2, second.size());
        assertEquals(first.get(0).data.get(0).title, second.get(0).data.get(0).title);
        // Item 1 is the fresh answer, with as many entries as the first call got.
        assertEquals(first.get(0).data.size(), second.get(1).data.size());
    }

    @Test
    public void retrofitServiceFetchesTheRootThroughTheSameClient() {
        // toFlowable lets the same collecting helper read the single answer.
        String root = Backend.items(HttpClient.getInstance().create(com.solnevik.lilith.api.ApiService.class)
                .fetchRoot().toFlowable()).get(0);
        assertTrue(root.length() > 0);
    }
}
