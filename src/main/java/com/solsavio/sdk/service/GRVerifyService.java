/*
 * Fetches and parses login tokens. auth posts app, channel, device and version fields to the
 * domain plus GET_TOKEN_URL, with an MD5 sign, and hands the raw response unchanged to the
 * caller's HttpCallBack. The caller then passes the response text to parseAuthResult, or to
 * parseThirdAuthResult, which reads more fields. Each parser returns a GrTokenBean: a filled one
 * when ret is 1, a message-only one for any other ret, and a default one for empty input or any
 * JSON error.
 */
package com.solsavio.sdk.service;

import android.content.Context;
import android.text.TextUtils;

import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.GrTokenBean;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.imp.XUtilsManager;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.utils.AppUtils;
import com.solsavio.sdk.utils.GREncryptUtils;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.Util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GRVerifyService extends BaseService {


    /**
     * The instance is created on the first getInstance call and reused after that.
     */
    private static GRVerifyService mInstance;

    private GRVerifyService() {
    }

    public static GRVerifyService getInstance() {
        if (mInstance == null) {
            mInstance = new GRVerifyService();
        }
        return mInstance;
    }

    /**
     * The code argument is passed through to postHttp and echoed back in both callbacks, so the
     * caller can match a response to its request.
     */
    public void auth(final Context context, int code, final String pwd, final String extension, final HttpCallBack httpCallBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("appID", GrBaseInfo.getInstance().getAppId());
        map.put("channelID", GrBaseInfo.getInstance().getChannelId());
        map.put("extension", extension);
        map.put("getpwd",pwd);
        // Prefixing with an empty string turns a null device id into the text "null" instead of
        // leaving a null value.
        map.put("uuid", "" + Util.getDeviceParams());
        map.put("oaid", "" + Util.getMSADeviceParams());
        map.put("sdkVersionCode", GrSDK.getInstance().getSDKVersionCode());
        map.put("game_version", AppUtils.getSolsavioGameVersion(context));
        // Only appID, channelID, extension and the app key from metadata are signed. With appID 7,
        // channelID 3, extension "x" and key "k", the hashed text is
        // appID=7channelID=3extension=xk, and the hex digest is lowercased.
        map.put("sign", (GREncryptUtils.md5("appID=" + GrBaseInfo.getInstance().getAppId() + "channelID=" + GrBaseInfo.getInstance().getChannelId() + "extension=" + extension+
                        Util.getStringFromMateData(context, "SOLSAVIO_APP_KEY")).toLowerCase()));
        // Both callbacks forward unchanged to httpCallBack; no parsing happens here.
        XUtilsManager.getInstance().postHttp(code, GrSDK.getInstance().getDomain() + GET_TOKEN_URL, map, new HttpCallBack() {

            @Override
            public void onResponse(int code, Object object) {
                httpCallBack.onResponse(code, object);
            }

            // 失败
            @Override
            public void onFailure(int code, String e) {
                httpCallBack.onFailure(code, e);

            }

        });

    }

    // 不传 getpwd 的认证
    public void auth(final Context context,int code, final String extension, final HttpCallBack httpCallBack){
        // Passes a null getpwd into the map; pwd is not part of the sign, so the sign is the same
        // with or without it.
        auth(context,code,null,extension,httpCallBack);
    }

    /**
     * Reads the common token fields only. Any missing key or wrongly typed value throws
     * JSONException, which produces a default bean.
     */
    public GrTokenBean parseAuthResult(String data) {
        if (data == null || TextUtils.isEmpty(data))
            return new GrTokenBean();
        try {
            JSONObject object = new JSONObject(data);
            int state = object.getInt("ret");
            // For ret 0 the error text is read from "data"; for any other value that is not 1, it
            // is read from "msg". For example, {"ret":0,"data":"bad"} yields GrTokenBean("bad").
            if (1 != state) {
                String message;
                if (0== state)
                    message=object.getString("data");
                else
                    message = object.getString("msg");
                LogUtil.d("auth failed. the state is " + state);
                return new GrTokenBean(message);
            }

            // On success, "data" must be an object holding every listed key, or the whole parse
            // falls back to a default bean.
            JSONObject obj = object.getJSONObject("data");
            return new GrTokenBean(
                    obj.getInt("userID"),
                    obj.getString("sdkUserID"),
                    obj.getString("username"),
                    obj.getString("sdkUserName"),
                    obj.getString("token"),
                    obj.getString("extension"),
                    obj.getString("channelID"),
                    obj.getInt("check_verified"),
                    obj.getInt("verified_pop"),
                    obj.getInt("isReg"),
                    obj.getInt("user_game_sign_reg")
            );
        } catch (JSONException e) {
            e.printStackTrace();
            return new GrTokenBean();
        }
    }


    /**
     * Same flow as parseAuthResult, but the success bean also needs the red-packet, H5, window,
     * activation, fcm, phone, screen and icp fields. A response that lacks any of them returns a
     * default bean, even when ret is 1.
     */
    public GrTokenBean parseThirdAuthResult(String data) {
        if (data == null || TextUtils.isEmpty(data))
            return new GrTokenBean();
        try {
            JSONObject object = new JSONObject(data);
            int state = object.getInt("ret");
            // The same ret rules apply as in parseAuthResult: 0 reads "data", and any other non-1
            // value reads "msg".
            if (1 != state) {
                String message;
                if (0== state)
                    message=object.getString("data");
                else
                    message = object.getString("msg");
                LogUtil.d("auth failed. the state is " + state);
                return new GrTokenBean(message);
            }

            JSONObject obj = object.getJSONObject("data");
            return new GrTokenBean(
                    obj.getInt("userID"),
                    obj.getString("sdkUserID"),
                    obj.getString("username"),
                    obj.getString("sdkUserName"),
                    obj.getString("token"),
                    obj.getString("extension"),
                    obj.getString("channelID"),
                    obj.getInt("check_verified"),
                    obj.getInt("verified_pop"),
                    obj.getInt("isReg"),
                    obj.getInt("user_game_sign_reg"),
                    obj.getString("red_packet_url"),
                    obj.getString("h5_sdk_url"),
                    obj.getInt("hidewindow"),
                    obj.getInt("act_code_state"),
                    obj.getString("fcm"),
                    // 是否绑定手机号码
                    obj.getString("bindPhone"),
                    obj.getString("passwd"),
                    obj.getString("phone_number"),
                    // 是否全面屏
                    obj.getInt("is_full_screen"),
                    // 是否隐藏浮游按钮
                    obj.getInt("hide_red_button"),
                    obj.getString("icp"),
                    obj.getString("icp_url")
            );
        } catch (JSONException e) {
            e.printStackTrace();
            return new GrTokenBean();
        }
    }
}
