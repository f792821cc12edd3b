package com.solsavio.sdk.interfaces;

public final class HttpCallBack_CC {
    public static void $default$onFinish(HttpCallBack callBack, int requestCode) {
    }
}
