/*
 * Wraps the support library's permission calls. They check a set of permissions, list what is
 * still missing from a required and an optional list, judge a request's answer, and ask whether a
 * rationale would be shown. The usual order is getDeniedPermissions before a request, isAllGranted
 * on its result, and shouldShowRationale when it failed.
 */
package com.solnevik.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Permission checks used by PermissionRequester.
 */
public class PermissionUtils {

    /**
     * True when every permission is granted; true for null.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        // An empty array also returns true, since the loop finds nothing to deny.
        if (permissions == null) return true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    /**
     * The permissions of both lists (either may be null) that are not granted yet.
     */
    public static String[] getDeniedPermissions(Activity activity, String[] required, String[] optional) {
        List<String> denied = new ArrayList<>();
        for (String[] group : new String[][]{required, optional}) {
            if (group == null) continue;
            for (String permission : group) {
                // Checks one permission at a time so each denied name can be kept; a name in both
                // lists is added twice.
                if (!hasPermissions(activity, new String[]{permission})) denied.add(permission);
            }
        }
        return denied.toArray(new String[0]);
    }

    /**
     * True when the answer grants every asked permission that is in required (all of them when
     * required is null); an empty answer is a cancelled request.
     */
    public static boolean isAllGranted(String[] permissions, int[] grantResults, String[] required) {
        // A cancelled request answers with an empty result, which counts as not granted.
        if (grantResults.length == 0) return false;
        List<String> requiredList = required == null ? null : Arrays.asList(required);
        for (int i = 0; i < permissions.length; i++) {
            // Denied optional permissions are ignored. Asking for {CAMERA, LOCATION} and getting
            // {granted, denied} with required {CAMERA} gives true; with required null, it gives
            // false.
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                    && (requiredList == null || requiredList.contains(permissions[i])))
                return false;
        }
        return true;
    }

    /**
     * True when the system would still explain any of these permissions; false once the denied
     * ones were denied with "don't ask again".
     */
    public static boolean shouldShowRationale(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            // One permission that may still be explained is enough; an empty array returns false.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) return true;
        }
        return false;
    }
}
