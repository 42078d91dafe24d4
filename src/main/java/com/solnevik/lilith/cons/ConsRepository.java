package com.solnevik.lilith.cons;

import com.solnevik.lilith.common.ApiService;
import com.solnevik.lilith.common.net.ApiEndpoints;
import com.solnevik.lilith.cons.bean.ArticleRecommend;
import com.solnevik.lilith.cons.bean.ConsPredictsBean;
import com.solnevik.lilith.cons.bean.ConsTarotsBean;
import com.solnevik.lilith.cons.bean.MyInfoBgBean;
import com.solnevik.lilith.itembinder.FortuneItemBean;
import com.solnevik.lilith.user.UserManager;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Flowable;

/**
 * Requests of the horoscope cards: the tarot card, fortune scores and the day's fortune.
 */
public class ConsRepository extends ApiService {

    /**
     * The tarot card of the day for the user uid ("0" when logged out).
     */
    public static Flowable<ConsTarotsBean> fetchTarot(String uid) {
        Map<String, String> params = new HashMap<>();
        params.put("Uid", uid);
        return request(ApiEndpoints.tarotsUrl, null, params, true, ConsTarotsBean.class, null, 0L);
    }

    /**
     * 30 days of scores from yesterday for the logged-in user's sign (the first sign when logged out).
     */
    public static Flowable<ConsPredictsBean> getConsPredicts() {
        Map<String, String> params = new HashMap<>();
        params.put("Uid", UserManager.getUserId());
        return request(ApiEndpoints.predictsUrl, null, params, true, ConsPredictsBean.class, null, 0L);
    }

    /**
     * The same scores for one sign (1 白羊座 .. 12 双鱼座).
     */
    public static Flowable<ConsPredictsBean> getConsPredicts(int sign) {
        Map<String, String> params = new HashMap<>();
        params.put("Sign", String.valueOf(sign));
        return request(ApiEndpoints.predictsUrl, null, params, true, ConsPredictsBean.class, null, 0L);
    }

    /**
     * A background image for the sign card.
     */
    public static Flowable<MyInfoBgBean> getBgImage() {
        return request(ApiEndpoints.bgRandUrl, null, new HashMap<String, String>(), true, MyInfoBgBean.class, null, 0L);
    }

    /**
     * The home's articles, limit of them after the skip held already.
     */
    public static Flowable<ArticleRecommend> getArticles(int skip, int limit) {
        Map<String, String> params = new HashMap<>();
        params.put("skip", String.valueOf(skip));
        params.put("limit", String.valueOf(limit));
        return request(ApiEndpoints.indexArticleUrl, null, params, true, ArticleRecommend.class, null, 0L);
    }

    /**
     * The day's fortune of a sign by its name, e.g. 白羊座.
     */
    public static Flowable<FortuneItemBean> getFortune(String signName) {
        Map<String, String> params = new HashMap<>();
        params.put("SignName", signName);
        return request(ApiEndpoints.allConfigUrl, null, params, true, FortuneItemBean.class, null, 0L);
    }
}
