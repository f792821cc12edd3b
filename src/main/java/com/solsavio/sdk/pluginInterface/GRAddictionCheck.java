/*
 * Contract for an addiction-check plugin: it is started with a login platform flag, shows
 * addiction and age-warning prompts on an Activity, and can be paused.
 */
package com.solsavio.sdk.pluginInterface;

import android.app.Activity;

public interface GRAddictionCheck extends GRPlugin{

    /**
     * Type code 9 is distinct from every other PLUGIN_TYPE value declared in these interfaces.
     */
    public static final int PLUGIN_TYPE = 9;

    boolean start(Activity activity, int loginPlatformFlag);
    void addictionShow(Activity activity, int addictStyle);
    void ageWarnTipsShow(Activity activity);
    void ageWarnTipsDismiss(Activity activity);
    void pause();
}
