/*
 * Contract for a payment plugin that takes a single GrPayParams request.
 */
package com.solsavio.sdk.pluginInterface;

import com.solsavio.sdk.bean.GrPayParams;

public interface GRPay extends GRPlugin{

    public static final int PLUGIN_TYPE = 2;

    public void pay(final GrPayParams params);
}
