/*
 * Response for user data. UserData holds a result code, a message and a UserInfo. UserInfo is the
 * profile type that other responses, such as DestroyUserBean and UserBasicInfoBean, reuse. Fields
 * are bound to JSON keys through fastjson JSONField annotations, and a few Java names differ from
 * their keys.
 */
package com.solnevik.lilith.login.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.solnevik.lilith.common.net.AbsResponse;

/**
 * <ul>
 * <li>Description: 用户信息</li>
 * </ul>
 */

public class UserBean extends AbsResponse<UserBean.UserData>{
    public static class UserData{

        @JSONField(name = "result")
        public int result;

        @JSONField(name = "message")
        public String message;

        @JSONField(name = "userInfo")
        public UserInfo userInfo;

        public static class UserInfo{
            public UserInfo(){
            }

            /**
             * Lets code build a placeholder UserInfo marked as empty without any JSON. The
             * no-argument constructor leaves empty false.
             */
            public UserInfo(boolean empty){
                this.empty = empty;  //默认false
            }

            /**
             * Unlike the other fields, it has no JSONField annotation. The constructors are the
             * only code here that set it.
             */
            public boolean empty = false;

            //用户id
            @JSONField(name = "id")
            public int id;

            //昵称
            @JSONField(name = "nickName")
            public String nickName;

            //手机号码
            @JSONField(name = "phone")
            public String phone;

            @JSONField(name = "headImg")
            public String headImg;

            //性别
            @JSONField(name = "sex")
            public int sex;

            //个性签名
            @JSONField(name = "signature")
            public String signature;

            //星座
            @JSONField(name = "signs")
            public int signs;

            /**
             * Stored as the raw date string; no format is enforced here.
             */
            @JSONField(name = "birthDay")
            public String birthDay;  // 生日

            @JSONField(name = "birthPlace")
            public String birthPlace ; // 出生地点

            @JSONField(name = "livePlace")
            public String livePlace;  // 现居地

            @JSONField(name = "state")
            public int state;

            @JSONField(name = "accessToken")
            public String accessToken;

            /**
             * The three sign fields are plain integers, and their meaning is not decoded in this
             * class.
             */
            @JSONField(name = "sunSigns")
            public int sunSigns;  //太阳星座

            @JSONField(name = "moonSigns")
            public int moonSigns;  //月亮星座

            @JSONField(name = "asceSigns")
            public int asceSigns;  //上升星座


            /**
             * Coordinates are kept as strings exactly as received; nothing here parses them.
             */
            @JSONField(name = "birthLongi")
            public String birthLongi;// 出生地经度

            @JSONField(name = "birthLati")
            public String birthLati; // 出生地纬度

            @JSONField(name = "liveLongi")
            public String liveLongi; // 居住地经度

            @JSONField(name = "liveLati")
            public String liveLati;// 居住地纬度

            @JSONField(name = "hasBindWx")
            public boolean hasBindWx;//是否绑定wx true：绑定

            @JSONField(name = "hasBindQQ")
            public boolean hasBindQQ;//是否绑定qq

            @JSONField(name = "hasBindWB")
            public boolean hasBindWB;//是否绑定weibo

            /**
             * The JSON key np is mapped onto noticePush.
             */
            @JSONField(name = "np")   //通知栏  true开启 false不开启
            public boolean noticePush;

            @JSONField(name = "notifyBar")   //通知栏
            public int notifyBar;

            @JSONField(name = "zan")   //赞
            public int zan;

            @JSONField(name = "loginWay")
            public int loginWay;

            @JSONField(name = "bgImages")
            public String bgImages;

            @JSONField(name = "pushBookType")   //订阅书籍类型
            public int pushBookType;

            @JSONField(name = "createTime")
            public String createTime;


        }
    }
}
