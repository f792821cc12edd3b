/*
 * Listener for X5 initialisation: start, success, failure and core-installed events.
 */
package com.solsavio.sdk.pluginInterface;

public interface GRX5InitListener {

    void onInitStart();

    void onInitSuccess();

    void onInitFail();

    void onX5CoreInstalled();

}
