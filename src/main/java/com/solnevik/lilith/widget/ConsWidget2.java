/*
 * Home-screen widget provider that shows one fortune entry with its good and bad advice and
 * today's date. As in ConsWidget, the system update broadcast and the refresh broadcast from
 * requestRefresh both lead to onUpdate. onUpdate fetches the fortune for a fixed sign name from
 * ConsRepository on an IO thread, then on the main thread binds it into a ConsWidgetRemoteView2
 * for the widget ids.
 */
package com.solnevik.lilith.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.solnevik.lilith.common.net.ResponseUtils;
import com.solnevik.lilith.common.rx.RxObserver;
import com.solnevik.lilith.cons.ConsRepository;
import com.solnevik.lilith.itembinder.FortuneItemBean;
import com.solnevik.statistics.StatisticsAgent;

/**
 * 今日星座
 *
 */
public class ConsWidget2 extends AppWidgetProvider {

    public static final String ACTION_REFRESH_WIDGET = "com.solnevik.lilith.action.REFRESH_WIDGET";

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        if (ACTION_REFRESH_WIDGET.equals(action)) {
            ComponentName component = intent.getComponent();
            // The action string equals ConsWidget's, so only a broadcast aimed at this class by
            // name triggers a reload here.
            if (component != null && component.getClassName().equals(getClass().getName())) {
                AppWidgetManager manager = AppWidgetManager.getInstance(context);
                int[] ids = manager.getAppWidgetIds(component);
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
    public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // The sign name passed here is fixed, so every placed widget shows the same sign's
        // fortune.
        ConsRepository.getFortune("白羊座").subscribeOn(io.reactivex.schedulers.Schedulers.io()).toObservable().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxObserver<FortuneItemBean>() {
            @Override
            public void onResult(FortuneItemBean response) {
                showFortune(response);
            }

            /**
             * 展示当前数据
             */
            void showFortune(FortuneItemBean response) {
                // An empty response returns before any views are built, so no update is pushed.
                if(ResponseUtils.isResponseEmpty(response)){
                    return;
                }
                updateWidgets(context, appWidgetManager, appWidgetIds, response);
            }
        });
    }

    /**
     * 刷新widget
     */
    public static void requestRefresh(Context context) {
        Intent intent = new Intent(context, ConsWidget2.class);
        intent.setAction(ACTION_REFRESH_WIDGET);
        context.sendBroadcast(intent);
    }


    public void updateWidgets(Context context, AppWidgetManager manager, int[] ids, FortuneItemBean response) {
        for (int i = 0; i < ids.length; i++) {
            // The views need only the package name, unlike ConsWidgetRemoteView, which takes the
            // Context.
            ConsWidgetRemoteView2 rv = new ConsWidgetRemoteView2(context.getPackageName());
            rv.bindData(response.data);
            manager.updateAppWidget(ids, rv);
        }
    }
}
