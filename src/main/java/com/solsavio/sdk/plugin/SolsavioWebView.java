/*
 * Wraps a web view plugin, held in a lazily created singleton and loaded by init() without an
 * Activity, which can check X5 support, supply an IWebView and report its own init state. Before a
 * plugin is loaded, the queries return false or null.
 */
package com.solsavio.sdk.plugin;

import android.app.Activity;

import com.solsavio.sdk.common.GrPluginFactory;
import com.solsavio.sdk.interfaces.IWebView;
import com.solsavio.sdk.pluginInterface.GRWebView;
import com.solsavio.sdk.pluginInterface.GRX5InitListener;

public class SolsavioWebView {
	private static SolsavioWebView instance;
	private GRWebView webviewPlugin;

	private SolsavioWebView() {
		
	}

	public void init() {
		webviewPlugin = (GRWebView) GrPluginFactory.getInstance().initPluginWithoutActivity(GRWebView.PLUGIN_TYPE);

	}
	
	public static SolsavioWebView getInstance() {
		if (null == instance) {
			instance = new SolsavioWebView();
		}
		return instance;
	}
	
	public boolean isSupport(String methodName) {
		if (null == this.webviewPlugin) {
			return false;
		}
	
		return this.webviewPlugin.isSupportMethod(methodName);
	}
	
	public void isSuportX5(GRX5InitListener listener, Activity activity) {
		// Unlike the other methods, a missing plugin is reported to the caller through
		// listener.onInitFail(), so callers waiting on the listener still get an answer; listener
		// must be non-null here.
		if (null == this.webviewPlugin) {
			listener.onInitFail();
			return;
		}
		
		this.webviewPlugin.isSuportX5(listener, activity);
	}
	
	public IWebView getX5WebView() {
		if (null == this.webviewPlugin) {
			return null;
		}
		
		return this.webviewPlugin.getX5WebView();
	}
	
	public boolean isInited() {
		if (null == this.webviewPlugin) {
			return false;
		}
		
		return this.webviewPlugin.isInited();
	}
}
