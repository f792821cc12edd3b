/*
 * Connects a game's Activity to the SDK core as a lazily created singleton that runs
 * initialization, login, role reporting, payment, logout and exit, and forwards lifecycle calls to
 * GrSDK. Initialization runs on the main thread and installs a GRSDKListener that turns GrSDK
 * result codes into calls on the game's GrSDKCallBack. It then fires several server requests that
 * all report back through onResponse/onFailure, routed by request type. For channels outside
 * SOLSAVIO_INIT_CHANNELS, the init result waits for the activate-game reply, and a failure there
 * offers a retry dialog. Payment chains request type 20 (order id) into type 21 (pay channel), and
 * flags such as isIniting, isLoggingIn and isGetLoginType are shared across these callbacks to
 * keep steps in order.
 */
package com.solsavio.sdk.common;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.solsavio.sdk.BaseApi;
import com.solsavio.sdk.GrAPI;
import com.solsavio.sdk.GrDialogConfig;
import com.solsavio.sdk.UserApi;
import com.solsavio.sdk.bean.CustomerBean;
import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.GrInitResult;
import com.solsavio.sdk.bean.GrPayInfo;
import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.bean.GrPayResult;
import com.solsavio.sdk.bean.GrPayTypeInfo;
import com.solsavio.sdk.bean.GrTokenBean;
import com.solsavio.sdk.bean.GrUserExtraData;
import com.solsavio.sdk.bean.KfBean;
import com.solsavio.sdk.bean.LoginReturn;
import com.solsavio.sdk.bean.PrivateKeyResult;
import com.solsavio.sdk.control.GrControlCenter;
import com.solsavio.sdk.dialog.GrExitDialog;
import com.solsavio.sdk.dialog.GrHomeDialog;
import com.solsavio.sdk.dialog.GrKeFuDialog;
import com.solsavio.sdk.dialog.GrPayDialog;
import com.solsavio.sdk.dialog.GrTipMsgDialog;
import com.solsavio.sdk.floatView.GrFloatView;
import com.solsavio.sdk.interfaces.GRSDKListener;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.plugin.SolsavioAddictionCheck;
import com.solsavio.sdk.plugin.SolsavioControl;
import com.solsavio.sdk.plugin.SolsavioCrash;
import com.solsavio.sdk.plugin.SolsavioIM;
import com.solsavio.sdk.plugin.SolsavioMSAID;
import com.solsavio.sdk.plugin.SolsavioPay;
import com.solsavio.sdk.plugin.SolsavioUser;
import com.solsavio.sdk.service.PayService;
import com.solsavio.sdk.service.SystemService;
import com.solsavio.sdk.update.GrCheckUpdate;
import com.solsavio.sdk.utils.DialogHelper;
import com.solsavio.sdk.utils.GrRUtil;
import com.solsavio.sdk.utils.HandlerUtil;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.SPUtil;
import com.solsavio.sdk.utils.StringUtil;
import com.solsavio.sdk.utils.ToastUtils;
import com.solsavio.sdk.utils.UiMessageUtils;
import com.solsavio.sdk.utils.Util;

import org.json.JSONObject;

public class GrConnectSDK implements HttpCallBack {
	/**
	 * Upper bound checked in getChargePlatformResult after the order id is obtained: a price of
	 * 100001 is rejected with a toast, while 100000 passes.
	 */
	private final int maxPrice = 100000;
	/**
	 * Empty until an order request answers with ret "1"; the listener's code 10 branch publishes
	 * this id, so it holds the most recent successful order.
	 */
	private String orderId = "";
	/**
	 * Last role data given to submitExtendData, reused when building pay parameters and the pay
	 * dialog; null until the first submit.
	 */
	private GrUserExtraData extraData;
	private boolean isGetRedPaket;
	/**
	 * Created on the first getInstance call and kept for the process lifetime.
	 */
	private static GrConnectSDK instance;
	/**
	 * Pay parameters of the latest sdkPay; orderResult and getChargePlatformResult fill them in
	 * place, so a new sdkPay replaces the object the pending chain is completing.
	 */
	private GrPayParams params;
	private boolean isCheckVerified = false; //是否使用防沉迷，默认false
	/**
	 * Set true only by getLoginTypeSuccess; sdkLogin defers the real login until it is true.
	 */
	private boolean isGetLoginType = false;
	/**
	 * Remembers a login requested before setup finished, so getLoginTypeSuccess can replay it once
	 * and then clear it.
	 */
	private boolean isLoginAfter = false;
	/**
	 * Compared in extraDataEnterGame so the customer-service address is refetched only when the
	 * role changes.
	 */
	private String enterRoleId = null;//玩家通过进入游戏选择的角色id
	/**
	 * True from construction and from each doInitSDK until the listener receives an init success
	 * or failure code.
	 */
	private boolean isIniting = true;
	private Activity activity;
	/**
	 * Static and replaced by every initSDK; the listener and other methods call it without a null
	 * check, so initSDK must come first.
	 */
	private static GrSDKCallBack SDKCallBack;
	private boolean isRpShow = false;
	/**
	 * Re-entry guard for sdkLogin; cleared on login result, auth result, login failure, cancel and
	 * logout.
	 */
	private boolean isLoggingIn = false;

	private GrConnectSDK() {
	}

	/**
	 * Returns the single shared instance, creating it on first use.
	 */
	public static GrConnectSDK getInstance() {
		if (instance == null) {
			instance = new GrConnectSDK();
		}
		return instance;
	}

	/**
	 * Stores the activity and callback right away, then posts doInitSDK to the main thread so the
	 * caller may be on any thread.
	 */
	public void initSDK(final Activity activity, GrSDKCallBack callback) {
		this.activity = activity;
		SDKCallBack = callback;
        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
				doInitSDK(activity);
            }
        });
	}

	/**
	 * Reports CODE_INIT_FAIL through GrSDK, which the listener maps to onInitResult(-3), then
	 * shows a dialog whose retry runs doInitSDK again; with a null activity only the report
	 * happens.
	 */
	private void showInitFail(final Activity activity) {
		HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
				GrSDK.getInstance().onResult(GrCode.CODE_INIT_FAIL,"init fail");
				if (activity == null) {
					Log.d("xyy","activity == null");
					return;
				}
				GrTipMsgDialog grTipMsgDialog = new GrTipMsgDialog(activity, "初始化失败，请重试", new GrTipMsgDialog.InitCallback() {
                    @Override
                    public void init() {
						doInitSDK(activity);
                    }
                });
				grTipMsgDialog.show();
            }
        });
	}

	/**
	 * Order matters: the listener is installed before any request whose result travels through
	 * GrSDK.onResult, and the method ends in getLoginTypeSuccess, which starts activation and
	 * later init success.
	 */
	private void doInitSDK(Activity activity) {
		LogUtil.i("version:2.5.8");
		// Reset so a retry after failure reports initialization as in progress again.
		isIniting = true;
		SolsavioCrash.getInstance().init();
		SolsavioCrash.getInstance().initCrashReport();
		SolsavioMSAID.getInstance().getOAID();
		BaseConnectSDK.getInstance().initSDK(SDKCallBack);
		setCallBackListener(activity);
		GrSDK.getInstance().setMainContext(activity);
		Util.setGrPhoneModel(activity);
		getPrivateKey(activity);
		SolsavioIM.getInstance().init(activity);
		// Missing application hooks only produce a log and a toast; initialization continues.
		if (GrSDK.getInstance().getApplication() == null) {
			LogUtil.e("don't have onAppCreate", "请在application类接入onAppCreate方法并在manifest.xml中注册application",0);
			ToastUtils.toastShow(activity, "请在application类接入onAppCreate方法并在manifest.xml中注册application");
		}
		if (GrSDK.getInstance().developInfo == null || GrSDK.getInstance().domainInfo == null) {
			LogUtil.e("don't have onAppAttachBaseContext", "请在application类接入onAppAttachBaseContext方法并在manifest.xml中注册application",0);
			ToastUtils.toastShow("请在application类接入onAppAttachBaseContext方法并在manifest.xml中注册application");
		}
		LogUtil.i("application is already");
		GrControlCenter.getInstance().inital();
		SolsavioIM.getInstance().start();
		getLoginTypeSuccess();
	}

	public boolean isIniting() {
		return isIniting;
	}

	public boolean isLoggingIn() {
		return isLoggingIn;
	}

	public void setLoggingIn(boolean loggingIn) {
		isLoggingIn = loggingIn;
	}

	/**
	 * Asynchronous; the reply arrives in onResponse as PRIVATE_KEY and is stored by
	 * privateKeyResult, while onFailure has no branch for it.
	 */
	private void getPrivateKey(Activity activity) {
		SystemService.getInstance().getPrivateKey(Constants.PRIVATE_KEY, this);
	}

	private void setCallBackListener(final Activity activity) {
		// Clearing first keeps a re-initialization from leaving an earlier listener attached.
		GrSDK.getInstance().clearSDKListener();
		GrSDK.getInstance().setSDKListener(new GRSDKListener() {
			@Override
			public void onResult(int resultCode, String message) {
				// Init success is reported to the game as 0 and init failure as -3; both end the
				// isIniting phase.
				switch (resultCode) {
					case GrCode.LOGOUT_ACCOUNT_SUCCESS:
						LogUtil.i("LOGOUT_ACCOUNT_SUCCESS");
						isLoggingIn = false;
						SDKCallBack.onLogoutResult(resultCode);
						break;
					case GrCode.CODE_INIT_SUCCESS:
						isIniting = false;
						SDKCallBack.onInitResult(0);
						LogUtil.i("onResult:init success");
						break;
					case GrCode.CODE_INIT_FAIL:
						isIniting = false;
						SDKCallBack.onInitResult(-3);
						LogUtil.i("onResult:init fail");
						break;
					case GrCode.CODE_LOGIN_FAIL:
						LogUtil.i("onResult:login fail");
						isLoggingIn = false;
						break;

					case GrCode.CODE_UNLOGIN:
						LogUtil.i("CODE_UNLOGIN");
						isLoggingIn = false;
						SDKCallBack.onLoginCancel();
						break;
					// Codes 10 and 11 become pay results -962 and -961; code 10 also publishes the
					// current orderId.
					case 10:
						SolsavioIM.getInstance().publishPayFinish(orderId, "log", 1);
						SDKCallBack.onPayResult(-962);
						break;
					case 11:
						SDKCallBack.onPayResult(-961);
						break;
					case GrCode.CODE_INIT_USERPLUGIN_SUCCESS:
						SDKCallBack.onInitUserPluginResult(resultCode);
						break;
					case GrCode.CODE_NOT_INIT_USERPLUGIN:
						SDKCallBack.onInitUserPluginResult(resultCode);
						break;
					default:
						LogUtil.i("code :" + resultCode);
						break;
				}
			}

			@Override
			public void onLoginResult(String loginJsonResult) {
				// Only releases the login guard; the token itself arrives later in onAuthResult.
				isLoggingIn = false;
			}

			@Override
			public void onInitResult(GrInitResult initResult) {


			}

			@Override
			public void onAuthResult(GrTokenBean grTokenBean) {
				isLoggingIn = false;
				if (grTokenBean.isSuc()) {
					try {
						LogUtil.i("get Token success !");
						DialogHelper.hideProgressDialog();
						SDKCallBack.onLoginResult(grTokenBean);
						loginConfig(activity, grTokenBean);
						GrCheckUpdate.getInstance().checkUpdate(activity, grTokenBean.getUsername(), null);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					LogUtil.i("get Token fail !");
					DialogHelper.hideProgressDialog();
					if (grTokenBean != null && grTokenBean.getMsg() != null) {
						ToastUtils.toastShow(grTokenBean.getMsg());
					}
				}
			}

			@Override
			public void onPayResult(GrPayResult payResult) {

			}

			@Override
			public void onLogout() {
				// logoutConfig performs the actual cleanup only once per login, using the
				// GR_COM_PLATFORM_SUCCESS flag.
				isLoggingIn = false;
				logoutConfig(activity);
			}
		});
	}

	/**
	 * Only stores the value; getCheckVerified is the sole reader here.
	 */
	public void grSetCheckVerified(boolean verified) {
		isCheckVerified = verified;
	}

	public boolean getCheckVerified() {
		return isCheckVerified;
	}

	/**
	 * 登录
	 *
	 * @param tokenBean 从渠道获取accessToken后，用于登录高热平台的参数
	 */
	private void loginConfig(Activity activity, GrTokenBean tokenBean) {
		// GR_COM_PLATFORM_SUCCESS is the flag logoutConfig checks, tying each logout cleanup to a
		// completed login.
		SPUtil.share("GR_COM_PLATFORM_SUCCESS", true);
		SPUtil.share("solsavio_is_logined", true);
		// 防沉迷
		if (tokenBean.getCheck_verified() == 1) {
			// The anti-addiction check starts only when the server marks the account with
			// check_verified 1.
			SolsavioAddictionCheck.getInstance().start(activity, Integer.parseInt(BaseConnectSDK.getInstance().getLoginPlatformFlag()));
		}
		if (BaseConnectSDK.getInstance().isSupportThird()) {
			SolsavioUser.getInstance().loginAuthResult(tokenBean);
		}
		// Refetches the customer-service address now that the user name is known.
		getKfAddress(new KfBean().userName(tokenBean.getUsername()));
		SolsavioAddictionCheck.getInstance().ageWarnTipsDismiss(activity);

		LogUtil.i("dismiss age warn tips");

		SolsavioIM.getInstance().publishLogin(tokenBean.getUsername(), "log", 1);
		SolsavioCrash.getInstance().login(tokenBean.getUsername());
	}

	public void thirdLoginReturn(GrTokenBean tokenBean) {
		// Copies the token's fields into a LoginReturn and stores it as the session; the numeric
		// user id becomes a string through concatenation.
		LoginReturn sessionObj = new LoginReturn();
		sessionObj.setSessionid(tokenBean.getToken());
		sessionObj.setUid("" + tokenBean.getUserID());
		sessionObj.setUname(tokenBean.getUsername());
		sessionObj.setAct_code_state(tokenBean.getAct_code_state());
		sessionObj.setBindPhone(tokenBean.getBindPhone());
		sessionObj.setCheck_verified(tokenBean.getCheck_verified());
		sessionObj.setFcm(tokenBean.getFcm());
		sessionObj.setHidewindow(tokenBean.getHidewindow());
		sessionObj.setH5_sdk_url(tokenBean.getH5_sdk_url());
		sessionObj.setRed_packet_url(tokenBean.getRed_packet_url());
		sessionObj.setPhone_number(tokenBean.getPhone_number());
		sessionObj.setIs_full_screen(tokenBean.getIs_full_screen());
		sessionObj.setHide_red_button(tokenBean.getHide_red_button());
		sessionObj.setIcp(tokenBean.getIcp());
		sessionObj.setIcp_url(tokenBean.getIcp_url());
		GrBaseInfo.getInstance().setSessionObj(sessionObj);
	}

	// 注销
	private void logoutConfig(Activity activity) {
		LogUtil.i("logoutConfig 1");
		// The flag is cleared before the cleanup, so a second logout notification for the same
		// login does nothing.
		if (SPUtil.getBoolValue("GR_COM_PLATFORM_SUCCESS")) {
			SPUtil.share("GR_COM_PLATFORM_SUCCESS", false);
			LogUtil.i("logoutConfig 2");
			GrSDK.getInstance().setH5AutoLoginStatus(false);
			Log.d("xyy", "logoutConfig SOLSAVIO_LOGIN：" + SPUtil.getBoolValue("solsavio_login"));
			GrBaseInfo.getInstance().setSessionObj(null);
			setLogoutState();
			SolsavioIM.getInstance().publishMessage("LOGOUT", "log", 1);
			SolsavioAddictionCheck.getInstance().ageWarnTipsShow(activity);
            SolsavioCrash.getInstance().logout();
			LogUtil.i("SDKCallBack.onLogoutResult");
			SDKCallBack.onLogoutResult(GrCode.LOGOUT_ACCOUNT_SUCCESS);

		}
	}

	/**
	 * 登陆
	 * 从第三方获取登陆信息成功后再登陆高热平台
	 */
	public void sdkLogin(Activity activity) {
		// A login already in progress makes repeated calls return without effect.
		if (isLoggingIn) {
			Log.d("xyy","isLoggingIn");
			return;
		}
		isLoggingIn = true;
		// 防沉迷
		SolsavioAddictionCheck.getInstance().ageWarnTipsShow(activity);
		// 获取到当前登录渠道
		if (!isGetLoginType) {
			// Before setup is done the request is remembered and the guard released;
			// getLoginTypeSuccess sets isGetLoginType before checking isLoginAfter, so its nested
			// sdkLogin call passes both checks and performs the login.
			LogUtil.i("getlogin type fail");
			isLoginAfter = true;
			isLoggingIn = false;
			getLoginTypeSuccess();
			return;
		}
		// Third-party channels log in through the user plugin; otherwise the SDK's own control
		// center handles it.
		if (BaseConnectSDK.getInstance().isSupportThird()) {
			LogUtil.i("loginPlatformFlag");
			SolsavioUser.getInstance().login();
		}else {
			GrControlCenter.getInstance().login();
		}
	}

	/**
	 * 支付
	 */
	public void sdkPay(Activity activity, GrPayParams params) {
		// Params are kept for the later steps; the order request uses type 20, whose reply reaches
		// orderResult through onResponse or onFailure.
		this.params = params;
		DialogHelper.showProgressDialog(activity, "正在获取订单号,请稍后...");
		String thirdPayParam = StringUtil.getThirdPayParam(activity, this.extraData, params);
		// 获取订单号
		PayService.getInstance().getThirdOrderId(activity, 20, thirdPayParam, this);
	}


	public GrUserExtraData getExtraData() {
		return extraData;
	}

	public void setExtraData(GrUserExtraData extraData) {
		this.extraData = extraData;
	}

	public boolean isGetRedPaket() {
		return isGetRedPaket;
	}

	public void setGetRedPaket(boolean getRedPaket) {
		isGetRedPaket = getRedPaket;
	}

	public boolean isRpShow(){
		return isRpShow;
	}

	public void setRpShow(boolean rpShow){
		isRpShow = rpShow;
	}

	/**
	 * 上报角色
	 * 提交玩家数据到第三方接口
	 */
	public void submitExtendData(Activity activity, GrUserExtraData extraData) {

		// A null argument is logged and ignored, leaving the previously stored role data in place.
		if (extraData == null) {
			LogUtil.i("extraData为空，请检查空值");
			return;
		}
		Log.d("xyy","submitExtendData:"+extraData.getDataType());
		// Stored before forwarding, so payments made afterwards use this role data.
		this.extraData = extraData;
		// 角色进入游戏服务器后所采集的信息
		extraDataEnterGame(extraData);
		// Only third-party channels receive the data through the plugin; the server upload below
		// happens for every channel.
		if (BaseConnectSDK.getInstance().isSupportThird()) {
			SolsavioUser.getInstance().submitExtraData(extraData);
		}
		// Replies of type UP_DATA match no case in onResponse or onFailure, so the upload result
		// is not acted on.
		SystemService.getInstance().upDataToServer(Constants.UP_DATA, activity, extraData, this);
	}

	public void submitMediaEvent(String eventName,JSONObject eventInfo){
		// Without third-party support the event is only logged.
		LogUtil.i("submitMediaEvent:" + eventName);
		if (BaseConnectSDK.getInstance().isSupportThird()) {
			SolsavioUser.getInstance().submitMediaData(eventName,eventInfo);
		}
	}

	/**
	 * 角色进入游戏
	 *
	 * @param data 游戏数据
	 */
	private void extraDataEnterGame(GrUserExtraData data) {
		// 当用户进入游戏时若选择了游戏角色
		if (data.getDataType() == GrUserExtraData.TYPE_ENTER_GAME) {
			// 如果游戏角色ID与之前缓存的角色ID不一样，则认为此次进入游戏选择了一个新角色
			if (!data.getRoleID().equals(enterRoleId)) {
				// Example: entering with role "A" while enterRoleId is null refetches and stores
				// "A"; entering with "A" again skips the fetch; switching to "B" fetches again.
				enterRoleId = data.getRoleID();
				getKfAddress(new KfBean().userName(UserApi.getInstance().getUserName()).roleId(data.getRoleID()).roleName(data.getRoleName()).serverName(data.getServerName()));
			}
		}
	}

	/**
	 * 退出游戏
	 */
	public void sdkExit(Activity activity) {
		// Behavior code 44 is uploaded before either exit path; the plugin handles exit only if it
		// reports support for it.
		BaseApi.getInstance().uploadSDKBehavior(44);
		LogUtil.i("exit");
		if (isSupportExit()) {
			SolsavioUser.getInstance().exit();
		} else {
			new GrExitDialog(activity).show();
		}
	}

	public void sdkExit(Activity activity, int type) {
		// Same as sdkExit, passing the type through to the exit dialog.
		BaseApi.getInstance().uploadSDKBehavior(44);
		LogUtil.i("exit");
		if (isSupportExit()) {
			SolsavioUser.getInstance().exit();
		} else {
			new GrExitDialog(activity, type).show();
		}
	}

	/**
	 * Clears the existing token object field by field instead of replacing it, so any holder of
	 * the same reference sees the cleared values.
	 */
	public void setLogoutState() {
		DialogHelper.hideProgressDialog();
		GrFloatView.getInstance().onDestroyFloatView();
		if (GrSDK.getInstance().getUToken() != null) {
			GrSDK.getInstance().getUToken().setExtension(null);
			GrSDK.getInstance().getUToken().setSdkUserID(null);
			GrSDK.getInstance().getUToken().setSdkUsername(null);
			GrSDK.getInstance().getUToken().setSuc(false);
			GrSDK.getInstance().getUToken().setToken(null);
			GrSDK.getInstance().getUToken().setUserID(0);
			GrSDK.getInstance().getUToken().setUsername(null);
		}

	}

	/**
	 * 注销
	 */
	public void sdkLogout(Activity activity) {
		// The outcome comes back through the GrSDK listener or the UI message callback, not as a
		// return value.
		LogUtil.i("logout");
		if (BaseConnectSDK.getInstance().isSupportThird()) {
			SolsavioUser.getInstance().logout();
		} else {
			//if是第三方是false时，调用自己的注销接口
			SolsavioControl.getInstance().logout();
		}
	}


	public void getLoginTypeSuccess() {
		// Reached from the end of doInitSDK and from a deferred sdkLogin; the address request
		// passes a null bean because no user is known yet.
		getKfAddress(null);
		// 初始化协议
		SystemService.getInstance().getRegisterProtocolState(Constants.REGISTER_PROTOCOL_STATES, GrSDK.getInstance().getContext(), this);
		SystemService.getInstance().getGameBindPhoneGiftRule(Constants.GAME_BIND_PHONE_GIFT_RULES, GrSDK.getInstance().getContext(), this);
		// Set before the deferred login below, which is what lets that nested sdkLogin proceed.
		isGetLoginType = true;
		SolsavioAddictionCheck.getInstance().init();
		if (isLoginAfter) {
			sdkLogin(GrSDK.getInstance().getContext());
			isLoginAfter = false;
		}
		//设置初始化参数
		SolsavioCrash.getInstance().setDeviceID(Util.getDeviceParams());
		SolsavioCrash.getInstance().setOaid("" + Util.getMSADeviceParams());


		// Channels outside the init set must first activate the game, whose ACTIVATE_GAME reply
		// calls grSDKInit; listed channels skip activation and start GrSDK.init directly.
		String channelKey = GrSDK.getInstance().getSDKParams().getString("SOLSAVIO_CHANNEL_KEY");
		if (!Constants.SOLSAVIO_INIT_CHANNELS.contains(channelKey)) {
			SystemService.getInstance().activateGame(GrSDK.getInstance().getApplication(), true, Constants.ACTIVATE_GAME, this);
		} else {
			if (!BaseConnectSDK.getInstance().isSupportThird()) UiMessageUtils.getInstance().addListener(messageCallback);
			GrSDK.getInstance().init(GrSDK.getInstance().getContext());
		}
	}

	private void grSDKInit() {
		// Runs on the main thread; non-third-party channels register the UI message callback and
		// post init success and no-user-plugin results themselves, which the listener maps to
		// onInitResult(0) and onInitUserPluginResult.
		HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
				LogUtil.i("isSupportThird : " + BaseConnectSDK.getInstance().isSupportThird());
				if (BaseConnectSDK.getInstance().isSupportThird()) {
					GrSDK.getInstance().init(GrSDK.getInstance().getContext());
				} else {
					// 注册UI消息监听
					UiMessageUtils.getInstance().addListener(messageCallback);
					GrSDK.getInstance().onResult(GrCode.CODE_INIT_SUCCESS, "init success");
					GrSDK.getInstance().onResult(GrCode.CODE_NOT_INIT_USERPLUGIN, "not init userPlugin");
				}
            }
        });
	}

	/**
	 * 获取客服地址
	 */
	public void getKfAddress(KfBean kf) {
		// The bean may be null; both success and failure come back as KF_ADDRESS and end in
		// KfAddressResult.
		SystemService.getInstance().getKfAddress(Constants.KF_ADDRESS, GrSDK.getInstance().getContext(), kf, this);
	}

	/**
	 * 获取订单号结果
	 */
	private void orderResult(GrPayInfo result) {
		// Closes the progress dialog opened by sdkPay; every path below except success sets
		// GETORDER_STATU to 4, since on success the type 21 step finishes the chain.
		DialogHelper.hideProgressDialog();
		if (result == null) {
			GrAPI.GETORDER_STATU = 4;
			return;
		}
		String ret = result.getRet();
		// On ret "1" the order id, extension, discount and paid amount go into the stored params,
		// the id is persisted, and the pay-channel request (type 21) is sent.
		if (ret.equals("1")) {
			orderId = result.getOrderId();
			params.setOrderID(orderId);
			params.setExtension(result.getExtension());
			params.setDiscount(result.getDiscount());
			params.setPaid_amount(result.getPaidAmount());
			SPUtil.share("solsavio_orderid", orderId);
			PayService.getInstance().getChargePlatformFlag(GrSDK.getInstance().getContext(), 21, BaseConnectSDK.getInstance().getLoginPlatformFlag(), this);
		} else if (ret.equals("0")) {
			GrAPI.GETORDER_STATU = 4;
			// A popup value of 1 on a refused order also opens the anti-addiction dialog before
			// the message toast.
			if (result.getPopup() == 1) {
				SolsavioAddictionCheck.getInstance().addictionShow(GrSDK.getInstance().getContext(), 0);
			}
			ToastUtils.toastShow(result.getMsg());
		} else {
			if (!TextUtils.isEmpty(result.getMsg())) {
				ToastUtils.toastShow(result.getMsg());
			}
			GrAPI.GETORDER_STATU = 4;
		}
	}

	/**
	 * 获取支付渠道结果
	 *
	 */
	public void getChargePlatformResult(GrPayTypeInfo result) {
		// A null result comes from onFailure for type 21 and is shown as a network error.
		if (result == null) {
			GrAPI.GETORDER_STATU = 4;
			ToastUtils.toastShow(GrRUtil.string("gr_network_error"));
			return;
		}
		if (params.getPrice() > maxPrice) {
			ToastUtils.toastShow("充值金额过大，请重新选择");
			GrAPI.GETORDER_STATU = 4;
			return;
		}
		String ret = result.getRet();
		int hide_alipay = result.getHide_alipay();
		int hide_wx = result.getHide_wx();
		int hide_union_pay = result.getHide_union_pay();
		int alipay_way = result.getAlipay_way();
		// Hide flags and the alipay mode are copied into params before branching, so both the
		// dialog and the plugin see them.
		params.setHideAlipay(hide_alipay);
		params.setHideWx(hide_wx);
		params.setHideUpmp(hide_union_pay);
		params.setAliPayWay(alipay_way);
		// ret "1" opens the built-in pay dialog and remembers the price; any other value hands
		// payment to the pay plugin.
		if (ret.equals("1")) {
			new GrPayDialog(GrSDK.getInstance().getContext(), params, extraData).show();
			SPUtil.share("solsavio_pay_price", params.getPrice());
		} else {
			LogUtil.i("t pay : ");
			SolsavioPay.getInstance().pay(params);
		}
		// Reached after either branch, marking the order chain as finished.
		GrAPI.GETORDER_STATU = 4;
	}

	/**
	 * 获取客服信息结果
	 *
	 * @param result 客服信息
	 */
	private void KfAddressResult(CustomerBean result) {
		// Only ret 1 counts as success; otherwise, including a null from onFailure, the stored
		// values are reset to empty strings and state 1 so earlier values do not linger.
		if (result != null && result.getRet() == 1) {
			GrSDK.getInstance().setCustomerBean(result);
			SPUtil.share("solsavio_kfaddress_phonenum", result.getPhonenum());
			SPUtil.share("solsavio_kfaddress_url", result.getContact_url());
			SPUtil.share("solsavio_kfqqaddress_url", result.getQq_url());
			SPUtil.share("solsavio_kfaddress_state", result.getState());
		} else {
			SPUtil.share("solsavio_kfaddress_phonenum", "");
			SPUtil.share("solsavio_kfaddress_url", "");
			SPUtil.share("solsavio_kfqqaddress_url", "");
			SPUtil.share("solsavio_kfaddress_state", 1);
		}
	}

	/**
	 * 获取秘钥P2的结果
	 *
	 * @param result
	 */
	private void privateKeyResult(PrivateKeyResult result) {
		// A null result leaves any previously stored key unchanged.
		if (result != null) {
			GrBaseInfo.getInstance().setPrivateKey(result.getPri_k2());
		}
	}


	/**
	 * Registered by grSDKInit, or by getLoginTypeSuccess for listed channels, only when the
	 * channel is not third-party; it turns the SDK's own UI messages into login, logout, cancel
	 * and exit handling.
	 */
	UiMessageUtils.UiMessageCallback messageCallback = new UiMessageUtils.UiMessageCallback() {
		@Override
		public void handleMessage(@NonNull UiMessageUtils.UiMessage uiMessage) {
			switch (uiMessage.getId()) {
				// 登录成功
				case GrCode.LOGIN_SUCCESS:
					LogUtil.i("LOGIN_SUCCESS : "+uiMessage.getId());
					// The login parameters are built with "1" and the account is saved to history
					// before GrSDK receives the login result.
					DialogHelper.showProgressDialog(GrSDK.getInstance().getContext(),"正在登陆游戏服务器,请稍后");
					String login = StringUtil.getSolsaVioLoginParam(GrSDK.getInstance().getContext(), "1");
					GrControlCenter.getInstance().saveHistoryAccount();
					GrSDK.getInstance().onLoginResult(login,GrSDK.getInstance().getContext());
					break;
				// 注销
				case GrCode.LOGOUT_ACCOUNT_FAIL:
				case GrCode.LOGOUT_ACCOUNT_SUCCESS:
				case GrCode.LOGOUT_ACCOUNT_CONNECT_FAIL:
				case GrCode.LOGOUT_ACCOUNT_CONNECT_SUCCESS:
					// Success and failure logout codes are treated alike: local state is cleared
					// and GrSDK.onLogout is called.
					LogUtil.i("connect logout : "+uiMessage.getId());
					GrConnectSDK.getInstance().setLogoutState();
					GrSDK.getInstance().onLogout();
					break;
				case GrCode.GR_COM_PLATFORM_ERROR_CANCELL:
					GrConnectSDK.getInstance().getCallBackListener().onLoginCancel();
					break;
				// 退出游戏
				case GrCode.EIXT_SUCCESS:
					// Exit uploads behavior code 48, stops messaging, removes the float view and
					// clears login state before telling the game.
					BaseApi.getInstance().uploadSDKBehavior(48);
					SolsavioIM.getInstance().stop();
					GrFloatView.getInstance().onDestroyFloatView();
					GrConnectSDK.getInstance().setLogoutState();
					GrConnectSDK.getInstance().getCallBackListener().onExit();
					break;
				default:
					break;
			}
		}
	};

	/**
	 * 是否支持退出游戏接口
	 *
	 */
	private boolean isSupportExit() {
		// Only third-party channels can handle exit themselves, and only when their plugin reports
		// support for "exit".
		if (BaseConnectSDK.getInstance().isSupportThird()) {
			return SolsavioUser.getInstance().isSupport("exit");
		}
		return false;
	}

	public GrSDKCallBack getCallBackListener() {
		// Returns null until initSDK has supplied a callback.
		if (SDKCallBack != null) {
			return SDKCallBack;
		}
		return null;
    }

	public void onCreate(Bundle savedInstanceState) {
		// These lifecycle methods forward their arguments unchanged to GrSDK and keep no state
		// here.
		GrSDK.getInstance().onCreate(savedInstanceState);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		GrSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	public void onStart() {
		GrSDK.getInstance().onStart();
	}

	public void onPause() {
		GrSDK.getInstance().onPause();
	}

	public void onResume() {
		GrSDK.getInstance().onResume();
	}

	public void onNewIntent(Intent intent) {
		GrSDK.getInstance().onNewIntent(intent);
	}

	public void onStop() {
		GrSDK.getInstance().onStop();
	}

	public void onDestroy() {
		GrSDK.getInstance().onDestroy();
	}

	public void onRestart() {
		GrSDK.getInstance().onRestart();
	}

	public void onConfigurationChanged(Configuration newConfig) {
		GrSDK.getInstance().onConfigurationChanged(newConfig);
	}

	public void onSaveInstanceState(Bundle outState) {
		GrSDK.getInstance().onSaveInstanceState(outState);
	}
	public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
		GrSDK.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
	}
	public void grShowCustomerDialog(Activity activity) {
        // Uploads behavior code 38 before showing the customer-service dialog.
        BaseApi.getInstance().uploadSDKBehavior(38);
        GrKeFuDialog.getInstance(activity, 0).show();
	};

	public void grShowAccountDialog(Activity activity) {
		BaseApi.getInstance().uploadSDKBehavior(17);
		// The home-back flag is cleared before the account dialog is shown.
		GrDialogConfig.getInstance().setHomeBack(false);
        GrHomeDialog.getInstance(activity, false).show();
    };

	@Override
	public void onResponse(int type, Object info) {
		// Dispatches replies by the request type given when each request was sent; unlisted types
		// are ignored, and the protocol and gift-rule replies only record that the request
		// succeeded.
		switch (type) {
			case Constants.KF_ADDRESS:
				KfAddressResult((CustomerBean) info);
				break;

			case Constants.REGISTER_PROTOCOL_STATES:
				SPUtil.share("REGISTER_PROTOCOL_STATE", true);
				break;

			case Constants.GAME_BIND_PHONE_GIFT_RULES:
				SPUtil.share("GAME_BIND_PHONE_GIFT_RULE", true);
				break;

			case Constants.ACTIVATE_GAME:
				Log.d("xyy","activate game onResponse");
				grSDKInit();
				break;
			case Constants.PRIVATE_KEY:
				// 获取秘钥P2返回结果
				privateKeyResult((PrivateKeyResult) info);
				break;

			case 20:
				orderResult((GrPayInfo) info);
				break;

			case 21:
				getChargePlatformResult((GrPayTypeInfo) info);
				break;
		}
	}

	@Override
	public void onFailure(int type, String error) {
		// Mirrors onResponse with null results for the handlers; activation failure opens the
		// retry dialog using the activity stored by initSDK.
		switch (type) {
			case Constants.KF_ADDRESS:
				KfAddressResult(null);
				break;

			case Constants.REGISTER_PROTOCOL_STATES:
                SPUtil.share("REGISTER_PROTOCOL_STATE", false);

				break;

			case Constants.GAME_BIND_PHONE_GIFT_RULES:
				SPUtil.share("GAME_BIND_PHONE_GIFT_RULE", false);
				break;

			case 20:
				orderResult(null);
				break;

			case 21:
				getChargePlatformResult(null);
				break;
			case Constants.ACTIVATE_GAME:
				Log.d("xyy","activate game onFailure");
				showInitFail(activity);
				break;
		}
	}
}
