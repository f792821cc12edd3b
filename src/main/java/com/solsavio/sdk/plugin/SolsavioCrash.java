/*
 * Passes crash-reporting setup and user identity (device ID, OAID, login user ID, logout) on to a
 * crash plugin held by a lazily created singleton. Calls made before init() loads the plugin, or
 * after the factory returned null, are dropped silently, so values set then are not kept here for
 * later.
 */
package com.solsavio.sdk.plugin;

import com.solsavio.sdk.common.GrPluginFactory;
import com.solsavio.sdk.pluginInterface.GRCrash;

public class SolsavioCrash {
	private static SolsavioCrash instance;
	private GRCrash crashPlugin;
	
	private SolsavioCrash() {

	}
	
	public void init() {
		this.crashPlugin = (GRCrash) GrPluginFactory.getInstance().initPluginWithoutActivity(GRCrash.PLUGIN_TYPE);

	}
	
	public static SolsavioCrash getInstance() {
		if (null == instance) {
			instance = new SolsavioCrash();
		}
		return instance;
	}

	public void initCrashReport() {
		if (null == this.crashPlugin) {
			return;
		}
		
		this.crashPlugin.initCrashReport();
	}
	
	public void logout() {
		if (null == this.crashPlugin) {
			return;
		}
		
		this.crashPlugin.logout();
	}

	public void setDeviceID(String deviceID) {
		if (null == this.crashPlugin) {
			return;
		}
		
		this.crashPlugin.setDeviceID(deviceID);
	}
	
	public void setOaid(String oaid) {
		if (null == this.crashPlugin) {
			return;
		}
		
		this.crashPlugin.setOaid(oaid);
	}
	
	public void login(String userId) {
		if (null == this.crashPlugin) {
			return;
		}
		
		this.crashPlugin.login(userId);
	}

}
