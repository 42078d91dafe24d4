/*
 * Handles taps on push notifications that carry a custom action by turning the message's custom
 * string into an ARouter route. Web addresses open the web screen with the address as the "url"
 * argument. Strings with the app's own scheme become a route path, and every extra becomes a
 * string argument. If the app is not in the foreground, the main activity is started first and the
 * route is then opened on top of it.
 */
package com.solnevik.lilith.notify;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.solnevik.lilith.LLApplication;
import com.solnevik.lilith.ui.MainActivity;

import java.util.Map;

public class PushClickHandler extends UmengNotificationClickHandler {
    @Override
    public void dealWithCustomAction(Context context, UMessage uMessage) {
        Log.d("Lilith-Push", "dealWithCustomAction() called with: context = [" + context + "], uMessage = [" + uMessage + "]");
        //推送如果是网址
        Postcard postcard = null;

        String url = uMessage.custom;
        // Any custom string that starts with neither "http" nor "Lilith" leaves postcard null, so
        // the tap does nothing.
        if (url.startsWith("http") || url.startsWith("https")) {
            postcard = ARouter.getInstance().build("/ui/web");
            postcard.withString("url", url);
        } else if (url.startsWith("Lilith")) {
            postcard = ARouter.getInstance().build(url.replaceFirst("Lilith:/", ""));
            //跳转参数额外处理
            Map<String, String> extra = uMessage.extra;
            if (extra != null && !extra.isEmpty()) {
                for (Map.Entry<String, String> entry : extra.entrySet()) {
                    // Extras are copied as-is, so their keys must match the argument names the
                    // target screen reads.
                    postcard.withString(entry.getKey(), entry.getValue());
                }
            }
        }

        if (postcard != null) {
            // The NEW_TASK flag is set because the handler's context need not be an activity.
            // Navigation still runs after this, so the target screen opens over the main activity.
            if (!LLApplication.getInstance().isInForeground()) {
                //app没有再前台, 就跳到首页
                Log.d("TAG", "启动应用。。。。");
                Intent intent = new Intent(context, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            postcard.withFlags(273678336);
            postcard.navigation(context);
        }

    }
}
