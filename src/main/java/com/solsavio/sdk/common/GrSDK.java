/*
 * Central singleton that holds the host Application, the SDK parameter and domain tables, manifest
 * meta-data and the listener lists, and routes lifecycle and result events between the game and
 * the plugins. onAppAttachBaseContext must run first: it stores the Application, loads the tables
 * and builds the application-proxy list that onAppCreate and onAppConfigurationChanged later
 * iterate. Domain getters read a persisted backup flag to choose primary or backup hosts, and that
 * flag expires after a configured time. Login results go to GRVerifyService.auth with this object
 * as the HttpCallBack, and onResponse or onFailure feed onAuthResult, which stores the token and
 * notifies callbacks and listeners.
 */
package com.solsavio.sdk.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.solsavio.httpUtils.x;
import com.solsavio.sdk.base.GrR;
import com.solsavio.sdk.bean.CustomerBean;
import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.GrInitResult;
import com.solsavio.sdk.bean.GrPayResult;
import com.solsavio.sdk.bean.GrSDKDomain;
import com.solsavio.sdk.bean.GrSDKParams;
import com.solsavio.sdk.bean.GrTokenBean;
import com.solsavio.sdk.interfaces.GRActivityCallback;
import com.solsavio.sdk.interfaces.GRApplicationListener;
import com.solsavio.sdk.interfaces.GRSDKListener;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.permission.GrPermissions;
import com.solsavio.sdk.permission.PermissionInterceptor;
import com.solsavio.sdk.plugin.SolsavioAddictionCheck;
import com.solsavio.sdk.plugin.SolsavioAnalytics;
import com.solsavio.sdk.plugin.SolsavioDownload;
import com.solsavio.sdk.plugin.SolsavioPay;
import com.solsavio.sdk.plugin.SolsavioShare;
import com.solsavio.sdk.plugin.SolsavioUser;
import com.solsavio.sdk.pluginInterface.GRAddNewCallBack;
import com.solsavio.sdk.service.GRVerifyService;
import com.solsavio.sdk.utils.AppUtils;
import com.solsavio.sdk.utils.GRSDKUtil;
import com.solsavio.sdk.utils.SolsaVioThreadManager;
import com.solsavio.sdk.utils.LogUtil;
import com.solsavio.sdk.utils.SPUtil;
import com.solsavio.sdk.utils.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GrSDK implements HttpCallBack {

	/**
	 * Written once under the class lock in getInstance; volatile so other threads see a fully
	 * built instance.
	 */
	private static volatile GrSDK instance;// 单例
	public Application application; // app 的上下文
	private Activity mainActivity; // 主Activity
	public GrSDKParams developInfo;
	public GrSDKDomain domainInfo;
	private Bundle metaData;//Manifest meta-data
	/**
	 * Cached by getLogicChannel; 0 means not yet resolved or no channel found.
	 */
	private int channel;//渠道号
	/**
	 * Game-side listeners; setSDKListener skips null and duplicates, and each result method
	 * notifies them in insertion order.
	 */
	private List<GRSDKListener> listeners = new ArrayList<GRSDKListener>(); // SDK接口回调
	private List<GRActivityCallback> acts = new ArrayList<GRActivityCallback>(1); // Activity相关接口回调
	/**
	 * Application proxies created by reflection; cleared and rebuilt on each
	 * onAppAttachBaseContext.
	 */
	private List<GRApplicationListener> apps = new ArrayList<GRApplicationListener>(2); // Application相关接口回调

	private GRAddNewCallBack.GetTokenData tokenCallBack; // 游戏外部的token回调接口
	private GRAddNewCallBack.GetTokenData sdkTokenCallBack; // SDK内部的token回调接口

	/**
	 * Set only when an auth result parses as successful; a later failure leaves the previous value
	 * in place.
	 */
	private String sdkUserID = null;
	private GrTokenBean tokenData = null;
	
	private final String emptyString = "";
	private CustomerBean customerBean;
	
	int cnt;

	private GrSDK() {

	}

	/**
	 * 获取单例
	 * @return
	 */
	public static GrSDK getInstance() {
		// Double-checked locking: the unlocked check avoids synchronizing once created, the locked
		// check stops two threads from both constructing.
		if (instance == null) {
			synchronized (GrSDK.class) {
				if (instance == null) {
					instance = new GrSDK();
				}
			}
		}
		return instance;
	}
	
	public GrSDKParams getSDKParams(){
		return developInfo;
	}
	
	public GrSDKDomain getSDKDomain(){
		return domainInfo;
	}
	
	public Bundle getMetaData(){
		return metaData;
	}

	/**
	 * 外部获取TOKEN回调
	 * @param call
	 */
	public void setTokenCallBack(GRAddNewCallBack.GetTokenData call){
		tokenCallBack = call;
	}

	public void setSDKTokenCallBack(GRAddNewCallBack.GetTokenData call){
		sdkTokenCallBack = call;
	}
	
	public int getLogicChannel() {
		
		// Only positive values are cached, so a missing channel is looked up again on every call.
		if (channel > 0) {
			return channel;
		}
		
		String channelString = GRSDKUtil.getLogicChannel(application, "grchannel_");
		
		if (!TextUtils.isEmpty(channelString)) {
			// A non-numeric channel string makes parseInt throw NumberFormatException to the
			// caller.
			channel = Integer.parseInt(channelString);
		} else {
			channel = 0;
		}
		
		return channel;
	}
	
	private boolean checkDevelopInfoKey(String key) {
		// Every developInfo getter below uses this guard, so a missing table or key yields that
		// getter's default instead of a read.
		return developInfo != null ? developInfo.contains(key) : false;
	}
	//GrSDKParams
	public String getAuthURL() {
    	if (!checkDevelopInfoKey("GR_AUTH_URL")) {
    		return null;
    	}
        return developInfo.getString("GR_AUTH_URL");
    }
	
	public String getSDKVersionCode() {
    	if (!checkDevelopInfoKey("GR_SDK_VERSION_CODE")) {
    		return emptyString;
    	}
        return developInfo.getString("GR_SDK_VERSION_CODE");
    }
	
	public int getCurrChannel() {
    	if (!checkDevelopInfoKey("GR_Channel")) {
    		return 0;
    	}
        return developInfo.getInt("GR_Channel");
    }
	
	public int getAppID() {
    	if (!checkDevelopInfoKey("GR_APPID")) {
    		return 0;
    	}
        return developInfo.getInt("GR_APPID");
    }

	public String getAppKey() {
    	if (!checkDevelopInfoKey("GR_APPKEY")) {
    		return emptyString;
    	}
        return developInfo.getString("GR_APPKEY");
    }
	
	public boolean isAgeWarn() {
    	if (!checkDevelopInfoKey("GR_AGEWARN")) {
    		// Age warning defaults to on when the key is absent.
    		return true;
    	}
        return developInfo.getBoolean("GR_AGEWARN");
    }
	
	public int getGrRedPacket() {
		if (!checkDevelopInfoKey("GR_REDPACKET")) {
			return 0;
		}
	    return developInfo.getInt("GR_REDPACKET");
	}
	
	public int getGrRedPacketGuide() {
		if (!checkDevelopInfoKey("GR_REDPACKET_GUIDE")) {
			return 0;
		}
	    return developInfo.getInt("GR_REDPACKET_GUIDE");
	}
	
	//GrSDKDomain
	private boolean checkDomainInfoKey(String key) {
		return domainInfo != null ? domainInfo.contains(key) : false;
	}
	
	public String getDomain() {
    	if (!checkDomainInfoKey("DOMAIN")) {
    		return emptyString;
    	}
    	
    	// The backup value is consulted only when the primary key exists; e.g. with DOMAIN present
    	// and the flag set but DOMAIN_BACKUP absent, the result is an empty string.
    	return getBackup() ? getDomainBackup() : domainInfo.getString("DOMAIN");
    }
	
	public String getDomainBackup() {
    	if (!checkDomainInfoKey("DOMAIN_BACKUP")) {
    		return emptyString;
    	}
        LogUtil.i("getDomainBackup");
    	return domainInfo.getString("DOMAIN_BACKUP");
    }
	
	public String getDomainH5() {
    	if (!checkDomainInfoKey("DOMAIN_H5")) {
    		return emptyString;
    	}
        return getBackup() ? getDomainH5Backup() : domainInfo.getString("DOMAIN_H5");
    }
	
	public String getDomainH5Backup() {
    	if (!checkDomainInfoKey("DOMAIN_H5_BACKUP")) {
    		return emptyString;
    	}
        LogUtil.i("getDomainH5Backup");
    	return domainInfo.getString("DOMAIN_H5_BACKUP");
    }
	
	public String getDomainH5s() {
    	if (!checkDomainInfoKey("DOMAIN_H5S")) {
    		return emptyString;
    	}
        return getBackup() ? getDomainH5sBackup() : domainInfo.getString("DOMAIN_H5S");
    }
	
	public String getDomainH5sBackup() {
    	if (!checkDomainInfoKey("DOMAIN_H5S_BACKUP")) {
    		return emptyString;
    	}
        LogUtil.i("getDomainH5sBackup");
    	return domainInfo.getString("DOMAIN_H5S_BACKUP");
    }
	
	public String getDomains() {
    	if (!checkDomainInfoKey("DOMAINS")) {
    		return emptyString;
    	}
        return getBackup() ? getDomainsBackup() : domainInfo.getString("DOMAINS");
    }
	
	public String getDomainsBackup() {
    	if (!checkDomainInfoKey("DOMAINS_BACKUP")) {
    		return emptyString;
    	}
        LogUtil.i("getDomainsBackup");
    	return domainInfo.getString("DOMAINS_BACKUP");
    }
	
	public String getDomainPay() {
    	if (!checkDomainInfoKey("DOMAIN_PAY")) {
    		return emptyString;
    	}
        return getBackup() ? getDomainPayBackup() : domainInfo.getString("DOMAIN_PAY");
    }
	
	public String getDomainPayBackup() {
    	if (!checkDomainInfoKey("DOMAIN_PAY_BACKUP")) {
    		return emptyString;
    	}
        LogUtil.i("getDomainPayBackup");
    	return domainInfo.getString("DOMAIN_PAY_BACKUP");
    }
	
	public String getDomainMsdk() {
    	if (!checkDomainInfoKey("DOMAIN_MSDK")) {
    		return emptyString;
    	}
        return getBackup() ? getDomainMsdkBackup() : domainInfo.getString("DOMAIN_MSDK");
    }
	
	public String getDomainMsdkBackup() {
    	if (!checkDomainInfoKey("DOMAIN_MSDK_BACKUP")) {
    		return emptyString;
    	}
        LogUtil.i("getDomainMsdkBackup");
    	return domainInfo.getString("DOMAIN_MSDK_BACKUP");
    }
	
	public String getDomainTj() {
    	if (!checkDomainInfoKey("DOMAIN_TJ")) {
    		return emptyString;
    	}
        return getBackup() ? getDomainTjBackup() : domainInfo.getString("DOMAIN_TJ");
    }
	
	public String getDomainTjBackup() {
    	if (!checkDomainInfoKey("DOMAIN_TJ_BACKUP")) {
    		return emptyString;
    	}
        LogUtil.i("getDomainTjBackup");
    	return domainInfo.getString("DOMAIN_TJ_BACKUP");
    }
	
	public long getSolsavioBackupTime() {
    	if (!checkDomainInfoKey("SOLSAVIO_BACKUP_TIME")) {
    		// Default is three days in milliseconds, 259,200,000; the int product fits before
    		// widening to long.
    		return 3 * 24 * 60 * 60 * 1000;
    	}
        // The stored value is parsed as milliseconds; a non-numeric value throws
        // NumberFormatException.
        return Long.parseLong(domainInfo.getString("SOLSAVIO_BACKUP_TIME"));
    }
	
	public long getSolsavioBackupLastTime() {
        return SPUtil.getLong("SOLSAVIO_LAST_TIME_BACKUP");
    }
	
	public void setSolsavioBackupLastTime(long lastTime) {
		SPUtil.share("SOLSAVIO_LAST_TIME_BACKUP", lastTime);
    }
	
	public boolean getBackup() {
		return SPUtil.getBoolValue("SOLSAVIO_DOMAIN_BACKUP");
    }

    public void setBackup(boolean backup) {
		SPUtil.share("SOLSAVIO_DOMAIN_BACKUP", backup);
        LogUtil.d("setBackup:backup:"+backup);

        // The timestamp is recorded only when switching on, so onAppAttachBaseContext can measure
        // how long backup hosts have been in use; switching off leaves the old timestamp.
        if (backup) {
            setSolsavioBackupLastTime(System.currentTimeMillis());
        }
    }
    
    //设置自动自登陆
    public void setH5AutoLoginStatus( boolean status){
    	
	    // Stores true only when the manifest version tag enables auto-login and the caller asks
	    // for it; every other combination stores false.
	    if (  isH5AutoLogin() && status  ) {
	    	//开启自动登陆
			SPUtil.share("solsavio_login", true);
	    }else{
	    	SPUtil.share("solsavio_login", false);
	    }
    }
    
    public boolean isH5AutoLogin(){

    	  // Reads integer meta-data from the stored Application, so it depends on
    	  // onAppAttachBaseContext having run.
    	  int ver_tag = Util.getIntFromMateData(getInstance().getApplication(), "SOLSAVIO_VERSION_TAG");

		  if (ver_tag == 1) {
	          return true;
	      }
			
	      return false;
    }

	public void setCustomerBean(CustomerBean customerBean) {
		this.customerBean = customerBean;
	}

	public CustomerBean getCustomerBean() {
		if (this.customerBean!=null){
			LogUtil.e(this.customerBean.toString());
		}else{
			LogUtil.e("null");
		}
		return customerBean;
	}

	/**
	 * True if the response JSON has platflag "1", otherwise true when an auth URL is configured.
	 * Unparseable JSON skips the first check, e.g. "abc" with GR_AUTH_URL set gives true.
	 */
	public boolean isAuth(String result){

		boolean isAuth = false ;
		try {

			JSONObject jsonObject = new JSONObject(result);
			String platflag  =jsonObject.optString("platflag");
			if ( platflag.equals("1") ) {
				isAuth = true ;

				LogUtil.i("gettoken platflag : "+platflag);

				return isAuth = true ;

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if(getAuthURL()!=null  ) {
			isAuth = true;
		}

		return isAuth;
	}

    /**
     * 添加SDK监听器
     * @param listener
     */
	public void setSDKListener(GRSDKListener listener) {
		if (!listeners.contains(listener) && listener != null) {
			listeners.add(listener);
		}
	}
	
	/**
	 * 清除所有的SDK监听器
	 */
	public void clearSDKListener(){
		listeners.clear();
	}

	/**
	 * 设置单个Activity回调
	 * @param callback
	 */
	public void setActivityCallback(GRActivityCallback callback) {
		if (!acts.contains(callback) && callback != null) {
			acts.add(callback);
		}
	}

    /**
     * 获取Application上下文
     * @return
     */
	public Application getApplication() {
		return application;
	}

	/**
	 * 获取登录验证返回的SDK_USER_ID
	 * @return
	 */
	public String getSDKUserID() {
		return sdkUserID;
	}
	
	/**
	 * 获取登录token返回信息
	 * @return
	 */
	public GrTokenBean getUToken() {
		return tokenData;
	}

	/**
	 * 预置需要处理onCreate的插件，增加注册Application回调
	 * @param context
	 */
	public void onAppCreate(final Application context) {
		LogUtil.i("onAppCreate:");

		// Initializes the HTTP helper with the Application before any proxy onProxyCreate runs.
		x.Ext.init(context);

		GrPermissions.setInterceptor(PermissionInterceptor.getInstance());
			
		// Iterates the proxies built in onAppAttachBaseContext; if that never ran the list is
		// empty.
		for (GRApplicationListener appListener : apps) {
			appListener.onProxyCreate();
		}
	}

	/**
	 * 获取渠道参数以及定义的Application子类，并执行attachBaseContext回调
	 * @param context
	 */
	public void onAppAttachBaseContext(final Application context, Context base) {
		LogUtil.i("onAppAttachBaseContext:");

		application = context;

		Log.i("GAO_RE", "onAppAttachBaseContext application : " + getInstance().getApplication());

		GrPermissions.addPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
		
		// Cleared so a repeated attach does not add the same proxies twice.
		apps.clear();
		
		// Resource init runs asynchronously on the pool thread, so the steps after it, including
		// proxy callbacks, must not assume it has finished.
		SolsaVioThreadManager.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				GrR.init(base);
			}
		});
		GrPluginFactory.getInstance().loadPluginInfo(base);

		// Params and domains must be loaded before the backup-expiry check below, since
		// getSolsavioBackupTime reads domainInfo.
		getInstance().developInfo = AppUtils.getSDKParams(base);
		getInstance().domainInfo = AppUtils.getSDKChannelDomain(base);
		getInstance().metaData = AppUtils.getMetaData(base);
		
		// 备用域名超过有效时长后恢复主域名
		if (getBackup() && ((System.currentTimeMillis() - getSolsavioBackupLastTime()) > getSolsavioBackupTime())) {
			setBackup(false);
		}

		// Proxy names come first from the params as a comma-separated list, then from meta-data,
		// then the single TGRGame_Application entry; empty items between commas are skipped, and
		// this order is the order every proxy callback runs in.
		if (getInstance().developInfo.getString("SOLSAVIO_APPLICATION_PROXY_NAME") != null && !getInstance().developInfo.getString("SOLSAVIO_APPLICATION_PROXY_NAME").equals("")) {
			String[] developApps = getInstance().developInfo.getString("SOLSAVIO_APPLICATION_PROXY_NAME").split(",");
			for (String pApplication : developApps) {
				if (!TextUtils.isEmpty(pApplication)) {
					GRApplicationListener listener = newApplicationInstance(context, pApplication);
					if (listener != null) {
						apps.add(listener);
					}
				}
			}
		}
		
		if (metaData.containsKey("SOLSAVIO_APPLICATION_PROXY_NAME")) {
			String[] metaDataApps = metaData.getString("SOLSAVIO_APPLICATION_PROXY_NAME").split(",");
			for (String pApplication : metaDataApps) {
				if (!TextUtils.isEmpty(pApplication)) {
					proxyApplication(context, pApplication);
				}
			}
		}
		
		if (metaData.containsKey("TGRGame_Application")) {
			proxyApplication(context, metaData.getString("TGRGame_Application"));
		}
		
		// Attach callbacks run only after every proxy has been collected, each receiving the base
		// context.
		for (GRApplicationListener appListener : apps) {
			appListener.onProxyAttachBaseContext(base);
		}

		// Runs last, resetting two persisted flags to false on every attach.
		setGameInfo();
		
	}

	//初始化游戏参数
	private void setGameInfo(){
		SPUtil.share("GR_COM_PLATFORM_SUCCESS",false);
		SPUtil.share("GAME_BIND_PHONE_GIFT_RULE",false);
		GrBaseInfo.getInstance().setLoginType();
	}

	private void proxyApplication(Application context, String pApplication) {
		GRApplicationListener listener = newApplicationInstance(context, pApplication);
		if (listener != null) {
			apps.add(listener);
		}
	}
	
	/**
	 * 预置需要处理onConfigurationChanged的插件，增加注册Application回调
	 * @param context
	 * @param configuration
	 */
	public void onAppConfigurationChanged(final Application context,Configuration configuration) {
		LogUtil.i("onAppConfigurationChanged:");
		
		for (GRApplicationListener appListener : apps) {
			appListener.onProxyConfigurationChanged(configuration);
		}
	}

	private GRApplicationListener newApplicationInstance(Application ctx, String pApplication) {
		try {
			if (TextUtils.isEmpty(pApplication)) {
				return null;
			}
			// A leading dot marks a short name under the com.gr.sdk package, e.g. ".MyApp" becomes
			// "com.gr.sdk.MyApp".
			if (pApplication.startsWith(".")) {
				pApplication = "com.gr.sdk" + pApplication;
			}
			
			Class<?> cls = Class.forName(pApplication);
			// Needs a no-argument constructor; any failure, including a class that is not a
			// GRApplicationListener, is logged and returns null so the caller skips it.
			return (GRApplicationListener) cls.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.e("newApplicationInstance error:" + e.toString());
		}
		return null;
	}

	/**
	 * 初始化SDK插件
	 * @param context
	 */
	public void init(Activity context) {
		// Plugins start in this order; an exception in one skips the remaining ones and is only
		// printed.
		try {
			// 初始化用户
			SolsavioUser.getInstance().init();
			// 初始化支付
			SolsavioPay.getInstance().init();
			// 初始化分享
			SolsavioShare.getInstance().init();
			// 初始化统计
			SolsavioAnalytics.getInstance().init();
			// 初始化下载
			SolsavioDownload.getInstance().init();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public Activity getContext(){
		return mainActivity;
	}

	/**
	 * 存储主Activity变量
	 * @param ctx
	 */
	public void setMainContext(Activity ctx) {
		mainActivity = ctx;
	}
	
	/**
	 * Forwards a generic state code to every listener, then resets the counter.
	 */
	public void  onResult(int stateCode, String resultDesc){
		for (GRSDKListener listener : listeners) {
			listener.onResult(stateCode, resultDesc);
		}
		cnt = 0;
	}

	/** 插件初始化返回结果 */
	public void onInitResult(GrInitResult result) {
		for (GRSDKListener listener : listeners) {
			listener.onInitResult(result);
		}
	}
	
	/** 渠道登录SDK返回结果（未给游戏） */
	public void onLoginResult(String data, Activity context) {
		for (GRSDKListener listener : listeners) {
			listener.onLoginResult(data);
		}
		
		// Verification is asynchronous; its answer arrives through onResponse or onFailure on this
		// object.
		GRVerifyService.getInstance().auth(context, Constants.AUTH, data, this);
	}

	//密码登陆
	public void onLoginPwdResult(String data, Activity context) {
		for (GRSDKListener listener : listeners) {
			listener.onLoginResult(data);
		}
		// Same flow as onLoginResult but passes an extra "1" argument to the auth call.
		GRVerifyService.getInstance().auth(context, Constants.AUTH,"1", data, this);
	}

	/** 渠道登出SDK返回结果（未给游戏） */
	public void onLogout() {
		for (GRSDKListener listener : listeners) {
			listener.onLogout();
		}
	}
	
	private void onAuthResult(Object data) {
		// Null data, as sent by onFailure, stays null instead of becoming the text "null".
		String resultString = null;
		if (data != null) {
			resultString = String.valueOf(data);
		}
		
		GrTokenBean tokenBean = GRVerifyService.getInstance().parseAuthResult(resultString);

		// A verified_pop of 1 opens the anti-addiction view on the main Activity whether or not
		// auth succeeded.
		int verify_pop = tokenBean.getVerified_pop();

		if (verify_pop==1){
			SolsavioAddictionCheck.getInstance().addictionShow(mainActivity,0);
		}
		
		// On success the user ID and token are kept for getSDKUserID and getUToken; the external
		// token callback runs before the internal one.
		if (tokenBean.isSuc()) {
			sdkUserID = tokenBean.getSdkUserID();
			tokenData = tokenBean;
			//登陆成功对象
			if (tokenCallBack != null) {
				tokenCallBack.onGetTokenData((String)data);
			}
			if (sdkTokenCallBack != null) {
				sdkTokenCallBack.onGetTokenData((String)data);
			}
		} else {

			if (tokenCallBack != null) {
				tokenCallBack.onGetTokenFail((String)data);
			}
			if (sdkTokenCallBack != null) {
				sdkTokenCallBack.onGetTokenFail((String)data);
			}
		}
		
		// Listeners get the parsed bean only after the token callbacks have run.
		for (GRSDKListener listener : listeners) {
			listener.onAuthResult(tokenBean);
		}
	}
	
	/** 收到支付结果 */
	public void onPayResult(GrPayResult result) {
		for (GRSDKListener listener : listeners) {
			listener.onPayResult(result);
		}
	}

	/**
	 * 处理回调函数
	 * @param requestCode
	 * @param resultCode
	 * @param data
     */
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Each forwarder below passes one host Activity event to the registered callbacks in
		// registration order.
		if (acts != null) {
			for (GRActivityCallback act : acts) {
				act.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	/**
	 * 触发onBackPressed回调
     */
	public void onBackPressed() {
		if (acts != null) {
			for (GRActivityCallback act : acts) {
				act.onBackPressed();
			}
		}
	}

	/**
	 * 触发onCreate回调
	 * @param savedInstanceState
     */
	public void onCreate(Bundle savedInstanceState) {
		if (acts != null) {
			for (GRActivityCallback act : acts) {
				act.onCreate(savedInstanceState);
			}
		}
	}

	/**
	 * 触发onStart回调
     */
	public void onStart() {
		if (acts != null) {
			for (GRActivityCallback act : acts) {
				act.onStart();
			}
		}
	}

	/**
	 * 触发onPause回调
     */
	public void onPause() {
		if (acts != null) {
			for (GRActivityCallback act : acts) {
				act.onPause();
			}
		}
	}

	/**
	 * 触发onResume回调
     */
	public void onResume() {
		if (acts != null) {
			for (GRActivityCallback act : acts) {
				act.onResume();
			}
		}
	}
	
	/**
	 * 触发onNewIntent回调
	 * @param intent
     */
	public void onNewIntent(Intent intent) {
		if (acts != null) {
			for (GRActivityCallback act : acts) {
				act.onNewIntent(intent);
			}
		}
	}

	/**
	 * 触发onStop回调
     */
	public void onStop() {
		if (acts != null) {
			for (GRActivityCallback act : acts) {
				act.onStop();
			}
		}
	}

	/**
	 * 触发onDestroy回调
     */
	public void onDestroy() {
		if (acts != null) {
			for (GRActivityCallback act : acts) {
				act.onDestroy();
			}
		}
	}

	/**
	 * 触发onConfigurationChanged回调
	 * @param configuration
     */
	public void onConfigurationChanged(Configuration configuration) {
		if (acts != null) {
			for (GRActivityCallback act : acts) {
				act.onConfigurationChanged(configuration);
			}
		}
	}
	
	/**
	 * 触发onSaveInstanceState回调
	 * @param outState
     */
	public void onSaveInstanceState(Bundle outState) {
		if (acts != null) {
			for (GRActivityCallback act : acts) {
				act.onSaveInstanceState(outState);
			}
		}
	}

	public void onRequestPermissionsResult(final Activity ctx, final int requestCode, final String[] permissions, final int[] grantResults) {
		if (acts != null) {
			for (GRActivityCallback act : acts) {
				act.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
		}
	}

	public void onRestart() {
		if (acts != null) {
			for (GRActivityCallback act : acts) {
				act.onRestart();
			}
		}
	}

	@Override
	public void onResponse(int requestCode, Object result) {
		// Only AUTH requests are handled; other request codes are ignored.
		if (requestCode == Constants.AUTH) {
			onAuthResult(result);
		}
	}

	@Override
	public void onFailure(int requestCode, String errorString) {
		// Failure goes through the same parse with null data, so any fail callback receives null
		// as its data.
		if (requestCode == Constants.AUTH) {
			onAuthResult(null);
		}
	}

}
