package com.solsavio.sdk.permission;

import java.util.List;

/**
 * 权限申请结果回调
 */
public interface OnPermissionCallback {

    /** all: 是否全部授予 */
    void onGranted(int requestCode, List<String> granted, boolean all);

    /** never: 是否有权限被勾选了“不再询问” */
    void onDenied(int requestCode, List<String> denied, boolean never);
}
