/*
 * Contract for a TTChannel plugin that reports support and returns a channel and a version string.
 */
package com.solsavio.sdk.pluginInterface;

public interface GRTTChannel  extends GRPlugin{

    public boolean isSupported();

    public String getChannel();

    public String getVersion();

    static final int PLUGIN_TYPE = 12;
}
