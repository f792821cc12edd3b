/*
 * Persists SDK values in one private SharedPreferences file and reads them back, fetching the
 * preferences through GrSDK's application on every call. The share overloads pair with getString,
 * getInt, getLong and getBoolValue under caller-chosen keys, while setCoinInfo/getCoinInfo and
 * setLoginReturn/getLoginReturn map each bean field to a fixed key. Writes use commit, so a value
 * is stored before the method returns. All keys share one namespace: a key must be read with the
 * getter matching the type it was written with, or SharedPreferences throws ClassCastException.
 */
package com.solsavio.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.solsavio.sdk.bean.CoinInfo;
import com.solsavio.sdk.bean.LoginReturn;
import com.solsavio.sdk.common.GrSDK;

/***
SharedPreferences存储数据
*/
public class SPUtil {
	
	/**
	 * Name of the preferences file that every method opens in private mode, so all values stored
	 * here share one file.
	 */
	private static final String		GAORESDK_XML 										= "gaoresdk.xml";
	
	/**
	 * Stores an int; getInt reads it back and yields 0 for a key that was never written.
	 */
	public static void share(String key,int value){
		SharedPreferences pre = GrSDK.getInstance() 
				.getApplication().getSharedPreferences(GAORESDK_XML, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pre.edit();
		editor.putInt(key, value);
		editor.commit();
	}
	
	public static void share(String key,long value){
		SharedPreferences pre = GrSDK.getInstance()
				.getApplication().getSharedPreferences(GAORESDK_XML, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pre.edit();
		editor.putLong(key, value);
		editor.commit();
	}
	
	/**
	 * A null value removes the key, so a later getString returns the empty string rather than
	 * null.
	 */
	public static void share(String key, String value) {
		SharedPreferences pre = GrSDK.getInstance()
				.getApplication().getSharedPreferences(GAORESDK_XML, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pre.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public static String getString(String key){
		SharedPreferences pre = GrSDK.getInstance()
				.getApplication().getSharedPreferences(GAORESDK_XML, Context.MODE_PRIVATE);
		return pre.getString(key, "");
	}
	
	public static int getInt(String key){
		SharedPreferences pre = GrSDK.getInstance()
				.getApplication().getSharedPreferences(GAORESDK_XML, Context.MODE_PRIVATE);
		return pre.getInt(key, 0);
	}
	
	public static long getLong(String key){
		SharedPreferences pre = GrSDK.getInstance()
				.getApplication().getSharedPreferences(GAORESDK_XML, Context.MODE_PRIVATE);
		return pre.getLong(key, 0L);
	}

	public static void share(String key,boolean value){
		SharedPreferences pre = GrSDK.getInstance()
				.getApplication().getSharedPreferences(GAORESDK_XML, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pre.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	
	/**
	 * Never returns null, because the primitive result is boxed; a missing key gives false.
	 */
	public static Boolean getBoolValue(String key){
		SharedPreferences pre = GrSDK.getInstance()
				.getApplication().getSharedPreferences(GAORESDK_XML, Context.MODE_PRIVATE);
		return pre.getBoolean(key, false);
	}


	/**
	 * Writes all six CoinInfo fields in one commit; coinInfo is dereferenced without a check, so
	 * it must not be null.
	 */
	public static void setCoinInfo(CoinInfo coinInfo){

		SharedPreferences pre = GrSDK.getInstance()
				.getApplication().getSharedPreferences(GAORESDK_XML, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pre.edit();
		editor.putString("solsavio_exchange_rate", coinInfo.getExchange_rate());
		editor.putString("solsavio_coin_name", coinInfo.getB_name());
		editor.putString("solsavio_game_name", coinInfo.getName());
		editor.putString("solsavio_game_id", coinInfo.getAppid());
		editor.putString("solsavio_game_key", coinInfo.getAppkey());
		editor.putFloat("solsavio_rate", coinInfo.getRate());
		editor.commit();

	}


	/**
	 * Builds a new CoinInfo from the keys written by setCoinInfo. Missing strings come back null
	 * and the rate defaults to 1, so before any setCoinInfo call the result has only its rate set,
	 * to 1.0.
	 */
	public static CoinInfo getCoinInfo(){
		SharedPreferences pre = GrSDK.getInstance()
				.getApplication().getSharedPreferences(GAORESDK_XML, Context.MODE_PRIVATE);
		CoinInfo tmpCoinInfo=new CoinInfo();
		tmpCoinInfo.setExchange_rate(pre.getString("solsavio_exchange_rate", null));
		tmpCoinInfo.setB_name(pre.getString("solsavio_coin_name", null));
		tmpCoinInfo.setName(pre.getString("solsavio_game_name", null));
		tmpCoinInfo.setAppid(pre.getString("solsavio_game_id", null));
		tmpCoinInfo.setAppkey(pre.getString("solsavio_game_key", null));
		tmpCoinInfo.setRate(pre.getFloat("solsavio_rate", 1));
		return tmpCoinInfo;
	}


	/**
	 * Writes each LoginReturn field under its own key in one commit. Passing null stores null
	 * strings, which SharedPreferences treats as removals, and 0 for the two int fields, so
	 * getLoginReturn then returns null.
	 */
	public static void setLoginReturn(LoginReturn loginReturn){
		SharedPreferences pre = GrSDK.getInstance()
				.getApplication().getSharedPreferences(GAORESDK_XML, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pre.edit();
		editor.putString("SOLSAVIO_LOGIN_RETURN_SESSIONID", loginReturn==null?null:loginReturn.getSessionid());
		editor.putString("SOLSAVIO_LOGIN_RETURN_UNAME", loginReturn==null?null:loginReturn.getUname());
		editor.putString("SOLSAVIO_LOGIN_RETURN_UID", loginReturn==null?null:loginReturn.getUid());
		editor.putString("SOLSAVIO_LOGIN_RETURN_FCM", loginReturn==null?null:loginReturn.getFcm());
		editor.putString("SOLSAVIO_LOGIN_RETURN_BINDPHONE", loginReturn==null?null:loginReturn.getBindPhone());
		editor.putString("SOLSAVIO_LOGIN_RETURN_USERPHONE", loginReturn==null?null:loginReturn.getPhone_number());
		editor.putInt("SOLSAVIO_LOGIN_RETURN_HIDEWINDOW", loginReturn==null?0:loginReturn.getHidewindow());
		editor.putInt("SOLSAVIO_LOGIN_RETURN_CHECK_VERIFIED", loginReturn==null?0:loginReturn.getCheck_verified());
		editor.putString("SOLSAVIO_LOGIN_RETURN_RED_PACKET_URL", loginReturn==null?null:loginReturn.getRed_packet_url());
		editor.putString("SOLSAVIO_LOGIN_RETURN_H5_SDK_URL", loginReturn==null?null:loginReturn.getH5_sdk_url());
		editor.putString("solsavio_kf_icp", loginReturn==null?null:loginReturn.getIcp());
		editor.putString("solsavio_kf_icp_url", loginReturn==null?null:loginReturn.getIcp_url());
		editor.commit();
	}

	/**
	 * Rebuilds a LoginReturn from the keys written by setLoginReturn, using null strings and 0
	 * ints for anything missing.
	 */
	public static LoginReturn getLoginReturn(){
		SharedPreferences pre = GrSDK.getInstance()
				.getApplication().getSharedPreferences(GAORESDK_XML, Context.MODE_PRIVATE);
		LoginReturn loginReturn=new LoginReturn();

		loginReturn.setSessionid(pre.getString("SOLSAVIO_LOGIN_RETURN_SESSIONID", null));
		loginReturn.setUname(pre.getString("SOLSAVIO_LOGIN_RETURN_UNAME", null));
		loginReturn.setUid(pre.getString("SOLSAVIO_LOGIN_RETURN_UID", null));
		loginReturn.setFcm(pre.getString("SOLSAVIO_LOGIN_RETURN_FCM", null));
		loginReturn.setBindPhone(pre.getString("SOLSAVIO_LOGIN_RETURN_BINDPHONE", null));
		loginReturn.setPhone_number(pre.getString("SOLSAVIO_LOGIN_RETURN_USERPHONE", null));
		loginReturn.setHidewindow(pre.getInt("SOLSAVIO_LOGIN_RETURN_HIDEWINDOW", 0));
		loginReturn.setCheck_verified(pre.getInt("SOLSAVIO_LOGIN_RETURN_CHECK_VERIFIED", 0));
		loginReturn.setRed_packet_url(pre.getString("SOLSAVIO_LOGIN_RETURN_RED_PACKET_URL", null));
		loginReturn.setH5_sdk_url(pre.getString("SOLSAVIO_LOGIN_RETURN_H5_SDK_URL", null));
		loginReturn.setIcp(pre.getString("solsavio_kf_icp", null));
		loginReturn.setIcp_url(pre.getString("solsavio_kf_icp_url", null));
		// A missing session id means no stored login: before any login is saved, or after
		// setLoginReturn(null), the caller gets null instead of an object of empty fields.
		if (loginReturn.getSessionid()==null){
			loginReturn=null;
		}
		return loginReturn;
	}

}
