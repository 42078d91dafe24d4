/*
 * Static holder for the Application, plus EventBus registration that can be repeated. Holders may
 * call register or unregister any number of times without errors.
 */
package com.solnevik.lilith.common.util;

import android.app.Application;
import android.content.Context;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the application for code that has no context of its own (DisplayUtils, notification
 * channels) and registers card holders with EventBus while they are bound.
 * setApplication must run in Application.onCreate, before any view is built.
 */
public class CardRegistry {

    private static Application application;

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        // Null until setApplication runs.
        return application;
    }

    public static Context getContext() {
        return application;
    }

    /**
     * Binding repeats, so a holder that is already registered is left as it is.
     */
    public static void register(Object holder) {
        if (!EventBus.getDefault().isRegistered(holder)) {
            // EventBus rejects a class without @Subscribe methods, so every holder passed here
            // needs at least one.
            EventBus.getDefault().register(holder);
        }
    }

    public static void unregister(Object holder) {
        if (EventBus.getDefault().isRegistered(holder)) {
            // An object that was never registered is skipped rather than passed to EventBus.
            EventBus.getDefault().unregister(holder);
        }
    }
}
