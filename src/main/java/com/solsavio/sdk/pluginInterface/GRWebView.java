/*
 * Contract for a web-view plugin that is itself an IWebView. It checks X5 support through a
 * listener and exposes an X5-backed IWebView once initialised.
 */
package com.solsavio.sdk.pluginInterface;

import android.app.Activity;

import com.solsavio.sdk.interfaces.IWebView;

public interface GRWebView extends IWebView,GRPlugin {

    final static int PLUGIN_TYPE = 7;

    /**
     * The result is reported through the listener callbacks, not returned.
     */
    void isSuportX5(GRX5InitListener listener, Activity activity);

    boolean isInited();
    IWebView getX5WebView();
}
