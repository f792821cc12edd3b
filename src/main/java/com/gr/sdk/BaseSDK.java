/*
 * Template for a platform SDK wrapper. Its public *SDK methods log a line and delegate to
 * protected hooks; subclasses must implement the abstract hooks, and the optional ones default to
 * no-ops. Login registers a token callback with GrSDK that routes success to getTokenSuccess and
 * failure to getTokenFail. A state enum, compared by ordinal, decides whether login runs now or
 * first triggers init. The loginAfterInit flag links the two, because initSDK reads it right after
 * init and then logs in.
 */
package com.gr.sdk;

import com.solsavio.sdk.bean.GrAgentReportBean;
import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.bean.GrSDKParams;
import com.solsavio.sdk.bean.GrTokenBean;
import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.common.GrCode;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.pluginInterface.GRAddNewCallBack;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.NetWorkUtil;

import org.json.JSONObject;

public abstract class BaseSDK {

    /**
     * The order of these constants matters. isInited and isLogined compare ordinals, so each later
     * constant counts as having passed every earlier one, and reordering them changes both checks.
     */
    public enum SDKState{
        StateDefault,
        StateIniting,
        StateInited,
        StateLogin,
        StateLogined,
    }

    private static String VERSION = "1.0.0";

    public static String getVERSION(){
        return VERSION;
    }

    public static void setVERSION(String version){
        VERSION = version;
    }

    /**
     * This class only ever moves state to StateLogin. Reaching StateInited or StateLogined depends
     * on code elsewhere assigning it.
     */
    protected SDKState state = SDKState.StateDefault;

    protected boolean loginAfterInit = false;

    public void initSDK(GrSDKParams parameters){
        getParams(parameters);
        LogUtil.i("f init sdk");
        init();
        if (loginAfterInit) {
            loginSDK();
        }
    }

    public void loginSDK(){
        LogUtil.i("f login sdk");
        GrSDK.getInstance().setTokenCallBack(new GRAddNewCallBack.GetTokenData() {
            @Override
            public void onGetTokenData(String tokenBeanAll) {
                LogUtil.i("f gettoken success");
                getTokenSuccess(tokenBeanAll);
            }

            @Override
            public void onGetTokenFail(String msg) {
                getTokenFail(msg);
            }
        });
        // If the SDK is not yet initialised, this remembers the login request and starts init
        // instead of logging in. No network check is made on this path.
        if (!isInited()){
            loginAfterInit = true;
            init();
        }else{
            // With no connection, the failure is reported through GrSDK, and state and the login
            // hook are left untouched.
            if (!NetWorkUtil.isConnected()){
                GrSDK.getInstance().onResult(GrCode.CODE_LOGIN_FAIL, "login fail");
                return;
            }
            state = SDKState.StateLogin;
            login();
        }
    }

    public void logoutSDK(){
        LogUtil.i("f logout sdk");
        logout();
    }

    public void exitSDK(){
        LogUtil.i("f exit sdk");
        exit();
    }

    public void submitExtraDataSDK(GrUserExtraData userExtraData){
        LogUtil.i("f submitExtraData sdk");
        submitExtraData(userExtraData);
    }

    public void reportAgentSDK(GrAgentReportBean reportData){
        LogUtil.i("f reportAgent sdk");
        reportAgent(reportData);
    }
    public void submitMediaDataSDK(String type, JSONObject object){
        LogUtil.i("f submitMediaData sdk");
        submitMediaData(type,object);
    }
    public void paySDK(GrPayParams grPayParams){
        LogUtil.i("f pay sdk");
        pay(grPayParams);
    }

    public void loginAuthResultSDK(GrTokenBean grTokenBean){
        LogUtil.i("f pay sdk");
        loginAuthResult(grTokenBean);
    }

    protected abstract void getParams(GrSDKParams sdkParams);

    protected abstract void init();
    protected abstract void login();
    protected abstract void logout();
    protected abstract void exit();
    protected abstract void submitExtraData(GrUserExtraData userExtraData);
    protected abstract void getTokenSuccess(String tokenBeanAll);
    protected void getTokenFail(String msg){}

    protected  void submitMediaData(String type, JSONObject object){
    }


    protected  void reportAgent(GrAgentReportBean reportData){
    }
    protected  void loginAuthResult(GrTokenBean grTokenBean){}
    protected abstract void pay(GrPayParams grPayParams);

    protected boolean isInited(){
        // Example: StateLogin has ordinal 3, which is at least StateInited's 2, so this returns
        // true, while isLogined, which needs 4, returns false.
        return state.ordinal() >= SDKState.StateInited.ordinal();
    }
    public boolean isLogined(){
        return state.ordinal() >= SDKState.StateLogined.ordinal();
    }

}
