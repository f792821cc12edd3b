package com.solsavio.sdk.service;

import android.content.Context;
import android.os.Build;

import com.solsavio.sdk.bean.CommenHttpResult;
import com.solsavio.sdk.bean.FastRegResult;
import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.HistoryLoginResult;
import com.solsavio.sdk.bean.LoginReturn;
import com.solsavio.sdk.bean.PhoneModel;
import com.solsavio.sdk.bean.RegisterModel;
import com.solsavio.sdk.common.GrCode;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.imp.XUtilsManager;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.utils.AppUtils;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.MD5Util;
import com.solsavio.sdk.utils.PhoneUtil;
import com.solsavio.sdk.utils.SPUtil;
import com.solsavio.sdk.utils.UiMessageUtils;
import com.solsavio.sdk.utils.Util;

import java.util.HashMap;
import java.util.Map;

public class LoginService extends BaseService {

    private LoginService() {

    }

    private static LoginService mInstance;

    public static LoginService getInstance() {
        if (mInstance == null) {
            mInstance = new LoginService();
        }
        return mInstance;
    }

    /*************version state*****************/
    public void getLoginPlatform(Context context, int curId, HttpCallBack httpCallBack) {
        long time = System.currentTimeMillis() / 1000;
        String appid = GrBaseInfo.getInstance().getAppId();
        String platform = GrBaseInfo.getInstance().getChannelId();
        String gameVersion = AppUtils.getSolsavioGameVersion(context);
        String channelKey = Util.getStringFromMateData(context, "SOLSAVIO_CHANNEL_KEY") + "";
        String sign = MD5Util.getMD5String(appid + time + platform);
        Map<String, Object> stateInfo = new HashMap<String, Object>();
        stateInfo.put("sign", sign);
        stateInfo.put("do", "login");
        stateInfo.put("appid", appid);
        stateInfo.put("platform", platform);
        stateInfo.put("time", time);
        stateInfo.put("agent_id", GrBaseInfo.getInstance().getAgentId());
        stateInfo.put("site_id", GrBaseInfo.getInstance().getSiteId());
        stateInfo.put("channelkey", channelKey);
        stateInfo.put("gameVersion", gameVersion);
        stateInfo.put("uuid", PhoneModel.device_id);
        stateInfo.put("oaid", Util.getMSADeviceParams());
        XUtilsManager.getInstance().postAsynHttp(curId, GrSDK.getInstance().getDomain() + "/user/state.php",
                stateInfo, !GrSDK.getInstance().getBackup(), httpCallBack);
    }

    /*******************login********************/

    public void login(final Context context, int curId, final String accountName, final String accountPWD, HttpCallBack httpCallBack) {
        int type = 1;
        if (accountPWD.length() == 32)
            type = 2;
        String version = AppUtils.getSolsavioGameVersion(context);
        String channelID = GrBaseInfo.getInstance().getChannelId();
        Map<String, Object> sendMap = new HashMap<String, Object>(getSignBaseMap());
        sendMap.put("do", "login");
        sendMap.put("uname", accountName);
        sendMap.put("pwd", accountPWD);
        sendMap.put("uuid", encryptUDID());
        sendMap.put("type", type);
        sendMap.put("agentid", GrBaseInfo.getInstance().getAgentId());
        sendMap.put("siteid", GrBaseInfo.getInstance().getSiteId());
        sendMap.put("version", version);
        sendMap.put("channelID", channelID);
        sendMap.put("electric", PhoneUtil.getBattery(context));
        sendMap.put("game_version", version);
        sendMap.put("model", PhoneModel.device_model);
        sendMap.put("screen_resolution", PhoneModel.screen_resolution);
        sendMap.put("system", PhoneModel.system);
        sendMap.put("processor_model", PhoneModel.processor_model);
        sendMap.putAll(getBaseMap());
        XUtilsManager.getInstance().postHttp(curId, GrSDK.getInstance().getDomain() + "/user/sdk_passport.php", sendMap, LoginReturn.class, httpCallBack);
    }
    /*******************register********************/

    public void register(Context context, int curId, final String accountName, final String accountPWD, HttpCallBack httpCallBack) {
        String channelID = GrBaseInfo.getInstance().getChannelId();
        Map<String, Object> sendMap = new HashMap<String, Object>(getSignBaseMap());
        sendMap.put("do", "reg");
        sendMap.put("uname", accountName);
        sendMap.put("pwd", accountPWD);
        sendMap.put("agent_id", GrBaseInfo.getInstance().getAgentId());
        sendMap.put("uuid", encryptUDID());
        sendMap.put("placeid", GrBaseInfo.getInstance().getSiteId());
        sendMap.put("reg_type", "1");
        sendMap.put("agentid", GrBaseInfo.getInstance().getAgentId());
        sendMap.put("cplaceid", "");
        sendMap.put("siteid", GrBaseInfo.getInstance().getSiteId());
        sendMap.put("adid", "");
        sendMap.put("server_id", "1");
        sendMap.put("game_version", PhoneModel.app_version);
        sendMap.put("channelID", channelID);
        sendMap.put("model", Build.MODEL);
        sendMap.put("screen_resolution", PhoneModel.screen_resolution);
        sendMap.put("system", PhoneModel.system);
        sendMap.put("electric", PhoneUtil.getBattery(context));
        sendMap.put("processor_model", PhoneModel.processor_model);
        sendMap.put("os", "android");
        sendMap.putAll(getBaseMap());
        XUtilsManager.getInstance().postHttp(curId, GrSDK.getInstance().getDomain() + "/user/sdk_passport.php", sendMap, RegisterModel.class, httpCallBack);
    }

    public void getHistoryAccount(int curId, HttpCallBack httpCallBack) {
        String lastPlatform = GrBaseInfo.getInstance().getChannelId();
        Map<String, Object> sendMap = new HashMap<String, Object>(getSignBaseMap());
        sendMap.put("os", "android");
        sendMap.put("uuid", encryptUDID());
        sendMap.put("mtype", GrBaseInfo.getInstance().getChannelId());
        sendMap.put("channelID", lastPlatform);
        sendMap.put("do", "getuuid");
        sendMap.putAll(getBaseMap());
        XUtilsManager.getInstance().postHttp(curId, GrSDK.getInstance().getDomain() + "/user/sdk_passport.php",
                sendMap, HistoryLoginResult.class, httpCallBack);
    }


    public void getPhoneCode(int curId, String mobile, HttpCallBack httpCallBack) {
        String account = SPUtil.getString("solsavio_account");
        String lastPlatform = GrBaseInfo.getInstance().getChannelId();
        Map<String, Object> sendMap = new HashMap<String, Object>(getSignBaseMap());
        sendMap.put("do", "bind_phone_code");
        sendMap.put("os", "android");
        sendMap.put("uname", account);
        sendMap.put("phone", mobile);
        sendMap.put("phpsessid", GrBaseInfo.getInstance().getSessionObj().getSessionid());
        sendMap.put("channelID", lastPlatform);
        sendMap.putAll(getBaseMap());
        XUtilsManager.getInstance().postHttp(curId, GrSDK.getInstance().getDomain() + "/user/sdk_passport.php",
                sendMap, CommenHttpResult.class, httpCallBack);
    }



    public void bindPhone(int curId, String code, HttpCallBack httpCallBack) {
        long time = System.currentTimeMillis();
        String appid = GrBaseInfo.getInstance().getAppId();
        String lastPlatform = GrBaseInfo.getInstance().getChannelId();
        String sign = String.format("%s#%s#%s", "SIGN_HEAD_PLACEHOLDER", appid, "SIGN_KEY_PLACEHOLDER");
        String encryptsign = MD5Util.getMD5String(sign + time);
        Map<String, Object> sendMap = new HashMap<String, Object>();
        sendMap.put("sign", encryptsign);
        sendMap.put("time", time);
        sendMap.put("do", "bind_phone");
        sendMap.put("os", "android");
        sendMap.put("code", code);
        sendMap.put("appid", appid);
        sendMap.put("phpsessid", GrBaseInfo.getInstance().getSessionObj().getSessionid());
        sendMap.put("channelID", lastPlatform);
        sendMap.putAll(getBaseMap());
        XUtilsManager.getInstance().postHttp(curId, GrSDK.getInstance().getDomain() + "/user/sdk_passport.php",
                sendMap, CommenHttpResult.class, httpCallBack);
    }

    /**
     * 忘记密码 重置密码
     */
    public void findPassword(int curId, String uname, String password, HttpCallBack httpCallBack) {
        String lastPlatform = GrBaseInfo.getInstance().getChannelId();
        Map<String, Object> sendMap = new HashMap<String, Object>(getSignBaseMap());
        sendMap.put("do", "getpwd_mobile_reset");
        sendMap.put("uname", uname);
        sendMap.put("newpwd", password);
        sendMap.put("os", "android");
        sendMap.put("channelID", lastPlatform);
        sendMap.putAll(getBaseMap());
        XUtilsManager.getInstance().postHttp(curId, GrSDK.getInstance().getDomain() + "/user/sdk_passport.php",
                sendMap, CommenHttpResult.class, httpCallBack);
    }

    public void smsLoginCode(int curId, String phone, HttpCallBack httpCallBack) {
        Map<String, Object> sendMap = new HashMap<String, Object>(getSignBaseMap());
        sendMap.put("do", "get_reg_phone_code");
        sendMap.put("phone", phone);
        sendMap.put("channel_type", "smssdk");
        sendMap.put("os", "android");
        sendMap.putAll(getBaseMap());
        XUtilsManager.getInstance().postHttp(curId, GrSDK.getInstance().getDomain() + "/user/sdk_passport.php",
                sendMap, CommenHttpResult.class, httpCallBack);
    }

    public void phoneRegisterCode(int curId, String phone, HttpCallBack httpCallBack) {
        Map<String, Object> sendMap = new HashMap<String, Object>(getSignBaseMap());
        sendMap.put("do", "get_reg_phone_code");
        sendMap.put("phone", phone);
        sendMap.put("os", "android");
        sendMap.putAll(getBaseMap());
        XUtilsManager.getInstance().postHttp(curId, GrSDK.getInstance().getDomain() + "/user/sdk_passport.php",
                sendMap, CommenHttpResult.class, httpCallBack);
    }

    /**
     * 忘记密码 验证码获取  带用户名
     */
    public void findPasswordCode(int curId, String uname, String phone, HttpCallBack httpCallBack) {
        String lastPlatform = GrBaseInfo.getInstance().getChannelId();
        Map<String, Object> sendMap = new HashMap<String, Object>(getSignBaseMap());
        sendMap.put("do", "getpwd_mobile_code");
        sendMap.put("uname", uname);
        sendMap.put("phone", phone);
        sendMap.put("os", "android");
        sendMap.put("channelID", lastPlatform);
        sendMap.putAll(getBaseMap());
        XUtilsManager.getInstance().postHttp(curId, GrSDK.getInstance().getDomain() + "/user/sdk_passport.php",
                sendMap, CommenHttpResult.class, httpCallBack);
    }

    /**
     * 忘记密码 验证码校验
     */
    public void findPasswordCodeCheck(int curId, String uname, String phone, String code, HttpCallBack httpCallBack) {
        String lastPlatform = GrBaseInfo.getInstance().getChannelId();
        Map<String, Object> sendMap = new HashMap<String, Object>(getSignBaseMap());
        sendMap.put("do", "getpwd_mobile_check_back");
        sendMap.put("uname", uname);
        sendMap.put("code", code);
        sendMap.put("os", "android");
        sendMap.put("phone", phone);
        sendMap.put("channelID", lastPlatform);
        sendMap.putAll(getBaseMap());
        XUtilsManager.getInstance().postHttp(curId, GrSDK.getInstance().getDomain() + "/user/sdk_passport.php",
                sendMap, CommenHttpResult.class, httpCallBack);
    }

    public void phoneRegister(int curId, String username, String pwd, String phoneCode, HttpCallBack httpCallBack) {
        Map<String, Object> sendMap = new HashMap<String, Object>(getSignBaseMap());
        sendMap.put("code", phoneCode);
        sendMap.put("pwd", pwd);
        sendMap.put("uname", username);
        sendMap.put("do", "reg_phone");
        sendMap.put("os", "android");
        sendMap.put("agent_id", GrBaseInfo.getInstance().getAgentId());
        sendMap.put("placeid", GrBaseInfo.getInstance().getSiteId());
        sendMap.put("uuid", encryptUDID());
        sendMap.put("reg_type", "2");
        sendMap.putAll(getBaseMap());
        XUtilsManager.getInstance().postHttp(curId, GrSDK.getInstance().getDomain() + "/user/sdk_passport.php",
                sendMap, RegisterModel.class, httpCallBack);
    }


    public void logout(int curId, final HttpCallBack httpCallBack) {
        String lastPlatform = GrBaseInfo.getInstance().getChannelId();
        String sessionUid = GrBaseInfo.getInstance().getSessionObj().getUid();
        String sessionUname = GrBaseInfo.getInstance().getSessionObj().getUname();
        Map<String, Object> sendMap = new HashMap<String, Object>(getSignBaseMap());
        sendMap.put("platform", "GR");
        sendMap.put("uid", sessionUid);
        sendMap.put("agent_id", GrBaseInfo.getInstance().getAgentId());
        sendMap.put("site_id", GrBaseInfo.getInstance().getSiteId());
        sendMap.put("os", "android");
        sendMap.put("do", "unlogin");
        sendMap.put("uuid", encryptUDID());
        sendMap.put("user_name", sessionUname);
        sendMap.put("channelID", lastPlatform);
        sendMap.putAll(getBaseMap());

        XUtilsManager.getInstance().postHttp(curId, GrSDK.getInstance().getDomain() + "/user/sdk_passport.php",
                sendMap, CommenHttpResult.class, new HttpCallBack() {
                    @Override
                    public void onResponse(int curId, Object result) {
                        try {
                            CommenHttpResult logoutResult = (CommenHttpResult) result;
                            LogUtil.i("logout result : " + logoutResult.toString());
                            if (logoutResult != null && logoutResult.getRet() == 1) {
                                LogUtil.i("logout LOGOUT_ACCOUNT_SUCCESS");
                                UiMessageUtils.getInstance().send(GrCode.LOGOUT_ACCOUNT_SUCCESS);

                            } else {
                                LogUtil.i("logout LOGOUT_ACCOUNT_FAIL");
                                UiMessageUtils.getInstance().send(GrCode.LOGOUT_ACCOUNT_FAIL);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.i("logout Exception LOGOUT_ACCOUNT_FAIL");
                            UiMessageUtils.getInstance().send(GrCode.LOGOUT_ACCOUNT_FAIL);
                        }
                    }

                    @Override
                    public void onFailure(int curId, String message) {
                        httpCallBack.onFailure(curId, "");
                    }
                });


    }


    /*******************change password********************/

    public void changePassword(int curId, String accountName, String passwordOld, String passwordNew, HttpCallBack httpCallBack) {
        String mLastPlatform = GrBaseInfo.getInstance().getChannelId();
        String sessionid = GrBaseInfo.getInstance().getSessionObj().getSessionid();

        Map<String, Object> sendMap = new HashMap<String, Object>(getSignBaseMap());
        sendMap.put("do", "password");
        sendMap.put("os", "android");
        sendMap.put("uname", accountName);
        sendMap.put("pwd", passwordOld);
        sendMap.put("newpwd", passwordNew);
        sendMap.put("phpsessid", sessionid);
        sendMap.put("channelID", mLastPlatform);
        sendMap.putAll(getBaseMap());
        XUtilsManager.getInstance().postHttp(curId, GrSDK.getInstance().getDomain() + "/user/sdk_passport.php",
                sendMap, CommenHttpResult.class, httpCallBack);
    }

    /*******************get random account********************/

    public void getRandomAccount(Context context, int curId, HttpCallBack httpCallBack) {
        String channelID = GrBaseInfo.getInstance().getChannelId();
        Map<String, Object> sendMap = new HashMap<String, Object>(getSignBaseMap());
        sendMap.put("do", "fastreg");
        sendMap.put("os", "android");
        sendMap.put("agent_id", GrBaseInfo.getInstance().getAgentId());
        sendMap.put("placeid", GrBaseInfo.getInstance().getSiteId());
        sendMap.put("cplaceid", "");
        sendMap.put("adid", "");
        sendMap.put("server_id", "1");
        sendMap.put("reg_type", "2");
        sendMap.put("uuid", encryptUDID());
        sendMap.put("model", Build.MODEL);
        sendMap.put("system", PhoneModel.system);
        sendMap.put("channelID", channelID);
        sendMap.put("screen_resolution", PhoneModel.screen_resolution);
        sendMap.put("electric", PhoneUtil.getBattery(context));
        sendMap.put("processor_model", PhoneModel.processor_model);
        sendMap.putAll(getBaseMap());
        XUtilsManager.getInstance().postHttp(curId, GrSDK.getInstance().getDomain() + "/user/sdk_passport.php",
                sendMap, FastRegResult.class, httpCallBack);
    }

}
