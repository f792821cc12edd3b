package com.solsavio.sdk.interfaces;

import android.content.Context;
import android.content.res.Configuration;

public interface GRApplicationListener {

    public void onProxyAttachBaseContext(Context base);

    public void onProxyConfigurationChanged(Configuration configuration);

    public void onProxyCreate();
}
