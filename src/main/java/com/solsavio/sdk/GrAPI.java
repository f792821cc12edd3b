/*
 * Public entry point the game calls for init, permission checks, login, payment, logout, exit,
 * player info and the customer or account dialogs, each routed to GrConnectSDK. Most UI actions
 * are posted to the main thread through HandlerUtil. Several of them are refused first while
 * GrConnectSDK reports that initialization is still running. Payment and login also drop rapid
 * repeat taps through Util.isFastDoubleClick. Payment keeps a shared static order flag, so a
 * second order is rejected while one is marked as started. Lifecycle overrides set the floating
 * view's foreground or background state before delegating to BaseApi.
 */
package com.solsavio.sdk;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.bean.KfBean;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.common.GrCode;
import com.solsavio.sdk.common.GrConnectSDK;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.common.GrSDKCallBack;
import com.solsavio.sdk.floatView.GrFloatViewOntouch;
import com.solsavio.sdk.interfaces.ApiCallBack;
import com.solsavio.sdk.permission.GrPermissions;
import com.solsavio.sdk.permission.OnPermissionCallback;
import com.solsavio.sdk.plugin.SolsavioFastAuth;
import com.solsavio.sdk.plugin.SolsavioMSAID;
import com.solsavio.sdk.update.GrCheckUpdate;
import com.solsavio.sdk.utils.CheckPermissionUtil;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.HandlerUtil;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.NetWorkUtil;
import com.solsavio.sdk.utils.SPUtil;
import com.solsavio.sdk.utils.ToastUtils;
import com.solsavio.sdk.utils.Util;

import java.util.List;

import org.json.JSONObject;

public class GrAPI extends BaseApi {

    /**
     * Process-wide order state that starts at 0. grPay sets it to GETORDER_BEGIN and refuses new
     * payments while it holds that value.
     */
    public static int GETORDER_STATU = 0;
    public static final int GETORDER_BEGIN = 3;
    public static final int GETORDER_END = 4;

    /**
     * Separate from BaseApi's static instance. The private constructor makes getInstance the only
     * way to obtain a GrAPI.
     */
    private static GrAPI commplatform;

    private GrAPI() {
    }

    public static GrAPI getInstance() {
        if (commplatform == null) {
            commplatform = new GrAPI();
        }
        return commplatform;
    }

    public void grInitSDK(final Activity activity, GrSDKCallBack callBack) {
        Log.d("xyy", "grInitSDK");
        // These three steps run before the null check. Fast-auth setup, the stored
        // privacy-agreement flag and the OAID lookup therefore happen even when initialization
        // then fails.
        SolsavioFastAuth.getInstance().initSDK();
        SPUtil.share("is_agreed_privacy", true);
        SolsavioMSAID.getInstance().getOAID();
        if (activity == null) {
            // A null activity is reported through GrSDK.onResult with CODE_INIT_FAIL, not through
            // the passed callback.
            GrSDK.getInstance().onResult(GrCode.CODE_INIT_FAIL, "init fail, activity == null");
            return;
        }
        LogUtil.i("enter init sdk");
        GrConnectSDK.getInstance().initSDK(activity, callBack);
    }

    /**
     * Same flow as BaseApi.checkSDKPermissions: on denial only onDenied is called, and below
     * Android 6.0 success is reported immediately.
     */
    public void grCheckSDKPermissions(Activity activity, final GrSDKCallBack callback) {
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
            callback.onPermissionsResult(GrCode.GR_REQUEST_PERMISSIONS_GRANTED);
        }
    }

    public void grPay(final Activity activity, final GrPayParams grPayParams) {

        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Log.d("xyy", "grPay");
                // The guards run in this order. Initialization in progress shows a toast, and a
                // rapid repeat tap is dropped silently. An order already marked as started shows a
                // do-not-repeat toast, and a missing login shows a not-logged-in toast.
                if (GrConnectSDK.getInstance().isIniting()) {
                    ToastUtils.toastShow(activity, "正在初始化，请稍后...");
                    return;
                }
                if (Util.isFastDoubleClick()) {
                    return;
                }
                if (GETORDER_STATU == GrAPI.GETORDER_BEGIN) {
                    ToastUtils.toastShow(activity, GrRUtil.string("gr_ordering_please_do_not_repeat"));
                    return;
                }
                if (!UserApi.getInstance().isLogin()) {
                    ToastUtils.toastShow(activity, GrRUtil.string("gr_no_login"));
                    return;
                }
                // The flag is set before handing off to sdkPay. Any further tap that gets past the
                // earlier guards while the order is outstanding stops at the GETORDER_BEGIN check.
                GETORDER_STATU = GrAPI.GETORDER_BEGIN;
                GrConnectSDK.getInstance().sdkPay(activity, grPayParams);
            }
        });
    }

    public void grLogin(final Activity activity) {

        HandlerUtil.runOnMainThread(new Runnable() {

            @Override
            public void run() {
                Log.d("xyy", "grLogin");
                if (GrConnectSDK.getInstance().isIniting()) {
                    ToastUtils.toastShow(activity, "正在初始化，请稍后...");
                    return;
                }
                if (Util.isFastDoubleClick()) {
                    return;
                }
                // Without a connection, the network-error string is shown and neither the update
                // check nor login runs.
                if (!NetWorkUtil.isConnected()) {
                    ToastUtils.toastShow(activity, activity.getString(GrR.string.gr_network_error));
                    return;
                }

                // 登录前检查更新，-204 时不登录
                GrCheckUpdate.getInstance().checkUpdate(activity, null, new ApiCallBack<String>() {
                    @Override
                    public void onFinished(int code, String url) {
                        // Only the forced-update code blocks login; every other result code falls
                        // through to sdkLogin.
                        if (code == GrCode.GR_UPDATESTATUS_FORCES_LOADING) return;
                        LogUtil.i("sdkLogin");
                        GrConnectSDK.getInstance().sdkLogin(activity);
                    }
                });
            }
        });
    }

    /**
     * Logout and exit skip the initialization and double-tap guards and go straight to
     * GrConnectSDK on the main thread.
     */
    public void grLogout(final Activity activity) {
        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Log.d("xyy", "grLogout");
                GrConnectSDK.getInstance().sdkLogout(activity);
            }
        });
    }

    public void grExit(final Activity activity) {
        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Log.d("xyy", "grExit");
                GrConnectSDK.getInstance().sdkExit(activity);
            }
        });
    }

    @Override
    public void grOnCreate(Bundle savedInstanceState) {
        // Marks the floating view as foreground when the activity is created or resumed, and as
        // background when paused. Each override then lets BaseApi forward the event.
        GrFloatViewOntouch.getInstance().isFloatHint(false, Constants.HANDLER_RUNONFOREGROUND);
        super.grOnCreate(savedInstanceState);
    }

    @Override
    public void grOnPause() {
        GrFloatViewOntouch.getInstance().isFloatHint(false, Constants.HANDLER_RUNONBACKGROUND);
        super.grOnPause();
    }

    @Override
    public void grOnResume() {
        GrFloatViewOntouch.getInstance().isFloatHint(false, Constants.HANDLER_RUNONFOREGROUND);
        super.grOnResume();
    }

    /**
     * Runs on the calling thread, unlike login, payment and the dialogs, and has no initialization
     * check.
     */
    public void grSubmitExtendData(final Activity activity, final GrUserExtraData grUserExtraData) {
        Log.d("xyy", "grSubmitExtendData");
        GrConnectSDK.getInstance().submitExtendData(activity, grUserExtraData);
    }

    public void grSubmitMediaEvent(final String tag, final JSONObject params) {

        GrConnectSDK.getInstance().submitMediaEvent(tag, params);
    }

    public void grSetGamePlayerInfo(String roleId, String roleName, String serverName) {
        // Combines the user name from UserApi with the given role and server names. The user name
        // is null when no session exists.
        KfBean kfBean = new KfBean()
                .userName(UserApi.getInstance().getUserName())
                .roleId(roleId)
                .roleName(roleName)
                .serverName(serverName);
        GrConnectSDK.getInstance().getKfAddress(kfBean);
    }


    /**
     * Both dialog methods check only that initialization has finished before opening the dialog on
     * the main thread.
     */
    public void grShowCustomerDialog(Activity activity) {
        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (GrConnectSDK.getInstance().isIniting()) {
                    ToastUtils.toastShow(activity, "正在初始化，请稍后...");
                    return;
                }
                GrConnectSDK.getInstance().grShowCustomerDialog(activity);
            }
        });

    }

    public void grShowAccountDialog(Activity activity) {
        HandlerUtil.runOnMainThread(new Runnable() {

            @Override
            public void run() {
                if (GrConnectSDK.getInstance().isIniting()) {
                    ToastUtils.toastShow(activity, "正在初始化，请稍后...");
                    return;
                }
                GrConnectSDK.getInstance().grShowAccountDialog(activity);
            }
        });
    }

    @Override
    public void grPrintVersion() {
        Log.i("solsavio", "solsavio sdk version 2.5.8");
    }

}
