/*
 * Home-screen widget provider that shows constellation predictions. The system update broadcast
 * and the refresh broadcast sent by requestRefresh both end in onUpdate. onUpdate loads
 * predictions from ConsRepository on an IO thread and switches to the main thread. Through
 * onResult it then builds a ConsWidgetRemoteView on each pass and pushes it to the widget ids. The
 * standard update action also records a statistics event.
 */
package com.solnevik.lilith.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solnevik.lilith.common.rx.RxObserver;
import com.solnevik.lilith.cons.ConsRepository;
import com.solnevik.lilith.cons.bean.ConsPredictsBean;
import com.solnevik.lilith.widget.widgetview.ConsWidgetRemoteView;
import com.solnevik.statistics.StatisticsAgent;

import io.reactivex.annotations.NonNull;

/**
 * 今日星座
 *
 */
public class ConsWidget extends AppWidgetProvider {

    public static final String ACTION_REFRESH_WIDGET = "com.solnevik.lilith.action.REFRESH_WIDGET";


    @Override
    public void onReceive(Context context, Intent intent) {
        // The superclass dispatches the standard widget actions, such as update, to onUpdate; the
        // custom refresh action is handled below it.
        super.onReceive(context, intent);
        String action = intent.getAction();
        if (ACTION_REFRESH_WIDGET.equals(action)) {
            ComponentName component = intent.getComponent();
            // ConsWidget2 uses the same action string, so matching the explicit component's class
            // name keeps each provider from reloading on the other's refresh.
            if (component != null && component.getClassName().equals(getClass().getName())) {
                AppWidgetManager manager = AppWidgetManager.getInstance(context);
                int[] ids = manager.getAppWidgetIds(component);
                // With no placed widgets the fetch is skipped.
                if (ids.length > 0) {
                    onUpdate(context, manager, ids);
                }
            }
        }
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)) {
            StatisticsAgent.onEvent("fortuneswidget.IN");
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // updateWidgets is reached only through onResult, so a failed load goes to RxObserver's
        // error handling and this code pushes no new views.
        ConsRepository.getConsPredicts().subscribeOn(io.reactivex.schedulers.Schedulers.io()).toObservable().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxObserver<ConsPredictsBean>() {
            @Override
            public void onResult(ConsPredictsBean response) {
                showPredicts(response);
            }

            /**
             * 展示当前数据
             */
            void showPredicts(ConsPredictsBean response) {
                updateWidgets(context, appWidgetManager, appWidgetIds, response);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
            }

            @Override
            protected void logFailure(Throwable throwable) {
                super.logFailure(throwable);
            }
        });
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }


    /**
     * 刷新widget
     */
    public static void requestRefresh(Context context) {
        // An explicit intent naming this class, which the component check in onReceive requires.
        Intent intent = new Intent(context, ConsWidget.class);
        intent.setAction(ACTION_REFRESH_WIDGET);
        context.sendBroadcast(intent);
    }


    public void updateWidgets(Context context, AppWidgetManager manager, int[] ids, ConsPredictsBean response) {
        for (int i = 0; i < ids.length; i++) {
            ConsWidgetRemoteView rv = new ConsWidgetRemoteView(context);
            rv.bindPredicts(response);
            manager.updateAppWidget(ids, rv);
        }
    }
}
