package com.solsavio.sdk.interfaces;

public interface HttpCallBack {

    public void onResponse(int requestCode, Object result);

    public void onFailure(int requestCode, String error);

    default void onFinish(int requestCode) {
    }
}
