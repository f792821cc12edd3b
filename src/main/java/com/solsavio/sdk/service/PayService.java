/*
 * Builds and sends the SDK's payment HTTP requests: two order uploads that differ by payment
 * handler, a query for which pay options to show, a request for a server-side order id, and
 * order-state checks. Each method reads identity values from GrBaseInfo and the GrSDK user token,
 * fills a String-to-Object parameter map, and signs it either with its own MD5 string or with
 * BaseService's sign and base maps. It then posts the map through XUtilsManager to a path under
 * GrSDK's domain. Most methods wrap the caller's HttpCallBack so the JSON reply is parsed here,
 * and parse errors or empty replies are reported through onFailure.
 */
package com.solsavio.sdk.service;

import android.content.Context;
import android.text.TextUtils;

import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.GrPayInfo;
import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.bean.GrPayTypeInfo;
import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.bean.PhoneModel;
import com.solsavio.sdk.bean.RechargeBean;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.imp.XUtilsManager;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.utils.AppUtils;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.MD5Util;
import com.solsavio.sdk.utils.Util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Singleton service; all of its state is the one shared instance, and the request methods hold no
 * fields between calls.
 */
public class PayService extends BaseService{
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static PayService mInstance;
    /**
     * Private so that getInstance is the only way to obtain the service.
     */
    private PayService() {

    }

    public static PayService getInstance() {
        if (mInstance == null) {
            mInstance = new PayService();
        }
        return mInstance;
    }

    /**
     * Uploads an order for the handler named by "do" below. payParams and the GrSDK user token
     * must be non-null because both are dereferenced. extraData may be null, in which case no
     * role-detail keys are sent.
     */
    public void aliPayUpload(int requestCode, GrUserExtraData extraData, GrPayParams payParams, HttpCallBack callback){
        String channelID=GrBaseInfo.getInstance().getChannelId();
        String userName=GrSDK.getInstance().getUToken().getUsername();
        String game_userId=GrSDK.getInstance().getUToken().getUserID()+"";

        Map<String, Object> map = new HashMap<String, Object>();
        // The sign map goes in first so that every later put with the same key replaces its value.
        map.putAll(this.getSignBaseMap());
        if(extraData!=null){
            // The gender text maps to 1 or 2; a null gender or any other text leaves 0.
            int sex=0;//1男 2女
            if(extraData.getGender()!=null) {
                if (extraData.getGender().equals("男")) {
                    sex = 1;
                } else if (extraData.getGender().equals("女")) {
                    sex = 2;
                }
            }
            map.put("role_create_time", extraData.getRoleCreateTime());
            map.put("role_sex",sex);
            map.put("fight",extraData.getPower());
            map.put("role_career",extraData.getProfession());
            // The currency amount is sent under moneyNum here, while weChatUpload sends it under
            // remain_currency.
            map.put("moneyNum",extraData.getMoneyNum());
        }
        map.put("do","sdk_heepay_alipay");
        map.put("serverid",payParams.getServerId());
        map.put("os","android");
        // The price is sent as text: a price of 6 becomes "6", and a non-integer type would keep
        // its decimal part.
        map.put("paymoney",String.valueOf(payParams.getPrice()));
        map.put("channelid",channelID);
        map.put("username",userName);
        map.put("remark_id", "0");
        map.put("agentid",GrBaseInfo.getInstance().getAgentId());
        map.put("orderid",payParams.getOrderID());
        map.put("placeid",GrBaseInfo.getInstance().getSiteId());
        map.put("login_flag", "1");
        map.put("server_name",payParams.getServerName());
        map.put("uid",game_userId);
        map.put("role_name",payParams.getRoleName());
        map.put("role_id",payParams.getRoleId());
        map.put("role_level",payParams.getRoleLevel());
        map.put("vip_level",payParams.getVip());
        map.put("product_id",payParams.getProductId());
        map.put("cp_order_id", payParams.getExtension());
        map.put("product_name", payParams.getProductName());
        map.put("product_desc", payParams.getProductDesc());
        // Added last, so any base-map key also set above overrides the earlier value, as
        // HashMap.putAll replaces existing keys.
        map.putAll(this.getBaseMap());
        // RechargeBean.class is passed as the response type, and the caller's callback receives
        // the result directly with no parsing in this class.
        XUtilsManager.getInstance().postHttp(requestCode, GrSDK.getInstance().getDomain() + "/pay/sdk/index.php", map, RechargeBean.class, callback);
    }

    /**
     * Same request as aliPayUpload except for the "do" value, the remain_currency key, and the
     * absence of remark_id; it posts to the same endpoint.
     */
    public void weChatUpload(int requestCode, GrUserExtraData extraData, GrPayParams payParams, HttpCallBack callback){
        String channelID=GrBaseInfo.getInstance().getChannelId();
        String userName=GrSDK.getInstance().getUToken().getUsername();
        String game_userId=GrSDK.getInstance().getUToken().getUserID()+"";

        Map<String, Object> map = new HashMap<String, Object>();
        map.putAll(this.getSignBaseMap());
        //角色信息(可选)
        if(extraData!=null){
            int sex=0;//1男 2女
            if(extraData.getGender()!=null) {
                if (extraData.getGender().equals("男")) {
                    sex = 1;
                } else if (extraData.getGender().equals("女")) {
                    sex = 2;
                }
            }
            map.put("role_create_time", extraData.getRoleCreateTime());
            map.put("role_sex",sex);
            map.put("fight",extraData.getPower());
            map.put("role_career",extraData.getProfession());
            map.put("remain_currency",extraData.getMoneyNum());
        }
        map.put("do","wap_xw");
        map.put("serverid",payParams.getServerId());
        map.put("os","android");
        map.put("paymoney",String.valueOf(payParams.getPrice()));
        map.put("channelid",channelID);
        map.put("username",userName);
        map.put("agentid",GrBaseInfo.getInstance().getAgentId());
        map.put("orderid",payParams.getOrderID());
        map.put("placeid",GrBaseInfo.getInstance().getSiteId());
        map.put("login_flag", "1");
        map.put("server_name",payParams.getServerName());
        map.put("uid",game_userId);
        map.put("role_name",payParams.getRoleName());
        map.put("role_id", payParams.getRoleId());
        map.put("role_level", payParams.getRoleLevel());
        map.put("vip_level",payParams.getVip());
        map.put("product_id",payParams.getProductId());
        map.put("cp_order_id", payParams.getExtension());
        map.put("product_name", payParams.getProductName());
        map.put("product_desc",payParams.getProductDesc());
        map.putAll(this.getBaseMap());
        XUtilsManager.getInstance().postHttp(requestCode, GrSDK.getInstance().getDomain() + "/pay/sdk/index.php", map, RechargeBean.class, callback);
    }

    /**
     * Asks the server which payment options to show and passes a GrPayTypeInfo to
     * callback.onResponse. Any failure, whether building the request, an empty reply or bad JSON,
     * goes to callback.onFailure with the same resultCode.
     */
    public void getChargePlatformFlag(final Context mContext, final int resultCode, final String loginFlag, final HttpCallBack callback) {
        try {
            // Unix time in seconds; getOrderPayState uses milliseconds instead.
            long time = System.currentTimeMillis() / 1000;
            String appId = GrBaseInfo.getInstance().getAppId();
            String channelId = GrBaseInfo.getInstance().getChannelId();
            // Appending "" turns a missing metadata value into the text "null" rather than a null
            // entry.
            String channelKey = Util.getStringFromMateData(mContext, "SOLSAVIO_CHANNEL_KEY") + "";
            String gameVersion = AppUtils.getSolsavioGameVersion(mContext);/*获取version的值*/

            // Plain concatenation with no separators: appId "A", time 1000 and channel "7" give
            // "A10007", which is then MD5-hashed.
            String needStr = appId+ time + channelId;
            String sign = MD5Util.getMD5String(needStr);

            Map<String, Object> map = new HashMap<>();
            map.put("sign", sign);
            map.put("do", "pay");
            map.put("appid", appId);
            map.put("platform", channelId);
            map.put("time", time);
            map.put("uname", GrSDK.getInstance().getUToken().getUsername());
            map.put("agent_id",GrBaseInfo.getInstance().getAgentId());
            map.put("site_id", GrBaseInfo.getInstance().getSiteId());
            map.put("channelkey", channelKey);
            map.put("gameVersion", gameVersion);
            map.put("login_flag", loginFlag);
            map.put("uuid", Util.getDeviceParams());
            map.put("oaid", Util.getMSADeviceParams());

            XUtilsManager.getInstance().postHttp(resultCode, GrSDK.getInstance().getDomain()+ "/user/state.php", map, new HttpCallBack() {
                @Override
                public void onResponse(int resultCode, Object data) {
                    // The reply is expected to arrive as a String.
                    String ret = (String) data;
                    if (!TextUtils.isEmpty(ret)) {
                        try {
                            JSONObject jsonObject = new JSONObject(ret);
                            String result = jsonObject.optString("result");
                            // If "payinfo" is absent this is null, the next line throws, and the
                            // catch reports onFailure with the exception message.
                            JSONObject payInfo = jsonObject.optJSONObject("payinfo");
                            int hideAlipay = payInfo.optInt("hide_alipay");
                            int hideWx = payInfo.optInt("hide_wx");
                            // ratio defaults to 100 when the key is missing, whereas the hide
                            // flags default to 0 through optInt.
                            int ratio =jsonObject.optInt("ratio",100);
                            int hide_union_pay =payInfo.optInt("hide_union_pay");
                            // alipay_way is read from the top-level object, not from payinfo.
                            int switch_wx_alipay =jsonObject.optInt("alipay_way");

                            GrPayTypeInfo payInfoObj = new GrPayTypeInfo();
                            payInfoObj.setRet(result);
                            payInfoObj.setRatio(ratio);
                            payInfoObj.setHide_alipay(hideAlipay);
                            payInfoObj.setHide_wx(hideWx);
                            payInfoObj.setHide_union_pay(hide_union_pay);
                            payInfoObj.setAlipay_way(switch_wx_alipay);

                            callback.onResponse(resultCode, payInfoObj);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFailure(resultCode, e.getMessage());
                        }
                    } else {
                        // An empty or null reply is reported with an empty message.
                        callback.onFailure(resultCode, "");
                    }
                }

                @Override
                public void onFailure(int resultCode, String content) {
                    callback.onFailure(resultCode, content);
                }
            });
        } catch (Exception e) {
            // Catches errors raised while building or posting the request, such as a null user
            // token.
            e.printStackTrace();
            callback.onFailure(resultCode, e.getMessage());
        }
    }

    /**
     * Requests an order id for the given extension and returns a GrPayInfo whose fields depend on
     * the server's "ret" value.
     */
    public void getThirdOrderId(Context mContext, final int resultCode, String extension, final HttpCallBack callback) {
        try {
            long time = System.currentTimeMillis() / 1000;
            String appId = GrBaseInfo.getInstance().getAppId();
            String appKey = GrBaseInfo.getInstance().getAppKey();
            String channelId = GrBaseInfo.getInstance().getChannelId();
            String gameVersion = AppUtils.getSolsavioGameVersion(mContext);/*获取version的值*/

            // 校验
            String sign = MD5Util.getMD5String("appID=" + appId + "channelID=" + channelId + "extension=" + extension + appKey);
            Map<String, Object> paramMap = new HashMap<>();
            // The signature covers only appID, channelID and extension, followed by the app key:
            // "A", "7", "x" and key "K" hash "appID=AchannelID=7extension=xK".
            paramMap.put("sign", sign);
            paramMap.put("appID", appId);
            paramMap.put("channelID", channelId);
            paramMap.put("extension", extension);
            // The game version is sent twice, under "version" and "game_version".
            paramMap.put("version", gameVersion);
            paramMap.put("time", time);
            paramMap.put("os", "android");
            paramMap.put("remark_id", "0");
            paramMap.put("user_name", GrSDK.getInstance().getUToken().getUsername());
            paramMap.put("agent_id",GrBaseInfo.getInstance().getAgentId());
            paramMap.put("site_id", GrBaseInfo.getInstance().getSiteId());
            // Uses PhoneModel.device_id, while getChargePlatformFlag sends Util.getDeviceParams()
            // under the same key.
            paramMap.put("uuid",PhoneModel.device_id);
            paramMap.put("game_version", gameVersion);
            paramMap.putAll(this.getBaseMap());
            XUtilsManager.getInstance().postHttp(resultCode, GrSDK.getInstance().getDomain() + "/pay/sdk/getOrderID.php", paramMap, new HttpCallBack() {
                @Override
                public void onResponse(int resultCode, Object data) {
                    String ret = (String) data;
                    // Only replies that start with "{" are parsed; anything else is reported with
                    // an empty message.
                    if (!TextUtils.isEmpty(ret) && ret.startsWith("{")) {
                        try {
                            JSONObject jsonObject = new JSONObject(ret);
                            String state = jsonObject.optString("ret");
                            GrPayInfo payInfo = new GrPayInfo();
                            payInfo.setRet(state);
                            payInfo.setMsg(jsonObject.optString("msg"));
                            // On "1", the "data" field is itself a JSON string and is parsed a
                            // second time to read the order fields.
                            if (state.equals("1")) {
                                String data1 = jsonObject.optString("data");
                                JSONObject jsonObject2 = new JSONObject(data1);
                                String orderId = jsonObject2.optString("orderID");
                                String paidAmount = jsonObject2.optString("paid_amount");
                                String discount = jsonObject2.optString("discount");
                                String ext = jsonObject2.optString("ext");
                                payInfo.setOrderId(orderId);
                                payInfo.setExtension(ext);
                                payInfo.setDiscount(discount);
                                payInfo.setPaidAmount(paidAmount);
                            } else if (state.equals("0")) {
                                // getInt throws when "popup" is missing, so a "0" reply without it
                                // goes to onFailure rather than onResponse.
                                payInfo.setPopup(jsonObject.getInt("popup"));
                            }
                            // For any ret other than "1" or "0", only ret and msg are set on the
                            // result.
                            callback.onResponse(resultCode, payInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFailure(resultCode, e.getMessage());
                        }
                    } else {
                        callback.onFailure(resultCode, "");
                    }
                }

                @Override
                public void onFailure(int resultCode, String content) {
                    callback.onFailure(resultCode, content);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(resultCode, e.getMessage());
        }
    }

    /**
     * Checks whether an order is paid: onResponse gets the server msg on success, and onFailure
     * gets it otherwise.
     */
    public void getOrderPayState(final int resultCode, final String orderId, final HttpCallBack callback) {
        try {
            // Milliseconds here, unlike the second-based time in the other signed requests.
            long time = System.currentTimeMillis();
            String appId = GrBaseInfo.getInstance().getAppId();

            // MD5 of orderId, time, appId and a fixed suffix, lower-cased before sending.
            String sign = MD5Util.getMD5String(orderId + time + appId + "YOUR_SIGN_SALT").toLowerCase();
            Map<String, Object> map = new HashMap<>();
            map.put("sign", sign);
            map.put("orderid", orderId);
            map.put("time", time);
            map.put("game_id", appId);
            map.putAll(this.getBaseMap());
            XUtilsManager.getInstance().postHttp(resultCode, GrSDK.getInstance().getDomain() + "/api/get_order_state.php", map, new HttpCallBack() {
                @Override
                public void onResponse(int resultCode, Object data) {
                    String ret = (String) data;
                    if (!TextUtils.isEmpty(ret) && ret.startsWith("{")) {
                        try {
                            JSONObject jsonObject = new JSONObject(ret);
                            int retCode = jsonObject.optInt("ret");
                            int state = jsonObject.optInt("state");
                            String msg = jsonObject.optString("msg");
                            // Both ret and state must be 1; optInt turns a missing key into 0,
                            // which counts as not paid.
                            if (retCode == 1 && state == 1) {
                                callback.onResponse(resultCode, msg);
                            } else {
                                callback.onFailure(resultCode, msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFailure(resultCode, e.getMessage());
                        }
                    } else {
                        callback.onFailure(resultCode, "");
                    }
                }

                @Override
                public void onFailure(int resultCode, String content) {
                    callback.onFailure(resultCode, content);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(resultCode, e.getMessage());
        }
    }

    /**
     * Variant without a caller request code: it uses -997 and hands the raw callback to
     * XUtilsManager, so the reply is not parsed here.
     */
    public void getOrderPayState(final String orderId, final HttpCallBack callback) {
        long time = System.currentTimeMillis();
        // A null session object means no login, and the request is skipped.
        Object sessionObj = GrBaseInfo.getInstance().getSessionObj();
        if (sessionObj != null) {
            String appId = GrBaseInfo.getInstance().getAppId();
            String sign = MD5Util.getMD5String(orderId + time + appId + "YOUR_SIGN_SALT").toLowerCase();
            Map<String, Object> map = new HashMap<>();
            map.put("sign", sign);
            map.put("orderid", orderId);
            map.put("time", time);
            map.put("game_id", appId);
            map.putAll(this.getBaseMap());
            XUtilsManager.getInstance().postHttp(-997, GrSDK.getInstance().getDomain() + "/api/get_order_state.php", map, callback);
        } else {
            LogUtil.i("not in login");
            // The failure is reported with the same -997 code that a posted request would use.
            callback.onFailure(-997, "not in login");
        }

    }

}
