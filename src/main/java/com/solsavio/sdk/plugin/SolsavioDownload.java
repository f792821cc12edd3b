package com.solsavio.sdk.plugin;

import com.solsavio.sdk.common.GrPluginFactory;
import com.solsavio.sdk.pluginInterface.GRDownload;

/**
 * 下载插件
 *
 */
public class SolsavioDownload {
	private static SolsavioDownload instance;
	private GRDownload downloadPlugin;

	private SolsavioDownload() {

	}

	public void init() {
		this.downloadPlugin = (GRDownload) GrPluginFactory.getInstance().initPlugin(GRDownload.PLUGIN_TYPE);
	}

	public static SolsavioDownload getInstance() {
		if (null == instance) {
			instance = new SolsavioDownload();
		}
		return instance;
	}

}
