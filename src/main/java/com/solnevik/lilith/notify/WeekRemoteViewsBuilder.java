/*
 * Holds one RemoteViews for the week notification layout, created on first use and then reused by
 * the same builder. update() fetches it and passes it first to data binding and then to view
 * binding.
 */
package com.solnevik.lilith.notify;

import android.content.Context;
import android.widget.RemoteViews;

import com.solnevik.lilith.R;

public class WeekRemoteViewsBuilder {
    private RemoteViews remoteViews = null;
    private Context context;

    public static WeekRemoteViewsBuilder create(Context context) {
        return new WeekRemoteViewsBuilder(context);
    }

    private WeekRemoteViewsBuilder(Context context) {
        this.context = context;
    }

    public void update() {
        RemoteViews remoteViews = getRemoteViews();
        //绑定数据

        bindData(remoteViews);

        //绑定视图
        bindViews(remoteViews);
    }

    private RemoteViews getRemoteViews() {
        // The layout is created once per builder, so repeated update calls bind into the same
        // RemoteViews object.
        if (remoteViews == null) {
            remoteViews = new RemoteViews("com.solnevik.lilith", R.layout.notify_layout_week);
        }
        return remoteViews;
    }

    private void bindViews(RemoteViews remoteViews) {
    }

    private void bindData(RemoteViews remoteViews) {
    }
}
