/*
 * Contract for a crash-report plugin: it initialises reporting, tags reports with device ID and
 * OAID, and tracks the logged-in user.
 */
package com.solsavio.sdk.pluginInterface;

public interface GRCrash extends GRPlugin {
    int PLUGIN_TYPE = 13;

    void initCrashReport();

    void setDeviceID(String deviceID);

    void setOaid(String oaid);

    void login(String userId);

    void logout();
}
