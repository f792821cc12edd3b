/*
 * Contract for a fast-auth plugin whose token request returns nothing, after initSDK reports
 * success.
 */
package com.solsavio.sdk.pluginInterface;

public interface GRFastAuth extends GRPlugin {
    final static int PLUGIN_TYPE = 15;

    boolean initSDK();

    void requestToken();
}
