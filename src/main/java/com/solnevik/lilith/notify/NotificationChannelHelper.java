/*
 * Registers a notification channel on Android 8.0 and later and returns its id for use with a
 * notification builder. A "static" type gets a quiet channel, and every other type shares a single
 * push channel.
 */
package com.solnevik.lilith.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.solnevik.lilith.common.util.CardRegistry;

@RequiresApi(api = Build.VERSION_CODES.O)
public class NotificationChannelHelper {
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static String createChannel(String type) {
        NotificationChannel channel;
        // The match ignores case, but the type string itself becomes the channel id, so "Static"
        // and "static" would register two channels with the same quiet settings.
        if ("static".equalsIgnoreCase(type)) {
            channel = new NotificationChannel(type, "通知栏插件", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("提供快捷查看运势");
            channel.setSound(null, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            channel.enableVibration(false);
            channel.enableLights(false);
            channel.setShowBadge(false);
        } else {
            // Every type other than "static" maps to the fixed id "upush_default", so callers get
            // that id back rather than the type they passed.
            channel = new NotificationChannel("upush_default", "推送消息", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("相关喜好推送");
        }
        // Registering an id that already exists keeps the one channel for that id, so calling this
        // before every notification does not multiply channels.
        CardRegistry.getContext().getSystemService(NotificationManager.class).createNotificationChannel(channel);

        return channel.getId();
    }
}
