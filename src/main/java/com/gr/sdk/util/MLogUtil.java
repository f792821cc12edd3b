/*
 * Static shortcuts that send debug and error messages under one shared tag.
 */
package com.gr.sdk.util;

import android.util.Log;

public class MLogUtil {
    public static final String TAG = "-huawei-";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

}
