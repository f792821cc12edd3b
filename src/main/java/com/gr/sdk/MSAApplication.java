/*
 * Proxy application listener for the device-ID plugin. Only creation does work: it loads the
 * msaoaidsec native library when PhoneUtil.isLoadOAIDSDK allows it, then initialises
 * SolsavioMSAID. The attach and configuration callbacks only log.
 */
package com.gr.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.solsavio.sdk.interfaces.GRApplicationListener;
import com.solsavio.sdk.plugin.SolsavioMSAID;
import com.solsavio.sdk.utils.PhoneUtil;

public class MSAApplication implements GRApplicationListener {

	@Override
	public void onProxyAttachBaseContext(Context context) {
		Log.i("GAO_RE","plugin--msaid--onProxyAttachBaseContext" );
	}

	@Override
	public void onProxyConfigurationChanged(Configuration configuration) {
		Log.i("GAO_RE","plugin--msaid--onProxyConfigurationChanged" );
	}

	@Override
	public void onProxyCreate() {
		Log.i("GAO_RE","plugin--msaid--onProxyCreate" );

		final boolean loadOAIDSDK = PhoneUtil.isLoadOAIDSDK();

		Log.i("GAO_RE","plugin--msaid--loadOAIDSDK : " + loadOAIDSDK);

		if (loadOAIDSDK) {
			Log.i("GAO_RE","plugin--msaid--loadOAIDSDK msaoaidsec");
			System.loadLibrary("msaoaidsec");
		}

		SolsavioMSAID.getInstance().init();
		// The result of this call is discarded; it is made right after init.
		SolsavioMSAID.getInstance().isInited();
	}

}
