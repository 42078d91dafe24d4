/*
 * Fetches master data by passing an empty parameter map, ApiEndpoints.masterDataResultUrl and
 * MasterBean.class to ApiService.request, and returns its Flowable.
 */
package com.solnevik.lilith.ui;

import com.solnevik.lilith.common.ApiService;
import com.solnevik.lilith.common.net.ApiEndpoints;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class MasterApi extends ApiService {

	public static Flowable<MasterBean> getMasterData() {
		Map<String, String> params = new HashMap<>();
		return request(ApiEndpoints.masterDataResultUrl,
			null, params, true, MasterBean.class, null, 0L);
	}
}
