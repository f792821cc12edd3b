/*
 * User plugin that forwards login, logout, exit and data submissions to the matching wrapper
 * methods on the HuaWeiSDK singleton. Constructing it initialises that SDK with GrSDK's
 * parameters, so initialisation happens as soon as the plugin is built, before any login call.
 */
package com.gr.sdk;

import android.app.Activity;

import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.common.GrUserAdapter;
import com.solsavio.sdk.utils.AppUtils;
import com.gr.sdk.control.HuaWeiSDK;

import org.json.JSONObject;

public class SDKUser extends GrUserAdapter {

    /**
     * isSupportMethod answers true only for these five names; any other name, such as "pay", gets
     * false.
     */
    private String[] supportedMethods = {
            "login","logout","exit","submitExtraData","submitMediaData"
    };

    public SDKUser(Activity activity){
        HuaWeiSDK.getInstance().initSDK(GrSDK.getInstance().getSDKParams());
    }

    @Override
    public void login() {
        HuaWeiSDK.getInstance().loginSDK();
    }

    @Override
    public void exit() {
        HuaWeiSDK.getInstance().exitSDK();
    }

    @Override
    public void logout(){
        HuaWeiSDK.getInstance().logoutSDK();
    }

    @Override
    public void submitExtraData(GrUserExtraData grUserExtraData){
        HuaWeiSDK.getInstance().submitExtraDataSDK(grUserExtraData);
    }
    @Override
    public void submitMediaData(String type, JSONObject paramsdata){
        HuaWeiSDK.getInstance().submitMediaDataSDK(type,paramsdata);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return AppUtils.contain(supportedMethods, methodName);
    }
}
