package com.solsavio.sdk.pluginInterface;

import android.app.Activity;
import android.content.Context;

import com.solsavio.sdk.interfaces.HttpCallBack;

public interface GRControl extends GRPlugin {

    static final int PLUGIN_TYPE = 14;

    public boolean isSupportMethod(String method);

    void startLogin(Context context, int landscape, String appId, String appKey, HttpCallBack httpCallBack);

    void sdkExit(Activity activity);

    void sdkExit(Activity activity, int requestCode);

    void registerSuccess(Context context, String account, String accountId);

    void callbackLoginDialog(Activity activity);

    void logout();
}
