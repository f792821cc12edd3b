/*
 * Wraps a fast-authentication plugin in a lazily created singleton: init() loads it through the
 * factory, then initSDK() reports the plugin's own result and requestToken() forwards the request.
 * Without a loaded plugin, initSDK() returns false and requestToken() does nothing.
 */
package com.solsavio.sdk.plugin;

import com.solsavio.sdk.common.GrPluginFactory;
import com.solsavio.sdk.pluginInterface.GRFastAuth;

public class SolsavioFastAuth {
	private static SolsavioFastAuth instance;
	private GRFastAuth fastAuthPlugin;

	private SolsavioFastAuth() {
		
	}

	public void init() {
		fastAuthPlugin = (GRFastAuth) GrPluginFactory.getInstance().initPluginWithoutActivity(GRFastAuth.PLUGIN_TYPE);

	}
	
	public static SolsavioFastAuth getInstance() {
		if (null == instance) {
			instance = new SolsavioFastAuth();
		}
		return instance;
	}
	
	public boolean initSDK() {
		if (null == this.fastAuthPlugin) {
			return false;
		}
		
		return this.fastAuthPlugin.initSDK();
	}
	
	public void requestToken() {
		if (null == this.fastAuthPlugin) {
			return;
		}
		
		this.fastAuthPlugin.requestToken();
	}
}
