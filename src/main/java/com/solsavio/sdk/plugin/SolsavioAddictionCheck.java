/*
 * Forwards anti-addiction calls from the app to a plugin object obtained once from
 * GrPluginFactory, through a lazily created single instance. init() must run before the other
 * methods do anything: until it has stored a non-null plugin, start returns false and the void
 * methods return without effect. Each method passes its arguments straight to the plugin and
 * returns its result unchanged.
 */
package com.solsavio.sdk.plugin;

import android.app.Activity;

import com.solsavio.sdk.common.GrPluginFactory;
import com.solsavio.sdk.pluginInterface.GRAddictionCheck;

public class SolsavioAddictionCheck {
	private static SolsavioAddictionCheck instance;
	private GRAddictionCheck addictionCheckPlugin;
	
	private SolsavioAddictionCheck() {
		
	}
	
	public void init() {
		// Stays null if the factory returns null, which turns every later call into a no-op or a
		// false result.
		addictionCheckPlugin = (GRAddictionCheck) GrPluginFactory.getInstance().initPlugin(GRAddictionCheck.PLUGIN_TYPE);
		
	}
	
	public static SolsavioAddictionCheck getInstance() {
		if (null == instance) {
			instance = new SolsavioAddictionCheck();
		}
		return instance;
	}
	
	public boolean start(Activity activity, int loginPlatformFlag) {
		if (null == this.addictionCheckPlugin) {
			return false;
		}

		return this.addictionCheckPlugin.start(activity, loginPlatformFlag);
	}
	
	public void pause() {
		if (null == this.addictionCheckPlugin) {
			return;
		}
		
		this.addictionCheckPlugin.pause();
	}
	
	public void ageWarnTipsShow(Activity activity) {
		if (null == this.addictionCheckPlugin) {
			return;
		}
		
		this.addictionCheckPlugin.ageWarnTipsShow(activity);
	}
	
	public void ageWarnTipsDismiss(Activity activity) {
		if (null == this.addictionCheckPlugin) {
			return;
		}
		
		this.addictionCheckPlugin.ageWarnTipsDismiss(activity);
	}
	
	public void addictionShow(Activity activity, int consumeType) {
		if (null == this.addictionCheckPlugin) {
			return;
		}
		
		this.addictionCheckPlugin.addictionShow(activity, consumeType);
	}
}
