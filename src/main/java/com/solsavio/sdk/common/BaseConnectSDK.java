/*
 * Lazily created singleton that connects a game to the SDK. initSDK stores the game's callback in
 * a static field, initializes SolsavioControl and then picks a login-platform flag from
 * GrBaseInfo's login type. The lifecycle methods pass each host activity callback straight to
 * GrSDK. uploadSDKBehavior hands behavior data to SystemService with this object as the HTTP
 * callback.
 */
package com.solsavio.sdk.common;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.GrSDKBehavior;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.plugin.SolsavioControl;
import com.solsavio.sdk.service.SystemService;

public class BaseConnectSDK implements HttpCallBack {

    /**
     * Static, so it outlives any instance and is replaced on every initSDK call; it is null until
     * the first one.
     */
    private static GrSDKCallBack SDKCallBack;

    private static BaseConnectSDK instance;
    private final String FAILPLATFORM = "-1";
    private final String THIRDPLATFORM = "0";
    private final String GRPLATFORM = "1";
    /**
     * Starts as GRPLATFORM, so isSupportThird returns false until initSDK computes the real flag.
     */
    private String loginPlatformFlag = GRPLATFORM;

    private BaseConnectSDK() {
    }

    /**
     * Created on first call and returned on every later call, with no locking.
     */
    public static BaseConnectSDK getInstance() {
        if (instance == null) {
            instance = new BaseConnectSDK();
        }
        return instance;
    }

    /**
     * The callback is stored before SolsavioControl is initialized, and the flag is computed last.
     */
    public void initSDK(GrSDKCallBack grSDKCallBack) {
        SDKCallBack = grSDKCallBack;
        SolsavioControl.getInstance().init();
        initLoginType();
    }

    private String initLoginType() {
        int loginType = GrBaseInfo.getInstance().getLoginType();
        // The int is compared with the char 'C', i.e. 67. So 0 or 67 select GRPLATFORM ("1"), and
        // any other value, e.g. 2, selects THIRDPLATFORM ("0").
        if (loginType == 0 || loginType == 'C') {
            loginPlatformFlag = GRPLATFORM;
        } else {
            loginPlatformFlag = THIRDPLATFORM;
        }
        return loginPlatformFlag;
    }

    /**
     * Returns the cached flag and recomputes it from GrBaseInfo only if it is null.
     */
    public String getLoginPlatformFlag() {
        if (loginPlatformFlag == null) {
            loginPlatformFlag = initLoginType();
        }
        return loginPlatformFlag;
    }

    /**
     * 上传行为数据
     *
     * @param sdkBehavior 行为参数
     */
    public void uploadSDKBehavior(GrSDKBehavior sdkBehavior) {
        // Passes this object as the callback, so the server's reply reaches onResponse or
        // onFailure below, which both do nothing; the caller gets no result.
        SystemService.getInstance().upDataSDKBehaviorToServer(Constants.UPLOAD_BEHAVIOR, sdkBehavior, this);
    }

    public GrSDKCallBack getCallBackListener() {
        // Returns the stored callback, which is null before initSDK has run.
        return SDKCallBack != null ? SDKCallBack : null;
    }


    @Override
    public void onResponse(int requestCode, Object responseBean) {

    }

    @Override
    public void onFailure(int requestCode, String error) {

    }

    /**
     * True only when initLoginType has set THIRDPLATFORM. Before initSDK the initial GRPLATFORM
     * value makes it false.
     */
    public boolean isSupportThird() {
        if (loginPlatformFlag.equals(THIRDPLATFORM)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * This and the following lifecycle methods forward their arguments unchanged to the GrSDK
     * singleton. The host activity must call each from its matching callback.
     */
    public void onCreate(Bundle savedInstanceState) {
        GrSDK.getInstance().onCreate(savedInstanceState);
    }

    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        GrSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onStart() {
        GrSDK.getInstance().onStart();
    }

    public void onPause() {
        GrSDK.getInstance().onPause();
    }

    public void onResume() {
        GrSDK.getInstance().onResume();
    }

    public void onNewIntent(Intent intent) {
        GrSDK.getInstance().onNewIntent(intent);
    }

    public void onStop() {
        GrSDK.getInstance().onStop();
    }

    public void onDestroy() {
        GrSDK.getInstance().onDestroy();
    }

    public void onRestart() {
        GrSDK.getInstance().onRestart();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        GrSDK.getInstance().onConfigurationChanged(newConfig);
    }

    public void onSaveInstanceState(Bundle outState) {
        GrSDK.getInstance().onSaveInstanceState(outState);
    }

    /**
     * The activity is passed along too, so GrSDK gets the context the permission result belongs
     * to.
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        GrSDK.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }
}
