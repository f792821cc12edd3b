/*
 * Connects the JS game running in AppActivity to the GrAPI account and payment SDK through one
 * shared instance. JS calls come in through the sdk* methods, which mostly post the matching
 * channelSdk* method to the UI thread. The GrSDKCallBack registered in channelSdkInit carries
 * init, login, logout, pay and exit results back, and they reach the game as script strings passed
 * to mActivity.jsCall. Flags shared across these paths track init, login and a pending account
 * switch, while isNoSdk makes several entry points answer locally instead of calling GrAPI. init
 * must run before anything else, and reportEvt before channelSdkPay, since pay reads the role data
 * it stores.
 */
package org.cocos2dx.javascript;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.solsavio.sdk.GrAPI;
import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.bean.GrTokenBean;
import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.common.GrCode;
import com.solsavio.sdk.common.GrSDKCallBack;
import com.solsavio.sdk.utils.LogUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;


public class GameSDK {
    //单例
    private static GameSDK mInstance = null;
    private static String TAG = "GameSDK";

    /**
     * Set only by init; every toast, dialog, GrAPI call and jsCall goes through this activity, so
     * any entry point used before init works on null.
     */
    private AppActivity mActivity = null;

    /**
     * Set true by onSdkLoginSuccess, cleared by sdkLogin and by a successful logout result;
     * sdkCallLogin reads it to avoid opening a second login.
     */
    private boolean isLogin = false;
    private boolean isSdkInit = false;   // sdk是否初始化
    /**
     * Raised by sdkSwitchAccount and consumed by the next sdkLogin, which then runs
     * channelSdkSwitchAccount (a logout) instead of a login.
     */
    private boolean isSwitchAccount = false;    // 是否请求切换账号
    /**
     * Together with isJsbLaunch this gates tryJsbStart: both must be true before onJsbLaunch sends
     * the start config to JS.
     */
    private boolean isAppInitFinish = false; // app初始化完成
    private boolean isJsbLaunch = false; // jsb是否启动完成
    /**
     * When true, sdkInit and sdkLogin answer at once, sdkLogout and sdkExit stay local,
     * getAccountId returns "0", and report and pay calls are dropped.
     */
    private boolean isNoSdk = false; // 是否有SDK
    private boolean isTestCharge = true;   // 是否是测试环境

    /**
     * Built lazily by the first isSupport call and then reused, so its values are fixed from that
     * moment on.
     */
    private JSONObject supports = null;
    private JSONObject pLogBaseInfo = null;
    /**
     * User ID from the last successful SDK login, 0 until then; onJsbLaunch sends it to JS as
     * zk_device_id, so its value there depends on whether login finished first.
     */
    private Integer udid = 0;
    //临时数据
    private GrUserExtraData userExtraData = null;


    /**
     * Lazily creates the single instance; the UI-thread runnables below call this again rather
     * than capturing this, and they reach the same object.
     */
    public static GameSDK getInstance() {
        if (mInstance == null) {
            mInstance = new GameSDK();
        }
        return mInstance;
    }


    /**
     * Stores the activity and clears isAppInitFinish before running onAppInitFinish, so the JS
     * start gate is re-checked against fresh state.
     */
    public void init(AppActivity activity) {
        //只能在此初始化
        this.mActivity = activity;
        this.isAppInitFinish = false;

        this.onAppInitFinish();
    }

    public void onAppInitFinish() {
        Log.d(TAG, "onAppInitFinish");
        this.tryJsbStart();
    }

    public void tryJsbStart() {
        // Only when both flags hold is the config pushed; any exception from onJsbLaunch is logged
        // so it cannot abort the caller.
        if (this.isAppInitFinish && this.isJsbLaunch) {
            Log.d(TAG, "onJsbStart");
            try {
                this.onJsbLaunch();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showTips(String str) {
        // A null message is ignored; otherwise a long toast is shown on mActivity, so this needs
        // init to have run.
        if (str != null) {
            Log.d(TAG, String.format("showTips: %s", str));
            Toast.makeText(mActivity, str, Toast.LENGTH_LONG).show();
        }
    }

    public void sdkInit(String cpExtra) {
        // SDK初始化
        Log.d(TAG, "sdkInit");

        // With no SDK, init is reported as successful straight away, and JS still receives
        // afterInit("1").
        if (isNoSdk) {
            this.onSdkInitSuccess();
            return;
        }

        // A repeat request after a successful init skips GrAPI and just sends afterInit to JS
        // again.
        if (isSdkInit) {
            Log.d(TAG, "isSdkInit");
            this.onSdkInitSuccess();
        } else {
            Log.d(TAG, "noSdkInit");
            // GrAPI init is posted to the UI thread; its result comes back later through
            // onInitResult, not through this call.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GameSDK.getInstance().channelSdkInit();
                }
            });
        }
    }

    public void sdkLogin() {
        // SDK登录
        Log.d(TAG, "isNoSdk");
        if (isNoSdk) {
            // Without an SDK, a fixed auth object is handed to JS; it is a JSON literal because
            // onSdkLoginSuccess inserts it into the script unquoted.
            String sauthJson = "{\"name\":\"mts1_demo\"}";
            this.onSdkLoginSuccess(sauthJson);
        } else {
            // Login state is cleared before the request, so sdkCallLogin will not skip while this
            // login is pending.
            this.isLogin = false;
            // A pending switch is consumed here: the flag is cleared and a logout is issued, whose
            // success callback then opens login through sdkCallLogin.
            if (isSwitchAccount) {
                this.isSwitchAccount = false;
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        GameSDK.getInstance().channelSdkSwitchAccount();
                    }
                });
            } else {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        GameSDK.getInstance().channelSdkLogin();
                    }
                });
            }
        }
    }

    public void sdkLogout() {
        // SDK登出
        Log.d(TAG, "sdkLogout");
        if (isNoSdk) {
            // Without an SDK, the JS logout handler is called directly, with no afterSdkLogout
            // step.
            mActivity.jsCall("zk.sdk.sdkLogout();");
        } else {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GameSDK.getInstance().channelSdkLogout();
                }
            });
        }
    }

    public void sdkSwitchAccount() {
        Log.d(TAG, "sdkSwitchAccount");
        //登出
        this.isSwitchAccount = true;
        // Calls grLogout on the calling thread instead of posting it; the account returns through
        // onLogoutResult, which sends afterSdkLogout and reopens login.
        GrAPI.getInstance().grLogout(mActivity);
    }

    public void sdkReportPlayerInfo(final String jsonStr) {
        // SDK上传数据
        Log.d(TAG, "sdkReportPlayerInfo = " + jsonStr);
        // With no SDK the report is dropped silently, and even with the SDK
        // channelSdkReportPlayerInfo only logs; reportEvt is the path that submits role data.
        if (!isNoSdk) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GameSDK.getInstance().channelSdkReportPlayerInfo(jsonStr);
                }
            });
        }
    }

    public void sdkPay(final String sdkOrderJson) {
        // SDK支付
        Log.d(TAG, "sdkPay = " + sdkOrderJson);
        // With no SDK, pay does nothing and JS gets no reply; otherwise channelSdkPay runs on the
        // UI thread.
        if (!isNoSdk) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GameSDK.getInstance().channelSdkPay(sdkOrderJson);
                }
            });
        }
    }

    public void sdkExit() {
        // SDK退出
        Log.d(TAG, "onKeyBack");
        // Without an SDK a local confirm dialog is shown; only Sure reaches onSdkExit, which
        // notifies JS and then calls grExit.
        if (this.isNoSdk) {
            //系统弹窗
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setMessage("确定要退出游戏吗？");
            builder.setPositiveButton("Sure",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            onSdkExit();
                        }
                    }
            );
            // A null listener makes Cancel only dismiss the dialog.
            builder.setNeutralButton("Cancel", null);
            AlertDialog alert = builder.create();
            alert.show();
        } else {
            // With the SDK, grExit runs on the UI thread; if the SDK calls onExit, the activity
            // finishes and the process exits.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GameSDK.getInstance().channelSdkExit();
                }
            });
        }
    }

    public void enterGameLoginSuccess() {
        // 进入游戏登录成功
    }

    public void sdkShare(final String extra) {
        // SDK分享
        Log.d(TAG, "share");
        // Runs whether or not isNoSdk is set; channelSdkShare currently only logs.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameSDK.getInstance().channelSdkShare(extra);
            }
        });
    }

    //----------------------------------------------------------

    public boolean isSupport(final String key) {
        // 查询功能是否支持
        boolean ret = false;
        try {
            // The table is built on first use, and isShowUserCenter is read only then and cached
            // under sdkUserCenter.
            if (this.supports == null) {
                this.supports = new JSONObject();
                this.supports.put("switchAccount", true);
                this.supports.put("share", false);
                this.supports.put("bindPhoneNum", false);
                this.supports.put("changeBindPhoneNum", false);
                this.supports.put("sdkUserCenter", this.isShowUserCenter());
            }
            // Unknown keys and any JSON error both give false, so callers can treat a missing
            // feature as unsupported.
            if (this.supports.has(key)) {
                ret = this.supports.getBoolean(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public void setPropInfo(String jsonStr) {
        Log.d(TAG, "setPropInfo>>>" + jsonStr);
    }

    public void sdkUpLoadUserInfo(String jsonStr) {
        Log.d(TAG, "uploadUserInfo>>>" + jsonStr);
    }

    public void showCompact() {
        // 浏览器相关目前没有
    }

    public String getAccountId() {
        // 获取渠道ID
        if (this.isNoSdk) {
            return "0";
        }

        // Both branches currently yield "0", since getChannelAccountId returns a fixed value.
        return this.getChannelAccountId();
    }

    public void onGameLoginSuccess(String jsonStr) {
        Log.d(TAG, "onGameLoginSuccess: " + jsonStr);
    }

    public void onEnterGameSuccess(String jsonStr) {
        Log.d(TAG, "onEnterGameSuccess: " + jsonStr);
    }

    public void channelSdkInit() {
        // SDK初始化
        Log.d(TAG, "channelSdkInit");

        // 此处，GrSDKCallBack需要自己实现各个回调方法
        GrAPI.getInstance().grInitSDK(mActivity, new GrSDKCallBack() {

            // Ends the process outright after finishing the activity, so nothing after grExit runs
            // on this path.
            @Override
            public void onExit() {
                // 退出回调
                mActivity.finish();
                System.exit(0);
            }

            @Override
            public void onInitResult(int resultCode) {
                // SDK初始化结果回调
                // 如果resultCode == 0,则初始化成功

                if (resultCode == 0) {
                    LogUtil.i("solsavio", "init success");
                    // Success sets isSdkInit and tells JS; a failed init only shows a toast, and
                    // JS is never sent afterInit.
                    GameSDK.getInstance().onSdkInitSuccess();
                } else {
                    LogUtil.i("solsavio", "init fail");
                    showTips("初始化失败");
                }
            }

            @Override
            public void onGranted(int requestCode, List<String> perms, boolean all) {
                //请求授权结果回调
                showTips("授权成功");
            }

            @Override
            public void onDenied(int requestCode, List<String> perms, boolean never) {
                //请求授权结果回调
                showTips("授权失败");
            }

            @Override
            public void onLoginCancel() {
                // 登录取消回调
                showTips("取消登录成功");
            }

            @Override
            public void onLoginResult(GrTokenBean tokenInfo) {
                // Token回调
                // 如果tokenInfo.isSuc()返回true，则说明登录成功

                LogUtil.i("solsavio", "get token success,  tokenInfo : " + tokenInfo);

                if (tokenInfo.isSuc()) {
                    // The SDK user ID is kept for onJsbLaunch before the result is sent to JS.
                    udid = tokenInfo.getUserID();
                    LogUtil.i("solsavio", "channelID:" + tokenInfo.getChannelID());
                    LogUtil.i("solsavio", "Token received");
                    LogUtil.i("solsavio", "userid : " + tokenInfo.getUserID());
                    LogUtil.i("solsavio", "username : " + tokenInfo.getUsername());
                    try {
                        // JS receives token, userID and channelID as one object, e.g.
                        // {"token":…,"userID":…,"channelID":…}, passed unquoted to
                        // zk.sdk.afterLogin.
                        JSONObject obj = new JSONObject();
                        obj.put("token", tokenInfo.getToken());
                        obj.put("userID", tokenInfo.getUserID());
                        obj.put("channelID", tokenInfo.getChannelID());
                        GameSDK.getInstance().onSdkLoginSuccess(obj.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A failed token result is only logged; isLogin stays false and JS is not
                    // told.
                    LogUtil.i("solsavio", "get Token fail");
                }
            }

            @Override
            public void onLogoutResult(int result) {
                // 登出结果回调，result == -981 时重新拉起登录
                LogUtil.i("solsavio", "logout success");
                // Other result codes are only logged; on this one login state is cleared, JS gets
                // afterSdkLogout("1"), and login is opened again, which is how account switching
                // finishes.
                if (result == GrCode.LOGOUT_ACCOUNT_SUCCESS) {
                    Log.d(TAG, "onLogoutResult:未登录 " + isLogin);
                    isLogin = false;
                    mActivity.jsCall(String.format("zk.sdk.afterSdkLogout(\"%s\");", "1"));
                    GameSDK.getInstance().sdkCallLogin();
                }
            }

            @Override
            public void onPayResult(int result) {
                // 支付结果回调，如果result == -962，则支付成功，如果result == -961则支付失败。
                Log.d(TAG, "onPayResult: " + result);

                // Success only shows a toast; JS hears about a pay result only on the failure
                // code, through zk.sdk.onFFFailed. Any other code is just logged.
                if (result == -962) {
                    showTips("支付成功");
                } else if (result == -961) {
                    showTips("支付失败");
                    mActivity.jsCall("zk.sdk.onFFFailed();");
                }
            }
        });
    }

    public void channelSdkLogin() {
        // SDK登录
        Log.d(TAG, "channelSdkLogin");
        //登录
        GrAPI.getInstance().grLogin(mActivity);
    }

    public void sdkCallLogin() {
        // Skips when a login already succeeded, so a logout result cannot stack a login over a
        // live session.
        if (this.isLogin) return;
        // SDK登录
        GrAPI.getInstance().grLogin(mActivity);
    }

    public void sdkUserCenter() {
        // SDK个人中心
        GrAPI.getInstance().grShowAccountDialog(mActivity);
    }

    public void channelSdkLogout() {
        // sdk登出
        Log.d(TAG, "channelSdkLogout");
        // 渠道SDK登出
        GrAPI.getInstance().grLogout(mActivity);
    }

    /**
     * Switching is a logout; the new login is started by onLogoutResult rather than here.
     */
    public void channelSdkSwitchAccount() {
        // sdk切换账号
        Log.d(TAG, "channelSdkSwitchAccount");
        // 渠道SDK切换账号
        GrAPI.getInstance().grLogout(mActivity);
    }

    public void channelSdkReportPlayerInfo(String jsonStr) {
        // 渠道SDK上传数据
        Log.d(TAG, "channelSdkReportPlayerInfo");
    }

    public void onSdkInitSuccess() {
        Log.d(TAG, "onSdkInitSuccess");
        // Setting the flag here lets later sdkInit calls skip GrAPI and reply to JS directly.
        this.isSdkInit = true;
        //初始化回调
        mActivity.jsCall(String.format("zk.sdk.afterInit(\"%s\");", "1"));
    }

    public void onSdkLoginSuccess(String sauthJson) {
        Log.d(TAG, "onSdkLoginSuccess");
        //游戏登录回调
        this.isLogin = true;
        // The argument is inserted without quotes, so it must be valid JS object text or the
        // script call fails.
        mActivity.jsCall(String.format("zk.sdk.afterLogin(%s);", sauthJson));
    }

    public void onSdkPayResult(String result) {
        Log.d(TAG, "onSdkPayResult");
        // 充值回调
        mActivity.jsCall(String.format("zk.sdk.onSdkPayResult(\"%s\");", result));
    }

    public void onSdkExit() {
        // 退出回调
        mActivity.jsCall("zk.sdk.onSdkExit();");
        // JS is notified before grExit, so the game hears about the exit before the SDK may end
        // the process.
        GrAPI.getInstance().grExit(mActivity);
    }

    public void channelSdkPay(String sdkOrderJson) {
        // SDK充值
        Log.d(TAG, "channelSdkPay");
        try {
            // Every key read below is required: a missing key throws JSONException, and the catch
            // then sends onFFFailed to JS.
            JSONObject dict = new JSONObject(sdkOrderJson);

            String productId = dict.getString("productId");         // 商品id
            String sdkProductId = dict.getString("sdkProductId");   // SDK商品id
            String roleId = dict.getString("role_id");              // 角色id
            String server_id = dict.getString("server_id");         // 区服id
            String productName = dict.getString("goodsName");         // 商品名
            String productDesc = dict.getString("goodsDesc");       // 商品描述
            Integer gold = dict.getInt("gold");                     // 游戏币
            Integer vip = dict.getInt("vip");                       // vip等级
            Integer money = dict.getInt("money");                   // 商品现金
            String cpExtra = dict.getString("cpExtra");             // 透传参数
            Log.d(TAG, "vip: " + vip);
            //发起支付请求
            GrPayParams payParams = new GrPayParams();
            // One unit per order; price comes from money and coin count from gold.
            payParams.setBuyNum(1);
            payParams.setCoinNum(gold);
            payParams.setExtension(cpExtra);
            payParams.setPrice(money);
            payParams.setProductId(productId);
            payParams.setProductName(productName);
            payParams.setProductDesc(productDesc);
            payParams.setRoleId(roleId);
            // Role level, role name and server name come from the last reportEvt call; with no
            // report yet, or a level that is not an integer, this throws and the order fails
            // through the catch.
            payParams.setRoleLevel(Integer.parseInt(userExtraData.getRoleLevel()));
            payParams.setRoleName(userExtraData.getRoleName());
            payParams.setServerId(server_id);
            payParams.setServerName(userExtraData.getServerName());
            payParams.setVip(vip.toString());

            Log.d(TAG, "channelSdkPay: >>>" + payParams);
            GrAPI.getInstance().grPay(mActivity, payParams);


        } catch (Exception e) {
            // Any failure while building the order is reported to JS the same way as a failed SDK
            // payment.
            e.printStackTrace();
            mActivity.jsCall("zk.sdk.onFFFailed();");
        }
    }


    public void channelSdkExit() {
        // SDK退出
        Log.d(TAG, "channelSdkExit");
        // 渠道SDK退出
        GrAPI.getInstance().grExit(mActivity);
    }

    public void channelSdkShare(String extra) {
        // SDK分享
        Log.d(TAG, "channelSdkShare");
    }

    /**
     * Fixed reply for now, which also makes getAccountId return "0" with the SDK present.
     */
    public String getChannelAccountId() {
        // 获取渠道账号ID

        return "0";
    }

    public boolean isShowUserCenter() {
        // 是否展示个人中心
        Log.d(TAG, "isShowUserCenter");
        // Read once by isSupport, which caches it as the sdkUserCenter entry.
        return false;
    }


    //--------------------------------------------------------------------

    /**
     * 联系客服
     **/
    public void sdkService() {
        GrAPI.getInstance().grShowCustomerDialog(mActivity);
    }

    /**
     * 获取sdk基础性日志参数，若成功返回 JSON 字符串，否则返回 null
     **/
    public String getServerNeedPLogInfo() {
        // As written getPLogBaseInfo returns null, so this returns null too.
        JSONObject json = this.getPLogBaseInfo();
        if (json == null) {
            return null;
        }
        return json.toString();
    }

    /**
     * 获取sdk基础性日志参数
     **/
    public JSONObject getPLogBaseInfo() {
        return null;
    }

    /**
     * 设定sdk日志参数
     *
     * @param jsonStr 日志参数
     */
    public void setSdkPLog(String jsonStr) {

    }

    public void reportEvt(String jsonStr) {
        Log.d(TAG, "reportEvt jsonStr>>>" + jsonStr);


        // Each key is copied only if present, so a partial report leaves the other fields at
        // GrUserExtraData defaults.
        try {
            JSONObject json = new JSONObject(jsonStr);
            GrUserExtraData extraData = new GrUserExtraData();
            if (json.has("dataType")) {
                extraData.setDataType(json.getInt("dataType"));//数据类型
            }
            if (json.has("serverID")) {
                // Server ID arrives as a number and is stored as text, e.g. 12 becomes "12";
                // guildLevel and moneyNum get the same conversion.
                extraData.setServerID("" + json.getInt("serverID"));//区服id号
            }
            if (json.has("serverName")) {
                extraData.setServerName(json.getString("serverName"));//区服名字string类型
            }
            if (json.has("roleName")) {
                extraData.setRoleName(json.getString("roleName"));//角色名string类型
            }
            if (json.has("roleLevel")) {
                extraData.setRoleLevel(json.getString("roleLevel"));//角色等级
            }
            if (json.has("roleID")) {
                extraData.setRoleID(json.getString("roleID"));//角色ID string类型
            }
            if (json.has("orderId")) {
                extraData.setOrderId(json.getString("orderId"));//订单号
            }
            if (json.has("money")) {
                extraData.setMoney(json.getInt("money"));//钱
            }
            if (json.has("moneyNum")) {
                extraData.setMoneyNum("" + json.getInt("moneyNum"));//当前余额
            }
            if (json.has("roleCreateTime")) {
                extraData.setRoleCreateTime(json.getInt("roleCreateTime"));//创建时间 数字类型
            }
            if (json.has("guildId")) {
                extraData.setGuildId("" + json.getString("guildId"));//公会ID 字符型
            }
            if (json.has("guildName")) {
                extraData.setGuildName(json.getString("guildName"));//公会名字
            }
            if (json.has("guildLevel")) {
                extraData.setGuildLevel("" + json.getInt("guildLevel"));//公会等级
            }
            if (json.has("guildLeader")) {
                extraData.setGuildLeader("" + json.getString("guildLeader"));//公会会长 ，字符型
            }
            if (json.has("power")) {
                // Power is read as text and parsed as a long, so it must hold digits only; a
                // NumberFormatException is outside the JSONException catch below.
                extraData.setPower(Long.valueOf(json.getString("power")));//战力 字符型
            }
            if (json.has("professionid")) {
                extraData.setProfessionid(json.getInt("professionid"));//职业id 数字
            }
            if (json.has("profession")) {
                extraData.setProfession(json.getString("profession"));//职业名
            }
            if (json.has("gender")) {
                extraData.setGender(json.getString("gender"));//性别名
            }
            if (json.has("professionroleid")) {
                extraData.setProfessionroleid(json.getInt("professionroleid"));//职业角色id 数字
            }
            if (json.has("professionrolename")) {
                extraData.setProfessionrolename(json.getString("professionrolename"));//职业角色名字
            }
            if (json.has("vip")) {
                extraData.setVip(json.getInt("vip"));//Vip等级
            }
            if (json.has("guildroleid")) {
                extraData.setGuildroleid(json.getInt("guildroleid"));//公会职位 int类型
            }
            if (json.has("guildrolename")) {
                extraData.setGuildrolename(json.getString("guildrolename"));//公会职位名 string类型
            }
            if (json.has("reincarnationLevel")) {
                extraData.setReincarnationLevel(json.getInt("reincarnationLevel"));//转生等级
            }
            if (json.has("realmCreateTime")) {
                extraData.setRealmCreateTime(json.getInt("realmCreateTime"));//区服创建时间 int类型
            }
            Log.d(TAG, "reportEvt: >>>" + extraData);
            // Stored only after every field parsed, so a malformed report leaves the previous role
            // data for channelSdkPay.
            userExtraData = extraData;
            GrAPI.getInstance().grSubmitExtendData(mActivity, extraData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onJsbLaunch() {
        Log.d(TAG, "onJsbLaunch");
        Log.d(TAG, " =============================== onJsbLaunch");
        //  启动成功之后，通知JS传递相关配置参数。
        try {
            JSONObject obj = new JSONObject();
            boolean isDev = false;
            // The local flag is fixed to false, so only the second branch runs and only that
            // branch sends zk_device_id.
            if (isDev == true) {
                // 开发服
                obj.put("zk_package_name", "czk_native");
                obj.put("zk_api_path", "http://203.0.113.10:6201/dev/php/admin/ttxgapi/api");
                obj.put("zk_ttype", "0");
            } else {
                obj.put("zk_package_name", "solsavioAndroid");
                obj.put("zk_api_path", "https://api.game.example");
                obj.put("zk_ttype", "1");
                obj.put("zk_device_id", udid);
            }
            // The config object is inserted as a JS object literal into window.onJsbStart.
            mActivity.jsCall(String.format("window.onJsbStart(%s);", obj.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
