/*
 * Fetches the measure page data as a Flowable of MeasureBean through ApiService's cached request
 * helper, under the cache key "measure_data".
 */
package com.solnevik.lilith.measure;

import com.solnevik.lilith.common.ApiService;
import com.solnevik.lilith.common.net.ApiEndpoints;
import com.solnevik.lilith.measure.bean.MeasureBean;

import io.reactivex.Flowable;

public class MeasureApi extends ApiService {
    public static Flowable<MeasureBean> fetchMeasureData() {
        return ApiService.requestWithCache(ApiEndpoints.ceceAdUrl, null, null, true, MeasureBean.class, "measure_data", 1L);
    }
}
