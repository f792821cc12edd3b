package com.solsavio.sdk.utils;

import android.content.Context;

import com.solsavio.sdk.common.GrSDK;

/**
 * 按资源名取资源id
 */
public class GrRUtil {

    private static int getId(String name, String type) {
        Context context = GrSDK.getInstance().getApplication();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int string(String name) {
        return getId(name, "string");
    }

    public static int drawable(String name) {
        return getId(name, "drawable");
    }

    public static int id(String name) {
        return getId(name, "id");
    }

    public static int layout(String name) {
        return getId(name, "layout");
    }
}
