package com.solnevik.lilith.jpush;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Keep;
import android.text.TextUtils;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.solnevik.lilith.bean.PushBean;
import com.solnevik.lilith.common.util.Logger;
import com.solnevik.lilith.common.util.PrefsManager;
import com.solnevik.lilith.common.event.HasNewMsgEvent;
import com.solnevik.lilith.user.UserManager;
import com.solnevik.lilith.topic.CommentDetailActivity;
import com.solnevik.lilith.topic.TopicDetail2Activity;

import org.greenrobot.eventbus.EventBus;

/**
 * Kept under its own name through code shrinking, because the push library reaches it by class.
 */
@Keep
public class JPushReceiver extends JPushMessageReceiver {
    public final static String TAG="jiguang";

    @Override
    public void onRegister(Context context, String registrationId) {
        super.onRegister(context, registrationId);
        Logger.log(TAG,"onRegister");
    }

    @Override
    public void onConnected(Context context, boolean connected) {
        super.onConnected(context, connected);
        Logger.log(TAG,"onConnected");
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Logger.log(TAG,"onMessage ---->"+customMessage.toString());
        super.onMessage(context, customMessage);
    }


    /**
     * Opens the screen that matches the push Type in the extras JSON; types other than 1 to 5 do
     * nothing. Any exception from parsing or navigation is printed and swallowed, so tapping a
     * notification never crashes here.
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Logger.log(TAG,"onNotifyMessageOpened ---->"+notificationMessage.notificationExtras);
        try {

            String message = notificationMessage.notificationExtras;
            if (!TextUtils.isEmpty(message)) {
                Gson gson = new Gson();
                PushBean pushBean = gson.fromJson(message, PushBean.class);
                switch (pushBean.Type) {
                    case 1:
                        //赞赏跳转
                        ARouter.getInstance().build("/test/MyZanActivity")
                                .withInt("zanCount",UserManager.getUserInfo().data.userInfo.zan).navigation();
                        break;
                    case 5:
                        //回复话题  跳转话题详情界面
                        TopicDetail2Activity.start(context, String.valueOf(pushBean.TopicId));
                        break;
                    // Types 2, 3 and 4 all open the comment detail for TopicVoteId.
                    case 2:
                    case 3:
                    case 4:
                        CommentDetailActivity.start(context, String.valueOf(pushBean.TopicVoteId),1);

                        break;

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Logger.log(TAG,"onNotifyMessageArrived ---> "+notificationMessage.notificationExtras);
        //获取SharedPreferences
        SharedPreferences.Editor editor= PrefsManager.getInstance().edit();
        String extra = notificationMessage.notificationExtras;
        if (!TextUtils.isEmpty(extra)){
            Gson gson = new Gson();
            PushBean pushBean = gson.fromJson(extra, PushBean.class);
            // A nonzero reply id flags a new comment; zero flags a new interaction instead.
            if (pushBean.TopicsVotesReplyId!=0){
                editor.putBoolean("has_new_message_comment",true);
            }else{
                editor.putBoolean("has_new_message_interact",true);
            }
            editor.apply();
            //发射点的事件，接受者需要注册事件
            EventBus.getDefault().post(new HasNewMsgEvent());
        }

        super.onNotifyMessageArrived(context, notificationMessage);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        super.onCommandResult(context, cmdMessage);
        Logger.log(TAG,"onCommandResult");
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        Logger.log(TAG,"onAliasOperatorResult");
    }
}
