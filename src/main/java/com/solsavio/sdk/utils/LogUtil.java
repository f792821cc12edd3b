package com.solsavio.sdk.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {

    private static final String TAG = "solsavio";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    /** 接入错误提示：title 英文说明，hint 中文处理办法 */
    public static void e(String title, String hint, int level) {
        Log.e(TAG, title + " " + hint + " (" + level + ")");
    }
}
