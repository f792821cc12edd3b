/*
 * Application subclass that forwards process-level lifecycle events to GrAPI and hooks in the
 * Huawei SDK. At attach time it registers an activity callback with GrSDK. That callback's only
 * non-empty handler passes onCreate's saved state to HuaWeiSDK, and every other activity event is
 * ignored. At create time it hands the application to GrAPI and Huawei Mobile Services, then
 * records the configured channel key in the shared init-channel list.
 */
package com.gr.sdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.solsavio.sdk.GrAPI;
import com.solsavio.sdk.common.Constants;
import com.solsavio.sdk.common.GrSDK;
import com.solsavio.sdk.interfaces.GRActivityCallback;
import com.solsavio.sdk.utils.AppUtils;
import com.gr.sdk.control.HuaWeiSDK;
import com.gr.sdk.util.MLogUtil;
import com.huawei.hms.api.HuaweiMobileServicesUtil;

public class HuaWeiApplication extends Application {
        @Override
        public void onCreate() {
            super.onCreate();
            MLogUtil.d("onProxyCreate");

            GrAPI.getInstance().grOnAppCreate(this);

            HuaweiMobileServicesUtil.setApplication(this);

            // The channel key is read from GrSDK's parameters. The contains check keeps the key
            // from appearing in the list more than once.
            String SOLSAVIO_CHANNEL_KEY = GrSDK.getInstance().getSDKParams().getString("SOLSAVIO_CHANNEL_KEY");

            if (!Constants.SOLSAVIO_INIT_CHANNELS.contains(SOLSAVIO_CHANNEL_KEY)){
                Constants.SOLSAVIO_INIT_CHANNELS.add(SOLSAVIO_CHANNEL_KEY);
            }
        }

        @Override
        public void attachBaseContext(Context base) {
            // super.attachBaseContext runs first so the base context is set before GrAPI and the
            // callback registration use this application.
            super.attachBaseContext(base);
            MLogUtil.d("onProxyAttachBaseContext");
            GrAPI.getInstance().grOnAppAttachBaseContext(this, base);
            AppUtils.closeAndroidPDialog();

            // Android calls attachBaseContext before Application.onCreate, so the callback is in
            // place before any activity of the process is created.
            GrSDK.getInstance().setActivityCallback(new GRActivityCallback() {
                @Override
                public void onCreate(Bundle savedInstanceState) {
                    MLogUtil.d("Call onCreate");
                    HuaWeiSDK.getInstance().onCreate(savedInstanceState);
                }

                // The remaining handlers are empty, so these activity events never reach HuaWeiSDK
                // through this callback.
                @Override
                public void onStart() {

                }

                @Override
                public void onPause() {

                }

                @Override
                public void onResume() {

                }

                @Override
                public void onNewIntent(Intent newIntent) {

                }

                @Override
                public void onStop() {

                }

                @Override
                public void onDestroy() {

                }

                @Override
                public void onRestart() {

                }

                @Override
                public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

                }

                @Override
                public void onBackPressed() {

                }

                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {

                }

                @Override
                public void onSaveInstanceState(Bundle outState) {

                }

                @Override
                public void onConfigurationChanged(Configuration newConfig) {

                }
            });
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
            MLogUtil.d("onProxyConfigurationChanged");
            GrAPI.getInstance().grOnAppConfigurationChanged(this, newConfig);
        }
    }
