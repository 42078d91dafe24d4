/*
 * Static request helpers, each posting to one ApiEndpoints URL through ApiService.post. Each call
 * sends alternating key and value strings and parses the reply into the named bean class as a
 * Flowable. Callers choose the schedulers, and nothing here is cached.
 */
package com.solnevik.lilith.cons;

import com.solnevik.lilith.common.ApiService;
import com.solnevik.lilith.common.net.ApiEndpoints;
import com.solnevik.lilith.cons.bean.ArticleRecommend;
import com.solnevik.lilith.cons.bean.ConsPredictsBean;
import com.solnevik.lilith.cons.bean.ConsTarotsBean;
import com.solnevik.lilith.cons.bean.MyInfoBgBean;
import com.solnevik.lilith.itembinder.FortuneItemBean;
import com.solnevik.lilith.user.UserManager;

import io.reactivex.Flowable;

/**
 * Requests of the horoscope cards: the tarot card, fortune scores and the day's fortune.
 */
public class ConsRepository extends ApiService {

    /**
     * The tarot card of the day for the user uid ("0" when logged out).
     */
    public static Flowable<ConsTarotsBean> fetchTarot(String uid) {
        return post(ApiEndpoints.tarotsUrl, ConsTarotsBean.class, "Uid", uid);
    }

    /**
     * 30 days of scores from yesterday for the logged-in user's sign (the first sign when logged out).
     */
    public static Flowable<ConsPredictsBean> getConsPredicts() {
        // The user id is read from UserManager at the moment of the call, not when the Flowable is
        // subscribed.
        return post(ApiEndpoints.predictsUrl, ConsPredictsBean.class, "Uid", UserManager.getUserId());
    }

    /**
     * The same scores for one sign (1 白羊座 .. 12 双鱼座).
     */
    public static Flowable<ConsPredictsBean> getConsPredicts(int sign) {
        // This sends a Sign field instead of a Uid, so the reply does not depend on the logged-in
        // user.
        return post(ApiEndpoints.predictsUrl, ConsPredictsBean.class, "Sign", String.valueOf(sign));
    }

    /**
     * A background image for the sign card.
     */
    public static Flowable<MyInfoBgBean> getBgImage() {
        // The URL alone is posted, with no fields.
        return post(ApiEndpoints.bgRandUrl, MyInfoBgBean.class);
    }

    /**
     * The home's articles, limit of them after the skip held already.
     */
    public static Flowable<ArticleRecommend> getArticles(int skip, int limit) {
        // Both numbers are sent as decimal strings under lowercase keys.
        return post(ApiEndpoints.indexArticleUrl, ArticleRecommend.class, "skip", String.valueOf(skip), "limit", String.valueOf(limit));
    }

    /**
     * The day's fortune of a sign by its name, e.g. 白羊座.
     */
    public static Flowable<FortuneItemBean> getFortune(String signName) {
        return post(ApiEndpoints.allConfigUrl, FortuneItemBean.class, "SignName", signName);
    }
}
