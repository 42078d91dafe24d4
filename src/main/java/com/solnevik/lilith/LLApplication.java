package com.solnevik.lilith;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solnevik.lilith.bean.ConsBean;
import com.solnevik.lilith.common.util.CardRegistry;
import com.solnevik.lilith.common.util.PrefsManager;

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
        instance = this;
        PrefsManager.setApplication(this);
        CardRegistry.setApplication(this);
        ConsBean.initConsBeanList();
        ARouter.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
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
     * True while one of the app's activities is visible.
     */
    public boolean isInForeground() {
        return startedActivities > 0;
    }
}
