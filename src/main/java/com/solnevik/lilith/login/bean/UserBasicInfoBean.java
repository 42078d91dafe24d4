package com.solnevik.lilith.login.bean;

import com.solnevik.lilith.common.net.AbsResponse;

/**
 * <ul>
 * <li>Description: 用户基本信息数据</li>
 * </ul>
 */

public class UserBasicInfoBean extends AbsResponse<UserBean.UserData.UserInfo>{
}
