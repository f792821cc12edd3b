package com.solsavio.sdk.interfaces;

import com.solsavio.sdk.bean.GrInitResult;
import com.solsavio.sdk.bean.GrPayResult;
import com.solsavio.sdk.bean.GrTokenBean;

public interface GRSDKListener {

    public void onResult(int code, String msg);

    public void onLoginResult(String loginJsonResult);

    public void onInitResult(GrInitResult initResult);

    public void onAuthResult(GrTokenBean tokenBean);

    public void onPayResult(GrPayResult payResult);

    public void onLogout();
}
