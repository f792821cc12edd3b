/*
 * Payment plugin whose pay forwards the parameters to the HuaWeiSDK singleton's paySDK. The
 * constructor ignores its activity, and isSupportMethod answers true for any name.
 */
package com.gr.sdk;

import android.app.Activity;

import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.pluginInterface.GRPay;
import com.solsavio.sdk.utils.LogUtil;
import com.gr.sdk.control.HuaWeiSDK;

public class SDKPay implements GRPay {

    public SDKPay(Activity activity){
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }

    @Override
    public void pay(GrPayParams grPayParams) {
        LogUtil.i("tool pay");
        HuaWeiSDK.getInstance().paySDK(grPayParams);
    }

}
