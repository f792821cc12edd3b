/*
 * Builds the parameter maps for the SDK's server requests and hands each one to XUtilsManager,
 * which sends it to a domain read from GrSDK. Most methods follow one pattern. They start from a
 * map inherited from BaseService, add fixed action keys such as "do" and "os", then add ids from
 * the GrBaseInfo singleton, session fields from its LoginReturn and device fields from the static
 * PhoneModel. Many of them merge getBaseMap() last. Several methods wrap the caller's HttpCallBack
 * so they can parse the JSON reply here and reduce it to onResponse or onFailure. getRedPaket is
 * the only method that signs its own map, through the private ksort.
 */
package com.solsavio.sdk.service;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.solsavio.sdk.bean.AlreadyReadBean;
import com.solsavio.sdk.bean.CoinInfo;
import com.solsavio.sdk.bean.CustomerBean;
import com.solsavio.sdk.bean.GiftBean;
import com.solsavio.sdk.bean.GiftCodeBean;
import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.GrSDKBehavior;
import com.solsavio.sdk.bean.GrUpdateBean;
import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.bean.KfBean;
import com.solsavio.sdk.bean.LoginReturn;
import com.solsavio.sdk.bean.MsgBean;
import com.solsavio.sdk.bean.PhoneModel;
import com.solsavio.sdk.bean.PrivateKeyResult;
import com.solsavio.sdk.bean.ProtocolBean;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.imp.XUtilsManager;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.utils.AppUtils;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.MD5Util;
import com.solsavio.sdk.utils.NetWorkUtil;
import com.solsavio.sdk.utils.PhoneUtil;
import com.solsavio.sdk.utils.SPUtil;
import com.solsavio.sdk.utils.ScreenUtils;
import com.solsavio.sdk.utils.ToastUtils;
import com.solsavio.sdk.utils.Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds no request state of its own. Each request method reads its inputs from the caller and from
 * global singletons at call time, so a request reflects whatever GrBaseInfo and PhoneModel hold at
 * that moment.
 */
public class SystemService extends BaseService {

    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static SystemService mInstance;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private SystemService() {
    }

    public static SystemService getInstance() {
        if (mInstance == null) {
            mInstance = new SystemService();
        }
        return mInstance;
    }

    /**
     * Asks the update endpoint whether this game version has an update for the given user. The
     * reply is parsed into GrUpdateBean and delivered to httpCallBack with flag_id.
     */
    public void checkAppUpdate(Context context, final int flag_id, String username, HttpCallBack httpCallBack) {

        Map<String, Object> map = new HashMap<String, Object>();
        // This timestamp is in milliseconds, unlike the upload methods below, which send seconds.
        // The same value goes into both the sign and the time field.
        long time = System.currentTimeMillis();
        String solsavioGameId = GrBaseInfo.getInstance().getAppId();
        String version = AppUtils.getSolsavioGameVersion(context);
        // The sign is the MD5 of version, time and game id joined with no separator. For example,
        // version "1.0", time 5000 and game id "12" hash the text "1.0500012".
        String sign = MD5Util.getMD5String(version + time + solsavioGameId);
        String imei = Util.getDeviceParams();
        map.put("sign", sign);
        map.put("time", time);
        map.put("game_id", solsavioGameId);
        map.put("version", version);
        map.put("user_name", username);
        map.put("imei", imei);
        // Merged last, so any key that getBaseMap also produces replaces the value put above.
        map.putAll(getBaseMap());
        String url = GrSDK.getInstance().getDomain() + "/user/version_update.php";
        XUtilsManager.getInstance().postHttp(flag_id, url, map, GrUpdateBean.class, httpCallBack);
    }


    /**
     * Requests customer-service data, parsed into CustomerBean. kfBean is optional: when it is
     * null, only the game id, the game name and the base map are sent.
     */
    public void getKfAddress(final int flag_id, Context context, KfBean kfBean, HttpCallBack httpBack) {


        Map<String, Object> map = new HashMap<>();
        String gameId = GrBaseInfo.getInstance().getAppId();
        Application application = GrSDK.getInstance().getApplication();
        String gameName = AppUtils.getApplicationName(application);

        map.put("gameid", gameId);
        // The application label is prefixed with the literal "安卓-". For example, a label "Demo" is
        // sent as "安卓-Demo".
        map.put("gameName", "安卓" + "-" + gameName);
        if (kfBean != null) {
            String userName = kfBean.getUserName();
            String roleId = kfBean.getRoleId();
            String roleName = kfBean.getRoleName();
            String serverName = kfBean.getServerName();

            map.put("userName", userName);
            map.put("roleId", roleId);
            map.put("roleName", roleName);
            map.put("serverName", serverName);
        }
        map.putAll(getBaseMap());
        String url = GrSDK.getInstance().getDomain() + "/api/kf.php";
        XUtilsManager.getInstance().postHttp(flag_id, url, map, CustomerBean.class, httpBack);
    }

    /**
     * Marks the notice messageId as read through the passport endpoint's notice_read action. The
     * reply is parsed into AlreadyReadBean.
     */
    public void setMsgRead(Context context, final int flag_id, String messageId, HttpCallBack httpBack) {
        // Entries below are added to a new HashMap copied from getSignBaseMap(), not to the map
        // that call returns.
        Map<String, Object> map = new HashMap<>(getSignBaseMap());

        // getSessionObj() is dereferenced without a null check, so a login must have stored a
        // session first. Otherwise a NullPointerException is thrown before any request is sent.
        // The same holds for the next three methods.
        LoginReturn loginReturn = GrBaseInfo.getInstance().getSessionObj();
        String uname = loginReturn.getUname();
        String uid = loginReturn.getUid();
        String channelId = GrBaseInfo.getInstance().getChannelId();
        String imei = Util.getDeviceParams();
        map.put("do", "notice_read");
        map.put("os", "android");
        map.put("from", "u8");
        map.put("device_id", imei);
        map.put("notice_id", messageId);
        map.put("phpsessid", loginReturn.getSessionid());
        map.put("username", uname);
        map.put("userid", uid);
        map.put("channelID", channelId);
        map.putAll(getBaseMap());
        String url = GrSDK.getInstance().getDomain() + "/user/sdk_passport.php";
        XUtilsManager.getInstance().postHttp(flag_id, url, map, AlreadyReadBean.class, httpBack);
    }

    /**
     * Sends the same parameters as setMsgRead except notice_id, under action notice. The notice
     * list is parsed into MsgBean.
     */
    public void getMsgData(Context context, final int flag_id, HttpCallBack httpBack) {
        Map<String, Object> map = new HashMap<>(getSignBaseMap());
        LoginReturn loginReturn = GrBaseInfo.getInstance().getSessionObj();
        String uname = loginReturn.getUname();
        String uid = loginReturn.getUid();
        String channelId = GrBaseInfo.getInstance().getChannelId();
        String imei = Util.getDeviceParams();
        map.put("do", "notice");
        map.put("os", "android");
        map.put("from", "u8");
        map.put("device_id", imei);
        map.put("phpsessid", loginReturn.getSessionid());
        map.put("username", uname);
        map.put("userid", uid);
        map.put("channelID", channelId);
        map.putAll(getBaseMap());
        String url = GrSDK.getInstance().getDomain() + "/user/sdk_passport.php";
        XUtilsManager.getInstance().postHttp(flag_id, url, map, MsgBean.class, httpBack);
    }

    /**
     * Lists gift packs through action gamecode. The flag is fixed at -101 rather than supplied by
     * the caller, and that value is what reaches httpBack.
     */
    public void getGiftData(Context context, HttpCallBack httpBack) {
        Map<String, Object> map = new HashMap<>(getSignBaseMap());

        LoginReturn loginReturn = GrBaseInfo.getInstance().getSessionObj();
        String uname = loginReturn.getUname();
        String uid = loginReturn.getUid();
        String channelId = GrBaseInfo.getInstance().getChannelId();
        map.put("do", "gamecode");
        map.put("os", "android");
        map.put("from", "u8");
        String imei = Util.getDeviceParams();
        map.put("device_id", imei);
        map.put("phpsessid", loginReturn.getSessionid());
        map.put("username", uname);
        map.put("userid", uid);
        map.put("channelID", channelId);
        map.putAll(getBaseMap());
        String url = GrSDK.getInstance().getDomain() + "/user/sdk_passport.php";
        XUtilsManager.getInstance().postHttp(-101, url, map, GiftBean.class, httpBack);
    }

    /**
     * Claims a code for the gift giftId, which is sent under the key hd, through get_gamecode.
     * Unlike getGiftData, it sends no device_id. The flag is fixed at -100 and the reply is parsed
     * into GiftCodeBean.
     */
    public void getGiftCodeData(Context context, String giftId, HttpCallBack httpBack) {
        Map<String, Object> map = new HashMap<>(getSignBaseMap());

        LoginReturn loginReturn = GrBaseInfo.getInstance().getSessionObj();
        String uname = loginReturn.getUname();
        String uid = loginReturn.getUid();
        String channelId = GrBaseInfo.getInstance().getChannelId();
        map.put("do", "get_gamecode");
        map.put("os", "android");
        map.put("from", "u8");
        map.put("hd", giftId);
        map.put("phpsessid", loginReturn.getSessionid());
        map.put("username", uname);
        map.put("userid", uid);
        map.put("channelID", channelId);
        map.putAll(getBaseMap());
        String url = GrSDK.getInstance().getDomain() + "/user/sdk_passport.php";
        XUtilsManager.getInstance().postHttp(-100, url, map, GiftCodeBean.class, httpBack);
    }

    /**
     * Requests a key through getprivkey. It needs no session, only the channel id and the base
     * maps, and the reply is parsed into PrivateKeyResult.
     */
    public void getPrivateKey(final int flag_id, HttpCallBack httpCallBack) {
        String channelId = GrBaseInfo.getInstance().getChannelId();
        Map<String, Object> map = new HashMap<>(getSignBaseMap());
        map.put("do", "getprivkey");
        map.put("os", "android");
        map.put("channelID", channelId);
        map.putAll(getBaseMap());
        String url = GrSDK.getInstance().getDomain() + "/user/sdk_passport.php";
        XUtilsManager.getInstance().postHttp(flag_id, url, map, PrivateKeyResult.class, httpCallBack);
    }

    /**
     * Posts to the pay endpoint instead of the passport endpoint, with no session fields. The
     * reply is parsed into CoinInfo.
     */
    public void getGameCoinInfo(final int flag_id, HttpCallBack httpCallBack) {
        Map<String, Object> map = new HashMap<>(getSignBaseMap());
        map.put("do", "gameInfo");
        map.put("os", "android");
        map.putAll(getBaseMap());
        String url = GrSDK.getInstance().getDomain() + "/pay/sdk/index.php";
        XUtilsManager.getInstance().postHttp(flag_id, url, map, CoinInfo.class, httpCallBack);
    }

    /**
     * Three overloads report activation with a GET to tongji.php on the statistics domain. They
     * differ only in what they pass to activateGameParams. This one takes the authorization flag
     * from the caller and sends an empty aweme id with no callback.
     */
    public void activateGame(Context context, boolean isAuthorized, final int flag_id, HttpCallBack httpCallBack) {
        Map<String, Object> map = activateGameParams(context, isAuthorized, "", null);
        String url = GrSDK.getInstance().getDomainTj() + "/tongji.php";
        XUtilsManager.getInstance().getHttp(flag_id, url, map, httpCallBack);
    }

    /**
     * Forces isAuthorized to true, so cplaceid carries the real device identifier, and sends
     * aweme_id as game_aweme_id.
     */
    public void activateGame(Context context, String aweme_id, final int flag_id, HttpCallBack httpCallBack) {
        Map<String, Object> map = activateGameParams(context, true, aweme_id, null);
        String url = GrSDK.getInstance().getDomainTj() + "/tongji.php";
        XUtilsManager.getInstance().getHttp(flag_id, url, map, httpCallBack);
    }

    /**
     * Also forces authorization. aweme_callback is serialized into the callback field, and
     * game_aweme_id is sent empty.
     */
    public void activateGame(Context context, JSONObject aweme_callback, final int flag_id, HttpCallBack httpCallBack) {
        Map<String, Object> map = activateGameParams(context, true, "", aweme_callback);
        String url = GrSDK.getInstance().getDomainTj() + "/tongji.php";
        XUtilsManager.getInstance().getHttp(flag_id, url, map, httpCallBack);
    }

    /**
     * Public, so the activation parameters can be built without sending them. The callback key is
     * added only when aweme_callback is non-null. Every other key is always present, with values
     * read from GrBaseInfo, PhoneModel and the helper utilities at call time.
     */
    public Map activateGameParams(Context context, boolean isAuthorized, String aweme_id, JSONObject aweme_callback) {
        Map<String, Object> map = new HashMap<>();
        String game_id = GrBaseInfo.getInstance().getAppId();
        String agent_id = GrBaseInfo.getInstance().getAgentId();
        String site_id = GrBaseInfo.getInstance().getSiteId();
        String channel_id = GrBaseInfo.getInstance().getChannelId();
        map.put("ref", context.getPackageName());
        map.put("uid", agent_id);
        map.put("gid", game_id);
        // Stored as a Boolean object rather than as text.
        map.put("shouquan", isAuthorized);
        if (aweme_callback != null)
            map.put("callback", aweme_callback.toString());
        map.put("game_aweme_id", aweme_id);
        map.put("sid", site_id);
        map.put("channelID", channel_id);
        map.put("step", "3");
        map.put("adagent", "2");
        // Concatenating with an empty string turns a null field into the text "null" instead of a
        // null value. The same applies to kernel_version, oaid and is_root.
        map.put("android_version" , "" + PhoneModel.system);
        map.put("kernel_version" , "" + Util.getKernelVersion());
        map.put("battery" , PhoneUtil.getBattery(context));
        map.put("game_version" , PhoneModel.app_version);

        map.put("oaid", "" + Util.getMSADeviceParams());
        //设备唯一标识码 未授权上传“”，授权上传实际标识码
        map.put("cplaceid", isAuthorized ? Util.getDeviceParams() : "");
        //设备型号
        map.put("model", PhoneModel.device_model);
        //硬件信息
        map.put("memory", PhoneModel.memory);
        map.put("remain_memory", PhoneModel.remain_memory);
        map.put("cpu_name", PhoneModel.processor_model);
        map.put("cpu_count", PhoneModel.cpu_count);
        map.put("cpu_max_frequency", PhoneModel.cpu_max_frequency);
        map.put("disk_size", PhoneModel.disk_size);
        map.put("remain_disk_size", PhoneModel.remain_disk_size);

        map.put("resolution", PhoneModel.screen_resolution);
        map.put("network", PhoneModel.network);
        map.put("baseband", PhoneModel.baseband);
        map.put("platform", "GR");
        map.put("is_root", "" + PhoneModel.isRoot);
        return map;
    }

    /**
     * Reports game-supplied role data to getUserInfo.php on the msdk domain, using the caller's
     * flag and callback. This postHttp overload takes no bean class.
     */
    public void upDataToServer(final int flag_id, Activity activity, GrUserExtraData grUserExtraData, HttpCallBack httpCallBack) {
        Map<String, Object> map = new HashMap<String, Object>();

        // This time is in seconds. The sign is the MD5 of app id, time and channel id joined with
        // no separator. For example, app id "12", time 1000 and channel "3" hash the text
        // "1210003".
        long time = System.currentTimeMillis() / 1000;
        String appId = GrBaseInfo.getInstance().getAppId();
        String type = GrBaseInfo.getInstance().getChannelId();
        String sign = MD5Util.getMD5String(appId + time + type);

        // Maps the gender text to a code: "男" gives 1, "女" gives 2, and any other text or null
        // gives 0.
        int sex;
        if (grUserExtraData.getGender() != null) {
            if (grUserExtraData.getGender().equals("男")) {
                sex = 1;
            } else if (grUserExtraData.getGender().equals("女")) {
                sex = 2;
            } else {
                sex = 0;
            }
        } else {
            sex = 0;
        }
        map.put("sign", sign);
        map.put("time", time);
        map.put("dataType", grUserExtraData.getDataType());
        map.put("appid", appId);
        map.put("mtype", type);
        map.put("serverID", grUserExtraData.getServerID());
        map.put("serverName", grUserExtraData.getServerName());
        // Falls back to the literal "nologin" when GrSDK holds no user token. getUToken() is
        // called twice, once to test it and once to read it. user_name below follows the same
        // rule.
        map.put("userid", "" + (GrSDK.getInstance().getUToken() == null ? "nologin" : GrSDK.getInstance().getUToken().getUserID()));
        map.put("roleID", grUserExtraData.getRoleID());
        map.put("roleName", grUserExtraData.getRoleName());
        map.put("roleLevel", grUserExtraData.getRoleLevel());
        map.put("moneyNum", grUserExtraData.getMoneyNum());
        map.put("uid",  GrBaseInfo.getInstance().getAgentId());
        map.put("sid",  GrBaseInfo.getInstance().getSiteId());
        map.put("model", Build.MODEL);
        // The resolution string comes straight from ScreenUtils, whereas the overload below builds
        // it from the width and height.
        map.put("screen_resolution", ScreenUtils.getScreenResolution(activity));
        map.put("electric", PhoneUtil.getBattery(activity));
        map.put("processor_model", PhoneUtil.getCpuName(activity));
        map.put("user_name", "" + (GrSDK.getInstance().getUToken() == null ? "nologin" : GrSDK.getInstance().getUToken().getUsername()));
        map.put("role_career", grUserExtraData.getProfession());
        map.put("role_create_time", grUserExtraData.getRoleCreateTime());
        map.put("fight", grUserExtraData.getPower());
        map.put("role_sex", sex);
        map.put("vip_level", grUserExtraData.getVip());
        map.put("os", "android");
        // Base entries are merged last and override any same-named key set above.
        map.putAll(getBaseMap());
        XUtilsManager.getInstance().postHttp(flag_id, GrSDK.getInstance().getDomainMsdk() + "/getUserInfo.php", map, httpCallBack);
    }

    /**
     * Fire-and-forget variant. It sends the same sign, gender code and role fields as the overload
     * above, plus network, system, baseband, money and orderId. It posts with Constants.UP_DATA
     * and a null callback, so no reply reaches the caller.
     */
    public void upDataToServer(Context context, GrUserExtraData grUserExtraData) {

        long time = System.currentTimeMillis() / 1000;
        int sex;
        if (grUserExtraData.getGender() != null) {
            if (grUserExtraData.getGender().equals("男")) {
                sex = 1;
            } else if (grUserExtraData.getGender().equals("女")) {
                sex = 2;
            } else {
                sex = 0;
            }
        } else {
            sex = 0;
        }
        String channel = GrBaseInfo.getInstance().getChannelId();
        String siteId = GrBaseInfo.getInstance().getSiteId();
        String agentId = GrBaseInfo.getInstance().getAgentId();
        String appId = GrBaseInfo.getInstance().getAppId();
        String network = NetWorkUtil.getNetworkStateName();
        // Built as width, "x", height. For example, 1080 and 2340 give "1080x2340".
        String screenResolution = ScreenUtils.getScreenWidth(context) + "x" + ScreenUtils.getScreenHeight(context);
        String system = Build.VERSION.RELEASE;
        // Uses the cached PhoneModel value, whereas the overload above asks PhoneUtil for the CPU
        // name each time.
        String processor_model = PhoneModel.processor_model;
        String baseband_Ver = PhoneUtil.getBaseband_Ver();
        String sign = MD5Util.getMD5String(appId + time + channel);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("sign", sign);
        map.put("time", time);
        map.put("dataType", grUserExtraData.getDataType());
        map.put("appid", appId);
        map.put("mtype", channel);
        map.put("serverID", grUserExtraData.getServerID());
        map.put("serverName", grUserExtraData.getServerName());
        map.put("userid", "" + (GrSDK.getInstance().getUToken() == null ? "nologin" : GrSDK.getInstance().getUToken().getUserID()));
        map.put("roleID", grUserExtraData.getRoleID());
        map.put("roleName", grUserExtraData.getRoleName());
        map.put("roleLevel", grUserExtraData.getRoleLevel());
        map.put("moneyNum", grUserExtraData.getMoneyNum());
        map.put("uid", agentId);
        map.put("sid", siteId);
        map.put("model", Build.MODEL);
        map.put("network", network);
        map.put("screen_resolution", screenResolution);
        map.put("system", system);
        map.put("electric", PhoneUtil.getBattery(context));
        map.put("processor_model", processor_model);
        map.put("baseband", baseband_Ver);
        map.put("user_name", "" + (GrSDK.getInstance().getUToken() == null ? "nologin" : GrSDK.getInstance().getUToken().getUsername()));
        map.put("role_career", grUserExtraData.getProfession());
        map.put("role_create_time", grUserExtraData.getRoleCreateTime());
        map.put("fight", grUserExtraData.getPower());
        map.put("role_sex", sex);
        map.put("vip_level", grUserExtraData.getVip());
        map.put("money", grUserExtraData.getMoney());
        // Appending "" turns whatever getOrderId returns into text, including null into "null".
        map.put("orderId", grUserExtraData.getOrderId() + "");
        map.put("os", "android");
        map.putAll(getBaseMap());
        XUtilsManager.getInstance().postHttp(Constants.UP_DATA, GrSDK.getInstance().getDomainMsdk() + "/getUserInfo.php", map, null);
    }

    /**
     * Logs one SDK event, identified by sdk_action_id, to event.php on the msdk domain. It works
     * without a login: uid falls back to "0" and user_name to the text "null" when GrBaseInfo
     * holds no session.
     */
    public void upDataSDKBehaviorToServer(final int flag_id, GrSDKBehavior grSDKBehavior, HttpCallBack httpCallBack) {
        Map<String, Object> map = new HashMap<String, Object>();
        long time = System.currentTimeMillis() / 1000;
        // Refreshes the shared PhoneModel.network before it is read below. This request, and any
        // later request that sends PhoneModel.network, then see the current network state.
        PhoneModel.network = NetWorkUtil.getNetworkStateName();

        String user_id = "0";
        String user_name = "null";
        LoginReturn loginReturn = GrBaseInfo.getInstance().getSessionObj();
        if (loginReturn != null) {
            user_id = loginReturn.getUid();
            user_name = loginReturn.getUname();
        }
        map.put("uid", user_id);
        map.put("user_name", user_name);
        map.put("platform", "GR");
        map.put("device_id", PhoneModel.device_id);
        map.put("channel_id", GrBaseInfo.getInstance().getChannelId());
        map.put("game_id", GrBaseInfo.getInstance().getAppId());
        map.put("agent_id", GrBaseInfo.getInstance().getAgentId());
        map.put("site_id", GrBaseInfo.getInstance().getSiteId());
        map.put("device_brand", PhoneModel.device_brand);
        map.put("device_model", PhoneModel.device_model);
        map.put("os", "android");
        map.put("system_version", PhoneModel.system);
        map.put("network", PhoneModel.network);
        map.put("app_version", PhoneModel.app_version);
        map.put("oaid", Util.getMSADeviceParams());
        //硬件信息
        map.put("memory", PhoneModel.memory);
        map.put("remain_memory", PhoneModel.remain_memory);
        map.put("cpu_name", PhoneModel.processor_model);
        map.put("cpu_count", PhoneModel.cpu_count);
        map.put("cpu_max_frequency", PhoneModel.cpu_max_frequency);
        map.put("disk_size", PhoneModel.disk_size);
        map.put("remain_disk_size", PhoneModel.remain_disk_size);
        map.put("resolution", PhoneModel.screen_resolution);

        map.put("sdk_action_id", grSDKBehavior.getSdk_action_id());
        // The event time is taken here, in seconds at send time, not from grSDKBehavior.
        map.put("sdk_action_time", time);
        // A null or empty did or ext is sent as an empty string, so the key is always present with
        // a non-null value.
        map.put("did", TextUtils.isEmpty(grSDKBehavior.getDid()) ? "" : grSDKBehavior.getDid());
        map.put("ext", TextUtils.isEmpty(grSDKBehavior.getExt()) ? "" : grSDKBehavior.getExt());
        XUtilsManager.getInstance().postHttp(flag_id, GrSDK.getInstance().getDomainMsdk() + "/event.php", map, httpCallBack);
    }

    /**
     * Submits a real name and id card number through setFcm and reduces the JSON reply to a status
     * code. It does not merge getBaseMap(), and it always uses flag -1 instead of a
     * caller-supplied flag. The session object is dereferenced without a null check.
     */
    public void fcm(Context context, String name, String idCard, HttpCallBack httpCallBack) {
        Map<String, Object> map = new HashMap<>(getSignBaseMap());
        map.put("idcard", idCard);
        map.put("truename", name);
        map.put("do", "setFcm");
        map.put("phpsessid", GrBaseInfo.getInstance().getSessionObj().getSessionid());
        map.put("channelID", GrBaseInfo.getInstance().getChannelId());
        map.put("uuid", PhoneModel.device_id);
        map.put("oaid", Util.getMSADeviceParams());
        map.put("game_version", AppUtils.getSolsavioGameVersion(context));
        String url = GrSDK.getInstance().getDomain() + "/user/sdk_passport.php";
        // Wraps httpCallBack. A ret of 1 passes the integer status on as the response. A ret of
        // -100 shows the server's msg as a toast and then fails with an empty message. Any other
        // ret fails with an empty message.
        XUtilsManager.getInstance().postHttp(-1, url, map, new HttpCallBack() {
            @Override
            public void onResponse(int flag, Object response) {
                try {
                    // The cast expects the raw body as a String. Any other type, a malformed body
                    // or a missing ret or status key throws, and the catch below turns that into
                    // onFailure with the exception message.
                    String json = (String) response;
                    JSONObject jsonObject = new JSONObject(json);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 1) {
                        int status = jsonObject.getInt("status");
                        httpCallBack.onResponse(flag, status);
                    } else if (ret == -100) {
                        String message = jsonObject.optString("msg");
                        ToastUtils.toastShow(message);
                        httpCallBack.onFailure(flag, "");
                    } else {
                        httpCallBack.onFailure(flag, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    httpCallBack.onFailure(flag, e.getMessage());
                }

            }

            @Override
            public void onFailure(int flag, String msg) {

                httpCallBack.onFailure(flag, msg);
            }

        });
    }


    /**
     * Checks whether registration is open. As a side effect, it stores under SPUtil key
     * REGISTER_PHONE_STATE whether phone registration is allowed, for later reads elsewhere.
     */
    public void getRegisterProtocolState(final int flag_id, Context context, HttpCallBack httpCallBack) {
        Map<String, Object> map = new HashMap<>(getSignBaseMap());

        map.put("do", "getRegisterProtocolState");

        map.putAll(getBaseMap());
        String url = GrSDK.getInstance().getDomain() + "/user/sdk_passport.php";
        XUtilsManager.getInstance().postHttp(flag_id, url, map, new HttpCallBack() {
            @Override
            public void onResponse(int flag, Object response) {
                try {
                    String body = (String) response;
                    JSONObject jsonObject = new JSONObject(body);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        int state = data.getInt("state");
                        int mobile_reg_state = data.getInt("mobile_reg_state");
                        // Stored before state is checked, so the phone-registration flag is saved
                        // even when state is not 1. For example, state 0 with mobile_reg_state 1
                        // stores true and still calls onFailure.
                        SPUtil.share("REGISTER_PHONE_STATE", mobile_reg_state == 1);
                        // A state of 1 succeeds with an empty-string payload. Any other state
                        // fails with an empty message.
                        if (state == 1) {
                            httpCallBack.onResponse(flag, "");
                        } else {
                            httpCallBack.onFailure(flag, "");
                        }
                    } else {
                        // This failure path, the parse-error catch and the transport failure below
                        // all store false. A true value therefore survives only a reply whose ret
                        // is 1 and whose mobile_reg_state is 1.
                        SPUtil.share("REGISTER_PHONE_STATE", false);
                        httpCallBack.onFailure(flag, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    SPUtil.share("REGISTER_PHONE_STATE", false);
                    httpCallBack.onFailure(flag, e.getMessage());
                }

            }

            @Override
            public void onFailure(int flag, String msg) {
                // Transport failures also reset the stored flag before the caller's onFailure is
                // called.
                SPUtil.share("REGISTER_PHONE_STATE", false);
                httpCallBack.onFailure(flag, msg);
            }

        });
    }


    /**
     * Uses the same action as getRegisterProtocolState but sends device and hardware details
     * instead of getBaseMap(). The reply is parsed by ProtocolBean rather than here, and the
     * stored phone-registration flag is not touched.
     */
    public void getProtocolPreState(int flag_id, HttpCallBack httpCallBack) {
        Map<String, Object> map = new HashMap<>(getSignBaseMap());
        map.put("do", "getRegisterProtocolState");
        map.put("baseband", PhoneModel.baseband);
        map.put("device_id", PhoneModel.device_id);
        //设备型号
        map.put("device_model", PhoneModel.device_model);
        //厂商品牌
        map.put("device_brand", PhoneModel.device_brand);
        //系统版本
        map.put("system_version", PhoneModel.system);
        map.put("oaid", Util.getMSADeviceParams());

        //硬件信息
        map.put("memory", PhoneModel.memory);
        map.put("cpu_count", PhoneModel.cpu_count);
        map.put("remain_memory", PhoneModel.remain_memory);
        map.put("cpu_name", PhoneModel.processor_model);
        map.put("cpu_max_frequency", PhoneModel.cpu_max_frequency);
        map.put("disk_size", PhoneModel.disk_size);
        map.put("remain_disk_size", PhoneModel.remain_disk_size);

        map.put("resolution", PhoneModel.screen_resolution);
        map.put("network", PhoneModel.network);
        map.put("app_version", PhoneModel.app_version);
        //是否开启vpn
        map.put("is_vpn", !NetWorkUtil.checkVPN() ? 1 : 0);
        // Sends 0 when isWifiProxy() returns true and 1 when it returns false.
        map.put("is_proxy", !NetWorkUtil.isWifiProxy() ? 1 : 0);
        map.put("platform", "GR");
        String url = GrSDK.getInstance().getDomain() + "/user/sdk_passport.php";
        XUtilsManager.getInstance().postHttp(flag_id, url, map, ProtocolBean.class, httpCallBack);
    }


    /**
     * Parses the reply the same way as getRegisterProtocolState but stores nothing. ret 1 with
     * data.state 1 succeeds with an empty payload, and everything else fails.
     */
    public void getGameBindPhoneGiftRule(final int flag_id, Context context, HttpCallBack httpCallBack) {
        Map<String, Object> map = new HashMap<>(getSignBaseMap());

        map.put("do", "getGameBindPhoneGiftRule");

        map.putAll(getBaseMap());
        String url = GrSDK.getInstance().getDomain() + "/user/sdk_passport.php";
        XUtilsManager.getInstance().postHttp(flag_id, url, map, new HttpCallBack() {
            @Override
            public void onResponse(int flag, Object response) {
                try {
                    String body = (String) response;
                    JSONObject jsonObject = new JSONObject(body);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 1) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // getJSONObject and getInt throw when data or state is missing, which
                        // lands in the catch as onFailure.
                        int state = data.getInt("state");

                        if (state == 1) {
                            httpCallBack.onResponse(flag, "");
                        } else {
                            httpCallBack.onFailure(flag, "");
                        }
                    } else {
                        httpCallBack.onFailure(flag, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    httpCallBack.onFailure(flag, e.getMessage());
                }

            }

            @Override
            public void onFailure(int flag, String msg) {
                httpCallBack.onFailure(flag, msg);
            }

        });
    }

    /**
     * Checks an activation code for the logged-in user. Without a session it only logs and
     * returns, so in that case the callback is never invoked.
     */
    public void verifyActiveCode(String code, final int flag_id, HttpCallBack httpCallBack) {
        // Starts from getTimeSignBaseMap() instead of getSignBaseMap(), which the other passport
        // calls use.
        Map<String, Object> map = new HashMap<>(getTimeSignBaseMap());
        LoginReturn loginReturn = GrBaseInfo.getInstance().getSessionObj();
        if (loginReturn == null) {
            LogUtil.i("GAO_RE","loginReturn == null");
            return;
        }
        map.put("do", "verifyActCode");
        map.put("user_name", loginReturn.getUname());
        map.put("code", code);
        map.put("uuid", Util.getDeviceParams());
        map.put("phpsessid", loginReturn.getSessionid());
        map.put("game_version", AppUtils.getSolsavioGameVersion(GrSDK.getInstance().getApplication()));
        map.putAll(getBaseMap());
        String url = GrSDK.getInstance().getDomain() + "/user/sdk_passport.php";
        XUtilsManager.getInstance().postHttp(flag_id, url, map, new HttpCallBack() {
            @Override
            public void onResponse(int flag, Object response) {
                try {
                    String body = (String) response;
                    JSONObject jsonObject = new JSONObject(body);
                    int ret = jsonObject.getInt("ret");
                    // getString throws when msg is absent. A reply with ret 1 but no msg therefore
                    // ends in onFailure through the catch. Otherwise the server's msg is passed to
                    // onResponse on success and to onFailure on failure.
                    String msg = jsonObject.getString("msg");
                    if (ret == 1) {
                        httpCallBack.onResponse(flag, msg);
                    } else {
                        httpCallBack.onFailure(flag, msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    httpCallBack.onFailure(flag, e.getMessage());
                }

            }

            @Override
            public void onFailure(int flag, String msg) {
                httpCallBack.onFailure(flag, msg);
            }

        });
    }

    /**
     * Requests activity info for the role in gr, and a null gr sends empty server and role ids.
     * Unlike the other requests, it sends no base map and signs the map itself with ksort.
     */
    public void getRedPaket(GrUserExtraData gr, HttpCallBack httpCallBack) {

        Map<String, Object> map = new HashMap<String, Object>();

        map.put("do", "getInfo");
        map.put("game_id", GrBaseInfo.getInstance().getAppId());
        map.put("server_id", gr == null ? "" : gr.getServerID());
        map.put("role_id", gr == null ? "" : gr.getRoleID());
        // The sign is computed over the four entries above and then added, so it is not part of
        // its own input. Any key put after this line would be sent without being covered by the
        // sign.
        String sign = ksort(map, GrBaseInfo.getInstance().getAppId());
        map.put("sign", sign);
        String url = GrSDK.getInstance().getDomain() + "/user/activity/index.php";
        XUtilsManager.getInstance().postHttp(Constants.RED_PAKET, url, map, httpCallBack);
    }

    /**
     * Builds a signature from the map and an app id. It sorts the keys, joins them as key=value
     * pairs separated by &, and URL-encodes the joined text while keeping = and & literal. It then
     * appends & and a salted key and returns the lowercase MD5 of the whole. For example,
     * {game_id=7, do=getInfo} becomes "do=getInfo&game_id=7&" followed by the key.
     */
    private String ksort(Map<String, Object> params, String appid) {
        String sign = "";
        String result = "";
        int i = 0;
        String[] argArr = new String[params.size()];
        for (String str : params.keySet()) {
            argArr[i] = str;
            i++;
        }
        // Sorting uses String natural order by UTF-16 code unit, so uppercase keys come before
        // lowercase ones.
        Arrays.sort(argArr);//数组排序

        for (String arg : argArr) {
            // Values are converted by string concatenation, so a null value contributes the text
            // "null".
            result += arg + "=" + params.get(arg) + "&";
        }

        // Removes the trailing &. getRedPaket always passes four entries, so the joined string is
        // never empty here.
        result = result.substring(0, result.length() - 1);
        try {
            // Encodes the whole joined string at once. Reserved characters become percent escapes
            // and spaces become +, including those inside values.
            result = URLEncoder.encode(result, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // keep "=" and "&" readable, then append the MD5 of the salted app id
        result = result.replace("%3D", "=").replace("%26", "&");
        result += "&";
        // The salted key depends only on the app id, so it is the same for every call made by one
        // game.
        String key = MD5Util.getMD5String(String.format("SIGN_SALT_PREFIX#%s#SIGN_SALT_SUFFIX", appid)).toLowerCase();
        result += key;

        // Hashes the encoded pairs plus the key, so the server must rebuild exactly the same text,
        // in the same key order and encoding, to match the sign.
        sign = MD5Util.getMD5String(result).toLowerCase();

        return sign;
    }
}
