/*
 * Static helpers that copy text to the system clipboard and launch the app named by WECHAT_PACKAGE
 * through the package manager.
 */
package com.solnevik.lilith.common.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

public class WeChatHelper {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // getSystemService may return null, and then the copy is skipped without notice.
        if (clipboard != null) {
            // "wechat" is only the clip's label; the copied content is text.
            clipboard.setPrimaryClip(ClipData.newPlainText("wechat", text));
        }
    }

    /**
     * Opens WeChat; does nothing when it is not installed.
     */
    public static void openWeChat(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
        if (intent != null) {
            // NEW_TASK lets the launch work from a non-activity context, such as the application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
