/*
 * Routes login, logout, registration and exit calls to a control plugin that the factory loads by
 * class name, held in a lazily created singleton. init() must be called first. While the plugin is
 * null each method returns without doing anything, so in that case the HttpCallBack given to
 * startLogin is never invoked.
 */
package com.solsavio.sdk.plugin;

import android.app.Activity;
import android.content.Context;

import com.solsavio.sdk.common.GrPluginFactory;
import com.solsavio.sdk.interfaces.HttpCallBack;
import com.solsavio.sdk.pluginInterface.GRControl;
import com.solsavio.sdk.utils.LogUtil;

public class SolsavioControl {
	private static SolsavioControl instance;
	private GRControl controlPlugin;
	
	private SolsavioControl() {
		
	}
	
	public void init() {
		// The plugin is looked up by this fully qualified class name rather than by a plugin type
		// constant, as the other wrappers do.
		final String SOLSAVIO_CONTROL_IMP_CLASS_NAME = "com.solsavio.sdk.control.GrControlCenter";
		controlPlugin = (GRControl) GrPluginFactory.getInstance().initPluginWithoutActivity(SOLSAVIO_CONTROL_IMP_CLASS_NAME);

	}
	
	public static SolsavioControl getInstance() {
		if (null == instance) {
			instance = new SolsavioControl();
		}
		return instance;
	}
	
	public void callbackLoginDialog(Activity activity) {
		// Logs the plugin reference before the null check, so the log shows null when init() has
		// not loaded it.
		LogUtil.i("callbackLoginDialog == " + this.controlPlugin);
		if (null == controlPlugin) {
			return;
		}

		controlPlugin.callbackLoginDialog(activity);
	}
	
	public void logout() {
		if (null == controlPlugin) {
			return;
		}
		
		controlPlugin.logout();
	}

	public void startLogin(Context context, int requestId, String account, String password, final HttpCallBack httpCallBack) {
		if (null == controlPlugin) {
			return;
		}

		controlPlugin.startLogin(context, requestId, account, password, httpCallBack);
	}

	public void sdkExit(final Activity context) {
		if (null == controlPlugin) {
			return;
		}
		
		controlPlugin.sdkExit(context);
	}

	public void sdkExit(final Activity context, int type) {
		if (null == controlPlugin) {
			return;
		}
		
		controlPlugin.sdkExit(context, type);
	}

	public void registerSuccess(final Context context, final String account, final String password) {
		if (null == controlPlugin) {
			return;
		}
		
		controlPlugin.registerSuccess(context, account, password);
	}

}
