/*
 * Wraps a channel plugin behind a double-checked singleton so callers can ask which channel and
 * version the build uses and whether a method is supported. init() loads the plugin through the
 * factory's activity-free path. Before that, or if the factory returns null, the string getters
 * return null and the boolean checks return false.
 */
package com.solsavio.sdk.plugin;

import android.app.Activity;

import com.solsavio.sdk.common.GrPluginFactory;
import com.solsavio.sdk.pluginInterface.GRTTChannel;

/**
 * 三方渠道插件
 *
 */
public class SolsavioChannel {
	private static volatile SolsavioChannel instance;
    private GRTTChannel channelPlugin;
    private volatile Activity context;

    private SolsavioChannel() {

    }
    
    public void init() {
        this.channelPlugin = (GRTTChannel) GrPluginFactory.getInstance().initPluginWithoutActivity(GRTTChannel.PLUGIN_TYPE);
    }

    public static SolsavioChannel getInstance() {
        // Checks instance once outside the lock and again inside it, so two threads racing here
        // still build only one instance; volatile on the field makes the finished object visible
        // to other threads.
        if (null == instance) {
            synchronized (SolsavioChannel.class) {
                if (null == instance) {
                    instance = new SolsavioChannel();
                }
            }
        }
        return instance;
    }

    public Activity getContext() {
        return this.context;
    }
    
    public boolean isSupport(String method) {
        if (null == this.channelPlugin) {
            return false;
        }
    	
        return this.channelPlugin.isSupportMethod(method);
    }

    public String getChannel() {
        if (null == this.channelPlugin) {
            return null;
        }
        
      return this.channelPlugin.getChannel();
    }
    
    public String getVersion() {
        if (null == this.channelPlugin) {
            return null;
        }
        
        return this.channelPlugin.getVersion();
    }
    
    public boolean isSupported() {
        if (null == this.channelPlugin) {
            return false;
        }
        
        return this.channelPlugin.isSupported();
    }

}
