/*
 * Connects the game's shared SDK layer to Huawei HMS for startup, sign-in, login-token exchange,
 * in-app purchases with server-side delivery, analytics events, update checks, the exit dialog and
 * the floating buoy. init() starts the JosApps client and, on success, marks the SDK inited,
 * reports activation and shows the buoy. login() tries silent sign-in, falls back to the sign-in
 * screen (request 8888), then fetches the game player and hands a token JSON to GrSDK;
 * getTokenSuccess() then replays owned purchases. pay() opens checkout (request 6666), and
 * onActivityResult() sends the result to doPay(), which asks the game server to deliver, retries
 * failures and consumes confirmed purchases. The retry counters in map and the
 * isObtainOwnedPurchases flag are shared across all of these paths.
 */
package com.gr.sdk.control;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.bean.GrSDKParams;
import com.solsavio.sdk.bean.GrTokenBean;
import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.common.GrCode;
import com.solsavio.sdk.common.GrConnectSDK;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.imp.XUtilsManager;
import com.solsavio.sdk.interfaces.GRActivityCallback;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.service.GRVerifyService;
import com.solsavio.sdk.service.SystemService;
import com.solsavio.sdk.utils.DialogHelper;
import com.solsavio.sdk.utils.HandlerUtil;
import com.solsavio.sdk.utils.ToastUtils;
import com.solsavio.sdk.utils.Util;
import com.gr.sdk.BaseSDK;
import com.gr.sdk.hwFloatView.HwFloatView;
import com.gr.sdk.util.HuaWeiChannelUtil;
import com.gr.sdk.util.MLogUtil;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.analytics.HiAnalytics;
import com.huawei.hms.analytics.HiAnalyticsInstance;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.utils.ResourceLoaderUtil;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton channel adapter; the base class calls its protected hooks, and GrSDK forwards activity
 * results and lifecycle events to it because init() registers it as the activity callback.
 */
public class HuaWeiSDK extends BaseSDK implements GRActivityCallback {

    /**
     * Created lazily by getInstance(); the constructor is private, so this is the only instance.
     */
    private static HuaWeiSDK mInstance = null;
    /**
     * Read from the SCREEN_ORIENTATION parameter; in this class it is only logged.
     */
    private int mOrientation;
    /**
     * Blocks repeated login() calls. Every failure path, the sign-in-screen fallback,
     * getTokenSuccess() and getTokenFail() clear it.
     */
    private boolean isLoggingIn = false;
    /**
     * Sent to the login server as the "platflag" string in getThirdToken().
     */
    private int mChannelId;
    /**
     * Null until init() runs; eventReg() and eventPay() do nothing while it is null.
     */
    private HiAnalyticsInstance analyticsInstance;
    /**
     * Maps a product ID to the number of failed delivery attempts. Only a present key lets retry()
     * schedule more attempts, and a confirmed delivery removes the key.
     */
    private final Map<String, Integer> map = new HashMap<>();
    /**
     * True while purchases found by obtainOwnedPurchases() are being delivered. While it is true,
     * doPay() reports no pay result to the game and starts no retries. pay() sets it back to
     * false.
     */
    private boolean isObtainOwnedPurchases = false;
    /**
     * Set by signIn(). It supplies the fallback sign-in intent, and logout() needs it, so logout()
     * does nothing before the first login attempt.
     */
    private AccountAuthService mAuthService;

    private HuaWeiSDK() {
        super();
    }

    /**
     * Lazy creation on first call; every later call returns the same object.
     */
    public static HuaWeiSDK getInstance() {
        if (mInstance == null) {
            mInstance = new HuaWeiSDK();
        }
        return mInstance;
    }

    @Override
    protected void getParams(GrSDKParams params) {
        MLogUtil.d("sdk getParams");
        mOrientation = params.getInt("SCREEN_ORIENTATION");
        mChannelId = params.getInt("SOLSAVIO_CHANNELID");
        MLogUtil.d("getParams--mScreen_orientation : " + mOrientation);
    }

    @Override
    protected void init() {
        MLogUtil.d("sdk init");
        // Must come before any login or pay, because the 6666 and 8888 activity results only reach
        // onActivityResult() through this registration.
        GrSDK.getInstance().setActivityCallback(this);
        analyticsInstance = HiAnalytics.getInstance(GrSDK.getInstance().getContext());
        AccountAuthParams params = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;
        JosAppsClient appsClient = JosApps.getJosAppsClient(GrSDK.getInstance().getContext());
        ResourceLoaderUtil.setmContext(GrSDK.getInstance().getContext());
        // The anti-addiction callback's onExit() signs the player out through logout().
        Task<Void> initTask = appsClient.init(new AppParams(params, new AntiAddictionCallback() {
            public void onExit() {
                MLogUtil.e("未成年人 logout");
                logout();
            }
        }));
        // Only on a successful init are the update check, activation report, inited state, success
        // result and buoy run, in that order.
        initTask.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                MLogUtil.e("init success");
                checkUpdate();
                JSONObject mediaData = new JSONObject();
                Context mContext = GrSDK.getInstance().getContext();
                String packName = GrSDK.getInstance().getContext().getPackageName();
                try {
                    mediaData.put("channel", "huawei_shop");
                    mediaData.put("track_id", HuaWeiChannelUtil.getTrackId(mContext, packName));
                    // Reports game activation with channel and track ID; both callbacks are empty,
                    // so the outcome does not affect init.
                    SystemService.getInstance().activateGame(GrSDK.getInstance().getApplication(), mediaData, 1, new HttpCallBack() {
                        @Override
                        public void onResponse(int what, Object result) {

                        }

                        @Override
                        public void onFailure(int what, String msg) {
                        }
                    });
                } catch (JSONException e) {
                    MLogUtil.e("init success JSONException e " + e.toString());
                    e.printStackTrace();
                }
                // The state is set only here. A failed init leaves the SDK in its earlier state.
                state = SDKState.StateInited;
                GrSDK.getInstance().onResult(GrCode.CODE_INIT_SUCCESS, "init success");
                Games.getBuoyClient(GrSDK.getInstance().getContext()).showFloatWindow();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // A failure that is not an ApiException is ignored, so the game receives no init
                // result in that case.
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    int returnCode = apiException.getStatusCode();
                    // The branch whose log says the user did not accept the privacy agreement ends
                    // the whole process instead of reporting a result.
                    if (returnCode == 7401) {
                        MLogUtil.e("用户未同意华为联运隐私协议");
                        System.exit(0);
                    } else if (returnCode == 7002) {
                        MLogUtil.e("网络异常");
                        GrSDK.getInstance().onResult(GrCode.CODE_INIT_FAIL, "init fail");
                    } else if (returnCode == 907135003) {
                        MLogUtil.e("玩家取消HMS Core升级或组件升级");
                        init();
                    } else {
                        MLogUtil.e("错误码: " + returnCode);
                        GrSDK.getInstance().onResult(GrCode.CODE_INIT_FAIL, "init fail");
                    }
                }
            }
        });
    }

    /**
     * Starts an HMS update check. Its Callback only holds the context weakly and may show an
     * update dialog or exit the app.
     */
    public void checkUpdate() {
        AppUpdateClient client = JosApps.getAppUpdateClient(GrSDK.getInstance().getContext());
        client.checkAppUpdate(GrSDK.getInstance().getContext(), new Callback(GrSDK.getInstance().getContext()));
    }

    @Override
    protected void login() {
        // A second login() while one is in progress returns at once and reports nothing.
        if (isLoggingIn) {
            MLogUtil.d("isLoggingIn");
            return;
        }
        isLoggingIn = true;
        MLogUtil.d("sdk login");
        signIn();
    }

    /**
     * Builds fresh game-account auth parameters from the default game request on each call.
     */
    public AccountAuthParams getHuaweiIdParams() {
        return new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
    }

    public void signIn() {
        MLogUtil.d("sdk signIn");
        AccountAuthParams params = getHuaweiIdParams();
        // The service is replaced on every sign-in, so logout() signs out the most recent one.
        mAuthService = AccountAuthManager.getService(GrSDK.getInstance().getContext(), params);
        Task<AuthAccount> task = mAuthService.silentSignIn();
        task.addOnSuccessListener(new OnSuccessListener<AuthAccount>() {
            @Override
            public void onSuccess(AuthAccount authAccount) {
                MLogUtil.d("signIn success");
                getGamePlayer();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // The flag is cleared before the sign-in screen opens, so login() is not blocked
                // while that screen is shown.
                isLoggingIn = false;
                // Only an ApiException leads to the interactive screen; any other failure ends the
                // login with no result reported.
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    MLogUtil.d("signIn failed:" + apiException.getStatusCode());
                    MLogUtil.d("start getSignInIntent");
                    // Silent sign-in failed, fall back to the interactive sign-in screen
                    Intent intent = mAuthService.getSignInIntent();
                    intent.putExtra("intent.extra.isfullscreen", true);
                    // The full-screen sign-in activity returns through onActivityResult() under
                    // request code 8888.
                    GrSDK.getInstance().getContext().startActivityForResult(intent, 8888);
                }
            }
        });
    }

    /**
     * Reached from silent sign-in success and from a successful 8888 result. It turns the player's
     * access token into the login JSON.
     */
    public void getGamePlayer() {
        PlayersClient client = Games.getPlayersClient(GrSDK.getInstance().getContext());
        Task<Player> task = client.getGamePlayer();
        task.addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(final Player player) {
                // Switched to the main thread because it shows a progress dialog.
                // getTokenSuccess() or getTokenFail() hides that dialog.
                HandlerUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        String huaWeiToken = player.getAccessToken();
                        MLogUtil.d("login onSuccess");
                        DialogHelper.showProgressDialog(GrSDK.getInstance().getContext(), "正在连接游戏，请稍后...");
                        // The player access token goes in as openid2. The other two arguments are
                        // empty strings and do not appear in the JSON getThirdToken() builds.
                        String huaweiTokenData = getThirdToken(huaWeiToken, "", "");
                        GrSDK.getInstance().onLoginResult(huaweiTokenData, GrSDK.getInstance().getContext());
                    }
                });
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Clears the guard and reports not-logged-in before looking at the status code, so
                // the game gets the failure even when init() is run again.
                isLoggingIn = false;
                GrSDK.getInstance().onResult(GrCode.CODE_UNLOGIN, "login fail");
                if (e instanceof ApiException) {
                    MLogUtil.e("rtnCode:" + ((ApiException) e).getStatusCode());
                    // On either of these two status codes the client is initialised again. The
                    // user must still call login() again.
                    if (7400 == ((ApiException) e).getStatusCode() || 7018 == ((ApiException) e).getStatusCode()) {
                        init();
                    }
                }
            }
        });
    }

    /**
     * Builds the login payload: openid is always empty, openid2 is the first argument, and
     * platflag is the channel ID as a string. A put failure is only printed, so the JSON string
     * built up to that point is still returned.
     */
    public String getThirdToken(String openid2, String token, String userId) {
        JSONObject json = new JSONObject();
        try {
            json.put("openid", "");
            json.put("openid2", openid2);
            json.put("platflag", String.valueOf(mChannelId));
            json.put("uuid", Util.getDeviceParams());
            json.put("agent_id", GrBaseInfo.getInstance().getAgentId());
            json.put("site_id", GrBaseInfo.getInstance().getSiteId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    protected void getTokenSuccess(String result) {
        DialogHelper.hideProgressDialog();
        isLoggingIn = false;
        GrTokenBean tokenBean = GRVerifyService.getInstance().parseAuthResult(result);
        GrConnectSDK.getInstance().thirdLoginReturn(GRVerifyService.getInstance().parseThirdAuthResult(result));
        if (tokenBean.getIsReg() == 1) {
            MLogUtil.d("isNewReg");
            eventReg(tokenBean);
        }
        // Each successful login replays purchases still owned on the device, so items whose
        // delivery was never confirmed are delivered now.
        obtainOwnedPurchases();
        // Reads the hw_appid and hw_forum_detail meta-data as ints and passes them to the float
        // view as decimal strings.
        HwFloatView.getInstance().startFloatView(GrSDK.getInstance().getContext(), Util.getIntFromMateData(GrSDK.getInstance().getContext(), "hw_appid") + "", Util.getIntFromMateData(GrSDK.getInstance().getContext(), "hw_forum_detail") + "");
    }

    @Override
    protected void getTokenFail(String msg) {
        DialogHelper.hideProgressDialog();
        isLoggingIn = false;
    }

    /**
     * Asks IAP for consumable purchases (price type 0) still owned by the account and runs each
     * through doPay().
     */
    private void obtainOwnedPurchases() {
        MLogUtil.d("obtainOwnedPurchases start");
        // Set before the request so the delivery callbacks for these items stay silent toward the
        // game; a later pay() clears it.
        isObtainOwnedPurchases = true;
        OwnedPurchasesReq ownedPurchasesReq = new OwnedPurchasesReq();
        ownedPurchasesReq.setPriceType(0);
        Task<OwnedPurchasesResult> task = Iap.getIapClient(GrSDK.getInstance().getContext()).obtainOwnedPurchases(ownedPurchasesReq);
        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                if (result != null && result.getInAppPurchaseDataList() != null) {
                    // The list is re-read from the result on each pass. A purchase that fails to
                    // parse is logged and the loop goes on with the next one.
                    for (int i = 0; i < result.getInAppPurchaseDataList().size(); i++) {
                        String inAppPurchaseData = result.getInAppPurchaseDataList().get(i);
                        try {
                            MLogUtil.e("存在未发货商品");
                            InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
                            doPay(inAppPurchaseDataBean);
                        } catch (Exception e) {
                            MLogUtil.e("Exception: " + e.getMessage());
                        }
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // A failed query is only logged; owned purchases wait for the next successful
                // login.
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    int returnCode = apiException.getStatusCode();
                    MLogUtil.e("obtainOwnedPurchases onFailure: " + status + ", " + returnCode);
                } else {
                    MLogUtil.e("obtainOwnedPurchases onFailure");
                }
            }
        });
    }


    @Override
    protected void pay(GrPayParams payParams) {
        MLogUtil.d("sdk pay");
        // Clearing the flag makes the delivery outcome of this purchase reach the game and lets
        // its retries run.
        isObtainOwnedPurchases = false;
        // An empty product ID only shows a toast; no pay result is sent to the game.
        if (TextUtils.isEmpty(payParams.getProductId())) {
            ToastUtils.toastShow(GrSDK.getInstance().getContext(), "商品不能为空");
            return;
        }
        // The failure counter starts at 0 for a new product, or for one that already reached 10.
        // For example, {"p1":10} resets to 0, but {"p1":3} stays at 3 and keeps counting toward
        // the limit.
        if (!map.containsKey(payParams.getProductId()) || map.get(payParams.getProductId()) >= 10) {
            map.put(payParams.getProductId(), 0);
            MLogUtil.d("map: " + map);
        }
        PurchaseIntentReq req = new PurchaseIntentReq();
        req.setProductId(payParams.getProductId());
        MLogUtil.d("ProductId: " + payParams.getProductId());
        req.setPriceType(0);
        // The order ID comes back in InAppPurchaseData, where eventPay() reads it as the
        // transaction ID.
        req.setDeveloperPayload(payParams.getOrderID());
        Task<PurchaseIntentResult> task = Iap.getIapClient(GrSDK.getInstance().getContext()).createPurchaseIntent(req);
        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                Status status = result.getStatus();
                // Checkout only opens when the status carries a resolution; the activity result
                // comes back under request code 6666.
                if (status.hasResolution()) {
                    try {
                        status.startResolutionForResult(GrSDK.getInstance().getContext(), 6666);
                    } catch (IntentSender.SendIntentException exp) {
                        MLogUtil.e("pay IntentSender.SendIntentException: " + exp.getMessage());
                        // Code 11 is what this class sends the game for every pay failure or
                        // cancel, and 10 for success.
                        GrSDK.getInstance().onResult(11, "pay fail");
                    }
                } else {
                    MLogUtil.e("pay status.hasResolution == false");
                    GrSDK.getInstance().onResult(11, "pay fail");
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // The status code is only logged; every failure, of any type, reports pay fail.
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    int returnCode = apiException.getStatusCode();
                    MLogUtil.e("pay onFailure returnCode: " + returnCode);
                } else {
                    MLogUtil.e("pay onFailure: 其他外部错误");
                }
                GrSDK.getInstance().onResult(11, "pay fail");
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 6666) {
            MLogUtil.d("sdk onActivityResult: 6666");
            // No data means there is no purchase result to parse, so the payment is reported as
            // failed.
            if (data == null) {
                MLogUtil.e("data is null");
                GrSDK.getInstance().onResult(11, "pay fail");
                return;
            }
            PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(GrSDK.getInstance().getContext()).parsePurchaseResultInfoFromIntent(data);
            switch (purchaseResultInfo.getReturnCode()) {
                // The branch logged as a user cancel reports code 11 with the message "pay cancel"
                // rather than "pay fail".
                case 60000:
                    MLogUtil.e("用户取消支付");
                    GrSDK.getInstance().onResult(11, "pay cancel");
                    break;
                // These three return codes share the branch logged as an undelivered item. The
                // user sees a retry-later toast and the game gets pay fail; the item is left for
                // obtainOwnedPurchases() on a later login.
                case -1:
                case 1:
                case 60051:
                    MLogUtil.e("存在未发货商品");
                    Toast.makeText(GrSDK.getInstance().getContext(), "该商品未发货，请稍后重试", Toast.LENGTH_SHORT).show();
                    GrSDK.getInstance().onResult(11, "pay fail");
                    break;
                // On success the purchase data is parsed and sent for server delivery. Parse
                // failures are reported as pay fail.
                case 0:
                    MLogUtil.d("ORDER_STATE_SUCCESS");
                    String inAppPurchaseData = purchaseResultInfo.getInAppPurchaseData();
                    try {
                        InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
                        doPay(inAppPurchaseDataBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                        MLogUtil.e("pay fail, Exception: " + e.getMessage());
                        GrSDK.getInstance().onResult(11, "pay fail");
                    }
                    break;
                default:
                    MLogUtil.e("pay fail: 错误，" + purchaseResultInfo.getReturnCode());
                    GrSDK.getInstance().onResult(11, "pay fail");
                    break;
            }
        } else if (requestCode == 8888) {
            MLogUtil.d("sdk onActivityResult: 8888");
            // Request 8888 is the fallback sign-in screen started by signIn().
            Task<AuthAccount> authAccountTask = AccountAuthManager.parseAuthResultFromIntent(data);
            // A successful account task continues the same way as silent sign-in.
            if (authAccountTask.isSuccessful()) {
                MLogUtil.d("signInIntent login isSuccessful");
                getGamePlayer();
            } else {
                // The guard is cleared again and not-logged-in is reported, so login() can be
                // called again.
                isLoggingIn = false;
                MLogUtil.e("signInIntent login fail");
                GrSDK.getInstance().onResult(GrCode.CODE_UNLOGIN, "getSignInIntent fail");
            }
        }
    }

    /**
     * Asks the game server to deliver a purchase. A reply with ret 1 counts as delivered; anything
     * else goes to retry(), but only outside the owned-purchase replay.
     */
    private void doPay(final InAppPurchaseData inAppPurchaseData) {
        MLogUtil.d("deliverProduct");
        // -20000 tags the first delivery request; requests from retry() are tagged -20001.
        deliverProduct(inAppPurchaseData.getProductId(), inAppPurchaseData.getPurchaseToken(), -20000, new HttpCallBack() {
            @Override
            public void onResponse(int what, Object result) {
                try {
                    String resultJson = (String) result;
                    JSONObject json = new JSONObject(resultJson);
                    // A missing "ret" key or a non-JSON reply throws and takes the same path as a
                    // failed delivery.
                    int ret = json.getInt("ret");
                    if (ret == 1) {
                        MLogUtil.d("pay success");
                        // For a normal payment, success removes the retry counter and notifies the
                        // game. Replayed purchases are delivered silently.
                        if (!isObtainOwnedPurchases) {
                            map.remove(inAppPurchaseData.getProductId());
                            MLogUtil.e("remove productId: " + inAppPurchaseData.getProductId() + ", map: " + map);
                            GrSDK.getInstance().onResult(10, "pay success");
                        }
                        // A purchase is consumed only after the server confirms delivery. Until
                        // then it stays owned and is offered again by obtainOwnedPurchases().
                        consumeOwnedPurchase(inAppPurchaseData.getPurchaseToken());
                        // firstPay is read from data.firstPay in the reply and passed to the
                        // purchase analytics event.
                        String firstPay = json.getJSONObject("data").getString("firstPay");
                        eventPay(inAppPurchaseData, firstPay);
                    } else {
                        MLogUtil.e("deliverProduct onResponse ret!=1");
                        // Failure is reported and retried only outside replay mode. Replayed items
                        // that fail wait for the next login.
                        if (!isObtainOwnedPurchases) {
                            GrSDK.getInstance().onResult(11, "pay fail");
                            retry(inAppPurchaseData);
                        }
                    }
                } catch (Exception e) {
                    MLogUtil.e("deliverProduct onResponse, Exception, msg: " + e.getMessage());
                    if (!isObtainOwnedPurchases) {
                        GrSDK.getInstance().onResult(11, "pay fail");
                        retry(inAppPurchaseData);
                    }
                }
            }

            @Override
            public void onFailure(int what, String msg) {
                MLogUtil.e("deliverProduct onFailure: " + msg);
                if (!isObtainOwnedPurchases) {
                    GrSDK.getInstance().onResult(11, "pay fail");
                    retry(inAppPurchaseData);
                }
            }
        });
    }

    /**
     * Posts productId, purchaseToken and gameId to the Huawei pay-query endpoint on the current
     * domain. getBackup() is negated before being passed on, and the caller's what tag goes with
     * the request.
     */
    public void deliverProduct(String productId, String purchaseToken, int what, HttpCallBack callBack) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("productId", productId);
        maps.put("purchaseToken", purchaseToken);
        maps.put("gameId", GrBaseInfo.getInstance().getAppId());
        XUtilsManager.getInstance().postAsynHttp(what, GrSDK.getInstance().getDomains() + "/pay/sdk/Huawei/pay_query.php", maps, !GrSDK.getInstance().getBackup(), callBack);
    }

    /**
     * Adds one to the product's failure count, then after 9 seconds queries the server again while
     * the count is under 10. Starting from 0, counts 1 to 9 each send a request; the call that
     * raises it to 10 stops, so at most nine extra queries follow the first.
     */
    private void retry(final InAppPurchaseData inAppPurchaseData) {
        if (inAppPurchaseData == null) {
            MLogUtil.d("retry inAppPurchaseData == null");
            return;
        }
        final String productId = inAppPurchaseData.getProductId();
        MLogUtil.d("retry productId : " + productId);
        // A product with no counter, such as one already delivered, is never retried.
        if (map.containsKey(productId)) {
            int errorNum = map.get(productId);
            errorNum = errorNum + 1;
            map.put(productId, errorNum);
            // The no-argument Handler binds to the calling thread's Looper, so retry() must run on
            // a thread that has one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again after the delay, because a confirmed delivery may have removed
                    // the key in the meantime.
                    if (map.containsKey(productId)) {
                        MLogUtil.d("retry productId: " + productId + ", errorNum: " + map.get(productId));
                        // The count was already raised before the delay, so the value checked here
                        // includes the failure that scheduled this run.
                        if (map.get(productId) < 10) {
                            MLogUtil.d("retry deliverProduct");
                            deliverProduct(productId, inAppPurchaseData.getPurchaseToken(), -20001, new HttpCallBack() {
                                @Override
                                public void onResponse(int what, Object result) {
                                    try {
                                        String resultJson = (String) result;
                                        JSONObject json = new JSONObject(resultJson);
                                        int ret = json.getInt("ret");
                                        // Unlike doPay(), success here always removes the counter
                                        // and sends the analytics event before consuming the
                                        // purchase.
                                        if (ret == 1) {
                                            MLogUtil.d("retry pay success");
                                            map.remove(productId);
                                            MLogUtil.e("remove productId: " + productId + ", map: " + map);
                                            // The success message is sent only if no
                                            // owned-purchase replay has started since.
                                            if (!isObtainOwnedPurchases) {
                                                GrSDK.getInstance().onResult(10, "pay success");
                                            }
                                            String firstPay = json.getJSONObject("data").getString("firstPay");
                                            eventPay(inAppPurchaseData, firstPay);
                                            consumeOwnedPurchase(inAppPurchaseData.getPurchaseToken());
                                        } else {
                                            MLogUtil.e("deliverProduct onResponse ret!=1");
                                            // Each failed attempt calls retry() again, which
                                            // raises the count and schedules the next try.
                                            retry(inAppPurchaseData);
                                        }
                                    } catch (Exception e) {
                                        MLogUtil.e("deliverProduct onResponse, Exception, msg: " + e.getMessage());
                                        retry(inAppPurchaseData);
                                    }
                                }

                                @Override
                                public void onFailure(int what, String msg) {
                                    MLogUtil.e("retry deliverProduct onFailure: " + msg);
                                    retry(inAppPurchaseData);
                                }
                            });
                        } else {
                            MLogUtil.e("retry productId: " + productId + " >= 10");
                        }
                    } else {
                        MLogUtil.e("postDelayed retry !map.containsKey(productId)");
                    }
                }
            }, 9000);
        } else {
            MLogUtil.e("retry !map.containsKey(productId)");
        }
    }

    /**
     * Consumes a delivered purchase so the product can be bought again. Both outcomes are only
     * logged.
     */
    private void consumeOwnedPurchase(String purchaseToken) {
        MLogUtil.d("consumeOwnedPurchase");
        ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
        req.setPurchaseToken(purchaseToken);
        Task<ConsumeOwnedPurchaseResult> task = Iap.getIapClient(GrSDK.getInstance().getContext()).consumeOwnedPurchase(req);
        task.addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>() {
            @Override
            public void onSuccess(ConsumeOwnedPurchaseResult result) {
                MLogUtil.d("consumeOwnedPurchase onSuccess");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    int returnCode = apiException.getStatusCode();
                    MLogUtil.d("consumeOwnedPurchase onFailure , returnCode: " + returnCode);
                } else {
                    MLogUtil.d("consumeOwnedPurchase onFailure: 其他外部错误");
                }
            }
        });
    }

    @Override
    protected void submitExtraData(GrUserExtraData extraData) {
        MLogUtil.d("sdk submitExtraData");
    }

    @Override
    protected void submitMediaData(String event, JSONObject data) {
        MLogUtil.d("sdk submitMediaData");
    }

    /**
     * Receives update-check results. It holds the context weakly so a pending check does not keep
     * the activity alive.
     */
    private static class Callback implements CheckUpdateCallBack {
        private WeakReference<Context> mContextWeakReference;

        public Callback(Context pContext) {
            mContextWeakReference = new WeakReference<>(pContext);
        }

        @Override
        public void onUpdateInfo(Intent intent) {
            MLogUtil.d("onUpdateInfo");
            if (intent != null) {
                // -99 marks a missing status or failure extra in the log.
                int status = intent.getIntExtra("status", -99);
                MLogUtil.d("check update status is:" + status);
                int rtnCode = intent.getIntExtra("failcause", -99);
                String rtnMessage = intent.getStringExtra("failreason");
                boolean isExit = intent.getBooleanExtra("compulsoryUpdateCancel", false);
                MLogUtil.d("rtnCode = " + rtnCode + ", rtnMessage = " + rtnMessage);
                Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                // The update dialog appears only when the extra is an ApkUpgradeInfo and the
                // context still exists.
                if (info instanceof ApkUpgradeInfo) {
                    Context context = mContextWeakReference.get();
                    if (context != null) {
                        JosApps.getAppUpdateClient(context).showUpdateDialog(context, (ApkUpgradeInfo) info, false);
                    }
                    MLogUtil.d("check update success and there is a new update");
                }
                MLogUtil.d("check update isExit=" + isExit);
                // When the intent reports that a mandatory update was cancelled, the app exits.
                if (isExit) {
                    System.exit(0);
                }
            }
        }

        @Override
        public void onMarketInstallInfo(Intent intent) {
            // Market install, market store and update store errors are only logged.
            MLogUtil.d("onMarketInstallInfo");
        }

        @Override
        public void onMarketStoreError(int responseCode) {
            MLogUtil.d("onMarketStoreError");
        }

        @Override
        public void onUpdateStoreError(int responseCode) {
            MLogUtil.d("onUpdateStoreError: " + responseCode);
        }
    }

    /**
     * Sends the analytics registration event for accounts the login server marks as new. The user
     * ID goes under $RegistMethod and the username under $Inviter.
     */
    private void eventReg(GrTokenBean tokenBean) {
        if (analyticsInstance == null) {
            MLogUtil.d("eventReg instance == null");
            return;
        }
        MLogUtil.d("eventReg");
        Bundle bundle = new Bundle();
        bundle.putString("$AcountType", "GR");
        bundle.putString("$RegistMethod", String.valueOf(tokenBean.getUserID()));
        bundle.putString("$Inviter", tokenBean.getUsername());
        analyticsInstance.onEvent("$RegisterAccount", bundle);
    }

    /**
     * Sends the purchase-complete event from the IAP data. The developer payload, which is the
     * game order ID set in pay(), becomes $TransactionId.
     */
    private void eventPay(InAppPurchaseData inAppPurchaseData, String firstPay) {
        if (analyticsInstance == null) {
            MLogUtil.d("eventPay instance == null");
            return;
        }
        MLogUtil.d("eventPay");
        Bundle bundle = new Bundle();
        bundle.putString("$PayType", inAppPurchaseData.getPayType());
        bundle.putString("$FirstPay", firstPay);
        bundle.putString("$ProductId", inAppPurchaseData.getProductId());
        bundle.putString("$ProductName", inAppPurchaseData.getProductName());
        // The price is put in as a long, exactly as InAppPurchaseData returns it.
        bundle.putLong("$Price", inAppPurchaseData.getPrice());
        bundle.putString("$CurrName", inAppPurchaseData.getCurrency());
        bundle.putString("$TransactionId", inAppPurchaseData.getDeveloperPayload());
        bundle.putString("$OrderId", inAppPurchaseData.getOrderID());
        analyticsInstance.onEvent("$CompletePurchase", bundle);
    }

    @Override
    protected void logout() {
        MLogUtil.d("sdk logout");
        if (mAuthService == null) {
            MLogUtil.e("mAuthService == null");
            return;
        }
        Task<Void> task = mAuthService.signOut();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // 登出成功
                MLogUtil.d("signOut Success");
                HwFloatView.getInstance().onDestroyFloatView();
                GrSDK.getInstance().onLogout();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // 登出失败
                MLogUtil.e("signOut fail");
                HwFloatView.getInstance().onDestroyFloatView();
                GrSDK.getInstance().onLogout();
            }
        });
    }

    @Override
    protected void exit() {
        MLogUtil.d("sdk exit");
        AlertDialog.Builder builder;
        // Material alert theme from Lollipop on, Holo dark before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(GrSDK.getInstance().getContext(), android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(GrSDK.getInstance().getContext(), AlertDialog.THEME_HOLO_DARK);
        }
        builder.setTitle("退出游戏");
        builder.setMessage("确认现在退出游戏吗？");
        builder.setPositiveButton("再玩一会", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.setNegativeButton("确认退出", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                System.exit(0);
            }
        });
        // Back or an outside tap dismisses the dialog the same way as "keep playing".
        builder.setCancelable(true);
        builder.show();
    }

    @Override
    public void onStart() {
        MLogUtil.d("sdk onStart");
    }

    @Override
    public void onPause() {
        MLogUtil.d("sdk onPause");
        // The buoy is hidden while the activity is paused and shown again in onResume().
        Games.getBuoyClient(GrSDK.getInstance().getContext()).hideFloatWindow();
    }

    @Override
    public void onResume() {
        MLogUtil.d("sdk onResume");
        Games.getBuoyClient(GrSDK.getInstance().getContext()).showFloatWindow();
    }

    @Override
    public void onNewIntent(Intent intent) {
        MLogUtil.d("sdk onNewIntent");
    }

    @Override
    public void onStop() {
        MLogUtil.d("sdk onStop");
    }

    @Override
    public void onDestroy() {
        MLogUtil.d("sdk onDestroy");
        // The float view started after login is torn down with the activity.
        HwFloatView.getInstance().onDestroyFloatView();
    }

    @Override
    public void onRestart() {
        MLogUtil.d("sdk onRestart");
    }

    @Override
    public void onConfigurationChanged(Configuration newconfig) {
        MLogUtil.d("sdk onConfigurationChanged");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        MLogUtil.d("sdk onSaveInstanceState");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        MLogUtil.d("sdk onCreate:" + savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        MLogUtil.d("sdk onBackPressed");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MLogUtil.d("sdk onRequestPermissionsResult");
    }
}
