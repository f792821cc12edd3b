/*
 * Wraps the plugin that supplies the device's OAID identifier in a lazily created singleton loaded
 * by init(). Until a non-null plugin exists, the boolean queries return false,
 * getAndroid_CN_OAID() returns null and getOAID() does nothing.
 */
package com.solsavio.sdk.plugin;

import com.solsavio.sdk.common.GrPluginFactory;
import com.solsavio.sdk.pluginInterface.GRMSAID;

/**
 * MSA 设备标识(OAID)插件
 *
 */
public class SolsavioMSAID {
	private static SolsavioMSAID instance;
    private GRMSAID MSAIDPlugin;

    private SolsavioMSAID() {

    }

    public void init() {
        this.MSAIDPlugin = (GRMSAID) GrPluginFactory.getInstance().initPluginWithoutActivity(GRMSAID.PLUGIN_TYPE);
    }

    public static SolsavioMSAID getInstance() {
        if (null == instance) {
            instance = new SolsavioMSAID();
        }
        return instance;
    }
    
    public boolean isSupport(String method) {
        if (null == this.MSAIDPlugin) {
            return false;
        }
    	
        return this.MSAIDPlugin.isSupportMethod(method);
    }

	/**
	 * Reports the plugin's own initialisation state, which is separate from whether init() on this
	 * wrapper has run.
	 */
	public boolean isInited() {
    	if (null == this.MSAIDPlugin) {
    		return false;
    	}
    	
    	return this.MSAIDPlugin.isInited();
    }
    
    /**
     * Returns void; the identifier string is exposed separately by getAndroid_CN_OAID().
     */
    public void getOAID() {
    	if (null == this.MSAIDPlugin) {
    		return;
    	}
    	
    	this.MSAIDPlugin.getOAID();
    }
    

    public String getAndroid_CN_OAID() {

        if (null == this.MSAIDPlugin) {
            return null;
        }

      return this.MSAIDPlugin.getAndroid_CN_OAID();
    }

    public boolean isSupported() {
        if (null == this.MSAIDPlugin) {
            return false;
        }
        
        return this.MSAIDPlugin.isSupported();
    }

}
