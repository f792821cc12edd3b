package com.solsavio.sdk.utils;

import android.content.Context;
import android.widget.Toast;

import com.solsavio.sdk.common.GrSDK;

/**
 * Toast 提示
 */
public class ToastUtils {

    public static void toastShow(final Context context, final String msg) {
        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void toastShow(final Context context, final int resId) {
        HandlerUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void toastShow(String msg) {
        toastShow(GrSDK.getInstance().getApplication(), msg);
    }

    public static void toastShow(int resId) {
        toastShow(GrSDK.getInstance().getApplication(), resId);
    }
}
