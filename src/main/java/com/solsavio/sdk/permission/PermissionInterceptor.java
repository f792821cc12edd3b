package com.solsavio.sdk.permission;

import com.solsavio.sdk.utils.LogUtil;

import java.util.List;

/**
 * 权限申请结果拦截：记录结果后交给回调
 */
public class PermissionInterceptor {

    private static PermissionInterceptor instance;

    public static PermissionInterceptor getInstance() {
        if (instance == null) {
            instance = new PermissionInterceptor();
        }
        return instance;
    }

    public void grantedPermissions(int requestCode, List<String> granted, boolean all, OnPermissionCallback callback) {
        LogUtil.i("permissions granted : " + granted + " all : " + all);
        callback.onGranted(requestCode, granted, all);
    }

    public void deniedPermissions(int requestCode, List<String> denied, boolean never, OnPermissionCallback callback) {
        LogUtil.i("permissions denied : " + denied + " never : " + never);
        callback.onDenied(requestCode, denied, never);
    }
}
