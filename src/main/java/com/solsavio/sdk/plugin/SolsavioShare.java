package com.solsavio.sdk.plugin;

import com.solsavio.sdk.common.GrPluginFactory;
import com.solsavio.sdk.pluginInterface.GRShare;

/**
 * 分享插件
 *
 */
public class SolsavioShare {
	private static SolsavioShare instance;
	private GRShare sharePlugin;

	private SolsavioShare() {

	}

	public void init() {
		this.sharePlugin = (GRShare) GrPluginFactory.getInstance().initPlugin(GRShare.PLUGIN_TYPE);
	}

	public static SolsavioShare getInstance() {
		if (null == instance) {
			instance = new SolsavioShare();
		}
		return instance;
	}

}
