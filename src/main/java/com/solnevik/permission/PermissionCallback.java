package com.solnevik.permission;

/**
 * 权限处理回调
 */
public abstract class PermissionCallback {

    /**
     * 授权成功，做业务处理
     */
    public abstract void onGranted();

    /**
     * 处理授权的结果
     */
    public abstract void onResult(boolean success);
}
