/*
 * Builds every account and like request as a Flowable for the caller to subscribe to. Most methods
 * go through post(), which takes the endpoint, the response class and then alternating field name
 * and value strings. The two third-party methods build their own parameter map and call request()
 * instead. Numeric ids, counts and types are turned into strings before being sent.
 */
package com.solnevik.lilith.login.api;

import com.solnevik.lilith.common.ApiService;
import com.solnevik.lilith.common.net.ApiEndpoints;
import com.solnevik.lilith.info.bean.FeedBackBean;
import com.solnevik.lilith.info.bean.OldPasswordBean;
import com.solnevik.lilith.login.bean.ModifyPasswordBean;
import com.solnevik.lilith.login.bean.MyZanBean;
import com.solnevik.lilith.login.bean.SendSmsBean;
import com.solnevik.lilith.login.bean.SmsCodeBean;
import com.solnevik.lilith.login.bean.UserBasicInfoBean;
import com.solnevik.lilith.login.bean.UserBean;
import com.solnevik.lilith.login.bean.ZanRankBean;
import com.solnevik.lilith.register.bean.CheckPhoneBean;
import com.solnevik.lilith.topic.bean.VoteBean;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

/**
 * Account and like requests. Passwords are passed in already hashed (DigestCodec.md5); a user is
 * named by his id (Uid).
 */
public class UserApi extends ApiService {

    public static Flowable<SendSmsBean> sendSms(String phone) {
        // Only sends the code; checkSmsCode is the separate call that verifies it.
        return post(ApiEndpoints.sendSmsUrl, SendSmsBean.class, "Phone", phone);
    }

    public static Flowable<SmsCodeBean> checkSmsCode(String phone, String code) {
        return post(ApiEndpoints.smsCodeUrl, SmsCodeBean.class, "Phone", phone, "Code", code);
    }

    public static Flowable<CheckPhoneBean> checkPhone(String phone) {
        return post(ApiEndpoints.checkPhoneUrl, CheckPhoneBean.class, "Phone", phone);
    }

    public static Flowable<UserBean> phoneRegister(String phone, String code) {
        return post(ApiEndpoints.phoneRegistUrl, UserBean.class, "Phone", phone, "Code", code);
    }

    public static Flowable<UserBean> pwdLogin(String phone, String pwd) {
        // Both the register call and the three login calls answer with a UserBean, so callers can
        // treat the result of any of them the same way.
        return post(ApiEndpoints.pwdLoginUrl, UserBean.class, "Phone", phone, "Pwd", pwd);
    }

    public static Flowable<UserBean> phoneLogin(String phone, String code) {
        return post(ApiEndpoints.phoneLoginUrl, UserBean.class, "Phone", phone, "Code", code);
    }

    /**
     * Sets a new password for the phone that the SMS code proves.
     */
    public static Flowable<ModifyPasswordBean> changePwd(String phone, String code, String pwd) {
        // The code is sent again here, together with the new password, so this call does not
        // depend on an earlier checkSmsCode.
        return post(ApiEndpoints.changePwdUrl, ModifyPasswordBean.class, "Phone", phone, "Code", code, "Pwd", pwd);
    }

    public static Flowable<ModifyPasswordBean> changeOldPwd(String userId, String oldPwd, String pwd) {
        // Unlike changePwd, this one needs no SMS code: the user id and the current password stand
        // in for it.
        return post(ApiEndpoints.changeOldPwdUrl, ModifyPasswordBean.class, "Uid", userId, "OldPwd", oldPwd, "Pwd", pwd);
    }

    public static Flowable<OldPasswordBean> checkPwd(String userId, String pwd) {
        return post(ApiEndpoints.checkPwdUrl, OldPasswordBean.class, "Uid", userId, "Pwd", pwd);
    }

    public static Flowable<UserBean> bindPhone(String userId, String phone, String code) {
        return post(ApiEndpoints.bindPhoneUrl, UserBean.class, "Uid", userId, "Phone", phone, "Code", code);
    }

    /**
     * phone and userId may be null.
     */
    public static Flowable<FeedBackBean> feedback(String content, String phone, String userId) {
        return post(ApiEndpoints.feedbackUrl, FeedBackBean.class, "Content", content, "Phone", phone, "Uid", userId);
    }

    /**
     * Logs in with a third-party account: type is the platform, data what its sign-in answered.
     */
    public static Flowable<UserBean> openLogin(String type, Map<String, String> data) {
        // Copies data so the caller's map is left unchanged; a "Type" key already in data is
        // overwritten by the type argument.
        Map<String, String> params = new HashMap<>(data);
        params.put("Type", type);
        return request(ApiEndpoints.openLoginUrl, null, params, true, UserBean.class, null, 0L);
    }

    /**
     * Binds a third-party account to the user, as openLogin.
     */
    public static Flowable<UserBean> bindOpenAccount(String userId, String type, Map<String, String> data) {
        // Same copy as openLogin; "Type" and then "Uid" overwrite any entries of the same name
        // that came from the platform data.
        Map<String, String> params = new HashMap<>(data);
        params.put("Type", type);
        params.put("Uid", userId);
        return request(ApiEndpoints.bindWxUrl, null, params, true, UserBean.class, null, 0L);
    }

    /**
     * type 0 likes the target, 1 only asks; data is the caller's likes to the target today.
     */
    public static Flowable<VoteBean> vote(int targetId, int userId, int type) {
        // Both ids are ints here, unlike the String user ids taken by the account calls above.
        return post(ApiEndpoints.userZanUrl, VoteBean.class, "ToUid", String.valueOf(targetId),
                "Uid", String.valueOf(userId), "Type", String.valueOf(type));
    }

    public static Flowable<VoteBean> sendZan(int targetId, int userId, int type) {
        // Only forwards to vote, with the same arguments in the same order.
        return vote(targetId, userId, type);
    }

    /**
     * type 0 who liked the user, 1 whom the user liked.
     */
    public static Flowable<MyZanBean> getZanList(int limit, int skip, int userId, int type) {
        // skip is the number of entries already loaded and limit is the page size. For example,
        // skip 20 with limit 10 asks for the third page of ten.
        return post(ApiEndpoints.zanTypeUrl, MyZanBean.class, "Uid", String.valueOf(userId), "Type", String.valueOf(type),
                "skip", String.valueOf(skip), "limit", String.valueOf(limit));
    }

    public static Flowable<ZanRankBean> getZanRank(int limit, int skip) {
        // Takes no user: the same ranking page is asked for whoever calls.
        return post(ApiEndpoints.todayRankZanUrl, ZanRankBean.class, "skip", String.valueOf(skip), "limit", String.valueOf(limit));
    }

    public static Flowable<VoteBean> updateSignature(String content, int userId) {
        // The answer is parsed as a VoteBean, the same type the like calls use.
        return post(ApiEndpoints.updateSignatureUrl, VoteBean.class, "Content", content, "Uid", String.valueOf(userId));
    }

    public static Flowable<UserBasicInfoBean> getUserBasicInfo(String userId) {
        return post(ApiEndpoints.usersInfoUrl, UserBasicInfoBean.class, "Uid", userId);
    }
}
