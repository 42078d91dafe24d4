/*
 * Wraps each call on the user's own account as a Flowable built by the ApiService helpers, keyed
 * by the server's field names such as Uid, Pwd and Token.
 */
package com.solnevik.lilith.info.api;

import com.solnevik.lilith.common.ApiService;
import com.solnevik.lilith.common.net.ApiEndpoints;
import com.solnevik.lilith.info.bean.LogoutBean;
import com.solnevik.lilith.info.bean.UpLoadHeaderBean;
import com.solnevik.lilith.info.bean.UpdateUserInfoBean;
import com.solnevik.lilith.login.bean.UserBean;

import io.reactivex.Flowable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Requests on the signed-in user's own account, named by his id (Uid).
 */
public class UserInfoApi extends ApiService {

    /**
     * Deletes the account; pwd is the md5 of the password. data.result 0 = deleted.
     */
    public static Flowable<UserBean> destroyUser(String userId, String pwd) {
        // The arguments after the bean class are alternating field names and values: here Uid,
        // then Pwd.
        return post(ApiEndpoints.cancellationUrl, UserBean.class, "Uid", userId, "Pwd", pwd);
    }

    /**
     * Logs out: the server disables the user's token.
     */
    public static Flowable<LogoutBean> logout(String token) {
        // Token is the session token the caller holds; SettingActivity passes
        // UserManager.getToken().
        return post(ApiEndpoints.disableTokenUrl, LogoutBean.class, "Token", token);
    }

    /**
     * fields: the /ChangeUserInfo names (NickName, Sex, BirthDay, BirthPlace, LivePlace, ...).
     */
    public static Flowable<UpdateUserInfoBean> changeUserInfo(String userId, Map<String, String> fields) {
        // Copying into a new map leaves the caller's map untouched. Putting Uid after the copy
        // overrides any Uid among the fields.
        Map<String, String> params = new HashMap<>(fields);
        params.put("Uid", userId);
        return request(ApiEndpoints.changeUserInfoUrl, null, params, true, UpdateUserInfoBean.class, null, 0L);
    }

    /**
     * data is the new avatar URL.
     */
    public static Flowable<UpLoadHeaderBean> uploadHead(String userId, File image) {
        Map<String, String> params = new HashMap<>();
        params.put("Uid", userId);
        // Uid goes as an ordinary field beside the image, which is sent as a one-element file
        // array.
        return requestWithFiles(ApiEndpoints.uploadHeadUrl, null, params, true, UpLoadHeaderBean.class, null, 0L, new File[]{image});
    }
}
