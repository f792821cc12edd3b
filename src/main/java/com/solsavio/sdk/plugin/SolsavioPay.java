/*
 * Routes payment requests to a pay plugin held by a lazily created singleton; init() loads it from
 * the factory and falls back to GrSimpleDefaultPay when none is returned. After init() the plugin
 * field is therefore never null, so pay() and isSupport() always reach an implementation.
 */
package com.solsavio.sdk.plugin;

import com.solsavio.sdk.bean.GrPayParams;
import com.solsavio.sdk.common.GrPluginFactory;
import com.solsavio.sdk.imp.GrSimpleDefaultPay;
import com.solsavio.sdk.pluginInterface.GRPay;

public class SolsavioPay {
	private static SolsavioPay instance;
    private GRPay payPlugin;

    private SolsavioPay() {

    }

    public static SolsavioPay getInstance() {
        if (null == instance) {
            instance = new SolsavioPay();
        }
        return instance;
    }

    public void init() {
        this.payPlugin = (GRPay) GrPluginFactory.getInstance().initPlugin(2);
        // The fallback keeps callers working when no pay plugin is configured.
        if (null == this.payPlugin) {
            this.payPlugin = new GrSimpleDefaultPay();
        }

    }
    
    public boolean isSupport(String method) {
        if (null == this.payPlugin) {
            return false;
        }

        return this.payPlugin.isSupportMethod(method);
    }

    public void pay(GrPayParams payParams) {
        if (null == this.payPlugin) {
            return;
        }

        this.payPlugin.pay(payParams);
    }
}
