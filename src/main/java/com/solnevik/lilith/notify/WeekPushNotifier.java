/*
 * Shows or clears the ongoing fortune notification, depending on the user's notification bar
 * setting. When fortune data is present, it builds a compact and an expanded custom view. When
 * there is none, it shows a single message view. Each view gets the system text color before its
 * data is bound. The notification is posted and cancelled under the same tag and id, so a new post
 * replaces the old one and a cancel removes it.
 */
package com.solnevik.lilith.notify;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.solnevik.lilith.LLApplication;
import com.solnevik.lilith.R;
import com.solnevik.lilith.common.util.DeviceUtils;
import com.solnevik.lilith.common.util.DisplayUtils;
import com.solnevik.lilith.cons.util.ConstellationUtil;
import com.solnevik.lilith.itembinder.FortuneItemBean;
import com.solnevik.lilith.ui.MainActivity;
import com.solnevik.lilith.user.UserManager;

public class WeekPushNotifier {
    private static final String NOTIFY_TAG = "WeekPushNotify";


    public static void pushWeekNotify(FortuneItemBean.DataBean item) {
        //判断通知栏是否允许打开
        // With the setting off, any notification already shown is cancelled.
        if (UserManager.isNotificationBarEnabled()) {
            showNotification(LLApplication.getInstance(),item);
        } else {
            cancelNotification(LLApplication.getInstance());
        }
    }

    private static void showNotification(Context context, FortuneItemBean.DataBean data) {
        // On Android 8.0 and later this creates the quiet "static" channel. On older versions the
        // returned string is passed to the builder but not used as a channel.
        String channelId = resolveChannel("static");

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.ic_luncher)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(false);

        if (data != null) {
            // bindFortuneData reads fields from data, so the fortune views are built only inside
            // this non-null branch.
            builder.setCustomContentView(createNormalViews(data)).setCustomHeadsUpContentView(null).setContentIntent(createContentIntent(context));
            builder.setStyle(new NotificationCompat.BigPictureStyle()).setCustomBigContentView(createFullViews(data));//展开视图
        } else {
            builder.setCustomContentView(createNoDataViews()).setContentIntent(createContentIntent(context));
        }


        Notification notification = builder.build();
        // Together, these two flags keep the notification from being swiped away or removed by
        // "clear all". Only cancelNotification removes it.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        notification.flags |= Notification.FLAG_ONGOING_EVENT;

        postNotification(context, notification);
    }

    /**
     * 判断渠道是否可以使用,android 8 以下就不用了
     *
     * @param type
     * @return
     */
    public static String resolveChannel(String type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return NotificationChannelHelper.createChannel(type);
        }
        return type;
    }

    private static PendingIntent createContentIntent(Context context) {

        Intent intent = new Intent(context, MainActivity.class);
        // The flags and the MAIN/LAUNCHER pair are set on an intent aimed directly at
        // MainActivity. The "event" extra tells it that it was opened from this notification.
        intent.setFlags(340787200);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.putExtra("event", "Notificationfortune.C");

        // Request code 0 with FLAG_UPDATE_CURRENT means each call reuses one PendingIntent and
        // refreshes its extras, rather than adding a new one.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private static RemoteViews createNoDataViews() {
        RemoteViews remoteViews = new RemoteViews("com.solnevik.lilith", R.layout.notify_layout_nodata);
        // A logged-in user without data gets the network message, and a signed-out user gets the
        // no-data message.
        if (UserManager.getUser() != null) {
            remoteViews.setTextViewText(R.id.nodata, LLApplication.getInstance().getResources().getString(R.string.notification_week_network));
        } else {
            remoteViews.setTextViewText(R.id.nodata, LLApplication.getInstance().getResources().getString(R.string.notification_week_nodata));
        }

        TextColorHelper.applyTextColor(LLApplication.getInstance(), remoteViews);

        return remoteViews;
    }

    private static RemoteViews createFullViews(FortuneItemBean.DataBean data) {

        RemoteViews remoteViews = new RemoteViews("com.solnevik.lilith", R.layout.layout_notify_cons);

        // The color is applied before padding and data, but these calls set different properties
        // and do not depend on each other's order.
        TextColorHelper.applyTextColor(LLApplication.getInstance(), remoteViews);
        applyPadding(remoteViews);
        bindFortuneData(remoteViews,data);
        return remoteViews;
    }


    private static void applyPadding(RemoteViews remoteViews) {
        // The 15dp side padding is added only on devices the utility flags. Other devices keep the
        // layout's own padding.
        if (DeviceUtils.needsNotificationPadding()) {
            remoteViews.setViewPadding(R.id._notifica_content, (int) DisplayUtils.dpToPx(15), 0, (int) DisplayUtils.dpToPx(15), 0);
        }
    }

    private static RemoteViews createNormalViews(FortuneItemBean.DataBean data) {
        RemoteViews remoteViews = new RemoteViews("com.solnevik.lilith", R.layout.layout_notify_cons_normal);

        TextColorHelper.applyTextColor(LLApplication.getInstance(), remoteViews);
        applyPadding(remoteViews);

        bindFortuneData(remoteViews,data);
        return remoteViews;
    }


    private static void bindFortuneData(RemoteViews remoteViews, FortuneItemBean.DataBean data) {

        // The icon is chosen from the sign name, and the favorable and unfavorable texts go into
        // their own views.
        remoteViews.setImageViewResource(R.id.iv_cons,
                ConstellationUtil.getIconRes(data.signName));

        remoteViews.setTextViewText(R.id.tv_good,data.pros);
        remoteViews.setTextViewText(R.id.tv_bad,data.evade);

    }

    //绑定其他数据
    private static void bindExtra(RemoteViews remoteViews, FortuneItemBean.DataBean data) {

    }

    private static String nullToEmpty(String str) {
        // A blank string or the literal text "null", even padded with spaces, becomes "".
        if (TextUtils.isEmpty(str) || "null".equalsIgnoreCase(str.trim())) {
            return "";
        }
        return str;
    }


    @TargetApi(Build.VERSION_CODES.ECLAIR)
    private static void postNotification(Context context, Notification notification) {
        NotificationManager n = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            // The tag-and-id form lets this notification stay apart from others the app posts with
            // id 0. cancelNotification must use the same pair to remove it.
            n.notify(NOTIFY_TAG, 0, notification);
        } else {
            // This fallback uses the tag's hash as the id so that the matching cancel can find it.
            n.notify(NOTIFY_TAG.hashCode(), notification);
        }
    }

    @TargetApi(Build.VERSION_CODES.ECLAIR)
    private static void cancelNotification(Context context) {
        NotificationManager n = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            n.cancel(NOTIFY_TAG, 0);
        } else {
            n.cancel(NOTIFY_TAG.hashCode());
        }
    }
}
