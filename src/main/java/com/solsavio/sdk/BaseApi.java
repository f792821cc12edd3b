/*
 * Base of the SDK's host-facing API. It keeps one lazily created shared instance, checks runtime
 * permissions, and passes host lifecycle events into the SDK core. Application-level events
 * (create, attach base context, configuration change) go to GrSDK. Activity-level events and
 * permission or activity results go to BaseConnectSDK, each forwarded unchanged. Behavior events
 * for upload also go to BaseConnectSDK, either as a prepared object or built from a bare action
 * id. The host is expected to call each gr-prefixed method from the matching Application or
 * Activity callback.
 */
package com.solsavio.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.solsavio.sdk.bean.GrSDKBehavior;
import com.solsavio.sdk.common.BaseConnectSDK;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.common.GrCode;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.common.GrSDKCallBack;
import com.solsavio.sdk.interfaces.ActivityCallBack;
import com.solsavio.sdk.permission.GrPermissions;
import com.solsavio.sdk.permission.OnPermissionCallback;
import com.solsavio.sdk.utils.CheckPermissionUtil;
import com.solsavio.sdk.utils.LogUtil;

import java.util.List;

public class BaseApi implements ActivityCallBack {

    /**
     * Created on the first getInstance call. Subclasses keep their own static instance, so
     * GrAPI.getInstance returns a different object from this one.
     */
    private static BaseApi commplatform;

    public static BaseApi getInstance() {
        if (commplatform == null) {
            commplatform = new BaseApi();
        }
        return commplatform;
    }


    /**
     * On Android 6.0 and above, asks for the permissions listed by CheckPermissionUtil under
     * Constants.REQUEST_PERMISSIONS_CODE. On grant, the callback gets onGranted followed by
     * onPermissionsResult(GR_REQUEST_PERMISSIONS_GRANTED). On denial only onDenied fires, so
     * onPermissionsResult is not reached on that path.
     */
    public void checkSDKPermissions(Activity activity, final GrSDKCallBack callback) {
        LogUtil.i("enter permissions");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            GrPermissions.with(activity).requestCode(Constants.REQUEST_PERMISSIONS_CODE).permission(CheckPermissionUtil.getPermissions()).request(new OnPermissionCallback() {
                @Override
                public void onGranted(int requestCode, List<String> granted, boolean isAll) {
                    callback.onGranted(requestCode, granted, isAll);
                    //告知应用权限检查结束
                    callback.onPermissionsResult(GrCode.GR_REQUEST_PERMISSIONS_GRANTED);
                }

                @Override
                public void onDenied(int requestCode, List<String> denied, boolean never) {
                    callback.onDenied(requestCode, denied, never);
                }
            });
        } else {
            // Below Android 6.0 permissions are granted at install time, so the check reports
            // success at once without prompting.
            callback.onPermissionsResult(GrCode.GR_REQUEST_PERMISSIONS_GRANTED);
        }
    }

    // 以下为透传生命周期的方法
    @Override
    public void grOnAppCreate(Application application) {
        GrSDK.getInstance().onAppCreate(application);
    }

    @Override
    public void grOnAppAttachBaseContext(Application application, Context base) {
        GrSDK.getInstance().onAppAttachBaseContext(application, base);
    }

    @Override
    public void grOnAppConfigurationChanged(Application application, Configuration newConfig) {
        GrSDK.getInstance().onAppConfigurationChanged(application, newConfig);
    }

    @Override
    public void grOnCreate(Bundle savedInstanceState) {
        BaseConnectSDK.getInstance().onCreate(savedInstanceState);
    }


    @Override
    public void grOnStart() {
        BaseConnectSDK.getInstance().onStart();
    }

    @Override
    public void grOnPause() {
        BaseConnectSDK.getInstance().onPause();
    }

    @Override
    public void grOnResume() {
        BaseConnectSDK.getInstance().onResume();
    }

    @Override
    public void grOnNewIntent(Intent intent) {
        BaseConnectSDK.getInstance().onNewIntent(intent);
    }

    @Override
    public void grOnStop() {
        BaseConnectSDK.getInstance().onStop();
    }

    @Override
    public void grOnDestroy() {
        BaseConnectSDK.getInstance().onDestroy();
    }

    @Override
    public void grOnRestart() {
        BaseConnectSDK.getInstance().onRestart();
    }

    @Override
    public void grOnConfigurationChanged(Configuration newConfig) {
        BaseConnectSDK.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void grOnSaveInstanceState(Bundle outState) {
        BaseConnectSDK.getInstance().onSaveInstanceState(outState);
    }

    @Override
    public void grOnRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        BaseConnectSDK.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public void grOnActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
        // Forwards the request code, result code and data; the activity argument is not passed on.
        BaseConnectSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }


    public void uploadSDKBehavior(final GrSDKBehavior sdkBehavior) {
        BaseConnectSDK.getInstance().uploadSDKBehavior(sdkBehavior);
    }

    /**
     * Builds a fresh behavior object carrying only the action id through its chaining setter, then
     * uploads it the same way as the overload above.
     */
    public void uploadSDKBehavior(int sdkActionId) {
        GrSDKBehavior sdkBehavior = new GrSDKBehavior();
        BaseConnectSDK.getInstance().uploadSDKBehavior(sdkBehavior.sdkActionId(sdkActionId));
    }


    /**
     * Writes a fixed version line to the platform log; getVersion returns the same number as a
     * string.
     */
    public void grPrintVersion() {
        Log.i("solsavio", "solsavio sdk version 2.5.8");
    }

    public String getVersion() {
        return "2.5.8";
    }

}
