/*
 * Base for user plugins: every GRUser method except isSupportMethod has an empty body and
 * showAccountCenter reports false, so a subclass overrides only the calls it really handles and
 * declares them through isSupportMethod.
 */
package com.solsavio.sdk.common;

import com.solsavio.sdk.bean.GrAgentReportBean;
import com.solsavio.sdk.bean.GrTokenBean;
import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.pluginInterface.GRUser;

import org.json.JSONObject;

/**
 * SDKUser扩展协议Adapter，用户可继承该Adapter实现对GRUser的回调实现。
 */
public abstract class GrUserAdapter implements GRUser{


    /**
     * Left abstract so each subclass must state, by method name, which of the otherwise empty
     * methods it actually implements.
     */
    @Override
    public abstract boolean isSupportMethod(String methodName);

    @Override
    public void switchLogin() {

    }

    @Override
    public void submitExtraData(GrUserExtraData extraData) {

    }

    @Override
    public void exit() {

    }

    @Override
    public void postGiftCode(String giftCode) {

    }

    @Override
    public void login() {

    }

    @Override
    public void logout() {

    }

    @Override
    public void loginAuthResult(GrTokenBean info) {

    }

    @Override
    public boolean showAccountCenter() {
        // Default false, meaning no account center was shown.
        return false;
    }

    @Override
    public void realNameRegister() {

    }

    @Override
    public void queryAntiAddiction() {

    }

    @Override
    public void loginCustom(String type) {

    }

    @Override
    public void submitMediaData(String type, JSONObject jsonObject) {

    }

    @Override
    public void reportAgent(GrAgentReportBean arb) {

    }
}
