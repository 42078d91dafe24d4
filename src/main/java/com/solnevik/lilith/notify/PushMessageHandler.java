/*
 * Filters and forwards Umeng push callbacks. Notification messages are dropped while the user has
 * push turned off; otherwise they, like custom messages, go to the library's default handling.
 * Building each notification is logged before it is delegated.
 */
package com.solnevik.lilith.notify;

import android.app.Notification;
import android.content.Context;
import android.util.Log;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.solnevik.lilith.user.UserManager;

public class PushMessageHandler extends UmengMessageHandler {
    public static final String TAG = "Lilith-Push";

    @Override
    public void dealWithNotificationMessage(Context context, UMessage uMessage) {
        // Returning early here means no notification is built or shown for this message.
        if (!UserManager.isPushEnabled())
            return;
        super.dealWithNotificationMessage(context, uMessage);
    }

    @Override
    public Notification getNotification(Context context, UMessage uMessage) {
        Log.d(TAG, "getNotification() called with: context = [" + context + "], uMessage = [" + uMessage + "]");
        return super.getNotification(context, uMessage);
    }

    @Override
    public void dealWithCustomMessage(Context context, UMessage uMessage) {
        super.dealWithCustomMessage(context, uMessage);
    }
}
