/*
 * Static toast helpers with no state. The application instance supplies the context, so a caller
 * needs no activity.
 */
package com.solnevik.lilith.common.util;

import android.widget.Toast;

import com.solnevik.lilith.LLApplication;

/**
 * Short toasts on the application context. show and showToast are the same call.
 */
public class ToastUtil {

    public static void show(String message) {
        Toast.makeText(LLApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String message) {
        show(message);
    }
}
