/*
 * Contract for an MSAID plugin that reports support and init state, triggers an OAID fetch, and
 * returns an OAID string.
 */
package com.solsavio.sdk.pluginInterface;

public interface GRMSAID extends GRPlugin{

    public final static int PLUGIN_TYPE = 8;

    public boolean isSupported();
    public boolean isInited();
    public void getOAID();
    public String getAndroid_CN_OAID();
}
