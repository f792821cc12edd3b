/*
 * Contract for a control plugin that runs account login with the result returned through an
 * HttpCallBack. It also handles SDK exit, with or without a type code, and reports a finished
 * registration. Other members show the login dialog and log out, and isSupportMethod lets callers
 * check a method by name before calling it.
 */
package com.solsavio.sdk.pluginInterface;

import android.app.Activity;
import android.content.Context;

import com.solsavio.sdk.interfaces.HttpCallBack;

public interface GRControl extends GRPlugin {

    static final int PLUGIN_TYPE = 14;

    public boolean isSupportMethod(String method);

    /**
     * The requestId is passed along with the account and password, and the login outcome comes
     * back through httpCallBack, not through a return value.
     */
    void startLogin(Context context, int requestId, String account, String password, HttpCallBack httpCallBack);

    void sdkExit(Activity activity);

    void sdkExit(Activity activity, int type);

    void registerSuccess(Context context, String account, String password);

    void callbackLoginDialog(Activity activity);

    void logout();
}
