/*
 * Forwards chat operations to an IM plugin: starting and stopping it, and publishing plain
 * messages and payment, login and registration events, each with a topic and an int mode passed
 * through unchanged. A double-checked singleton holds the plugin and the Activity given to
 * init(Activity), which getContext() later returns. Until init loads a non-null plugin, the
 * publish and lifecycle calls are silently skipped and the support checks return false.
 */
package com.solsavio.sdk.plugin;

import android.app.Activity;

import com.solsavio.sdk.common.GrPluginFactory;
import com.solsavio.sdk.pluginInterface.GRIM;

/**
 * 聊天系统插件
 *
 */
public class SolsavioIM {
	private static volatile SolsavioIM instance;
    private GRIM IMPlugin;
    private volatile Activity context;

    private SolsavioIM() {

    }
    
    public void init(Activity context) {
    	// The Activity is stored before the plugin lookup, so getContext() returns it even when
    	// the factory yields no plugin.
    	this.context = context;
        IMPlugin = (GRIM) GrPluginFactory.getInstance().initPluginWithoutActivity(GRIM.PLUGIN_TYPE);
    }

    public static SolsavioIM getInstance() {
        if (null == instance) {
            // The second null check inside the lock keeps two racing threads from each creating an
            // instance.
            synchronized (SolsavioIM.class) {
                if (null == instance) {
                    instance = new SolsavioIM();
                }
            }
        }
        return instance;
    }

    public Activity getContext() {
        return this.context;
    }
    
    public boolean isSupport(String method) {
        if (null == this.IMPlugin) {
            return false;
        }
    	
        return this.IMPlugin.isSupportMethod(method);
    }

    public void start() {
        if (null == this.IMPlugin) {
            return;
        }
        
      this.IMPlugin.start();
    }
    
    public void stop() {
        if (null == this.IMPlugin) {
            return;
        }
        
        this.IMPlugin.stop();
    }
    
    public void publishMessage(String content, String topic, int mode) {
        if (null == this.IMPlugin) {
            return;
        }
        
        this.IMPlugin.publishMessage(content, topic, mode);
    }

    public void publishPayFinish(String orderId, String topic, int mode) {
        if (null == this.IMPlugin) {
            return;
        }
        
        this.IMPlugin.publishPayFinish(orderId, topic, mode);
    }
    
    public void publishLogin(String userName, String topic, int mode) {
        if (null == this.IMPlugin) {
            return;
        }
        
        this.IMPlugin.publishLogin(userName, topic, mode);
    }

    public void publishRegister(String game, String name, String type, int mode) {
        if (null == this.IMPlugin) {
            return;
        }
        
        this.IMPlugin.publishRegister(game, name, type, mode);
    }

    public boolean isSupported() {
        if (null == this.IMPlugin) {
            return false;
        }
        
        return this.IMPlugin.isSupported();
    }

}
