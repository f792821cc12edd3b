package com.solsavio.sdk.plugin;

import com.solsavio.sdk.common.GrPluginFactory;
import com.solsavio.sdk.pluginInterface.GRAnalytics;

/**
 * 统计插件
 *
 */
public class SolsavioAnalytics {
	private static SolsavioAnalytics instance;
	private GRAnalytics analyticsPlugin;

	private SolsavioAnalytics() {

	}

	public void init() {
		this.analyticsPlugin = (GRAnalytics) GrPluginFactory.getInstance().initPlugin(GRAnalytics.PLUGIN_TYPE);
	}

	public static SolsavioAnalytics getInstance() {
		if (null == instance) {
			instance = new SolsavioAnalytics();
		}
		return instance;
	}

}
