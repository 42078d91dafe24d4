/*
 * Application entry point. It stores itself as a static instance, and in onCreate it sets up JSON
 * parsing, the shared helpers, routing and push handling, then counts visible activities. Static
 * helpers that need a context rely on onCreate having run; getInstance returns null before that.
 * Route tables are registered by reflection before ARouter.init, and a reflection failure stops
 * startup with an IllegalStateException.
 */
package com.solnevik.lilith;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.parser.ParserConfig;
import com.solnevik.lilith.bean.ConsBean;
import com.solnevik.lilith.common.util.CardRegistry;
import com.solnevik.lilith.common.util.PrefsManager;
import com.solnevik.lilith.notify.PushClickHandler;
import com.solnevik.lilith.notify.PushMessageHandler;
import com.umeng.message.PushAgent;

import java.lang.reflect.Method;

public class LLApplication extends Application {

    private static LLApplication instance;

    /**
     * Activities started and not yet stopped.
     */
    private int startedActivities;

    public static LLApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the helpers below run, so getInstance is already non-null for anything
        // they start.
        instance = this;
        // fastjson makes bytecode parsers only off Android, and those give the generic data field
        // of AbsResponse the wrong type (NoSuchFieldError); parse by reflection as on Android.
        ParserConfig.getGlobalInstance().setAsmEnable(false);
        PrefsManager.setApplication(this);
        CardRegistry.setApplication(this);
        ConsBean.initConsBeanList();
        // Must come before ARouter.init so the tables are in place when ARouter starts.
        registerRouteTables();
        ARouter.init(this);
        PushAgent push = PushAgent.getInstance(this);
        push.setMessageHandler(new PushMessageHandler());
        push.setNotificationClickHandler(new PushClickHandler());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Lifecycle callbacks arrive on the main thread, so the counter is only touched
                // there.
                startedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // When one activity opens another, the new one starts (count 2) before the old one
                // stops (count 1). The count therefore stays above zero during the switch.
                startedActivities--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Registers the route tables that arouter-compiler generates, ARouter's own and the app's (module "app"),
     * as ARouter's register plugin does on a device build; its dex scan finds none under Robolectric.
     */
    private static void registerRouteTables() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            // Two tables belong to ARouter's own module and two to this app, under the class names
            // arouter-compiler gives them. register is static, hence the null target in invoke.
            for (String table : new String[]{"Root$$arouterapi", "Providers$$arouterapi", "Root$$app", "Providers$$app"}) {
                register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$" + table);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * True while one of the app's activities is visible.
     */
    public boolean isInForeground() {
        // Counts starts, not resumes, so a screen partly covered by a dialog still counts as in
        // the foreground.
        return startedActivities > 0;
    }
}
