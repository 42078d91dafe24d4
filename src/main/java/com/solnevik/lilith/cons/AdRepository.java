/*
 * Supplies the splash-ad set either from preferences or from the server, chosen when a subscriber
 * arrives. The stored copy is valid only while its day key equals today's. Only cacheSplashAds
 * writes the two keys, and loadBirthdayAd narrows the same source to one optional item.
 */
package com.solnevik.lilith.cons;

import com.alibaba.fastjson.JSON;
import com.solnevik.lilith.common.ApiService;
import com.solnevik.lilith.common.net.ApiEndpoints;
import com.solnevik.lilith.common.util.DateHelper;
import com.solnevik.lilith.common.util.PrefsManager;
import com.solnevik.lilith.cons.bean.SplashAdBean;

import java.util.Collections;
import java.util.Date;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

/**
 * The opening ads. The list of a day is kept once the splash screen has shown one of them, so that
 * the ads already shown (isShow) stay marked until the next day.
 */
public class AdRepository extends ApiService {

    private static final String KEY_SPLASH_ADS = "splash_ads";
    private static final String KEY_SPLASH_ADS_DAY = "splash_ads_day";

    private static String today() {
        // Compared with the stored day key; a list cached on an earlier day no longer matches.
        return DateHelper.formatDate(new Date(), "yyyy-MM-dd");
    }

    /**
     * Today's kept list, else the server's ads of today.
     */
    public static Flowable<SplashAdBean> getSplashAds() {
        // defer reads the preferences and the date at each subscription, not when this method is
        // called.
        return Flowable.defer(new Callable<Flowable<SplashAdBean>>() {
            @Override
            public Flowable<SplashAdBean> call() {
                String json = PrefsManager.getInstance().getPrefs().getString(KEY_SPLASH_ADS, null);
                // Both the list and a matching day are required; a list stored on an earlier day
                // falls through to the server.
                if (json != null && today().equals(PrefsManager.getInstance().getPrefs().getString(KEY_SPLASH_ADS_DAY, null))) {
                    return Flowable.just(JSON.parseObject(json, SplashAdBean.class));
                }
                // The server answer is not stored here; the list is kept only once cacheSplashAds
                // is called with it.
                return request(ApiEndpoints.adOpeningUrl, null, Collections.singletonMap("Date", today()), true,
                        SplashAdBean.class, null, 0L);
            }
        });
    }

    public static void cacheSplashAds(SplashAdBean ads) {
        // Both keys go in one edit so they are applied together; apply writes to disk in the
        // background.
        PrefsManager.getInstance().edit().putString(KEY_SPLASH_ADS, JSON.toJSONString(ads))
                .putString(KEY_SPLASH_ADS_DAY, today()).apply();
    }

    /**
     * The birthday ad (types 2); completes without an item when there is none.
     */
    public static Flowable<SplashAdBean.DataBean> loadBirthdayAd() {
        // Filtered before mapping, so an ad set without birthday data emits nothing and the
        // Flowable completes empty.
        return getSplashAds().filter(new Predicate<SplashAdBean>() {
            @Override
            public boolean test(SplashAdBean ads) {
                return ads.getBirthdayData() != null;
            }
        }).map(new Function<SplashAdBean, SplashAdBean.DataBean>() {
            @Override
            public SplashAdBean.DataBean apply(SplashAdBean ads) {
                return ads.getBirthdayData();
            }
        });
    }
}
