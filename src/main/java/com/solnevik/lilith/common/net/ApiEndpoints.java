/*
 * Builds the full URLs the app's network calls use, as static string constants. Each host is kept
 * without a scheme, and most URLs are formed by putting getScheme() in front of a host and a path
 * that begins with "/". Every call to getScheme() in a field initializer runs once, when the class
 * is first initialized, so those URLs keep the scheme AppConfig.useHttp had at that moment.
 * aboutUsUrl carries a %s slot that has to be filled in, for example with String.format, before it
 * is requested.
 */
package com.solnevik.lilith.common.net;

import com.solnevik.lilith.AppConfig;

/**
 * Has only static members, so callers read the fields directly and never need an instance.
 */
public class ApiEndpoints {

    /**
     * A compile-time constant: classes that read it get the value when they are compiled, so
     * changing it means recompiling those classes too.
     */
    public static final boolean debugEnabled = false;
    /**
     * Holds an address and a port but no scheme, in the same form as the other hosts, so it can be
     * joined to getScheme() in the same way.
     */
    public static final String localDevHost = "192.168.1.111:9652";
    /**
     * This is the host for almost all the endpoint URLs below. It still counts as a constant
     * expression even though it is split over several lines, so it has its value before any URL
     * field is built from it.
     */
    public static final String apiHost =
            "api.example"
    ;
    /**
     * Kept in the same bare host form as apiHost, with no scheme and no trailing slash.
     */
    public static final String tunnelHost =
            "tunnel.example"
    ;
    /**
     * Has the same value as apiHost. In this class only sysCacheUrl is built from it, so pointing
     * it somewhere else moves that one endpoint alone.
     */
    public static final String backupHost = "api.example";

    //系统配置参数
    public static final String sysCacheUrl = getScheme() + backupHost + "/GetSysCache";
    //公共标准接口
    public static final String allConfigUrl = getScheme() + "cfg.example/api/getallconfig.ashx?";
    //获取签运配置
    public static final String predictsUrl = getScheme() + apiHost + "/GetPredicts";
    //随机背景变化
    public static final String bgRandUrl = getScheme() + apiHost + "/BGRand";
    //获取塔罗配置
    public static final String tarotsUrl = getScheme() + apiHost + "/GetTarots";
    //获取启动广告
    public static final String adOpeningUrl = getScheme() + apiHost + "/GetAd4Opening";
    //首页文章接口
    public static final String indexArticleUrl = getScheme() + apiHost + "/GetIndexArticle";
    //帖子简略信息
    public static final String topicsInfoUrl = getScheme() + apiHost + "/GetTopicsInfo";
    //获取帖子列表
    public static final String topicsListUrl = getScheme() + apiHost + "/GetTopicsList";
    //获取精彩评论
    public static final String replyListUrl = getScheme() + apiHost + "/GetReplyList";
    //获取投票评论列表
    public static final String voteListUrl = getScheme() + apiHost + "/GetVoteList";
    //发送投票
    public static final String votesUrl = getScheme() + apiHost + "/Votes";
    //投票点赞
    public static final String voteZanUrl = getScheme() + apiHost + "/VoteZan";
    //评论点赞
    public static final String replyZanUrl = getScheme() + apiHost + "/ReplyZan";
    //评论与回复
    public static final String voteReplyUrl = getScheme() + apiHost + "/VoteReply";
    //我的帖子
    public static final String myVoteUrl = getScheme() + apiHost + "/GetMyVote";
    //用户帖子
    public static final String userVoteUrl = getScheme() + apiHost + "/GetUserVote";
    //获取消息未读状态
    public static final String unReadUrl = getScheme() + apiHost + "/UnRead";
    //我的回复列表
    public static final String myReplyUrl = getScheme() + apiHost + "/GetMyReply";
    //我的评论列表（不含自己的帖子）
    public static final String myCommentUrl = getScheme() + apiHost + "/GetMyComment";
    //获取帖子信息
    public static final String voteInfoUrl = getScheme() + apiHost + "/GetVoteInfo";



    //当日外部话题
    public static final String topicIndexUrl = getScheme() + "mobile.example/app/topic/index.html";
    //测测外部广告
    public static final String ceceAdUrl = getScheme() + apiHost + "/GetCeceAd";


    //获取短信验证码
    public static final String smsCodeUrl = getScheme() + apiHost + "/GetSmsCode";
    //发送短信验证码
    public static final String sendSmsUrl = getScheme() + apiHost + "/SendsSms";
    //手机验证码登陆
    public static final String phoneLoginUrl = getScheme() + apiHost + "/PhoneLogin";
    //获取用户信息
    public static final String usersInfoUrl = getScheme() + apiHost + "/GetUsersInfo";
    //手机号码是否注册
    public static final String checkPhoneUrl = getScheme() + apiHost + "/CheckPhone";
    //手机号注册
    public static final String phoneRegistUrl = getScheme() + apiHost + "/PhoneRegist";
    //用户名密码登陆
    public static final String pwdLoginUrl = getScheme() + apiHost + "/PwdLogin";
    //修改密码(注册后修改密码)
    public static final String changePwdUrl = getScheme() + apiHost + "/ChangePwd";
    //修改密码（修改旧密码）
    public static final String changeOldPwdUrl = getScheme() + apiHost + "/ChangeOldPwd";
    //校验密码是否已存在
    public static final String checkPwdUrl = getScheme() + apiHost + "/CheckPwd";
    //修改用户信息
    public static final String changeUserInfoUrl = getScheme() + apiHost + "/ChangeUserInfo";
    //注销
    public static final String cancellationUrl = getScheme() + apiHost + "/Cancellation";
    //校验用户token是否有效
    public static final String validTokenUrl = getScheme() + apiHost + "/ValidToken";
    //用户反馈
    public static final String feedbackUrl = getScheme() + apiHost + "/Feedback";
    //禁用token
    public static final String disableTokenUrl = getScheme() + apiHost + "/DisableToken";


    //获取系统版本
    public static final String sysVersionUrl = getScheme() + apiHost + "/GetSysVersion";
    //上传头像
    public static final String uploadHeadUrl = getScheme() + apiHost + "/UploadHead";
    //第三方登陆（微信、QQ、微博）
    public static final String openLoginUrl = getScheme() + apiHost + "/OpenLogin";
    //绑定手机号
    public static final String bindPhoneUrl = getScheme() + apiHost + "/BindPhone";
    //绑定微信
    public static final String bindWxUrl = getScheme() + apiHost + "/bindwx";
    //关于我们
    public static final String aboutUsUrl = getScheme() + "mobile.example/app/aboutUs/index.html?v=%s";
    //隐私页面
    public static final String policyUrl = "https://mobile.example/app/aboutUs/policy.html";


    //点赞列表
    public static final String userZanUrl = getScheme() + apiHost + "/UserZan";
    //我的点赞类目
    public static final String zanTypeUrl = getScheme() + apiHost + "/ZanType";
    //当日点赞榜单
    public static final String todayRankZanUrl = getScheme() + apiHost + "/TodayRankZan";

    //修改用户个性签名
    public static final String updateSignatureUrl = getScheme() + apiHost + "/UpdateSignature";
    //获取用户四象信息是否有变化
    public static final String signsDayNewMessageUrl = getScheme() + apiHost + "/GetSignsDayNewMessage";
    //获取用户四象信息变化信息列表
    public static final String signsDayNewMessageListUrl = getScheme() + apiHost + "/GetSignsDayNewMessageList";
    //获取已知内容
    public static final String masterDataResultUrl = getScheme() + apiHost + "/GetMasterDataResult";
    //获取我的点赞
    public static final String myZanUrl = getScheme() + apiHost + "/GetMyZan";
    //获取我所有场子的回复
    public static final String myVotesReplyUrl = getScheme() + apiHost + "/GetMyVotesReply";
    //删除我的点赞
    public static final String deleteMyZanUrl = getScheme() + apiHost + "/DeleteMyZan";
    //删除我所有场子的回复
    public static final String deleteTopicsVotesUrl = getScheme() + apiHost + "/DeleteTopicsVotes";

    public static String getScheme() {
        // The returned value already ends in "://", which lets callers put a bare host straight
        // after it with no separator.
        return AppConfig.useHttp ? "http://" : "https://";
    }
}
