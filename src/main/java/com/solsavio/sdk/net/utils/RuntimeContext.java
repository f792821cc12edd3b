package com.solsavio.sdk.net.utils;

import android.util.Log;

/**
 * 调试日志
 */
public class RuntimeContext {

    public static void writeDebugMsg(String tag, String msg) {
        Log.d(tag, msg);
    }
}
