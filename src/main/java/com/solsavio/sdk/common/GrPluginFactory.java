package com.solsavio.sdk.common;

import android.app.Activity;
import android.content.Context;

import com.solsavio.sdk.utils.GRSDKUtil;
import com.solsavio.sdk.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 插件工厂：读取assets/solsavio_plugin_config.properties（插件类型=插件类名）并创建插件
 */
public class GrPluginFactory {

	private static GrPluginFactory instance;
	private Map<Integer, String> supportedPlugins = new HashMap<Integer, String>();

	private GrPluginFactory() {

	}

	public static GrPluginFactory getInstance() {
		if (instance == null) {
			instance = new GrPluginFactory();
		}
		return instance;
	}

	public void loadPluginInfo(Context context) {
		supportedPlugins.clear();
		Map<String, String> configs = GRSDKUtil.getAssetPropConfig(context, "solsavio_plugin_config.properties");
		if (configs == null) {
			LogUtil.e("缺少插件配置文件 solsavio_plugin_config.properties");
			return;
		}
		for (String type : configs.keySet()) {
			supportedPlugins.put(Integer.parseInt(type), configs.get(type));
		}
	}

	/** 创建以主Activity为构造参数的插件 */
	public Object initPlugin(int type) {
		if (!supportedPlugins.containsKey(type)) {
			LogUtil.i("plugin not configured, type : " + type);
			return null;
		}
		return newPlugin(supportedPlugins.get(type), true);
	}

	/** 创建无参构造的插件 */
	public Object initPluginWithoutActivity(int type) {
		if (!supportedPlugins.containsKey(type)) {
			LogUtil.i("plugin not configured, type : " + type);
			return null;
		}
		return newPlugin(supportedPlugins.get(type), false);
	}

	/** 按类名创建插件；单例类取其getInstance()，与直接调用getInstance()处共用同一实例 */
	public Object initPluginWithoutActivity(String className) {
		try {
			return Class.forName(className).getMethod("getInstance").invoke(null);
		} catch (Exception e) {
			return newPlugin(className, false);
		}
	}

	private Object newPlugin(String className, boolean withActivity) {
		try {
			Class<?> cls = Class.forName(className);
			if (withActivity) {
				return cls.getDeclaredConstructor(Activity.class).newInstance(GrSDK.getInstance().getContext());
			}
			return cls.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.e("init plugin error:" + className + " " + e.toString());
		}
		return null;
	}
}
