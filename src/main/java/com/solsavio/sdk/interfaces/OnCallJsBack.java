package com.solsavio.sdk.interfaces;

public interface OnCallJsBack {

    public void call(String value);
}
