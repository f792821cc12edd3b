/*
 * Reads and updates the logged-in user's session data held by GrBaseInfo, and persists selected
 * fields through SPUtil. Each setter writes both the stored preference and the in-memory session,
 * and does neither when no session exists. Getters fall back to fixed defaults in that case. Login
 * state itself comes from GrSDK's user token rather than from the session object.
 */
package com.solsavio.sdk;

import com.solsavio.sdk.base.WeakHandler;
import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.LoginReturn;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.utils.SPUtil;

public class UserApi {

    private static UserApi api;

    /**
     * Holder for a handler supplied by other code; this class only stores and returns it.
     */
    private WeakHandler fcmHandler = null;

    public static UserApi getInstance() {
        if (api == null)
            api = new UserApi();
        return api;
    }

    public void setFcmHandler(WeakHandler handler) {
        this.fcmHandler = handler;
    }

    public WeakHandler getFcmHandler() {
        return fcmHandler;
    }

    public void setFcm(String fcm) {
        if (GrBaseInfo.getInstance().getSessionObj() != null) {
            SPUtil.share("SOLSAVIO_LOGIN_RETURN_FCM", fcm);
            GrBaseInfo.getInstance().getSessionObj().setFcm(fcm);
        }
    }

    public String getFcm() {
        LoginReturn loginReturn = GrBaseInfo.getInstance().getSessionObj();
        if (loginReturn != null)
            return loginReturn.getFcm();
        // "0" is the fallback when no session exists.
        return "0";
    }

    public void setBindPhone(String bindPhone) {
        LoginReturn loginReturn = GrBaseInfo.getInstance().getSessionObj();
        if (loginReturn != null) {
            SPUtil.share("SOLSAVIO_LOGIN_RETURN_BINDPHONE", bindPhone);
            loginReturn.setBindPhone(bindPhone);
        }
    }

    public boolean getBindPhone() {
        LoginReturn loginReturn = GrBaseInfo.getInstance().getSessionObj();
        // Only the exact string "1" counts as bound; null or any other value gives false.
        if (loginReturn != null)
            return "1".equals(loginReturn.getBindPhone());
        return false;
    }

    public void setUserPhone(String userPhone) {
        LoginReturn loginReturn = GrBaseInfo.getInstance().getSessionObj();
        if (loginReturn != null) {
            SPUtil.share("SOLSAVIO_LOGIN_RETURN_USERPHONE", userPhone);
            loginReturn.setPhone_number(userPhone);
        }
    }

    public String getUserPhone() {
        LoginReturn loginReturn = GrBaseInfo.getInstance().getSessionObj();
        if (loginReturn != null)
            return loginReturn.getPhone_number();
        return "";
    }

    public boolean isLogin() {
        // Logged in means a token exists and its user ID is not zero, so a token with ID 0 counts
        // as logged out.
        return GrSDK.getInstance().getUToken() != null && GrSDK.getInstance().getUToken().getUserID() != 0;
    }

    public String getUserName() {
        LoginReturn loginReturn = GrBaseInfo.getInstance().getSessionObj();
        // The name and ID getters both return null when no session exists, whereas the phone
        // getter returns an empty string.
        return loginReturn == null ? null : loginReturn.getUname();
    }

    public String getUserId() {
        LoginReturn loginReturn = GrBaseInfo.getInstance().getSessionObj();
        return loginReturn == null ? null : loginReturn.getUid();
    }
}
