/*
 * Runs the runtime-permission flow for one FragmentActivity. requestPermissions runs the granted
 * callback at once when every required permission is held. Otherwise it stores the required set
 * and both callbacks and asks the system for the missing ones, and the activity must pass its
 * results to onRequestResult. handleResult then runs the granted callback, runs the denied one, or
 * shows a dialog that can send the user to a settings screen. On return from settings, a lifecycle
 * observer rechecks and either runs the granted callback or starts the request again. Calls are
 * not queued: a new request overwrites the stored set and callbacks.
 */
package com.solnevik.permission;

import android.Manifest;
import android.annotation.SuppressLint;
import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;

import com.solnevik.widget.ConfirmDialog;

import java.util.HashMap;

public class PermissionRequester {

    /**
     * Display names inserted into the rationale text; both location permissions share one name.
     */
    static final HashMap<String, String> PERMISSION_NAMES = new HashMap<>();

    static {
        PERMISSION_NAMES.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "读写文件");
        PERMISSION_NAMES.put(Manifest.permission.ACCESS_COARSE_LOCATION, "定位信息");
        PERMISSION_NAMES.put(Manifest.permission.ACCESS_FINE_LOCATION, "定位信息");
        PERMISSION_NAMES.put(Manifest.permission.READ_CALENDAR, "读取系统日程");
        PERMISSION_NAMES.put(Manifest.permission.RECORD_AUDIO, "访问麦克风");
        PERMISSION_NAMES.put(Manifest.permission.CAMERA, "访问摄像头");
    }

    /**
     * Required set of the last request that had to ask the system; handleResult and the settings
     * return both check against it.
     */
    String[] permissions;
    /**
     * What was actually sent to the system: the denied ones picked by PermissionUtils from the
     * required and optional arrays.
     */
    String[] pendingPermissions;
    Runnable grantedCallback;
    Runnable deniedCallback;
    /**
     * onRequestResult reacts to this code only; the optional-only request uses the next code and
     * is ignored there.
     */
    private static final int REQUEST_CODE = 10012;
    //权限被拒绝提示文案
    private String rationaleFormat = "%s为必要权限，禁用会导致功能使用异常，请到权限设置界面授权。";
    private FragmentActivity activity;

    /**
     * Non-null options replace the default rationale format, whose %s receives the denied
     * permission names; a format without %s shows as is, since String.format ignores extra
     * arguments.
     */
    public PermissionRequester(FragmentActivity activity,RationaleOptions rationaleOptions) {
        this.activity = activity;
        if (rationaleOptions != null)
            rationaleFormat = rationaleOptions.rationale;
    }

    public PermissionRequester(FragmentActivity activity) {
        this.activity = activity;
    }

    public void requestPermissions(@NonNull String[] permissions,
                                   @Nullable String[] optionalPermissions,
                                   @NonNull Runnable granted, @Nullable Runnable denied) {
        if (PermissionUtils.hasPermissions(activity, permissions)) {
            if(!PermissionUtils.hasPermissions(activity,optionalPermissions)){
                //可选权限
                // Its own code: granted runs below, so this answer needs no handling.
                ActivityCompat.requestPermissions(activity,optionalPermissions,REQUEST_CODE + 1);
            }
            granted.run();
        } else {
            // Stored before the system request so the result, which arrives later through
            // onRequestResult, can be checked against it.
            this.permissions = permissions;
            //条件满足，做实际的权限请求
            pendingPermissions = PermissionUtils.getDeniedPermissions(activity, permissions, optionalPermissions);
            this.grantedCallback = granted;
            this.deniedCallback = denied;
            ActivityCompat.requestPermissions(activity, pendingPermissions, REQUEST_CODE);
        }
    }

    /**
     * Must be called from the activity's permission-result callback; without it neither stored
     * callback runs after a system request.
     */
    public void onRequestResult(int requestCode,
                                @NonNull String[] permissions,
                                @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            handleResult(permissions, grantResults);
        }
    }

    /**
     * All granted runs grantedCallback; otherwise the outcome depends on whether PermissionUtils
     * reports that a rationale should be shown.
     */
    private void handleResult(@NonNull String[] permissions,
                              @NonNull int[] grantResults) {
        //判断第一次的请求结果
        if (PermissionUtils.isAllGranted(permissions, grantResults, this.permissions)) {
            //授权成功
            grantedCallback.run();
        } else {
            // Only when no rationale should be shown does the dialog appear; button 0 leads to
            // settings, any other button to the denied callback.
            if (!PermissionUtils.shouldShowRationale(activity, this.permissions)) {
                //提示用户去设置页授权
                new ConfirmDialog(activity)
                        .setContent("权限请求",
                                String.format(rationaleFormat, buildRationaleMessage(this.permissions)),
                                false, new ConfirmDialog.ConfirmDialogListener() {
                                    @Override
                                    public void onButtonClick(ConfirmDialog dialog, int which) {
                                        if (which == 0) {
                                            //去授权,需要在页面返回的时候再走授权流程
                                            openSettingsOnResume();
                                        } else {
                                            if (deniedCallback != null) {
                                                deniedCallback.run();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onDismiss(ConfirmDialog dialog) {

                                    }
                                }, "取消", "去授权").show();
            } else {
                if (deniedCallback != null) {
                    deniedCallback.run();
                }
            }
        }
    }

    /**
     * The observer is added before the settings screen starts, so the pause that screen causes is
     * seen; on the following resume it removes itself and rechecks.
     */
    private void openSettingsOnResume() {
        final Lifecycle lifecycle = activity.getLifecycle();
        lifecycle.addObserver(new GenericLifecycleObserver() {
            // addObserver replays the events up to the current state (ON_RESUME included) at
            // once, so the check waits for a real return: an ON_RESUME after an ON_PAUSE.
            boolean left;

            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_PAUSE) left = true;
                if (event == Lifecycle.Event.ON_RESUME && left) {
                    lifecycle.removeObserver(this);
                    if (PermissionUtils.hasPermissions(activity, permissions)) {
                        grantedCallback.run();
                    } else {
                        // A new request with no optional permissions; if still denied it can reach
                        // the dialog again, so the cycle ends only on a grant or the other button.
                        requestPermissions(permissions, null, grantedCallback, deniedCallback);
                    }
                }
            }
        });
        openMiuiPermissionEditor();
    }

    /**
     * Tries screens in a fixed order, each after the one before throws: two MIUI permission
     * editors, then the Meizu one, then the standard app details page.
     */
    @SuppressLint("WrongConstant")
    private void openMiuiPermissionEditor() {
        // MIUI 权限管理页面
        try {
            Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            localIntent.putExtra("extra_pkgname", activity.getPackageName());
            activity.startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                ComponentName componentName = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                localIntent.setComponent(componentName);
                localIntent.putExtra("extra_pkgname", activity.getPackageName());
                activity.startActivity(localIntent);
            } catch (Exception e1) {
                e1.printStackTrace();
                openMeizuPermissionEditor();
            }
        }
    }

    private void openMeizuPermissionEditor() {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("packageName", activity.getPackageName());
        try {
            activity.startActivity(intent);
        } catch (Exception e1) {
            openAppDetailsSettings();
        }
    }

    private void openAppDetailsSettings() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The details action with a package: URI is used from API 9 on; the else branch covers API
        // 8 and below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            //android 2.3
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction("android.intent.action.VIEW");
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", activity.getPackageName());
        }
        // A failure here is swallowed, so nothing opens and the observer keeps waiting for the
        // activity's next pause and resume.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Joins the display names of the still-denied permissions with commas; denied CAMERA and
     * RECORD_AUDIO give 访问摄像头,访问麦克风, in the order PermissionUtils returns them.
     */
    private String buildRationaleMessage(String[] perms) {
        //先记录没有授权的权限
        String[] notGranted = PermissionUtils.getDeniedPermissions(activity, perms, null);
        // With nothing denied the result is empty, so the format's %s becomes empty text.
        if (notGranted == null || notGranted.length == 0)
            return "";
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < notGranted.length; i++) {
            builder.append(PERMISSION_NAMES.get(notGranted[i]));
            builder.append(",");
        }
        // Drops the trailing comma; the loop ran at least once, so the length is at least one.
        return String.valueOf(builder.subSequence(0, builder.length() - 1));
    }

    /**
     * Carries a replacement rationale format; setRationale returns the same object for chaining.
     */
    public static class RationaleOptions {

        public RationaleOptions setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        //权限被拒绝提示文案
        public String rationale;

    }
}
