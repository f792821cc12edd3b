package com.solsavio.sdk.interfaces;

import com.solsavio.sdk.bean.GrTokenBean;

public interface GrSDKCallBackListener {

    public void onInitResult(int resultCode);

    public void onInitUserPluginResult(int resultCode);

    public void onLoginResult(GrTokenBean tokenBean);

    public void onLoginCancel();

    public void onLogoutResult(int resultCode);

    public void onPayResult(int resultCode);

    public void onPermissionsResult(int requestCode);

    public void onExit();
}
