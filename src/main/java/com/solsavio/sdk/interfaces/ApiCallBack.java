package com.solsavio.sdk.interfaces;

public interface ApiCallBack<T> {

    public void onFinished(int code, T data);
}
