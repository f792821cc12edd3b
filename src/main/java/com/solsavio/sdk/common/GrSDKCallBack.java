/*
 * Abstract base the game passes in to receive SDK results; it joins the SDK result listener with
 * the permission callback and gives every method an empty body, so an integrator overrides only
 * the events it needs and silently ignores the rest.
 */
package com.solsavio.sdk.common;

import com.solsavio.sdk.bean.GrTokenBean;
import com.solsavio.sdk.interfaces.GrSDKCallBackListener;
import com.solsavio.sdk.permission.OnPermissionCallback;

import java.util.List;

/**
 * 开发者接入时实现此抽象类回调对象的接口方法
 */

public abstract class GrSDKCallBack implements GrSDKCallBackListener, OnPermissionCallback {
    
	@Override
	public void onInitResult(int resultCode) {

	}

	@Override
	public void onInitUserPluginResult(int resultCode) {

	}

	@Override
	public void onLoginResult(GrTokenBean tokenBean) {

	}

	@Override
	public void onLoginCancel() {

	}

	@Override
	public void onLogoutResult(int resultCode) {

	}

	@Override
	public void onPayResult(int resultCode) {

	}
	
    @Override
    public void onPermissionsResult(int requestCode) {

    }

	@Override
	public void onExit() {

	}

	@Override
	public void onGranted(int requestCode, List<String> permissions, boolean all) {

	}

	@Override
	public void onDenied(int requestCode, List<String> permissions, boolean never) {

	}
}
